/*
 * Runs a seller dashboard for consignment goods. It has three grids of menu entries with counts, a
 * three-item wait-to-buy preview, a privilege wallet panel and a contact dialog. initData builds
 * the adapters and listeners and asks for the menu items; showMineSubs sorts them into the top,
 * middle and bottom grids by type and then requests statistics. showSaleGoods writes the returned
 * counts into fixed grid slots and asks for privilege details, which showPrivilege uses to add or
 * remove the bottom grid's privilege entry and to show the wallet. Most taps go through
 * startToApp, which maps a numeric code to a screen, while onResume and pull-to-refresh reload the
 * statistics.
 */
package com.tortedor.app.mvp.activity.mail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.other.RecordFeedBackActivity;
import com.tortedor.app.mvp.activity.other.SeriesFeedbackActivity;
import com.tortedor.app.mvp.activity.pay_order.SalePayPrivilege2Activity;
import com.tortedor.app.mvp.activity.pay_order.SalePayPrivilegeActivity;
import com.tortedor.app.mvp.activity.pay_order.SaleingGoodsOrderActivity;
import com.tortedor.app.mvp.adapter.SaleGoodSubAdapter;
import com.tortedor.app.widget.view.LooperTextView;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.SaleGoodsBean;
import com.tortedor.sgcore.model.bean.mail.SalePayMyPrivilegeBean;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SaleGoodsActivity1 extends BaseMailActivity {

  private SmartRefreshLayout refreshLayout;

  private SaleGoodSubAdapter topAdapter;
  private SaleGoodSubAdapter middleAdapter;
  private SaleGoodSubAdapter bottomAdapter;
  /**
   * Skips the reload on the first onResume, because the first statistics request is sent by
   * showMineSubs once the grids hold items.
   */
  private boolean firstLoad = true;
  private DialogConfig dialogModel = new DialogConfig();


  /**
   * Becomes true once a statistics response with data arrives, and is passed to both order screens
   * as isHttpOk.
   */
  private boolean httpOk;

  /**
   * Cached from the statistics response. The pay count goes to the goods screen, the deliver count
   * goes to the order screen, and a warehousing count of 0 redirects code 8 to the contact dialog.
   */
  private int waitingPayCount;
  private int waitingDeliverCount;
  private int warehousingCount;
  /**
   * Text shown in dialog action 2; while it is empty, tapping copy_tv does nothing.
   */
  private String groupPurchase;
  private ImageView firstProductImage;
    private ImageView secondProductImage;
    private ImageView thirdProductImage;

    private TextView firstProductPrice;
    private TextView secondProductPrice;
    private TextView thirdProductPrice;


  /**
   * Null until showPrivilege runs. Status 1 shows the wallet and opens the privilege details
   * screen, while status 0 or 2 adds the privilege entry, and status 2 also blocks it with a
   * toast.
   */
  private SalePayMyPrivilegeBean.DataBean privilegeData;
  private EaseTitleBar titleBar;
  private TextView payPriceText;
  private TextView lockPriceText;
  private TextView deductPriceText;
  private LooperTextView tipsView;
  private String contactWx;
  private TempleateDialog templateDialog;
  /**
   * Selects the dialog's content and the right-button behaviour: 0 is the consignment-not-open
   * notice, 1 is the copied confirmation and 2 is the group purchase text. It is read both when
   * the dialog is built and when its button is pressed.
   */
  private int dialogAction;

  public static void start(Activity context) {
    context.startActivity(new Intent(context, SaleGoodsActivity1.class));
  }

  @Override
  protected int getRootViewId() {
    return R.layout.activity_salegoods_new;
  }


  /**
   * 查询商品统计数据
   */
  private void loadStatistics() {
    // The statistics request is sent with an empty parameter map.
    HashMap<String, Object> shandCount = new HashMap<>();

    getPresenter().getMyOrderSellView(shandCount);

  }

  private void setupListeners() {

    titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    titleBar.setRightLayoutClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SaleSearchShopActivity.start(SaleGoodsActivity1.this);
      }
    });

    // The page has no paging, so only pull-to-refresh is enabled.
    refreshLayout.setEnableLoadMore(false);
    RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadStatistics();
        // The refresh indicator is closed right after the request is sent instead of waiting for
        // the response.
        SaleGoodsActivity1.this.refreshLayout.finishRefresh();
      }

    });

    topAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (topAdapter == null || topAdapter.getData() == null || topAdapter.getData().isEmpty())
          return;

        // The item's own position code, not its index in the grid, decides which screen startToApp
        // opens.
        int type = topAdapter.getItem(position).getPosition();
        startToApp(type);
      }
    });


    middleAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

        if (middleAdapter == null || middleAdapter.getData() == null || middleAdapter.getData().isEmpty())
          return;

        int type = middleAdapter.getItem(position).getPosition();
        startToApp(type);
      }
    });

    bottomAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

        if (bottomAdapter == null || bottomAdapter.getData() == null || bottomAdapter.getData().isEmpty())
          return;

        // Code 8 opens the contact dialog instead of the warehouse list while warehousingCount is
        // 0, including before any statistics have arrived.
        if (bottomAdapter.getItem(position).getPosition() == 8 && warehousingCount == 0) {
            dialogAction = 0;
            showTemplateDialog();
        } else if (bottomAdapter.getItem(position).getPosition() == 11) {

          // Code 11 is blocked with a toast only when privilegeData has status 2.
          if (privilegeData != null && privilegeData.getStatus() == 2)
            ShowToast("您的特权已关闭，如有疑问请联系客服");
          else {
            startToApp(bottomAdapter.getItem(position).getPosition());
          }
        } else {
          startToApp(bottomAdapter.getItem(position).getPosition());
        }
      }
    });

    findViewById(R.id.let_sign_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each header area maps to a fixed code from 12 to 15 in startToApp.
        startToApp(12);
      }
    });

    findViewById(R.id.pend_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startToApp(13);
      }
    });

    findViewById(R.id.my_waittobuy_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startToApp(14);
      }
    });


    findViewById(R.id.wallet_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With an open privilege (status 1) and a discern status of "0", the wallet tap shows a
        // pending-review toast instead of opening code 15.
        if (privilegeData != null && privilegeData.getStatus() == 1 && TextUtils.equals(privilegeData.getDiscernStatus(), "0")) {
          ShowToast("您的退款申请审核中，请耐心等待管理员审核");
        }else
        startToApp(15);
      }
    });

    findViewById(R.id.copy_tv).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        if (!TextUtils.isEmpty(groupPurchase)) {
          dialogAction = 2;
          showTemplateDialog();
        }
      }
    });

  }


  private void copyWechatNumber() {
    // After copying, the dialog is shown again as action 1, so the chain for actions 0 and 2 is:
    // copy, then a confirmation whose right button opens WeChat.
    SystemUtils.copyText(this, contactWx);
        dialogAction = 1;
        showTemplateDialog();
  }

  private void openWechat() {
    String appId = "YOUR_WECHAT_APP_ID";
    IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, appId, false);
    // The app is launched only if it is installed and reports a support API at least this
    // threshold. Its launcher activity is started by explicit component in a new task.
    if (iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= 570425345) {
      Intent intent = new Intent(Intent.ACTION_MAIN);
      ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setComponent(cmp);
      startActivity(intent);
    } else {
      ShowToast("未安装微信或微信版本过低");
    }
  }

  private void bindWaitToBuy(List<SaleGoodsBean.DataBean.WaitToBuyParamsBean> list) {

    // Fills at most three slots; extra items are ignored. Slots beyond the list size are cleared.
    int size = list == null ? 0 : list.size();
    // The slots beyond the list size are cleared first and the rest are filled below. For example,
    // with two items the size is 2, so only the third slot is cleared here and the first two are
    // loaded from the list.
    if (size < 1) {
      firstProductImage.setImageDrawable(null);
      firstProductPrice.setText("");
    }
    if (size < 2) {
      secondProductImage.setImageDrawable(null);
      secondProductPrice.setText("");
    }
    if (size < 3) {
      thirdProductImage.setImageDrawable(null);
      thirdProductPrice.setText("");
    }
    if (list != null && list.size() > 0) {

        SaleGoodsBean.DataBean.WaitToBuyParamsBean bean = list.get(0);
        ImageLoader2.with(this).load(bean.getImgUrl()).into(firstProductImage);
        firstProductPrice.setText(bean.getStandardValue());

        if(list.size()>1){
          bean=list.get(1);
          ImageLoader2.with(this).load(bean.getImgUrl()).into(secondProductImage);
          secondProductPrice.setText(bean.getStandardValue());
        }

        if(list.size()>2){
          bean=list.get(2);
          ImageLoader2.with(this).load(bean.getImgUrl()).into(thirdProductImage);
          thirdProductPrice.setText(bean.getStandardValue());
        }
    }
  }


  /**
   * 显示弹窗整体逻辑处理
   */
  private void showTemplateDialog() {
    // The dialog and its listener are created once, and the listener reads dialogAction at click
    // time, so later calls only change dialogModel.
    if (templateDialog == null) {
      templateDialog = new TempleateDialog(this);
      templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
        @Override
        public void onRightClick() {

          if (dialogAction == 0 || dialogAction == 2) {
            copyWechatNumber();
          } else if (dialogAction == 1) {

            openWechat();
          }

        }

        @Override
        public void onLeftClick() {
        }
      });
    }

    // Every action uses an empty title and dialog type 2; only the button labels differ between
    // the copy variant and the open-WeChat variant.
    if (dialogAction == 0 || dialogAction == 2) {
      dialogModel.setTitle("");
      dialogModel.setLeftText("暂不需要");
      dialogModel.setRightText("复制微信号");
      dialogModel.setType(2);
    } else if (dialogAction == 1) {
      dialogModel.setTitle("");
      dialogModel.setLeftText("稍后再说");
      dialogModel.setRightText("前往微信");
      dialogModel.setType(2);
    }


    if (dialogAction == 0) {
      dialogModel.setContent("非常抱歉，寄售功能当前仅对部分商家开放。若您有商品寄售意向，请添加微信" + contactWx + "与我们联系。");
    } else if (dialogAction == 1) {
      dialogModel.setContent("已复制到剪切板");
    } else if (dialogAction == 2) {
      dialogModel.setContent(groupPurchase);
    }

    templateDialog.showDialog(dialogModel);
  }

  @Override
  public void showMineSubs(List<MineSubBean> beans) {

    // Items are appended in arrival order and any type other than 0, 1 or 2 is dropped. The order
    // within each grid sets which slots showSaleGoods updates.
    for (MineSubBean bean : beans) {
      if (bean.getType() == 0) {
        topAdapter.addData(bean);
      } else if (bean.getType() == 1) {
        middleAdapter.addData(bean);
      } else if (bean.getType() == 2) {
        bottomAdapter.addData(bean);
      }
    }
    // Statistics are requested only after the grids are filled, because showSaleGoods writes
    // counts into items that already exist.
    loadStatistics();
  }

  @Override
  public void showSaleGoods(SaleGoodsBean bean) {

    hideLoading();

    SaleGoodsBean.DataBean data = bean.getData();
    if (data == null) return;
    // httpOk is set before the grid check. If the top grid is empty, the method returns before the
    // counts, the preview, the privilege request and the tip are handled.
    httpOk = true;
    if (topAdapter == null || topAdapter.getData() == null || topAdapter.getData().isEmpty())
            return;
    warehousingCount = data.getWarehousingManagementCount();
    contactWx = data.getContactWX();
    //正在寄售
    int sellAmount = data.getSellingAmount();
    waitingPayCount = data.getWaintingPayAmount();
    waitingDeliverCount = data.getWaitingDeliverAmount();
    int workingOnAmount = data.getWorkingOnAmount();
    int getWaitingReadFeedbackCount = data.getWaitingReadFeedbackCount();
    try {
      // Slot mapping: top 0 shows the selling amount, top 1 waiting payment, middle 0 waiting
      // delivery, middle 1 the working-on amount, and bottom 2 unread feedback. Each block catches
      // its own exception, so a grid with too few items skips its update without stopping the
      // rest.
      MineSubBean bean1 = topAdapter.getData().get(0);
      bean1.setNumber("" + sellAmount);

      MineSubBean bean2 = topAdapter.getData().get(1);
      bean2.setNumber("" + waitingPayCount);

      topAdapter.setData(0, bean1);
      topAdapter.setData(1, bean2);

    } catch (Exception e) {
    }


    try {
      MineSubBean bean1 = middleAdapter.getData().get(0);
      bean1.setNumber("" + waitingDeliverCount);

      MineSubBean bean2 = middleAdapter.getData().get(1);
      bean2.setNumber("" + workingOnAmount);

      middleAdapter.setData(0, bean1);
      middleAdapter.setData(1, bean2);

    } catch (Exception e) {
    }


    try {
      MineSubBean bean1 = bottomAdapter.getData().get(2);
      bean1.setNumber("" + getWaitingReadFeedbackCount);
      bottomAdapter.setData(2, bean1);

    } catch (Exception e) {
    }

    // The privilege request that follows is sent only after the wait-to-buy preview is bound.
    bindWaitToBuy(data.getWaitToBuyParams());

    //查询特权信息
    getPresenter().getMyPrivilegeDetail(new HashMap<String, Object>());

      // The check uses the describe text, which becomes the red scrolling tip, while
      // groupPurchase, which the copy button's dialog shows, is taken from the group purchase
      // field.
      if (!TextUtils.isEmpty(data.getGroupPurchaseDescribe())) {
          groupPurchase = data.getGroupPurchase();
          findViewById(R.id.copy_tv).setVisibility(View.VISIBLE);
          List<String> tipList = new ArrayList<>();
          tipList.add(data.getGroupPurchaseDescribe());
          tipsView.setmCurrentTextColor("#F0364E");
          tipsView.setTipList(tipList);
      }

  }

  @Override
  public void showPrivilege(SalePayMyPrivilegeBean bean) {

    hideLoading();
    if (bean == null || bean.getData() == null) return;

    privilegeData = bean.getData();
    // The size checks keep repeated responses from adding the entry twice. With status 0 or 2, a
    // bottom grid of 3 items gets the privilege entry (code 11) as its 4th item; with status 1, a
    // grid of 4 items loses its item at index 3.
    if (privilegeData.getStatus() == 0 || privilegeData.getStatus() == 2) {
      //没有开通特权
      if (bottomAdapter != null && bottomAdapter.getData() != null && bottomAdapter.getData().size() == 3) {
        bottomAdapter.addData(new MineSubBean("开通特权", R.mipmap.unread_feedback52, 11, 2));
      }
    } else if (privilegeData.getStatus() == 1) {
      if (bottomAdapter != null && bottomAdapter.getData() != null && bottomAdapter.getData().size() == 4) {
        bottomAdapter.removeAt(3);
      }
    }

    //是否显示特权信息
    if (privilegeData.getStatus() == 1) {

      // Each wallet amount is turned into a string and formatted by format2Price before it is
      // shown.
      findViewById(R.id.wallet_layout).setVisibility(View.VISIBLE);

        payPriceText.setText(OtherUitls.format2Price("" +privilegeData.getPayPrice(),true,true));
        lockPriceText.setText(OtherUitls.format2Price("" +privilegeData.getLockPrice(),true,true));
        deductPriceText.setText(OtherUitls.format2Price("" +privilegeData.getDeductPrice(),true,true));
    } else {
      findViewById(R.id.wallet_layout).setVisibility(View.GONE);
    }


  }


  /**
   * 打开寄售商品页
   */
  private void openSaleingGoods(String type) {
    Intent intent = new Intent(this, SaleingGoodsActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    // The goods screen receives the waiting-payment count under the key paynumber.
    bundle.putInt("paynumber", waitingPayCount);
    bundle.putBoolean("isHttpOk", httpOk);

    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * 打开寄售订单页
   */
  private void openSaleingGoodsOrder(String type) {
    Intent intent = new Intent(this, SaleingGoodsOrderActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    // The order screen uses the same paynumber key but receives the waiting-delivery count.
    bundle.putInt("paynumber", waitingDeliverCount);
    bundle.putBoolean("isHttpOk", httpOk);
    intent.putExtras(bundle);
    startActivity(intent);
  }
  private void initAdapters() {

    RecyclerView top=findViewById(R.id.top_item_list);
    RecyclerView middle=findViewById(R.id.middle_item_list);
    RecyclerView bottom=findViewById(R.id.bottom_item_list);


    topAdapter = new SaleGoodSubAdapter(this);
    // Each of the three grids lays out its entries in four columns.
    top.setLayoutManager(new GridLayoutManager(this, 4));
    top.setAdapter(topAdapter);

    middleAdapter = new SaleGoodSubAdapter(this);
    middle.setLayoutManager(new GridLayoutManager(this, 4));
    middle.setAdapter(middleAdapter);


    bottomAdapter = new SaleGoodSubAdapter(this);
    bottom.setLayoutManager(new GridLayoutManager(this, 4));
    bottom.setAdapter(bottomAdapter);
  }

  @Override
  protected void initUI() {

    findViewById(R.id.actionBar).setBackgroundColor(getResources().getColor(R.color.red_FA5151));
    titleBar = findViewById(R.id.title_bar);

    refreshLayout = findViewById(R.id.refreshLayout);
    firstProductImage = findViewById(R.id.first_product_icon);
    secondProductImage = findViewById(R.id.second_product_icon);
    thirdProductImage = findViewById(R.id.third_product_icon);

    firstProductPrice=findViewById(R.id.first_product_price_tv);
    secondProductPrice=findViewById(R.id.second_product_price_tv);
    thirdProductPrice=findViewById(R.id.third_product_price_tv);

    payPriceText=findViewById(R.id.pay_price_text);
    lockPriceText=findViewById(R.id.lock_price_text);
    deductPriceText=findViewById(R.id.deduct_price_text);

    tipsView = findViewById(R.id.tips_view);
  }

  @Override
  protected void initData() {

    initAdapters();
    setupListeners();

    getPresenter().getMineSubMenus();
  }


  @Override
  protected void startToApp(int position) {
    // The base handling runs first. While getIsEnter() is true no screen opens, and the flag is
    // set before opening one, so a second tap is ignored until the flag is cleared.
    super.startToApp(position);
      if (getIsEnter()) {
          return;
      }
      setIsEnter(true);

      // Codes 0 to 3 open the goods screen with types "1", "0", "3" and "2". Codes 4 to 7 open the
      // order screen with types "2" to "5". Code 12 uses goods type "-1" and code 13 uses order
      // type "1". Codes outside 0 to 15 open nothing but still leave the enter flag set.
      switch (position) {
        case 0:
          openSaleingGoods("1");
          break;
        case 1:
          openSaleingGoods("0");
          break;
        case 2:
          openSaleingGoods("3");
          break;
        case 3:
          openSaleingGoods("2");
          break;
        case 4:
          openSaleingGoodsOrder("2");
          break;
        case 5:
          openSaleingGoodsOrder("3");
          break;
        case 6:
          openSaleingGoodsOrder("4");
          break;
        case 7:
          openSaleingGoodsOrder("5");
          break;
        case 8:
          WarehousingListActivity.start(this);
          break;
        case 9:
          SeriesFeedbackActivity.start(SaleGoodsActivity1.this, "2");
          break;
        case 10:
          RecordFeedBackActivity.start(this, 1);
          break;
        case 11:
          // An open privilege (status 1) goes to the details screen and any other status goes to
          // the purchase screen; privilegeData is read without a null check.
          if (privilegeData.getStatus() == 1) {
            SalePayPrivilege2Activity.launch(this);
          } else {
            SalePayPrivilegeActivity.start(this);
          }

          break;

        case 12:
          openSaleingGoods("-1");
          break;
        case 13:
          openSaleingGoodsOrder("1");
          break;
        case 14:
          WaitToBuyAcitivity.start(this);
          break;
        case 15:
          SalePayPrivilege2Activity.launch(this);
          break;
      }
      }

  @Override
  protected void onResume() {
    super.onResume();

    // Returning to this screen refreshes the counts, which keeps the grids and the wallet current
    // after actions on other screens.
    if (!firstLoad) {
      loadStatistics();
    }
    firstLoad = false;
  }
}
