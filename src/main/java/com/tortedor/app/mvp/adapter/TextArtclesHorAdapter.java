/*
 * Runs a horizontal row of conversation tabs in which the selected tab gets a highlight background
 * and the rest are white. setConversations rebuilds the list with an "all" entry first, whose id
 * is empty. A tap stores the new selection, redraws every tab and reports the tapped
 * conversation's id and name to the listener.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.ConversationBean;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class TextArtclesHorAdapter extends RecyclerView.Adapter<TextArtclesHorAdapter.ViewHolder> {

    private List<ConversationBean.DataBean> conversations;
    /**
     * Starts at 0, so the first tab is highlighted before any tap.
     */
    private int selectedPosition;
    private LayoutInflater inflater;
    public ConversationSelectListener listener;



    public TextArtclesHorAdapter(Context context, List<ConversationBean.DataBean> datas) {
        this.inflater = LayoutInflater.from(context);
        this.conversations = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_text_artcles_hor, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only position 0 is shown without a leading "#". After setConversations that row is the
        // "all" entry, but with the list given to the constructor it is the first real
        // conversation.
        if (position == 0){
            holder.textView.setText(conversations.get(position).getName());
        }else{
            holder.textView.setText("#" + conversations.get(position).getName());
        }

        // The lambda captures the position at bind time; notifyDataSetChanged rebinds every row,
        // which keeps it current after each change made here.
        holder.textView.setOnClickListener(v -> {
            onItemClick(position, v);
        });

        if (position == selectedPosition) {
            holder.textView.setBackgroundResource(R.drawable.tab_bg);
        } else {
            holder.textView.setBackgroundColor(Color.WHITE);
        }
    }

    private void onItemClick(int position, View view) {
        selectedPosition = position;
        // Redraws all rows so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged();
        if (listener != null) {
            listener.ItemCallBack(conversations.get(position).getConversationId(), conversations.get(position).getName());
        }

    }

    public void setConversations(List<ConversationBean.DataBean> conversations) {
        // A new list is built, so the caller's list is left unchanged; the argument must not be
        // null for addAll.
        this.conversations = new ArrayList<>();
        ConversationBean.DataBean allConversation = new ConversationBean.DataBean();
        allConversation.setName("全部");
        allConversation.setConversationId("");
        this.conversations.add(allConversation);
        this.conversations.addAll(conversations);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (conversations != null) {
            return conversations.size();
        } else {
            return 0;
        }
    }

    //自定义ViewHolder类
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_artcle);
            itemView.findViewById(R.id.v_bottom);

        }
    }

    public void setItemCallBackListener(ConversationSelectListener listener) {
        this.listener = listener;
    }

    public interface ConversationSelectListener {
        void ItemCallBack(String conversationId, String name);
    }

}
