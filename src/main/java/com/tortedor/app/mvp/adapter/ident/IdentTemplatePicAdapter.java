/*
 * Binds a template group row: it shows the group's order id and fills a nested five-column grid
 * with the group's pictures through a fresh IdentTemplatePicSubAdapter. Tapping a grid picture
 * collects the uploaded image URLs from imageList whose name matches the tapped template picture.
 * It then appends the template picture's own URL and opens BigDiagramActivity on that list.
 * imageList is given at construction and read on each tap.
 */
package com.tortedor.app.mvp.adapter.ident;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.sgcore.model.bean.OperationBean;
import com.tortedor.sgcore.model.bean.ident.AllIdentTemplatePicBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class IdentTemplatePicAdapter extends BaseScreenAdapter<AllIdentTemplatePicBean.IdentTemplateBean> {
    private Activity activity;

    /**
     * May be null or empty; in that case a tap shows only the template picture.
     */
    private List<OperationBean.DataBean.DiscernOrderImageListBean> imageList;

    public IdentTemplatePicAdapter(Activity activity, List<OperationBean.DataBean.DiscernOrderImageListBean> imageList) {
        super(R.layout.item_ident_templet_pic);
        this.activity = activity;
        this.imageList = imageList;
    }


    @Override
    protected void convert(BaseViewHolder helper, AllIdentTemplatePicBean.IdentTemplateBean item) {
        helper.setText(R.id.praise_number, item.getDiscernOrderId());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new sub-adapter is built on each bind, and the click listener reads from this row's
        // own instance.
        final IdentTemplatePicSubAdapter subAdapter = new IdentTemplatePicSubAdapter(activity);
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                AllIdentTemplatePicBean.IdentTemplatePicBean identTemplatePicBean = subAdapter.getItem(i);
                ArrayList<String> arrayList = new ArrayList<>();
                if (imageList != null && imageList.isEmpty() == false) {
                    for (OperationBean.DataBean.DiscernOrderImageListBean imageBean : imageList) {
                        // Matching compares names with TextUtils.equals, so two null names count
                        // as a match.
                        if (TextUtils.equals(imageBean.getName(), identTemplatePicBean.getName()))
                            arrayList.add(imageBean.getImgUrl());
                    }
                }
                // The template picture always goes last, after every matching upload.
                arrayList.add(identTemplatePicBean.getImgUrl());
                // Exactly two entries, one upload plus the template, starts the viewer at index 1,
                // the template picture. With no match the list is just [template] at index 0. With
                // two or more matches it opens on the first upload.
                BigDiagramActivity.start(activity, arrayList.size() == 2 ? 1 : 0, "3", arrayList, -1);
            }
        });
        // Scrolling is disabled in both directions, so the grid does not scroll inside the outer
        // list.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动时使用以下代码
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                //禁止水平滑动时使用以下代码
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(subAdapter);
        // The data is set after the layout manager and adapter are attached to this row's
        // RecyclerView.
        subAdapter.setList(item.getImgs());
    }
}
