/*
 * Horizontal strip of lottery invitation slots. In display mode 0 it always shows at least ten
 * slots, and each slot shows a fixed ticket count chosen by its index. Slots without an invitation
 * keep the default avatar and an empty nickname. In mode 1 there is one slot per invitation, and
 * each shows the tip text instead of a count. Callers set the mode and tip text before the list is
 * refreshed, because those setters do not notify.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.GlideCircleTransform;
import com.tortedor.sgcore.model.bean.LotteryBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class LotteryHorizontalAdapter extends RecyclerView.Adapter<LotteryHorizontalAdapter.ViewHolder> {

    private List<LotteryBean.DataBean.InvitationBean> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Defaults to 0. Binding treats every value other than 1 like 0, but getItemCount pads to ten
     * slots only for 0.
     */
    private int displayMode;
    private String tipText;//显示模式为1时的提示文字

    // 构造函数
    public LotteryHorizontalAdapter(Context context, List<LotteryBean.DataBean.InvitationBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView nickname;
        TextView countText;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_lottery_avatar);
            nickname = itemView.findViewById(R.id.item_lottery_nickname);
            countText = itemView.findViewById(R.id.item_lottery_count);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // 头像
        ImageLoader2.with(context).load(R.drawable.icon_luck_draw_avatar).into(holder.avatar); //用户默认的头像

        // 抽奖次数
        if (displayMode == 1) {
            holder.countText.setText(tipText);
            holder.countText.setBackground(null);
            holder.countText.setTextColor(Color.parseColor("#848484"));
        } else {
            // Counts depend on the zero-based index: index 2 shows "2张", indexes 4 and 9 show
            // "3张", and every other slot shows "1张". For example, the third slot (index 2) shows
            // "2张".
            if (i == 2) {
                holder.countText.setText("2张");
            } else if (i ==  4) {
                holder.countText.setText("3张");
            } else if (i == 9) { // 第十位
                holder.countText.setText("3张");
            } else {
                holder.countText.setText("1张");
            }
        }
        // The size check is needed because mode 0 pads the list to ten slots. With four
        // invitations, indexes 4 to 9 get an empty nickname and keep the default avatar.
        if (items != null && items.size()>i) {
            holder.nickname.setText(StringUtil.setHtmlText(items.get(i).getUserNick()));
            // The avatar is cropped to a circle and given a 1-width ring in the shadow color. The
            // DATA disk strategy caches the source bytes, and a load error falls back to the
            // default avatar.
            GlideUtils.loadDefault(context, items.get(i).getPic())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .transform(new GlideCircleTransform(context, 1, context.getResources().getColor(R.color.color_icon_shadow)))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.icon_luck_draw_avatar)// 用户默认的头像
                    .into(holder.avatar);
        } else {
            holder.nickname.setText("");
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.lottery_horizontal_item, viewGroup, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    public void setItems(List<LotteryBean.DataBean.InvitationBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; call it before setItems or notify the adapter yourself.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Used only when displayMode is 1; like setDisplayMode, it does not refresh the list.
     */
    public void setTipText(String text) {
        this.tipText = text;
    }

    @Override
    public int getItemCount() {
        // Examples: mode 0 with 3 items gives 10 slots, with 12 items gives 12, and with a null
        // list gives 10; mode 1 with a null list gives 0.
        if (displayMode == 0) {
            if (items == null || items.size() <= 10) {
                return 10;
            }
            return items.size();
        }
        return items != null ? items.size() : 0;
    }


}
