/*
 * Binds top-level comments, each with its own nested list of sub-comments. For every row, convert
 * fills the author, text, time and praise count, and builds a fresh EvaluationOneAdapter for the
 * replies. Clicks on a reply's praise or reply button are forwarded to one shared
 * CommentActionListener, along with the parent and child indexes. Binding rows near the end of a
 * long list also asks the listener to load more.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.sgcore.model.bean.commun.EvaluationOneBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationOneSubBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

public class ArticlesDetailsAdapter1 extends BaseScreenAdapter<EvaluationOneBean> {


    /**
     * Single receiver for praise, reply and load-more events; every call site checks for null, so
     * with no listener these actions do nothing.
     */
    private CommentActionListener listener;

    public ArticlesDetailsAdapter1(Context context) {
        super(R.layout.item_details_mall_comment_layout);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, EvaluationOneBean item) {
        //判断是否是官方回复
        boolean idAnswer = (!TextUtils.isEmpty(item.getAnswer()) && TextUtils.equals(item.getAnswer(), "1"));
        // An official reply, meaning answer equal to "1", takes its name and avatar from the
        // answer fields and shows the official badge. The praise count is hidden when it is zero
        // or below.
        holder.setText(R.id.tvName, StringUtil.setHtmlText(idAnswer ? item.getAnswerNickName() : item.getUserName())).setText(R.id.tvContent, StringUtil.setHtmlText(item.getContent())).setText(R.id.tvTime, TimeUtils.strStartMallTime(item.getCreateTime())).setText(R.id.tv_praise_count, StringUtil.getArticlesNumber(item.getPraiseQuantity())).setGone(R.id.tv_praise_count, item.getPraiseQuantity() <= 0).setGone(R.id.official_bg, !idAnswer);


        CircleImageView img_head = holder.getView(R.id.img_head);
        GlideUtils.loadDefault(context, idAnswer ? item.getAnswerHeadImgUrl() : item.getHeadImgUrl()).into(img_head);

        // Praise value 1 shows the blue icon; any other value shows the unpraised icon.
        setPraiseState(holder.getView(R.id.tv_praise), item.getPraise() == 1);

        RecyclerView recyclerView = holder.getView(R.id.rv_sub_comment);
        // A new sub-adapter and layout manager are created on every bind, so the nested list is
        // rebuilt each time this row is bound.
        EvaluationOneAdapter subAdapter = new EvaluationOneAdapter(context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(subAdapter);

        // Only these two ids are registered, so the child click listener below only ever sees
        // tv_reply or tv_child_praise.
        subAdapter.addChildClickViewIds(R.id.tv_reply,R.id.tv_child_praise);
        subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position is the sub-comment's index within this row's nested list, not
                // within the outer list.
                EvaluationOneSubBean subBean = (EvaluationOneSubBean) subAdapter.getData().get(position);

                if (view.getId() == R.id.tv_child_praise) {

                    if (listener != null) {
                        // The count and icon are looked up under the clicked tv_child_praise view,
                        // so they must be its descendants in the sub-item layout.
                        TextView praiseCountView = view.findViewById(R.id.tv_praise_count);
                        ImageView iv_praise = view.findViewById(R.id.tv_praise);

                        // The parent index is this holder's adapter position minus one; for
                        // example, a row at adapter position 3 is reported as parent 2.
                        listener.onPraise(iv_praise, praiseCountView, subBean, holder.getAdapterPosition() - 1, position);
                    }

                } else if (view.getId() == R.id.tv_reply) {
                    if (listener != null) {
                        listener.onReply(holder.getAdapterPosition() - 1, position, subBean);
                    }
                }
            }
        });

        subAdapter.setList(item.getItems());


        // Preloading only starts once at least 20 comments are loaded; then any row bound past
        // size minus 10 calls onLoadMore. With 30 items, positions 21 to 29 trigger it, once per
        // bind.
        List<EvaluationOneBean> data = getData();
        //预加载
        if (data != null && data.size() >= 20)
            if (holder.getAdapterPosition() > getData().size() - 10 && listener != null) {
                listener.onLoadMore();
            }


    }


    /**
     * Replaces any earlier listener; passing null turns off every callback.
     */
    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Also used by callers to refresh the icon after a praise toggle, so it must stay in step with
     * the bind logic above.
     */
    public void setPraiseState(ImageView ivPriase, boolean praise) {
        ivPriase.setImageResource(praise ? R.drawable.eg_comment_praise_blue : R.drawable.eg_comment_unpriase);
    }


    /**
     * Events raised by the comment list; the host performs the actual praise, reply or page
     * request.
     */
    public interface CommentActionListener {


        /**
         * 子评论的点赞状态改变
         *
         * @param position     父评论的下标
         * @param itemPosition 子评论的下标
         */
        void onPraise(ImageView tvPraise, TextView praiseView, EvaluationOneSubBean item, int position, int itemPosition);

        /**
         * Arguments are the same parent and child indexes that onPraise receives, plus the tapped
         * sub-comment.
         */
        void onReply(int position, int itemPosition, EvaluationOneSubBean item);

        /**
         * May be called repeatedly while the user scrolls through the last rows.
         */
        void onLoadMore();

    }


}
