/*
 * Profile screen for one identifier, passed in as a serialized IdentifierPhpBean. It shows a
 * header with avatar, nickname and description, and a collapsing app bar that swaps a back icon
 * for a title bar. Below is a two-column grid of that user's recent square items, loaded 20 per
 * page. The submit button checks login and mobile binding before opening brand selection, with a
 * JgHelper login fallback. Item taps and the mobile-binding fallback both go through startToApp.
 * Results arrive through showSquareList, showStepTemplate and onError.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.activity.account.MobileBindingActivity;
import com.tortedor.app.mvp.activity.mail.SelectBrandActivity;
import com.tortedor.app.mvp.adapter.SquareItem1Adapter;
import com.tortedor.app.utils.CheckWxHeadUtils;
import com.tortedor.app.widget.helper.JgHelper;
import com.tortedor.app.widget.listener.OnLoadMoreRv;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.app.widget.view.decoration.TempleteHeadDivider;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.Identifier.IdentifierPhpBean;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe: 鉴别师
 */
public class IdentifierActivity extends BaseIdentifyActivity {

    public static void start(Activity activity, IdentifierPhpBean bean) {
        Intent intent = new Intent(activity, IdentifierActivity.class);
        intent.putExtra("value", bean);
        activity.startActivity(intent);
    }

    private ShimmerRecyclerViewX recyclerView;
    private EaseTitleBar titleBar;
    private View titleBarBackground;
    private AppBarLayout appBar;
    private CircleImageView avatarView;
    private TextView nickNameView;
    private TextView identifiableView;
    private ImageView backButton;
    private TextView submitButton;
    private IdentifierPhpBean identifier;
    private SquareItem1Adapter adapter;
    private SquareListBean.DataBean.ItemsBean selectedItem;
    private TempleateDialog templateDialog;
    private JgHelper jgHelper;
    /**
     * Guards load-more. It is cleared before each page request and set again when a full page
     * arrives or a load-more request fails, so repeated load-more callbacks send at most one request.
     */
    private boolean canLoadMore = true;
    /**
     * True only while a load-more request is in flight. onError uses it to tell a failed later
     * page from a failed first page.
     */
    private boolean loadingMore = false;
    /**
     * Status bar height in pixels, read in initData. The app bar must scroll at least this far
     * before the title bar replaces the back icon.
     */
    private int scrollThreshold;
    /**
     * 1-based page number. showItems replaces the grid on page 1 and appends on later pages.
     */
    public int pageNumber = 1;
    /**
     * Shared config for the bind-mobile dialog. Its title, buttons and type are set once when the
     * dialog is first built; the message is set on every show.
     */
    private DialogConfig dialogConfig = new DialogConfig();

    @Override
    protected void initData() {
        // Order matters here. initRecyclerView also finds the header views through initViews, and
        // initListeners and bindIdentifier then use them. The identifier must be read before
        // loadSquareList, which sends nothing without it.
        super.initData();
        scrollThreshold = ImmersionBar.getStatusBarHeight(this);
        initRecyclerView();
        initListeners();

        identifier = (IdentifierPhpBean) getIntent().getSerializableExtra("value");
        bindIdentifier();
        loadSquareList(pageNumber);
    }

    @Override
    protected void initImmersionBar() {
        setBarColor(true);
    }

