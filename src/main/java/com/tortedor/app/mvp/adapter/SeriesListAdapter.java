/*
 * Shows each project's name and one image in a list row; imageType chooses which of the project's
 * image URLs is loaded.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.mail.ProjectsBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class SeriesListAdapter extends BaseScreenAdapter<ProjectsBean> {

    /**
     * When 3, rows use the project's imgUrl; any other value uses its example image URL.
     */
    private int imageType;

    public SeriesListAdapter(Context context, int imageType) {
        super(R.layout.item_series_list);
        this.imageType = imageType;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectsBean item) {
        helper.setText(R.id.series_list_item_text, item.getName());
        ImageView logo = helper.getView(R.id.series_list_item_img);
        String exampleImgUrl;
        if (imageType == 3) {
            exampleImgUrl = item.getImgUrl();
        } else {
            exampleImgUrl = item.getExampleImgUrl();
        }
        GlideUtils.loadDefault(context, exampleImgUrl)
                .into(logo);
    }

}
