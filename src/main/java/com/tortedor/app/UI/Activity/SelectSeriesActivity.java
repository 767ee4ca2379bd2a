/*
 * Shows a brand's series as a four-column grid and its products as a vertical list, both filled
 * from one request. initViews sends the request with the brandId from the intent map, then builds
 * both lists with empty adapters. onResponse fills them and keeps the full product list in
 * projects. Tapping a series filters projects locally by series id, with "0" meaning all, and
 * tapping a product opens the identify page with its productId.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import shared.common.core.adapter.SeriesAdapter;
import shared.common.core.adapter.ProjectAdapter;
import shared.common.core.http.HttpCallback;
import shared.common.core.http.HttpClient;
import shared.common.core.widget.dialog.LoadingUtils;

import com.google.gson.Gson;
import com.tortedor.app.Bean.SelectSeriesBean;
import com.tortedor.app.R;
import com.tortedor.app.UI.View.ImageView.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择系列
 */

public class SelectSeriesActivity extends BaseActivity implements HttpCallback {

    public RecyclerView seriesList;
    public SeriesAdapter seriesAdapter;

    public RecyclerView projectList;
    public ProjectAdapter projectAdapter;
    /**
     * Full product list from the last "200" reply; series filtering always starts from this list,
     * and it is null until that reply arrives.
     */
    public List<SelectSeriesBean.DataBean.ProjectsBean> projects;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_series_activity);
        setTitle("选择系列");

        initViews();
    }

    public final void initViews() {

        // 初始化系列
        LoadingUtils.show(this);
        // The key matches the "brandId" that the brand page puts in its parameters.
        String brandId = (String) getIntentMap().get("brandId");
        Map map = new HashMap();
        map.put("brandId", brandId);
        HttpClient.getInstance().request(this, new Gson().toJson(map), "SELECT_SERIES_1", this
                , "product/getProjectSeries");

        seriesList = findViewById(R.id.seriesList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        seriesList.setLayoutManager(gridLayoutManager);
        seriesList.a(new GridSpacingItemDecoration(4, 33, true));
        seriesAdapter = new SeriesAdapter(this, null);
        seriesList.setAdapter(seriesAdapter);
        seriesAdapter.setOnItemClickListener(seriesId -> {
            LoadingUtils.show(this);
            List<SelectSeriesBean.DataBean.ProjectsBean> data = new ArrayList<>();
            // "0" restores every product; any other id builds a new list of products whose
            // seriesId equals it, e.g. id "7" keeps only products with seriesId "7".
            if (seriesId.equals("0")) {
                projectAdapter.setData(projects);
            } else {
                for (SelectSeriesBean.DataBean.ProjectsBean bean : projects) {
                    if (bean.getSeriesId().equals(seriesId))
                        data.add(bean);
                }
                projectAdapter.setData(data);
            }
            LoadingUtils.dismiss();
        });

        projectList = findViewById(R.id.projectList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.i(OrientationHelper.VERTICAL);
        projectList.setLayoutManager(linearLayoutManager);
        projectList.setHasFixedSize(true);
        projectAdapter = new ProjectAdapter(this, null);
        projectList.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(productId -> {
            Map<Object, Object> params = new HashMap<>();
            params.put("productId", productId);
            startPageWithParams(this, LaunchIdentifyActivity.class, params);
        });

        findViewById(R.id.tv_other_brandway).setOnClickListener(v -> {
            startPageWithParams(this, SeriesFeedbackActivity.class, null);
        });
    }

    @Override
    public void onResponse(String result, String tag) {
        try {
            switch (tag) {
                case "SELECT_SERIES_1":
                    // The dialog closes for any reply, but the lists are filled only when the code
                    // is "200".
                    LoadingUtils.dismiss();
                    SelectSeriesBean selectSeriesBean = new Gson().fromJson(result, SelectSeriesBean.class);
                    if (selectSeriesBean.getCode().equals("200")) {
                        seriesAdapter.setData(selectSeriesBean.getData().getSeries());
                        projects = selectSeriesBean.getData().getProjects();
                        projectAdapter.setData(projects);
                    }

                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorString) {
        LoadingUtils.dismiss();
        // The failure text from the HTTP layer is shown to the user as is.
        Toast.makeText(this, errorString, Toast.LENGTH_SHORT).show();
    }
}