    private void bindIdentifier() {

        IdentifierPhpBean bean = identifier;
        if (bean == null) {
            return;
        }

        // An empty nickname leaves both the header text and the title bar text as the layout set
        // them.
        if (!TextUtils.isEmpty(bean.getNickName())) {
            nickNameView.setText(bean.getNickName());
            titleBar.setText(bean.getNickName());
        }

        if (!TextUtils.isEmpty(bean.getIdentifiable())) {
            identifiableView.setText(bean.getIdentifiable());
        } else {
            identifiableView.setText("还没留下什么");
        }

        // checkUrl reports whether the head URL is usable. On failure an empty URL is loaded, so
        // the ic_img_fabu placeholder or error drawable shows. The isFinishing check skips loading
        // into a closing activity, and any exception from the load is swallowed.
        CheckWxHeadUtils.checkUrl(bean.getHeadImgUrl(), avatarView, new CheckWxHeadUtils.OnCheckUrlListener() {
            @Override
            public void onCheckUrl(boolean success, ImageView imageView, String url) {
                try {
                    if (!isFinishing()) {
                        GlideUtils.loadDefault(IdentifierActivity.this, success ? url : "").apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.ic_img_fabu).error(R.drawable.ic_img_fabu).into(imageView);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void initListeners() {

        // The initial state matches an expanded header: title bar and its background hidden, back
        // icon shown.
        titleBarBackground.setVisibility(View.INVISIBLE);
        titleBar.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.VISIBLE);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example with a 72 px status bar: an offset of -30 keeps the expanded look. An
                // offset of -100 shows the title bar with its background, hides the back icon and
                // calls setBarColor(false). The visibility checks return early so ImmersionBar is
                // reapplied only when the state flips.
                if (Math.abs(verticalOffset) < scrollThreshold) {

                    if (titleBar.getVisibility() == View.INVISIBLE) {
                        return;
                    }

                    titleBar.setVisibility(View.INVISIBLE);
                    titleBarBackground.setVisibility(View.INVISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    setBarColor(true);
                } else {

                    if (titleBar.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    titleBar.setVisibility(View.VISIBLE);
                    titleBarBackground.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.INVISIBLE);
                    setBarColor(false);
                }
            }
        });

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item is stored before startToApp(0), which reads its discernOrderId.
                selectedItem = IdentifierActivity.this.adapter.getData().get(position);
                startToApp(0);
            }
        });

