/*
 * Shows a strip of tab titles. The row whose layout position equals selectedPosition gets dark
 * text and a visible underline; every other row gets lighter text and no underline.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.MyIdentifierTitleBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class OrderHorizontalAdapter extends BaseScreenAdapter<MyIdentifierTitleBean> {
  public OrderHorizontalAdapter(Context context) {
    super(R.layout.item_identifier_title);
   }

  /**
   * Starts at 0, so the first title is highlighted until it is changed. After a change, both the
   * old and the new rows must be bound again for the highlight to move.
   */
  public int selectedPosition;

  @Override
  protected void convert(@NonNull BaseViewHolder baseViewHolder, MyIdentifierTitleBean myIdentifierTitleBean) {
    TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
    View view_line = baseViewHolder.getView(R.id.view_line);
    tvTitle.setText(myIdentifierTitleBean.getTitle());
    if (baseViewHolder.getLayoutPosition() == selectedPosition) {
      tvTitle.setTextColor(Color.parseColor("#4e4e4e"));
      view_line.setVisibility(View.VISIBLE);
    } else {
      view_line.setVisibility(View.GONE);
      tvTitle.setTextColor(Color.parseColor("#9da4ae"));
    }
  }

}
