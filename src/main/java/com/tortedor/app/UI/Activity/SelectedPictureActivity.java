/*
 * Lets the user pick example pictures from a four-column grid and returns the choice to the
 * caller. The candidates come from the "list" extra. When "isdata" is 1, items whose id matches
 * one in the "data" extra are marked selected before the adapter is built. The "完成" button returns
 * the adapter's selected items under "result" with RESULT_OK and finishes the page.
 */
package com.tortedor.app.UI.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.common.core.adapter.PictureAdapter;

import com.tortedor.app.Bean.PictureBean;
import com.tortedor.app.R;
import com.tortedor.app.UI.View.ImageView.GridSpacingItemDecoration;

import java.io.Serializable;
import java.util.List;

/**
 * 选择示例图
 */

public class SelectedPictureActivity extends BaseActivity {

    public RecyclerView  pictureList;
    public PictureAdapter pictureAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_picture);
        setTitle("选择示例图");
        setRightButton("完成", v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // putSerializable needs a Serializable, so the returned selection list is cast to it.
            bundle.putSerializable("result", (Serializable) pictureAdapter.getSelectedItems());
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        initViews();
    }

    public final void initViews() {
        pictureList = findViewById(R.id.pictureList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.c(true);
        layoutManager.a(true);
        pictureList.setLayoutManager(layoutManager);
        pictureList.a(new GridSpacingItemDecoration(4, 23, true));

        List<PictureBean.DataBean.ItemsBean> list = (List<PictureBean.DataBean.ItemsBean>) getIntent().getSerializableExtra("list");

        // 标识已选中项
        int isData = getIntent().getIntExtra("isdata", 0);

        // Earlier picks are matched by id against every candidate, so a candidate is marked
        // whenever any old item shares its id.
        if (isData == 1) {
            List<PictureBean.DataBean.ItemsBean> olds = (List<PictureBean.DataBean.ItemsBean>) getIntent().getSerializableExtra("data");
            if (olds != null) {
                for (PictureBean.DataBean.ItemsBean item1 : olds) {
                    for (PictureBean.DataBean.ItemsBean item2 : list) {
                        if (item1.getId().equals(item2.getId())) {
                            item2.setSelected(true);
                        }
                    }
                }
            }
        }

        pictureAdapter = new PictureAdapter(this, list);
        pictureList.setHasFixedSize(true);
        pictureList.setNestedScrollingEnabled(false);
        pictureList.setAdapter(pictureAdapter);
    }
}
