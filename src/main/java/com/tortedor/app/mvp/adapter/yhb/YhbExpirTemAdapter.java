/*
 * Binds one title and one EditText per template item and writes every edit back into that item's
 * bean. Rows are recycled, so each bind first detaches the watcher left on the EditText by the
 * previous item. It then fills the text and hint and only afterwards attaches a fresh watcher
 * bound to the current bean. The watcher is kept in the view's tag under R.id.input_et, so the
 * next bind can find and remove it.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class YhbExpirTemAdapter extends BaseScreenAdapter<YhbExpirTemBean> {

    public YhbExpirTemAdapter(Context context) {
        super(R.layout.item_yhb_expir_template);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YhbExpirTemBean bean) {

        helper.setText(R.id.tv_item_title, bean.getTypeName());
        EditText
                input_et;
        input_et = helper.getView(R.id.input_et);
        // Removing the old watcher must happen before setText below. Otherwise the recycled view's
        // previous watcher would copy this item's text into the previous item's bean.
        Object oldWatcher = input_et.getTag(R.id.input_et);
        if (oldWatcher instanceof TextWatcher) {
            input_et.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        // The text is filled while no watcher is attached, so this programmatic change is not
        // written back. The cursor is placed at the end of the existing value.
        if (!TextUtils.isEmpty(bean.getTypeValue())) {
            input_et.setText(bean.getTypeValue());
            input_et.setSelection(bean.getTypeValue().length());

        } else {
            input_et.setText("");

        }
        if (!TextUtils.isEmpty(bean.getHint())) {
            input_et.setHint(bean.getHint());

        } else {
            input_et.setHint("");

        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Stores the typed text in the bean and refreshes the row with the bean as payload.
            // Any exception here is swallowed, so a failed refresh leaves the stored value in
            // place.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    bean.setTypeValue(s.toString());
                    int itemPosition = getItemPosition(bean);
                    notifyItemChanged(itemPosition, bean);
                } catch (Exception e) {
                }

            }
        };
        input_et.addTextChangedListener(watcher);
        input_et.setTag(R.id.input_et, watcher);

    }
}