        adapter.setLoadMoreListener(new OnLoadMoreRv() {
            @Override
            public void onLoadMore() {

                // Traced: page 1 returns 20 items, so canLoadMore is true. The first load-more
                // callback clears it, sets loadingMore and requests page 2. Further callbacks do
                // nothing until showSquareList or onError runs.
                if (canLoadMore) {
                    canLoadMore = false;
                    loadingMore = true;
                    pageNumber += 1;
                    loadSquareList(pageNumber);
                }
            }
        });
    }

    private void initRecyclerView() {
        // Two columns with a 14 dp divider. showAnimationRv shows the shimmer until showSquareList
        // or onError hides it.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new TempleteHeadDivider(false, 2, OtherUitls.dp2px(this, 14.0f)));
        adapter = new SquareItem1Adapter(this);
        recyclerView.setAdapter(adapter);
        showAnimationRv(recyclerView);
        initViews();
    }

    private void initViews() {
        avatarView = findViewById(R.id.img_avatar);
        nickNameView = findViewById(R.id.tv_nick_name);
        identifiableView = findViewById(R.id.tv_identifiable);
        backButton = findViewById(R.id.img_back);
        submitButton = findViewById(R.id.tv_submit);
    }

    private void loadSquareList(int pageNumber) {

        IdentifierPhpBean bean = identifier;
        if (bean == null) {
            return;
        }

        Map<String, Object> data = new HashMap<>();
        // "start" is always 0 and only pageNumber advances. The user id comes from the identifier
        // bean.
        data.put("start", 0);
        data.put("pageNumber", pageNumber);
        data.put("pageSize", 20);
        data.put("userId", bean.getSysUserId());
        getPresenter().queryRecentSquareList(data);
    }

    private void showItems(List<SquareListBean.DataBean.ItemsBean> items) {
        if (pageNumber == 1) {
            adapter.setNewInstance(items);
        } else {
            if (items != null) {
                adapter.addData(items);
            }
            // On later pages, a null or empty result shows the no-more-data toast.
            if (items == null || items.isEmpty()) {
                ShowToast("没有更多数据");
            }
        }
    }

    private void setBarColor(boolean isDark) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.title_bar_background);
        // statusBarDarkFont gets the inverse of isDark. setBarColor(true) over the expanded header
        // gives light status bar icons; setBarColor(false) over the white title bar gives dark
        // ones.
        immersionBar.statusBarDarkFont(!isDark);
        immersionBar.statusBarColor(R.color.colorWhite);
        immersionBar.init();
    }

    private void onSubmitClick() {
        // When checkLogin() is false, LoginActivity opens. A logged-in user with no mobile number
        // is asked to bind one. Otherwise SelectBrandActivity opens with null, 0 and null
        // arguments.
        if (checkLogin()) {
            if (TextUtils.isEmpty(NetApplication.getInstance().getUserBean().getMobileNo())) {
                showBindMobileDialog("需要绑定手机才能订单\n是否前往绑定手机");
            } else {
                SelectBrandActivity.start(this, null, 0, null);
            }
        } else {
            LoginActivity.start(this);
        }
    }

    private void showBindMobileDialog(String msg) {
        // The dialog and its listener are built once and reused. Only the right button acts,
        // starting showJgLogin; the left button's handler does nothing here.
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    showJgLogin();
                }

                @Override
                public void onLeftClick() {

                }
            });

            dialogConfig.setTitle(getString(R.string.account_title));
            dialogConfig.setLeftText(getString(R.string.cancle));
            dialogConfig.setRightText(getString(R.string.go_verify));
            dialogConfig.setType(0);
        }

        dialogConfig.setMessage(msg);
        templateDialog.showDialog(dialogConfig);
    }

    private void showJgLogin() {
        // The helper is created once. On success the returned token goes to bindMobile as
        // "loginToken". onOtherLogin sends the user to MobileBindingActivity through
        // startToApp(1). Failures are ignored.
        if (jgHelper == null) {
            jgHelper = new JgHelper();
            jgHelper.setOnImp(new JgHelper.OnImp() {
                @Override
                public void onSuccess(String result, int type) {
                    Map<String, String> params = new HashMap<>();
                    params.put("loginToken", result);
                    getPresenter().bindMobile(params);
                }

                @Override
                public void onFailed(String msg, int type) {

                }

                @Override
                public void onOtherLogin() {
                    startToApp(1);
                }
            });
        }
        jgHelper.gotoJGLogin(this);
    }

    /**
     * Finds only the list, title bar and app bar. The header views are found later by initViews,
     * called from initRecyclerView.
     */
    @Override
    protected void initUI() {
        recyclerView = findViewById(R.id.rv_square);
        titleBar = findViewById(R.id.title_bar);
        titleBarBackground = findViewById(R.id.title_bar_background);
        appBar = findViewById(R.id.app_bar);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_identify_identifier;
    }

    @Override
    public void showSquareList(SquareListBean squareListBean) {
        // loadingMore is cleared before the null check, so it is reset even when the body is
        // missing.
        loadingMore = false;
        hideLoading();
        hideAnimationRv(recyclerView);

        if (squareListBean == null || squareListBean.getData() == null) {
            return;
        }

        List<SquareListBean.DataBean.ItemsBean> items = squareListBean.getData().getItems();
        // A full page of 20 items re-enables load-more. A page of 12 items, or null items, leaves
        // it off, since a short page is taken as the last one.
        if (items != null && items.size() >= 20) {
            canLoadMore = true;
            showItems(items);
        } else {
            canLoadMore = false;
            showItems(items);
        }
    }

    @Override
    public void onError(Throwable error, String msg, int code) {
        super.onError(error, msg, code);
        hideAnimationRv(recyclerView);
        // Only a failed load-more is rolled back. A failed page 3 returns pageNumber to 2 and
        // re-enables load-more, so the next scroll retries page 3.
        if (loadingMore) {
            loadingMore = false;
            pageNumber -= 1;
            canLoadMore = true;
        }
    }

    @Override
    public void showStepTemplate(TemplateModel result) {
        // Only ends loading and asks the presenter for fresh user info; the template argument is
        // not used.
        hideLoading();
        getPresenter().loadUserInfo();
    }

    @Override
    protected void startToApp(int position) {
        super.startToApp(position);

        // The enter flag blocks a second launch while it stays set. Case 0 needs selectedItem from
        // an item tap; case 1 comes from the mobile-login fallback. Other positions only set the
        // flag.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);

        switch (position) {
            case 0:
                DetailsResultActivity1.startDetailsActivity(IdentifierActivity.this, 0, selectedItem.getDiscernOrderId(), false, false, false);
                break;
            case 1://绑定手机号
                MobileBindingActivity.start(this);
                break;
        }
    }
}
