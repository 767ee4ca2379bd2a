/*
 * Lists the question rows for one outer customer-service item. Each row shows a question's
 * description. A tap sends that question's description and content to the registered
 * QuestionClickListener, and a divider appears only under the final row.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.CustomerBean;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * 二级适配器
 */
public class CustomerItemAdapter extends RecyclerView.Adapter<CustomerItemAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * May be null. Taps are ignored until setListener is called.
     */
    public QuestionClickListener listener;
    private List<CustomerBean.DataBean.ItemsBean.QuestionsBean> questions;


    public CustomerItemAdapter(Context context,List<CustomerBean.DataBean.ItemsBean.QuestionsBean> questions) {
        inflater = LayoutInflater.from(context);
        this.questions = questions;

    }

    /**
     * Looks up the question at the tapped position and passes its description and content together
     * to the listener.
     */
    private void onItemClick(int position,View view) {
        if(listener!=null){
            listener.ItemCallBack(questions.get(position).getDescription(),questions.get(position).getContent());
        }
    }

    @NonNull
    @Override
    public CustomerItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_customer1, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new CustomerItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerItemAdapter.ViewHolder holder, final int position) {
        holder.descView.setText(questions.get(position).getDescription());

        // The divider shows only on the last index. For example, with 3 questions only position 2
        // shows it, and positions 0 and 1 hide it.
        if((getItemCount()!=0)&&(position==questions.size()-1) ){
            holder.dividerView.setVisibility(View.VISIBLE);
        }else {
            holder.dividerView.setVisibility(View.GONE);
        }

        // Each bind sets a new click listener on the recycled row, which replaces the one left by
        // the previous bind.
        holder.itemView.setOnClickListener((view) -> {
            onItemClick(position,view);
        });
    }


    @Override
    public int getItemCount() {
        // A null question list yields zero rows.
        return questions !=null ? questions.size() : 0;
    }

    public void setListener(QuestionClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView descView;
        View dividerView;

        public ViewHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.descView);
            dividerView = itemView.findViewById(R.id.dividerView);
        }

    }

    /**
     * Receives a tapped question's description and content, in that order.
     */
    public interface QuestionClickListener {
        void ItemCallBack(String description,String content);
    }
}
