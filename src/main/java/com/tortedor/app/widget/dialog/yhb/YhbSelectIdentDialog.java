/*
 * Shows a bottom-sliding dialog that lists preset label/value options for an integer type and
 * reports the tapped option to a listener. The caller sets the listener, then calls
 * showDialog(type). That call records the type, passes it to the adapter as identMode, fills the
 * title and list through setDateLogic, and shows the dialog. The type stays in a field so the
 * click handler in initData can hand it back together with the chosen bean. For type 4 the dialog
 * also reads and writes the app-wide current printer: it marks the matching row and saves a new
 * choice to shared preferences.
 */
package com.tortedor.app.widget.dialog.yhb;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.yhb.YhbSelectIdentAdapter;
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.MaxHeightRecyclerView;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/** Bottom dialog that lets the user pick one option from a preset list chosen by type. */
public class YhbSelectIdentDialog extends BaseDialog {

    private MaxHeightRecyclerView mRecyclerView;
    /**
     * Created in initData. showDialog and setDateLogic both write to it, so initData must have run
     * before the dialog is shown.
     */
    private YhbSelectIdentAdapter mAdatper;
    private TextView tv_title;

    // Selects the option list shown by setDateLogic; handed back to the listener on click
    private int type;
    /**
     * May stay null. A tap then only closes the dialog, and for type 4 it still updates the stored
     * printer.
     */
    private OnTemClickIpm onTemClickIpm;

