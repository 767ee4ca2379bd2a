/*
 * Runs a four-page onboarding flow and a questionnaire choice before opening MainActivity. Pages
 * slide by animating translationX, and currentStep tracks the page (0 to 3), or holds 4 when a
 * returning user is sent straight to the last page. Options come from the presenter into a
 * two-column grid. Tapping one, or typing a source in a dialog for the option named 其他, submits
 * the answer through startToApp(1), while 立即入内 opens MainActivity through startToApp(2).
 * startToApp sets an enter flag before acting and returns early once getIsEnter reports it.
 */
package com.tortedor.app.mvp.activity;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.BaseMailActivity;
import com.tortedor.app.mvp.adapter.Guide4Adapter;
import com.tortedor.app.widget.animation.SetAnimatorListeners;
import com.tortedor.app.widget.dialog.SourceDialog;
import com.tortedor.sgcore.model.bean.QuetionBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户选择数据
 */
public class GuideActivity extends BaseMailActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ConstraintLayout page1Layout, page2Layout, page3Layout, page4Layout;
    private Guide4Adapter optionAdapter; // 选项适配器

    private SourceDialog sourceDialog;
    private int screenWidth;
    /**
     * 0 to 3 are pages 1 to 4 reached by going forward; 4 is set only in initData and blocks all
     * back navigation.
     */
    private int currentStep = 0; // 当前步骤，4 表示直接显示 page4
    /**
     * Set on each option tap; the source dialog's callback renames this same object, and
     * saveQuestionnaireAnswer reads it.
     */
    private QuetionBean.DataBean.QuestionnareListBean selectedQuestion;

    /**
     * 初始化选项列表
     */
    private void setupRecyclerView() {
        // Must run before bindClickListeners, which registers the item listener on this adapter.
        optionAdapter = new Guide4Adapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(optionAdapter);
    }

    /**
     * 绑定页面按钮的点击事件
     */
    private void bindClickListeners() {
        findViewById(R.id.tv_next).setOnClickListener(this); // page1→page2
        findViewById(R.id.tv_page2_next).setOnClickListener(this); // page2→page3
        findViewById(R.id.tv_page3_next).setOnClickListener(this); // page3→page4
        findViewById(R.id.to_launch).setOnClickListener(this); // "立即入内"

        // 选项点击跳转/选择其他
        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedQuestion = optionAdapter.getData().get(position);
                if (TextUtils.equals(selectedQuestion.getName(), "其他")) {
                    showSourceDialog();
                } else {
                    startToApp(1);
                }
            }
        });
    }

    /**
     * 返回上一步页面
     */
    private void goToPreviousStep() {
        // Step 4 returns here too, so a returning user cannot slide back to pages that were never
        // shown.
        if (currentStep == 0 || currentStep == 4) return; // 第一页/直接显示的 page4 不处理
        switch (currentStep) {
            case 1:
                currentStep = 0;
                // Going back passes the earlier page as the incoming one, so it slides in from the
                // left while the current page leaves to the right.
                slidePages(null, page1Layout, page2Layout, false);
                break;
            case 2:
                currentStep = 1;
                slidePages(null, page2Layout, page3Layout, false);
                break;
            case 3:
                currentStep = 2;
                slidePages(null, page3Layout, page4Layout, false);
                break;
        }
    }

    /**
     * 页面滑动动画
     *
     * @param from      触发动画的视图，可为null
     * @param fromPage  从屏幕外滑入的页面
     * @param toPage    滑出屏幕的页面
     * @param isForward 是否前进
     */
    private void slidePages(View from, View fromPage, View toPage, boolean isForward) {
        // Example with screenWidth 1080 going forward: toPage moves from 0 to -1080 (out to the
        // left) and fromPage moves from 1080 to 0; going backward flips both signs. Both
        // animations run 500 ms together, so the pages stay side by side.
        animatePage(from, toPage, false, 0f, isForward ? -screenWidth : screenWidth);
        animatePage(from, fromPage, false, isForward ? screenWidth : -screenWidth, 0f);
    }

    private void showSourceDialog() {
        // Built once and reused; the callback reads selectedQuestion when it fires, so it always
        // uses the latest tapped option.
        if (sourceDialog == null) {
            sourceDialog = new SourceDialog(this);
            sourceDialog.setItemCallBackListener(new SourceDialog.ItemCallBack() {
                @Override
                public void ItemCallBack(String content) {
                    // The typed text replaces the option's name, and the name is what is sent as
                    // content when the option's type is 9.
                    selectedQuestion.setName(content);
                    startToApp(1);
                }
            });
        }
        sourceDialog.showDialog();
    }

    /**
     * 页面平移动画
     *
     * @param view       触发动画的视图，可为null
     * @param targetPage 要执行动画的页面
     * @param show       传给动画监听的参数
     * @param positions  translationX 的取值
     */
    private void animatePage(View view, View targetPage, boolean show, float... positions) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetPage, "translationX", positions);
        animator.setDuration(500);
        animator.addListener(new SetAnimatorListeners(view, show));
        animator.start();
    }

    /**
     * 提交用户选择的答案
     */
    private void saveQuestionnaireAnswer() {
        // Cleared before the null check, so the first-login flag is reset even when no option was
        // selected.
        SpUtils.putBoolean("save_chche_data_first_login", false); // 标记首次登录完成

        if (selectedQuestion == null) return;

        Map<String, Object> map = new HashMap<>();
        map.put("type", selectedQuestion.getType());
        // 类型为9时，传递具体name值
        map.put("content", selectedQuestion.getType() == 9 ? selectedQuestion.getName() : "");
        getPresenter().sumitQuestionnaire(map);
    }

    /**
     * 加载引导问卷成功回调
     */
    @Override
    public void showQuestion(QuetionBean quetionBean) {
        hideLoading();
        // On a null response, loading is hidden and the grid keeps its current items.
        if (quetionBean == null || quetionBean.getData() == null) return;
        optionAdapter.setNewInstance(quetionBean.getData().getQuestionnareList());
    }

    @Override
    public void showEmpty() {
        MainActivity.startMainActivity(this);
        finish();
    }

    /**
     * 初始化数据：加载问卷、适配屏幕、初始化选项列表
     */
    @Override
    protected void initData() {
        setupRecyclerView();
        bindClickListeners();
        // Must be set before any slide, since slidePages uses it as the travel distance.
        screenWidth = OtherUitls.getScreenWidth(this); // 获取屏幕宽度（用于动画）

        Map<String, Object> map = new HashMap<>();
        // An empty map is sent; the option list arrives later in showQuestion.
        getPresenter().getAllQuestionnaires(map);

        // Once this flag is true (it is written below on the first run), later launches jump
        // straight to page 4.
        if (SpUtils.getBoolean("save_chche_data_to_guide", false)) {
            // 已看过引导页，直接显示 page4
            currentStep = 4;
            page1Layout.setVisibility(View.GONE);
            page4Layout.setVisibility(View.VISIBLE);
        } else {
            // 标记已看过引导页
            SpUtils.putBoolean("save_chche_data_to_guide", true);
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initUI() {
        super.initUI();
        // 选项列表
        recyclerView = findViewById(R.id.rv_content);
        // 四页引导页控件
        page1Layout = findViewById(R.id.cl_page1);
        page2Layout = findViewById(R.id.cl_page2);
        page3Layout = findViewById(R.id.cl_page3);
        page4Layout = findViewById(R.id.cl_page4);
    }

    /**
     * 统一处理所有按钮点击事件
     */
    @Override
    public void onClick(View view) {
        // All four ids share one case block, and the id then chooses between the three forward
        // slides and entering the app.
        switch (view.getId()) {
            case R.id.tv_next:
            case R.id.tv_page3_next:
            case R.id.tv_page2_next:
            case R.id.to_launch://进入主页
                int id = view.getId();
                if (id == R.id.tv_next) {
                    // currentStep changes before the animation starts, so a back press during the
                    // 500 ms slide already acts on the new step.
                    currentStep = 1;
                    slidePages(view, page2Layout, page1Layout, true);
                } else if (id == R.id.tv_page2_next) {
                    currentStep = 2;
                    slidePages(view, page3Layout, page2Layout, true);
                }else if (id == R.id.tv_page3_next) {
                    currentStep = 3;
                    slidePages(view, page4Layout, page3Layout, true);
                } else {
                    startToApp(2);
                }
                break;
        }
    }

    /**
     * 监听返回键事件：在引导步骤之间返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentStep != 0 && currentStep != 4) goToPreviousStep(); // 非第一页、非直接显示的 page4 时返回
            // Back is always consumed, so the back key never closes this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * complete this guideActivity
     */
    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // setIsEnter(true) runs before the switch, so a second tap or dialog callback that finds
        // the flag set returns here.
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (type) {
            case 0: // 直接进入App
                MainActivity.startMainActivity(this);
                finish();
                break;
            case 1: // 选择选项后进入
                saveQuestionnaireAnswer();
                break;
            case 2: // 点击"立即入内"，直接进入主页
                // Written here as well because this path skips saveQuestionnaireAnswer, which
                // otherwise clears it.
                SpUtils.putBoolean("save_chche_data_first_login", false);
                showEmpty();
                break;
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_guide;
    }
}
