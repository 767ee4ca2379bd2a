/*
 * A picker for a series and a project (or commodity), whose follow-up screen depends on the "type"
 * extra. initData loads the series grid and the full item list into allProjects in one request.
 * Tapping a series filters allProjects locally without another request. Tapping an item stores it
 * in selectedProject, then startToApp maps type to a destination. Type 4 is passed as 0 to the
 * adapters, the presenter and the feedback screen, but is routed to its own destination.
 */
package com.tortedor.app.mvp.activity.mail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.identify.IdentifierAnswerActivity;
import com.tortedor.app.mvp.activity.identify.InKindConfirmOrderActivity;
import com.tortedor.app.mvp.activity.identify.LaunchIdentifyActivity1;
import com.tortedor.app.mvp.activity.other.SeriesFeedbackActivity;
import com.tortedor.app.mvp.activity.shand.SHandGoodReleaseActivity;
import com.tortedor.app.mvp.adapter.SeriesHorizontalAdapter;
import com.tortedor.app.mvp.adapter.SeriesListAdapter;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.RecyclerView.GridSpacingItemDecoration;
import com.tortedor.sgcore.model.bean.SelectBrandBean;
import com.tortedor.sgcore.model.bean.SelectSeriesBean;
import com.tortedor.sgcore.model.bean.mail.ProjectsBean;
import com.tortedor.sgcore.model.bean.mail.SeriesBean;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSeriesActivity extends BaseMailActivity {

    /**
     * Despite its name, this 4-column grid shows the series chips through seriesAdapter.
     */
    private ShimmerRecyclerViewX projectList;
    private SeriesHorizontalAdapter seriesAdapter;
    /**
     * Despite its name, this vertical list shows the project items through projectAdapter.
     */
    private RecyclerView seriesList;
    private EaseTitleBar titleBar;
    private SeriesListAdapter projectAdapter;
    private TextView confirmButton;
    /**
     * Unfiltered item list from the last response, the source for every series filter.
     */
    private List<ProjectsBean> allProjects;
    /**
     * Previously highlighted series, redrawn when another is picked; it starts at the prepended
     * "全部" chip.
     */
    private int selectedSeriesIndex = 0;
    /**
     * Item tapped last, read by startToApp for the ids it passes on.
     */
    private ProjectsBean selectedProject;

    private int type;

    /**
     * The footer holding the confirm button is inflated without a parent and hidden for type 3, so
     * only the other types can reach onConfirmClick.
     */
    private void initViews() {
        projectList.setLayoutManager(new GridLayoutManager(this, 4));
        projectList.addItemDecoration(new GridSpacingItemDecoration(4, 33,  true));
        seriesAdapter = new SeriesHorizontalAdapter(this, type == 4 ? 0 : type);
        projectList.setAdapter(seriesAdapter);

        seriesList.setLayoutManager(new LinearLayoutManager(this));
        projectAdapter = new SeriesListAdapter(this, type == 4 ? 0 : type);
        seriesList.setAdapter(projectAdapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.laywer_items_stub, null);
        confirmButton = footerView.findViewById(R.id.tv_confirm_leaf);
        TextView optionSkip = footerView.findViewById(R.id.tv_skip);
        if (type == 3) {
            footerView.setVisibility(View.GONE);
        }
        projectAdapter.addFooterView(footerView);
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton.setOnClickListener(this::onConfirmClick);
        seriesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reselecting the current series is ignored. Series id "0" is the prepended "全部"
                // chip and restores the whole list; any other id keeps only items whose seriesId
                // matches exactly.
                if (seriesAdapter.selectedPosition == position) {
                    return;
                }
                SeriesBean item = seriesAdapter.getData().get(position);
                if (TextUtils.equals(item.getSeriesId(), "0")) {
                    projectAdapter.setNewInstance(allProjects);
                } else {
                    List<ProjectsBean> temp = new ArrayList<>();
                    for (ProjectsBean proj : allProjects) {
                        if (TextUtils.equals(proj.getSeriesId(), item.getSeriesId())) {
                            temp.add(proj);
                        }
                    }
                    projectAdapter.setNewInstance(temp);
                }
                // The new position is drawn before selectedSeriesIndex is moved, so the old chip
                // can be redrawn unselected.
                seriesAdapter.selectedPosition = position;
                seriesAdapter.notifyItemChanged(seriesAdapter.selectedPosition);
                seriesAdapter.notifyItemChanged(selectedSeriesIndex);
                selectedSeriesIndex = position;
            }
        });

        projectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every item tap is logged. Only types 0, 1, 3 and 4 navigate, with type 4 mapped
                // to target 5; any other type stops after logging.
                selectedProject = projectAdapter.getData().get(position);
                UmengHelper.clickAgentEvent(AppContext.getContext(), "50202");
                if (type == 0) {
                    startToApp(0);
                } else if (type == 1) {
                    startToApp(1);
                } else if (type == 3) {
                    startToApp(3);
                } else if (type == 4) {
                    startToApp(5);
                }
            }
        });
    }

    /**
     * Type 3 uses target 4 and every other type uses 2. startToApp sends both to the same feedback
     * screen.
     */
    private void onConfirmClick(View v) {
        if (type == 3) {
            startToApp(4);
        } else {
            startToApp(2);
        }
    }

    /**
     * Class and brand ids travel as "value" and "value1", read back in initData.
     */
    public static void start(Activity activity, int type, String classId, String brandId) {
        Intent i = new Intent(activity, SelectSeriesActivity.class);
        i.putExtra("type", type);
        i.putExtra("value", classId);
        i.putExtra("value1", brandId);
        activity.startActivity(i);
    }

    /**
     * Series get a "全部" chip with id "0" at index 0, which the click filter treats as show-all.
     * The full project list becomes both allProjects and the visible list.
     */
    @Override
    public void showBrandSelect(SelectBrandBean selectBrandBean) {
        hideLoading();
        hideAnimationRv(projectList);
        if (selectBrandBean != null && selectBrandBean.getData() != null) {
            seriesAdapter.setNewInstance(selectBrandBean.getData().getSeries());
            seriesAdapter.addData(0, new SeriesBean("0", "全部"));
            allProjects = selectBrandBean.getData().getProjects();
            projectAdapter.setList(allProjects);
        }
    }

    @Override
    public void showSeriesSelect(SelectSeriesBean selectSeriesBean) {
        hideLoading();
        hideAnimationRv(projectList);
        if (selectSeriesBean != null && selectSeriesBean.getData() != null) {
            seriesAdapter.setNewInstance(selectSeriesBean.getData().getSeries());
            seriesAdapter.addData(0, new SeriesBean("0", "全部"));
            // Type 3 takes the commodity list instead of projects. Those items feed
            // SHandGoodReleaseActivity through their commodity id.
            if (type == 3) {
                allProjects = selectSeriesBean.getData().getCommodity();
            } else {
                allProjects = selectSeriesBean.getData().getProjects();
            }
            projectAdapter.setList(allProjects);
        }
    }

    /**
     * Adapters and listeners need type, so it is read before initViews. classId is sent only when
     * non-empty. With no brand id and a type other than 3 all projects are requested; otherwise
     * series are requested with brandId, which is sent even when empty for type 3.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        String classId = getIntent().getStringExtra("value");
        String brandId = getIntent().getStringExtra("value1");

        initViews();
        bindListeners();
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(classId)) {
            params.put("classId", classId);
        }
        if (TextUtils.isEmpty(brandId)
                && type != 3) {
            getPresenter().getAllNewProjects(type == 4 ? 0 : type, params);
        } else {
            params.put("brandId", brandId);
            getPresenter().getProjectSeries(type == 4 ? 0 : type, params);
        }
        showAnimationRv(projectList);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_select_series;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        projectList = findViewById(R.id.rv_project);
        seriesList = findViewById(R.id.rv_series);
    }

    /**
     * Stops the grid shimmer started in initData so a failed load does not leave placeholders.
     */
    @Override
    public void onError(Throwable t, String msg, int defaultMsg) {
        super.onError(t, msg, defaultMsg);
        hideAnimationRv(projectList);
    }

    /**
     * The enter flag stops a second tap from opening another screen once navigation has begun; the
     * base call runs first. Targets 0, 1 and 5 pass the selected project id, 3 passes its
     * commodity id, and 2 and 4 pass only the type, with 4 sent as "0".
     */
    @Override
    protected void startToApp(int what) {
        super.startToApp(what);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (what) {
            case 0:
                LaunchIdentifyActivity1.launch(this, selectedProject.getProjectId());
                break;
            case 1:
                InKindConfirmOrderActivity.launch(this, selectedProject.getProjectId());
                break;
            case 4:
            case 2:
                SeriesFeedbackActivity.start(this, (type == 4 ? 0 : type) + "");
                break;
            case 3:
                SHandGoodReleaseActivity.start(this, selectedProject.getCommodityId(), 0, -1);
                break;
            case 5:
                IdentifierAnswerActivity.start(this, selectedProject.getProjectId());
                break;
        }
    }
}
