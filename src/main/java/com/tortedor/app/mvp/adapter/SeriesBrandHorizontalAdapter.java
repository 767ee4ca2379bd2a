/*
 * Shows at most four project images in a horizontal RecyclerView and reports taps to a listener.
 * The constructor keeps the caller's list, while refreshProjects swaps in a copy and redraws. Each
 * bound image gets a click handler that passes that project's id and name to OnItemCallback and
 * then redraws every row.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.sgcore.model.bean.mail.ProjectsBean;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class SeriesBrandHorizontalAdapter extends RecyclerView.Adapter<SeriesBrandHorizontalAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Public and also set through setCallback; while it is null, taps only trigger the redraw.
     */
    public OnItemCallback callback;
    private Context context;

    private List<ProjectsBean> projects;

    public SeriesBrandHorizontalAdapter(Context context, List<ProjectsBean> projects) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.projects = projects;
    }

    @Override
    public int getItemCount() {
        // Caps the visible count at four: a list of 7 projects shows positions 0–3, a list of 2
        // shows 2, and a null list shows nothing.
        if (projects != null) {
            return projects.size() > 4 ? 4 : projects.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_txt_brand_img);
        }
    }

    /**
     * Forwards the tapped project's id and name only when a callback is set; the full redraw runs
     * either way.
     */
    private void onItemClick(int position, View v) {
        if (callback != null) {
            callback.ItemCallBack(projects.get(position).getProjectId(), projects.get(position).getName());
        }
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull SeriesBrandHorizontalAdapter.ViewHolder holder, int position) {
        // The image is loaded without the default animation and resized to a fixed 150×148
        // override.
        GlideUtils.loadDefault(context, projects.get(position).getExampleImgUrl())
                .dontAnimate()
                .override(150, 148)
                .into(holder.image);
        // The position is captured when the row is bound, and onItemClick indexes projects with
        // that value.
        holder.image.setOnClickListener(v -> onItemClick(position, v));
    }

    @NonNull
    @Override
    public SeriesBrandHorizontalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_series_brand_horizontal, parent, false);
        // The inflated row goes through ScreenAdapterTools before the holder looks up its image
        // view.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) convertView);
        return new SeriesBrandHorizontalAdapter.ViewHolder(convertView);
    }


    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach the adapter; a null argument makes addAll throw.
     */
    public void refreshProjects(List<ProjectsBean> projects) {
        this.projects = new ArrayList<>();
        this.projects.addAll(projects);
        notifyDataSetChanged();
    }

    public void setCallback(OnItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the project id and name of the tapped image, in that order.
     */
    public interface OnItemCallback {
        void ItemCallBack(String projectId, String name);
    }
}
