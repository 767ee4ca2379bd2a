/*
 * Bottom payment sheet where the user picks one of up to five payment methods, optionally an
 * installment plan, and confirms with a throttled pay button. showDialog stores the amount and
 * type, shows or hides rows and corrects payType when its row is hidden. Row taps set payType, and
 * setStatus redraws the icons, label and installment views from it. confirmPay closes the sheet
 * and hands payType and mFenQiStage to DialogCallBack; closing without paying may first ask for
 * confirmation through a reused TempleateDialog.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.mvp.adapter.FenQiPayAdapter;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.RecyclerView.GridSpacingItemDecoration;
import com.tortedor.sgcore.model.bean.FenQiBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.base.BaseDialog;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 支付方式
 */
public class PayChoiceDialog extends BaseDialog
{
    private ImageView iv1_select;
    private ImageView iv2_select;
    private ImageView iv3_select;
    private ImageView iv4_select;
    private ImageView iv5_select;
    public DialogCallBack mDialogCallBackListener;
    private TextView tv_pay;
    /**
     * 默认支付方式
     */
    private int payType;
    /**
     * Holds the confirmation dialog's text; filled once when delDialog is first created and reused
     * on later close taps.
     */
    private DialogConfig dialogBean=new DialogConfig();
    private TempleateDialog delDialog;
    private ConstraintLayout cl3;
    private ConstraintLayout cl4;
    private ConstraintLayout cl5;
    private RecyclerView recyclerView_fen;
    private FenQiPayAdapter mFenQiPayAdapter;
    private TextView tv2_time;

    public PayChoiceDialog(Context context)
    {
        super(context, R.layout.dialog_pay_choice);
        // Each id here has its own case in onClick; tv_pay is not listed because its clicks go
        // through the throttled RxView stream in initListener.
        setOnClickLayoutId(R.id.iv_close,R.id.cl1,R.id.cl2,R.id.cl3,R.id.cl4,R.id.cl5);
    }