    /**
     * Receives the type the dialog was shown with along with the tapped bean, so one listener can
     * tell apart the several list kinds it may have opened.
     */
    public interface OnTemClickIpm {
        void onClick(int type, YhbSelectIdentBean identBean);
    }


    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    /**
     * Caches the title and list views that initData and setDateLogic use later. The close button
     * only dismisses and fires no callback.
     */
    @Override
    protected void bindView(BaseViewHolder baseViewHolder) {
        tv_title = baseViewHolder.getView(R.id.tv_title);
        mRecyclerView = baseViewHolder.getView(R.id.yhb_rv);
        baseViewHolder.getView(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Wires the adapter into the list once. The same adapter and click handler are reused on every
     * later showDialog, whatever the type.
     */
    @Override
    protected void initData() {
        mAdatper = new YhbSelectIdentAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdatper);
        mAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                YhbSelectIdentDialog.this.dismiss();
                YhbSelectIdentBean item = mAdatper.getItem(position);
                // Only the printer list keeps state across shows. The tapped row becomes the
                // adapter's highlighted position and AppContext's current printer, and it is saved
                // under the key save_chche_data_printer, so setDateLogic can preselect it the next
                // time type 4 is shown.
                if(type ==4){
                    mAdatper.selectedPosition =position;
                    mAdatper.notifyDataSetChanged();
                    AppContext.getInstance().setCurrentPrinter(item.getValue());
                    SpUtils.putString("save_chche_data_printer",item.getValue());
                }
                // The callback runs after dismissal and after any printer update, so the listener
                // sees the new current printer already in place.
                if (onTemClickIpm != null){
                    onTemClickIpm.onClick(type,item);
                }
            }
        });

    }

    /**
     * The type and identMode are set before setDateLogic, so the adapter already has the mode when
     * setList supplies the rows. The list is filled before show, so calling this again with
     * another type never displays the previous type's options.
     */
    public void showDialog(int type) {
        this.type = type;
        mAdatper.identMode = type;
        setDateLogic(type);
        super.show();
    }

    /**
     * Builds the window with a dim shadow and the bottom translate animation. The order dialog
     * uses the same settings.
     */
    @Override
    protected Dialog initStyle(Context context, View result) {
        return new DialogUtils.Builder(context, result)
                .setShadow(true)
                .setWindowAnimations(R.style.dialog_bottom_translate)
                .create();
    }

    /**
     * The layout must contain tv_title, yhb_rv and btn_close, which bindView looks up by id.
     */
    public YhbSelectIdentDialog(Context context) {
        super(context, R.layout.dialog_yhb_select_ident);
    }

    /**
     * Maps the type to a title and a fresh option list, then hands the list to the adapter. Each
     * bean takes the displayed label first and the value returned to the listener second. Any type
     * without a branch, such as 18, a negative number or anything above 21, leaves the title as it
     * was and sets an empty list.
     */
    private void setDateLogic(int type){
        List<YhbSelectIdentBean> mList = new ArrayList<>();
        if (type ==0){
            tv_title.setText("请选择实物成色");
            // For type 0 the label and value are the same text, so the listener gets the displayed
            // wording back rather than a code.
            mList.add(new YhbSelectIdentBean("全新未拆封","全新未拆封"));
            mList.add(new YhbSelectIdentBean("拆封未使用","拆封未使用"));
            mList.add(new YhbSelectIdentBean("轻微使用痕迹","轻微使用痕迹"));
            mList.add(new YhbSelectIdentBean("剩余2/3以上","剩余2/3以上"));
            mList.add(new YhbSelectIdentBean("剩余1/2以上","剩余1/2以上"));
            mList.add(new YhbSelectIdentBean("剩余1/3以上","剩余1/3以上"));

        }else {
            if (type==1){
                tv_title.setText("请选择鉴别结论");
                // Types 1 and 6 show the same three labels but return different values: 5, 105 and
                // 104 here, and 1, 2 and 3 for type 6. Callers must therefore interpret the value
                // according to the type.
                mList.add(new YhbSelectIdentBean("鉴别为真","5"));
                mList.add(new YhbSelectIdentBean("鉴别为假","105"));
                mList.add(new YhbSelectIdentBean("无法鉴别","104"));
            }else if (type ==6){
                tv_title.setText("请选择鉴别结论");
                mList.add(new YhbSelectIdentBean("鉴别为真","1"));
                mList.add(new YhbSelectIdentBean("鉴别为假","2"));
                mList.add(new YhbSelectIdentBean("无法鉴别","3"));
            }else if (type==2){
                tv_title.setText("请选择无法识别原因");
                // The values are the codes R-801 to R-805, one per reason, in display order.
                mList.add(new YhbSelectIdentBean("该品牌不在鉴定范围内","R-801"));
                mList.add(new YhbSelectIdentBean("实物的核心辨别已严重损坏无法识别","R-802"));
                mList.add(new YhbSelectIdentBean("过期变质","R-803"));
                mList.add(new YhbSelectIdentBean("暂不支持该版本的鉴定，平台正努力研究中","R-804"));
                mList.add(new YhbSelectIdentBean("实物在快递途中破损已做拒收处理","R-805"));
            }else if (type==3){
                tv_title.setText("请选择是否需要塑封");
                mList.add(new YhbSelectIdentBean("需要","1"));
                mList.add(new YhbSelectIdentBean("不需要","0"));
            }else if (type==4){
                tv_title.setText("请选择打印机");
                mList.add(new YhbSelectIdentBean("打印机1","1"));
                mList.add(new YhbSelectIdentBean("打印机2","2"));
                mList.add(new YhbSelectIdentBean("打印机3","3"));
                // Preselects the row whose value equals the current printer. For example, a
                // current printer of "2" matches index 1. If nothing matches, selectedPosition
                // keeps whatever it held before, and TextUtils.equals makes a null current printer
                // match no row.
                String currentPrinter=AppContext.getInstance().getCurrentPrinter();
                for(int i=0;i<mList.size();i++){
                    if (TextUtils.equals(currentPrinter,mList.get(i).getValue())) mAdatper.selectedPosition=i;
                }
            }else if (type==5){
                tv_title.setText("请选择是否真品假质地");
                mList.add(new YhbSelectIdentBean("是","1"));
                mList.add(new YhbSelectIdentBean("否","0"));
            }else if (type==7 || type==11){
                tv_title.setText("请选择订单来源");
                if (type==7){
                    mList.add(new YhbSelectIdentBean("验货宝订单","2"));
                    mList.add(new YhbSelectIdentBean("实物鉴别","1"));
                }else {
                    mList.add(new YhbSelectIdentBean("验货宝","2"));
                    mList.add(new YhbSelectIdentBean("神秘买手","3"));
                    mList.add(new YhbSelectIdentBean("实物订单","1"));
                }
                mList.add(new YhbSelectIdentBean("商城订单","4"));
                mList.add(new YhbSelectIdentBean("二手订单","5"));
            }else if (type ==8){
                tv_title.setText("请选择鉴别结论");
                mList.add(new YhbSelectIdentBean("鉴别通过","1"));
                mList.add(new YhbSelectIdentBean("鉴别不通过","2"));
                mList.add(new YhbSelectIdentBean("瑕疵待确认","3"));
            }else if (type == 9){
                tv_title.setText("请选择原因");
                // Here the value is a full explanatory sentence rather than a code, so the
                // listener receives text. Type 14 reuses three of these entries and adds one whose
                // value equals its label.
                mList.add(new YhbSelectIdentBean("仿品","经平台鉴别，该商品工艺特征及质地内容物实验等技术信息均与正品特征不符"));
                mList.add(new YhbSelectIdentBean("商品寄错","经平台确认，该商品实物与详情页产品不一致"));
                mList.add(new YhbSelectIdentBean("真瓶假质地","经平台鉴别，该商品外观工艺特征无误，但质地内容物实验等技术信息均与正品特征不符"));
                mList.add(new YhbSelectIdentBean("日期不足","因出价注明须知有效期需满一年以上，该商品有效期未满一年"));
                mList.add(new YhbSelectIdentBean("破损严重","商品外观瑕疵或破损严重，导致无法鉴别"));
            }else if (type == 10){
                tv_title.setText("请选择原因");
                mList.add(new YhbSelectIdentBean("瓶身瑕疵","该商品外观有较明显划痕瑕疵或等均有不同程度的损伤，细见如图"));
                mList.add(new YhbSelectIdentBean("口红膏体瑕疵","该商品膏体有较明显的划痕瑕疵或均有不同程度的损伤，细见如图"));
                mList.add(new YhbSelectIdentBean("外包装瑕疵","该商品外包装整体有不同程度的损伤或瑕疵，细见如图"));
            }else if (type == 12){
                tv_title.setText("请选择鉴别结论");
                mList.add(new YhbSelectIdentBean("鉴别通过","1"));
                mList.add(new YhbSelectIdentBean("鉴别不通过","2"));
            }else if (type ==13){
                // Unlike the other types, this list offers actions on an image: save or replace.
                tv_title.setText("操作");
                mList.add(new YhbSelectIdentBean("保存图片","1"));
                mList.add(new YhbSelectIdentBean("替换","2"));
            }else if (type ==14){
                tv_title.setText("请选择原因");
                mList.add(new YhbSelectIdentBean("仿品","经平台鉴别，该商品工艺特征及质地内容物实验等技术信息均与正品特征不符"));
                mList.add(new YhbSelectIdentBean("真瓶假质地","经平台鉴别，该商品外观工艺特征无误，但质地内容物实验等技术信息均与正品特征不符"));
                mList.add(new YhbSelectIdentBean("破损严重","商品外观瑕疵或破损严重，导致无法鉴别"));
                mList.add(new YhbSelectIdentBean("过期变质","过期变质"));
            }else if (type ==15){
                tv_title.setText("请选择商品数量");
                mList.add(new YhbSelectIdentBean("多发数量","1"));
                mList.add(new YhbSelectIdentBean("少发数量(取消订单)","2"));
                // The value 0 marks a mis-tap option, so callers can treat it as no change.
                mList.add(new YhbSelectIdentBean("点错了","0"));
            }else if (type ==16){
                tv_title.setText("请选择鉴别结论");
                mList.add(new YhbSelectIdentBean("鉴别为真","1"));
                mList.add(new YhbSelectIdentBean("鉴别为假","2"));
                mList.add(new YhbSelectIdentBean("无法判断结果，待复检人员确认","3"));
            }else if (type ==17){
                tv_title.setText("请选择打印方式");
                mList.add(new YhbSelectIdentBean("小票","0"));
                mList.add(new YhbSelectIdentBean("标签","1"));
            }else if (type ==19){
                tv_title.setText("请选择鉴别结论");
                mList.add(new YhbSelectIdentBean("鉴别为真","1"));
                mList.add(new YhbSelectIdentBean("鉴别为假","2"));
            }else if (type ==20){
                // Seven rejection reasons, valued 1 to 7 in display order.
                tv_title.setText("请选择快递驳回的订单");
                mList.add(new YhbSelectIdentBean("口红脱管、灭顶","1"));
                mList.add(new YhbSelectIdentBean("瓶身外观破损","2"));
                mList.add(new YhbSelectIdentBean("漏液","3"));
                mList.add(new YhbSelectIdentBean("眼影、粉饼、高光脱盘","4"));
                mList.add(new YhbSelectIdentBean("包装盒破损","5"));
                mList.add(new YhbSelectIdentBean("商品寄错","6"));
                mList.add(new YhbSelectIdentBean("一物一单","7"));
            }else if (type ==21){
                tv_title.setText("请选择产品真伪");
                mList.add(new YhbSelectIdentBean("鉴别为真","1"));
                mList.add(new YhbSelectIdentBean("鉴别为假","2"));
            }
        }
        // BaseQuickAdapter.setList replaces the data rather than appending, so only this type's
        // options remain.
        mAdatper.setList(mList);
    }
}
