/*
 * Binds comment notifications. It chooses whose name and avatar to show from the answer flag, sets
 * the action label and the hidden views from the type, and sets the praise icon. Binding also
 * drives paging: once the list holds at least 20 items, binding any row in roughly the last nine
 * positions calls the load-more listener.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.listener.OnLoadMoreRv;
import com.tortedor.sgcore.model.bean.commun.EvaluationOneBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

/**
 * description：评论消息
 */
public class MeaasgeEAdapter extends BaseScreenAdapter<EvaluationOneBean> {

    private OnLoadMoreRv loadMoreListener;

    public MeaasgeEAdapter(Context context) {
        super(R.layout.item_adapter_message_r);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationOneBean item) {
        // True only when the answer field is exactly "1"; then the answering user's nickname and
        // avatar replace the commenter's.
        final boolean isAnswer = !TextUtils.isEmpty(item.getAnswer()) && TextUtils.equals(item.getAnswer(), "1");

        // Type "1" is a like, so the content, prompt and reply area are hidden for it and shown
        // for all other types.
        helper
                .setBackgroundResource(R.id.icon, R.color.background_message_icon)
                .setBackgroundResource(R.id.tv_user_name, R.color.background_message_icon)
                .setBackgroundResource(R.id.tv_type, R.color.background_message_icon)
                .setBackgroundResource(R.id.tv_time, R.color.background_message_icon)
                .setBackgroundResource(R.id.tv_content, R.color.background_message_icon)
                .setBackgroundResource(R.id.iv_picture1, R.color.background_message_icon)
                .setText(R.id.tv_prompt, "回复评论")
                .setText(R.id.tv_user_name, StringUtil.setHtmlText(isAnswer ? item.getAnswerNickName() : item.getUserName()))
                .setText(R.id.tv_content, StringUtil.setHtmlText(item.getContent()))
                .setText(R.id.tv_time, TimeUtils.strStartMallTime(item.getCreateTime()))
                .setGone(R.id.tv_content, TextUtils.equals(item.getType(), "1"))
                .setGone(R.id.tv_prompt, TextUtils.equals(item.getType(), "1"))
                .setGone(R.id.ll_reply, TextUtils.equals(item.getType(), "1"));

        TextView type = helper.getView(R.id.tv_type);
        // Types "2" and "3" share one label. Any other type leaves the recycled view's previous
        // text in place.
        if (TextUtils.equals(item.getType(), "1")) {
            type.setText("赞了您的评论");
        } else if (TextUtils.equals(item.getType(), "2")) {
            type.setText("回复了您的评论");
        } else if (TextUtils.equals(item.getType(), "3")) {
            type.setText("回复了您的评论");
        }

        setPraiseIcon((ImageView) helper.getView(R.id.iv_praise), item.getPraise() == 1);

        final ImageView icon = helper.getView(R.id.icon);
        final ImageView picture = helper.getView(R.id.iv_picture1);

        // The avatar is cropped to a circle and falls back to a fixed drawable when loading fails.
        GlideUtils.loadDefault(context, isAnswer ? item.getAnswerHeadImgUrl() : item.getHeadImgUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.touxiang).into(icon);

        GlideUtils.loadImages(context, item.getImgUrl(), picture);

        List<EvaluationOneBean> listw = getData();
        // Paging trigger. With 20 items, positions 11 to 19 qualify. Every bind in that range
        // calls onLoadMore, so the listener must tolerate repeated calls while a load is pending.
        if (listw != null && listw.size() >= 20) {
            //临近列表末尾，加载更多
            if (helper.getAdapterPosition() > getData().size() - 10) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreRv listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Public so callers can flip the praise icon after a like without rebinding the row.
     */
    public void setPraiseIcon(ImageView iv, boolean isP) {
        iv.setImageResource(isP ? R.drawable.ic_praise_red : R.drawable.ic_praise_grey);
    }
}
