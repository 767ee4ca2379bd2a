/*
 * Shows each lottery string as four single characters, one per text view.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class DialogLotteryAdapter extends BaseScreenAdapter<String> {

    public DialogLotteryAdapter(Context context) {
        super(R.layout.dialog_lottery_item);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // A null or empty string returns early and leaves the views as they were last bound. Any
        // other string must have at least four characters, because charAt up to index 3 throws
        // otherwise, and characters after the fourth are ignored.
        if (TextUtils.isEmpty(item)) return;
        helper.setText(R.id.dialog_lottery_item1_tv, item.charAt(0) + "")
                .setText(R.id.dialog_lottery_item2_tv, item.charAt(1) + "")
                .setText(R.id.dialog_lottery_item3_tv, item.charAt(2) + "")
                .setText(R.id.dialog_lottery_item4_tv, item.charAt(3) + "");
    }
}
