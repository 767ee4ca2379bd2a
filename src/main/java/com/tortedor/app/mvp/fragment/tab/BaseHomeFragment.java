/*
 * Base class for the home tab fragments. It builds a ShopHomePresenter on the shared repository
 * and implements every ShopMallView callback with an empty body, so subclasses override only the
 * callbacks they use. Login is handled here: showTemplateDialog shows one reused dialog whose
 * right button calls startJgLogin. That builds a JgHelper once; a success token goes to the
 * presenter's bindMobile, and the other-login choice opens MobileBindingActivity. onError always
 * hides loading, then sends code 1089 to showTemplateDialog(1) and shows every other error as a
 * toast.
 */
package com.tortedor.app.mvp.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tortedor.app.R;
import com.tortedor.app.presenter.ShopHomePresenter;
import com.tortedor.app.view.ShopMallView;
import com.tortedor.app.mvp.activity.ContentActivity;
import com.tortedor.app.mvp.activity.account.MobileBindingActivity;
import com.tortedor.app.mvp.base.BaseFragment;
import com.tortedor.app.widget.helper.JgHelper;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.ArticlesSearchHotBean;
import com.tortedor.sgcore.model.bean.CartListBean;
import com.tortedor.sgcore.model.bean.HotWordsAllBean;
import com.tortedor.sgcore.model.bean.Identifier.AllDiscernClassificationBean;
import com.tortedor.sgcore.model.bean.IdentifierFgBean;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.MyOrderWaitStartBean;
import com.tortedor.sgcore.model.bean.NewShopBoxFragmentBean;
import com.tortedor.sgcore.model.bean.NewsCommodityBean;
import com.tortedor.sgcore.model.bean.ShopMallBannerBean;
import com.tortedor.sgcore.model.bean.ShopMallCommodityBean;
import com.tortedor.sgcore.model.bean.ShopMallFGBean;
import com.tortedor.sgcore.model.bean.ShopMallNewHejiBean;
import com.tortedor.sgcore.model.bean.VersionBean;
import com.tortedor.sgcore.model.bean.commun.FindListBean;
import com.tortedor.sgcore.model.bean.home.Home3DisOrderBean;
import com.tortedor.sgcore.model.bean.home.HomeMyNumberCCBean;
import com.tortedor.sgcore.model.bean.home.HomeRecentDynaBean;
import com.tortedor.sgcore.model.bean.home.HomeRecentIdentBean;
import com.tortedor.sgcore.model.bean.shand.ShandAllSaleGoodListBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanAuthBean;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseHomeFragment extends BaseFragment<ShopMallView, ShopHomePresenter> implements ShopMallView {

    /**
     * One config object shared by every showTemplateDialog call; after the first call only its
     * content is rewritten.
     */
    private DialogConfig dialogData=new DialogConfig();
    /**
     * Created on the first showTemplateDialog call and reused after that, so the click listener is
     * attached only once.
     */
    private TempleateDialog templateDialog2;
    /**
     * Created on the first startJgLogin call; the callbacks set then stay in place for every later
     * call.
     */
    private JgHelper jgHelper;

    @Override
    public ShopHomePresenter createPresenter() {
        // The presenter reads and writes through AppContext's repository; results come back
        // through the ShopMallView methods below.
        return new ShopHomePresenter(AppContext.getRepository());
    }

    protected void startJgLogin() {
        // The listener is attached only when the helper is first built, so repeated login attempts
        // reuse the same callbacks instead of stacking new ones.
        if (jgHelper==null){
            jgHelper=new JgHelper();
            jgHelper.setOnImp(new JgHelper.OnImp() {
                @Override
                public void onSuccess(String token, int code) {
                    // The token is sent under the "loginToken" key; the outcome of bindMobile
                    // comes back through the view callbacks, not through this listener.
                    Map<String,Object> map=new HashMap<>();
                    map.put("loginToken",token);
                    getPresenter().bindMobile(map);
                }

                // Failures are ignored: no toast, no loading change.
                @Override
                public void onFailed(String msg, int code) {

                }

                @Override
                public void onOtherLogin() {
                    // getActivity() returns null when the fragment is not attached, and in that
                    // case no binding screen is opened.
                    if (getActivity()!=null){
                        MobileBindingActivity.start(getActivity());
                    }
                }
            });
        }
        // Runs on every call, including when the helper already existed.
        jgHelper.gotoJGLogin(getActivity());
    }

    //显示登录弹窗
    protected void showTemplateDialog(String msg) {
        // Title, button texts and type are set only in this first-time branch, so later calls keep
        // the same title and buttons and change only the body.
        if (templateDialog2==null){
            templateDialog2 = new TempleateDialog(getActivity());
            templateDialog2.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    //跳转jg登录
                    startJgLogin();
                }

                @Override
                public void onLeftClick() {
                }
            });
            dialogData.setTitle(getString(R.string.login_tishi_again));
            dialogData.setLeftText(getString(R.string.btn_cancel2));
            dialogData.setRightText(getString(R.string.btn_to_cancel));
            dialogData.setType(0);
        }
        // For example, showing "A" and then "B" reuses the same dialog and config, and the second
        // time only the content reads "B".
        dialogData.setContent(msg);
        templateDialog2.showDialog(dialogData);
    }

    @Override
    public void showVersion(VersionBean bean) {

    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
    }

    @Override
    public void showProgress() {
        // Maps the presenter's progress signal onto the base fragment's loading indicator.
        showLoading();
    }

    protected void startContentActivity(int position){
        // The position goes into createFragmentIntent together with ContentActivity, and the
        // intent that comes back is started directly.
        Intent intent=createFragmentIntent(ContentActivity.class,position);
        startActivity(intent);
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void showScanAuth(YhbScanAuthBean bean) {

    }

    @Override
    public void showHotWords(List<HotWordsAllBean.DataBean> list) {

    }

    @Override
    public void onError(Throwable e, String errorMsg, int code) {
        // Loading is hidden first, so the indicator is cleared whichever branch runs next.
        hideLoading();

        // Code 1089 leads to the template dialog instead of a toast.
        if (code==1089){
            showTemplateDialog(1);
        }else{
            // A null or empty errorMsg falls back to the generic error_net string.
            showToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.error_net) : errorMsg);
        }
    }

    @Override
    public void showLoadFailure(Throwable e, String errorMsg, int code) {

    }

    @Override
    public void showMallFrontGroup(ShopMallFGBean bean) {

    }

    @Override
    public void showBannerItem(ShopMallBannerBean.DataBean bean) {

    }

    @Override
    public void showCommodity(ShopMallCommodityBean bean) {

    }

    @Override
    public void showNewsCommodity(NewsCommodityBean bean) {

    }

    @Override
    public void showCommodityDetail(ShopMallCommodityBean bean) {

    }

    @Override
    public void showSaleGoodsList(ShandAllSaleGoodListBean bean, String type, int page) {

    }

    @Override
    public void showRecentIdent(HomeRecentIdentBean bean) {

    }

    @Override
    public void showRecentDyna(HomeRecentDynaBean bean) {

    }

    @Override
    public void showCartItem(CartListBean.DataBean bean) {

    }

    @Override
    public void showUserInfo(UserModel userModel) {

    }

    @Override
    public void showTemplate(TemplateModel bean) {

    }

    @Override
    public void showNewHeji(ShopMallNewHejiBean bean) {

    }

    @Override
    public void showMyNumber(HomeMyNumberCCBean bean) {

    }

    @Override
    public void showNewShopBoxes(List<NewShopBoxFragmentBean.DataBean> dataList) {

    }

    @Override
    public void showMineSubs(List<MineSubBean> shopSubListBean) {

    }

    @Override
    public void showHomeOrders(Home3DisOrderBean bean) {

    }

    @Override
    public void showWaitStartOrders(MyOrderWaitStartBean bean) {

    }

    @Override
    public void showClassification(AllDiscernClassificationBean bean) {

    }

    @Override
    public void showFindItem(FindListBean.DataBean bean, String type, int page) {

    }

    @Override
    public void showHotArticles(ArticlesSearchHotBean bean) {

    }

    @Override
    public void showRefreshState(boolean isRefresh) {

    }

    @Override
    public void showIdentifierFragment(IdentifierFgBean identifierFgBean) {

    }
}