    /**
     * Uses tv_pay and mFenQiPayAdapter, so it depends on bindView having already assigned them.
     */
    @Override
    protected void initListener()
    {
        // 3 秒内只响应一次支付点击
        RxView.clicks(tv_pay).throttleFirst(3L, TimeUnit.SECONDS).subscribe(this::confirmPay);
        mFenQiPayAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
            {
                // Re-tapping the selected plan returns early, leaving selection and stage
                // unchanged.
                if (mBeforePosition==position)return;

                FenQiBean itemData = mFenQiPayAdapter.getItem(position);
                FenQiBean itemBefore = mFenQiPayAdapter.getItem(mBeforePosition);
                // selectedPosition is set before the two setData calls, which replace the old and
                // new rows so the adapter redraws both; with plan 0 selected and plan 2 tapped,
                // rows 0 and 2 are redrawn and mBeforePosition becomes 2.
                mFenQiPayAdapter.selectedPosition=position;
                mFenQiPayAdapter.setData(mBeforePosition,itemBefore);
                mFenQiPayAdapter.setData(position,itemData);
                mBeforePosition=position;
                // setStatus reads selectedPosition to refresh the installment total; the stage
                // sent with the callback is then taken from the tapped item.
                setStatus();
                mFenQiStage=itemData.getStage();
            }
        });
    }

    @Override
    protected void bindView(BaseViewHolder holder)
    {
        tv_pay=holder.getView(R.id.tv_pay);
        iv1_select=holder.getView(R.id.iv1_select);
        iv2_select=holder.getView(R.id.iv2_select);
        iv3_select=holder.getView(R.id.iv3_select);
        iv4_select=holder.getView(R.id.iv4_select);
        iv5_select=holder.getView(R.id.iv5_select);
        cl5=holder.getView(R.id.cl5);
        cl4=holder.getView(R.id.cl4);
        cl3=holder.getView(R.id.cl3);
        recyclerView_fen=holder.getView(R.id.recyclerView_fen);
        // Plans are laid out three per row with 6dp spacing converted to pixels.
        recyclerView_fen.setLayoutManager(new GridLayoutManager(mContext,3));
        int space = OtherUitls.dp2px(mContext, 6.0F);
        recyclerView_fen.addItemDecoration(new GridSpacingItemDecoration(3,space,true));
        mFenQiPayAdapter=new FenQiPayAdapter(mContext);
        recyclerView_fen.setAdapter(mFenQiPayAdapter);
        tv_tip_feiqi_total_tip =holder.getView(R.id.tv_tip_feiqi_total_tip);
        tv_tip_feiqi_total =holder.getView(R.id.tv_tip_feiqi_total);
        tv2_time =holder.getView(R.id.tv2_time);

    }


    @Override
    protected Dialog initStyle(Context context, View dialogView)
    {
        return new DialogUtils.Builder(context, dialogView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowAnimations(R.style.DialogAnimBottom)
                .create();
    }
    /**
     * Declares throws Exception so it can serve as the RxJava Consumer for the click stream; its
     * Object argument is the click event and is not used.
     */
    private void confirmPay(Object v) throws Exception
    {
        dismiss();
      if (mDialogCallBackListener==null)return;
        // mFenQiStage is sent whatever the payType; it holds the last stage set by showDialog or a
        // plan tap, also when payType is not 4.
        mDialogCallBackListener.ItemCallBack(payType,mFenQiStage);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()){
            case R.id.iv_close:
                // For type 0 and 1 closing asks for confirmation and logs a click event whose id
                // depends on type; other types close at once.
                if (type==0|| type==1){
                    UmengHelper.clickAgentEvent(mContext,type==0?"10703":"11006");
                    showTipDialog();
                }else {
                    dismiss();
                }
                break;
            case R.id.cl1:
                // Row taps only change payType and redraw; nothing is reported until tv_pay is
                // tapped.
                payType=0;
                setStatus();
                break;
            case R.id.cl2:
                payType=1;
                setStatus();
                break;
            case R.id.cl3:
                payType=2;
                setStatus();
                break;
            case R.id.cl4:
                payType=3;
                setStatus();
                break;
            case R.id.cl5:
                payType=4;
                setStatus();
                break;

        }

    }
    public void setItemCallBackListener(DialogCallBack mDialogCallBackListener)
    {
        this.mDialogCallBackListener = mDialogCallBackListener;
    }
    /**
     * 类型，0 和 1 时显示代付与花呗选项
     */
    private int type;
    /**
     * 支付金额
     */
    private double mPayMoney;
    /**
     * 分期阶段
     */
    private int mFenQiStage;
    /**
     * 上一个选择的 分期阶段
     */
    private int mBeforePosition;
    /**
     * Redraws the five check icons and the pay-button label from payType, with the amount
     * formatted from mPayMoney's string form, so 99.5 reaches format2Price as "99.5". For payType
     * 4 it also shows the installment list and total, taking the total from the item at
     * selectedPosition; with an empty plan list tv_pay keeps its previous label. Any other payType
     * hides the installment views.
     */
    private void setStatus() {
        iv1_select.setImageResource(payType==0?R.drawable.ic_pay_choice_selected:R.drawable.ic_pay_choice_normal);
        iv2_select.setImageResource(payType==1?R.drawable.ic_pay_choice_selected:R.drawable.ic_pay_choice_normal);
        iv3_select.setImageResource(payType==2?R.drawable.ic_pay_choice_selected:R.drawable.ic_pay_choice_normal);
        iv4_select.setImageResource(payType==3?R.drawable.ic_pay_choice_selected:R.drawable.ic_pay_choice_normal);
        iv5_select.setImageResource(payType==4?R.drawable.ic_pay_choice_selected:R.drawable.ic_pay_choice_normal);
        if (payType==0){
            tv_pay.setText("支付宝支付 "+OtherUitls.format2Price(mPayMoney+"",true,true));
        }else if (payType==1){
            tv_pay.setText("微信支付 "+OtherUitls.format2Price(mPayMoney+"",true,true));
        }else if (payType==2){
            tv_pay.setText("找微信好友代付 "+OtherUitls.format2Price(mPayMoney+"",true,true));
        }else if (payType==3){
            tv_pay.setText("花呗支付 "+OtherUitls.format2Price(mPayMoney+"",true,true));
        }else if (payType==4){
            List<FenQiBean> data = mFenQiPayAdapter.getData();
            if (data!=null&&!data.isEmpty()){
                FenQiBean item = mFenQiPayAdapter.getItem(mFenQiPayAdapter.selectedPosition);
                tv_tip_feiqi_total.setText(OtherUitls.format2Price(item.getTotalPay()+"",true,true));
                tv_pay.setText("花呗分期支付 "+OtherUitls.format2Price(mPayMoney+"",true,true));
            }
        }

        if (payType==4){
            tv_tip_feiqi_total.setVisibility(View.VISIBLE);
            tv_tip_feiqi_total_tip.setVisibility(View.VISIBLE);
            recyclerView_fen.setVisibility(View.VISIBLE);
        }else {
            tv_tip_feiqi_total.setVisibility(View.GONE);
            tv_tip_feiqi_total_tip.setVisibility(View.GONE);
            recyclerView_fen.setVisibility(View.GONE);
        }
    }
    private TextView tv_tip_feiqi_total;
    private TextView tv_tip_feiqi_total_tip;
    /**
     * payType is reset here only when its row is hidden, so a dialog shown again otherwise keeps
     * the payment method chosen last time.
     */
    public void showDialog(double payMoney,int type, List<FenQiBean> leaseOutList, String updateTip) {
        // type and mPayMoney are stored first because setStatus and the close handlers read them
        // later.
        this.type=type;
        mPayMoney=payMoney;
        // Without plans row cl5 is hidden; otherwise the plan list is replaced and selection,
        // mBeforePosition and mFenQiStage are reset to the first plan on every show.
        if (leaseOutList==null|| leaseOutList.isEmpty()){
            cl5.setVisibility(View.GONE);
            if (payType==4)payType=0;
        }else {
            cl5.setVisibility(View.VISIBLE);
            mFenQiPayAdapter.selectedPosition=0;
            mBeforePosition=0;
            mFenQiPayAdapter.setList(leaseOutList);
            mFenQiStage=leaseOutList.get(0).getStage();
        }
        if (!TextUtils.isEmpty(updateTip)){
            tv2_time.setVisibility(View.VISIBLE);
            tv2_time.setText(updateTip);
        }else {
            tv2_time.setVisibility(View.GONE);
        }

        // Rows cl3 and cl4 are shown only for type 0 and 1; for other types a payType of 2 or 3
        // falls back to 0 so no hidden row stays selected.
        if (type==0||type==1){
            cl3.setVisibility(View.VISIBLE);
            cl4.setVisibility(View.VISIBLE);
        }else {
            cl3.setVisibility(View.GONE);
            cl4.setVisibility(View.GONE);
            if (payType==2||payType==3)payType=0;
        }
        setStatus();
        super.show();
    }

    /**
     * Updates the tip line while the sheet may already be open; returns without effect if bindView
     * has not yet assigned tv2_time, and hides the line for null or empty text.
     */
    public void setUpdateTime(String updateTip)
    {
        if (tv2_time==null){
            return;
        }
        if (!TextUtils.isEmpty(updateTip)){
            tv2_time.setVisibility(View.VISIBLE);
            tv2_time.setText(updateTip);
        }else {
            tv2_time.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the confirmation dialog and its text once, then reuses it; each close tap in onClick
     * for type 0 or 1 shows it again.
     */
    private void showTipDialog()
    {
        if (delDialog == null) {
            delDialog = new TempleateDialog(mContext);
            delDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm()
            {
                @Override
                public void onLeftClick()
                {
                    // Choosing 放弃 logs an event for type 0 or 1 and closes the payment sheet.
                    if (type==0||type==1){
                        UmengHelper.clickAgentEvent(mContext,type==0?"10705":"11008");
                    }
                    dismiss();
                }

                @Override
                public void onRightClick()
                {
                    // Choosing 继续支付 only logs an event; the payment sheet stays open.
                    if (type==0||type==1){
                        UmengHelper.clickAgentEvent(mContext,type==0?"10704":"11007");
                    }
                }
            });
            dialogBean.setTitle("确认放弃支付");
            dialogBean.setContent("商品价格存在波动，低价转瞬即逝");
            dialogBean.setLeftText("放弃");
            dialogBean.setRightText("继续支付");
            dialogBean.setType(2);
        }
        delDialog.showDialog(dialogBean);
    }

    public interface  DialogCallBack{
        void ItemCallBack(int PayType, int mFenQiStage);
    }

}
