/*
 * Binds identifier rows in a selection dialog. If the nickname starts with the platform marker,
 * the row shows only that label and blanks the personal fields; otherwise it shows the name, queue
 * count and introduction. The head image loads either way, and the public selectedPosition decides
 * which single row shows its check mark.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.sgcore.model.bean.Identifier.IdentifierPhpBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class DialogIdentifierAdapter extends BaseScreenAdapter<IdentifierPhpBean> {

    /**
     * Adapter position of the checked row, set from outside the adapter; a row's check only
     * changes when convert runs for it again.
     */
    public int selectedPosition = -1;  //-1为不选中，其余为选中

    public DialogIdentifierAdapter(Context context) {
        super(R.layout.identifier_dialog_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IdentifierPhpBean item) {
        TextView platform = helper.getView(R.id.dialog_identify_list_item_platform);
        // For platform entries the name, queue and intro are set to empty text, so a recycled
        // holder keeps no text from an identifier it showed earlier.
        if (!TextUtils.isEmpty(item.getNickName()) && item.getNickName().startsWith("平台")) {
            platform.setVisibility(View.VISIBLE);
            platform.setText(item.getNickName());
            helper.setText(R.id.dialog_identify_list_item_name, "")
                    .setText(R.id.dialog_identify_list_item_queue, "")
                    .setText(R.id.dialog_identify_list_item_intro, "");
        } else {
            platform.setVisibility(View.INVISIBLE);
            helper.setText(R.id.dialog_identify_list_item_name, item.getNickName())
                    .setText(R.id.dialog_identify_list_item_queue, "排队 : " + item.getQueue() + "单")
                    .setText(R.id.dialog_identify_list_item_intro, item.getBriefIntroduction());
        }
        // The check is compared with getAdapterPosition, so the default of -1 leaves every row
        // unchecked.
        helper.setVisible(R.id.dialog_identify_list_item_check, selectedPosition == helper.getAdapterPosition());
        CircleImageView imageView = helper.getView(R.id.dialog_identify_list_item_img);
        GlideUtils.loadDefault(context, item.getHeadImgUrl()).into(imageView);
    }
}
