/*
 * Shows the signed-in user's own comments as a paged list and lets the user like them, reply to
 * them, or open the article behind each one. Pages of 20 are requested through the presenter, and
 * showEvaluation replaces the list for page 1 and appends to it for later pages. A pull-to-refresh
 * restarts at page 1, and scrolling to the end asks for the next page. Tapping a row stores its
 * bean in currentBean, and the later steps that act on a comment read that same field: dialog
 * actions, the like result, sending a reply and opening the article. Through CommentCallback the
 * host is told when the reply box should take focus, when input should be dismissed, and when a
 * manual refresh happened.
 */
package com.tortedor.app.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.community.ArticlesDetailsActivity1;
import com.tortedor.app.mvp.adapter.MeaasgeEAdapter;
import com.tortedor.app.widget.dialog.ArticlesDetailsBtnDialog;
import com.tortedor.app.widget.listener.OnLoadMoreRv;
import com.tortedor.app.widget.view.SoftKeyBoardListener;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.commun.EvaluationBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationOneBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationSuccessBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageEFragment extends BaseOtherFragment {
    /**
     * Supplied by the host through setCallback; every use checks it for null, so the fragment also
     * runs without one.
     */
    private CommentCallback callback;

    private MeaasgeEAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private ShimmerRecyclerViewX recyclerView;
    private TextView sendButton;
    private EditText inputEditText;
    /**
     * Bean of the last tapped row, set only in the item child click handler, so sending, liking
     * and opening an article depend on a row having been tapped first.
     */
    private EvaluationOneBean currentBean;
    private ConstraintLayout footerLayout;
    /**
     * False while a next-page request is pending or after the last short page; set back to true by
     * a refresh, a full page, or a failed next page.
     */
    private boolean loadMoreEnabled = true;
    /**
     * One-based number of the last page requested; bindComments uses it to decide whether results
     * replace or extend the list.
     */
    public int pageIndex = 1;
    /**
     * Row view of the comment whose action dialog was opened; the dialog's like option looks up
     * the thumbs icon inside it.
     */
    private View lastClickedView;

    /**
     * Created on first use and then reused, so its item callback is registered only once.
     */
    private ArticlesDetailsBtnDialog actionDialog;

    public static MessageEFragment newInstance(int position) {
        MessageEFragment messageEFragment = new MessageEFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        messageEFragment.setArguments(bundle);
        return messageEFragment;
    }

    /**
     * A user status of "1" means the user is muted, so a toast is shown and the box is not
     * focused. Otherwise the host receives the EditText after 100 ms, posted on the field itself
     * so it runs on the UI thread.
     */
    private void focusInputWithDelay() {
        if (TextUtils.equals("1", NetApplication.getInstance().getUserBean().getStatus())) {
            showToast("你已被禁言");
            return;
        }
        inputEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onReplyInputReady(inputEditText);
                }
            }
        }, 100);
    }

    private void showActionDialog(String name, String content, String userId, String evaluationId) {
        if (actionDialog == null) {
            actionDialog = new ArticlesDetailsBtnDialog(getActivity());
            actionDialog.setItemCallBackListener(new ArticlesDetailsBtnDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(int id, String title, String content, String userId, String evaluationId) {
                    // Option 0 toggles the like, 1 starts a reply addressed to the returned title,
                    // and 2 opens the article. The like and open options act on currentBean and
                    // lastClickedView, not on the ids the dialog passes back.
                    switch (id) {
                        case 0:
                            if (lastClickedView == null) {
                                return;
                            }
                            ImageView imgView = lastClickedView.findViewById(R.id.message_img_thumbs);
                            // Asks for a like when praise is 0 and an unlike otherwise;
                            // showIconText applies the result.
                            praiseComment(imgView, null,
                                    currentBean.getEvaluationId(),
                                    currentBean.getPraise() == 0);
                            break;
                        case 1:
                            inputEditText.setHint("回复@" + StringUtil.setHtmlText(title));
                            focusInputWithDelay();
                            break;
                        case 2:
                            onPermissionResult(0);
                            break;
                    }
                }
            });
        }
        // The one dialog is refilled each time with the tapped row's name, content and ids.
        actionDialog.showDialog(1, name, content, userId, evaluationId);
    }

    private void addFooterView() {
        // footerLayout is kept so showEvaluation can show it once the last page has arrived.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_view, null);
        footerLayout = footer.findViewById(R.id.footer_container);
        adapter.addFooterView(footer);
    }

    private void requestComments(int pageNumber) {
        Map<String, Object> param = new HashMap<>();
        // pageNumber is sent as a string and pageSize as an integer. The 20 must match the check
        // in showEvaluation, which treats any smaller page as the last.
        param.put("pageNumber", pageNumber + "");
        param.put("pageSize", 20);

        getPresenter().loadMyEvaluations(param);
    }

    private void initList() {
        adapter = new MeaasgeEAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        addFooterView();
    }

    /**
     * Uses the same muted test as focusInputWithDelay, applied when the view is ready so the box
     * cannot be typed into.
     */
    private void disableInputIfBanned() {
        if (TextUtils.equals("1", NetApplication.getInstance().getUserBean().getStatus())) {
            inputEditText.setEnabled(false);
            inputEditText.setClickable(false);
            inputEditText.setHint("你已被禁言");
        }
    }

    /**
     * A tap on the bottom input bar only asks the host to dismiss the input.
     */
    private void onInputAreaClick(View v) {
        if (callback != null) {
            callback.onInputDismissed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_message_frament;
    }

    @Override
    protected void initContentView() {
        recyclerView = rootView.findViewById(R.id.content_recycler_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        sendButton = rootView.findViewById(R.id.tv_send);
        inputEditText = rootView.findViewById(R.id.et_content);
    }

    @Override
    protected void onViewReady() {
        initList();
        disableInputIfBanned();

        // Position 1 loads at once; other positions wait for the host to call loadIfEmpty.
        int position = getArguments().getInt("position");
        if (position == 1) {
            refreshData(true);
        }
    }

    @Override
    protected void onDataReady() {
        // The refresh layout's own load-more is turned off, and paging comes from the adapter's
        // OnLoadMoreRv listener instead.
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreRv() {
            @Override
            public void onLoadMore() {
                // The flag blocks a second page request while one is pending. showEvaluation sets
                // it again when a full page of 20 arrives, and onError after a failed page.
                if (loadMoreEnabled) {
                    loadMoreEnabled = false;
                    requestComments(++pageIndex);
                }
            }
        });

        adapter.addChildClickViewIds(R.id.layout_evaluation, R.id.message_content, R.id.message_tv_evaluating_number, R.id.layout_img_01);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Each child tap records the row's bean first, so later callbacks know which
                // comment is meant.
                currentBean = (EvaluationOneBean) MessageEFragment.this.adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.layout_evaluation) {
                    ImageView imgView = view.findViewById(R.id.message_img_thumbs);
                    praiseComment(imgView, null,
                            currentBean.getEvaluationId(),
                            currentBean.getPraise() == 0);
                } else if (view.getId() == R.id.message_content) {
                    // An answer of "1" marks the row as a reply, so the reply goes to
                    // answerNickName; otherwise it goes to userName.
                    boolean isReplyMsg = !TextUtils.isEmpty(currentBean.getAnswer()) && TextUtils.equals(currentBean.getAnswer(), "1");
                    inputEditText.setHint("回复@" + StringUtil.setHtmlText(isReplyMsg ? currentBean.getAnswerNickName() : currentBean.getUserName()));
                    focusInputWithDelay();
                } else if (view.getId() == R.id.message_tv_evaluating_number) {
                    // Opens the comment's article through onPermissionResult with code 0.
                    onPermissionResult(0);
                } else if (view.getId() == R.id.layout_img_01) {
                    // Keeps the whole row, because the tapped view here is the image and not the
                    // thumbs layout.
                    lastClickedView = recyclerView.findContainingItemView(view);
                    boolean isReplyMsg = !TextUtils.isEmpty(currentBean.getAnswer()) && TextUtils.equals(currentBean.getAnswer(), "1");
                    showActionDialog(isReplyMsg ? currentBean.getAnswerNickName() : currentBean.getUserName(),
                            currentBean.getContent(),
                            currentBean.getUserId(),
                            currentBean.getEvaluationId());
                }
            }
        });

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // While the keyboard is up, the input bar and its spacer are shown and
                // pull-to-refresh is disabled, so dragging the list does not start a refresh.
                rootView.findViewById(R.id.space_holder).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
                refreshLayout.setEnabled(false);
            }

            @Override
            public void keyBoardHide(int height) {
                refreshLayout.setEnabled(true);
                rootView.findViewById(R.id.space_holder).setVisibility(View.GONE);
                rootView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
                // A reply hint with no typed text is reset to the default, so hiding the keyboard
                // drops an unused reply target; once text is typed, the text and its hint are
                // kept.
                if (inputEditText.getHint().toString().trim().startsWith("回复@") && StringUtil.isEmpty(inputEditText.getText().toString().trim())) {
                    resetInput();
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendComment();
            }
        });

        rootView.findViewById(R.id.bottom_layout).setOnClickListener(this::onInputAreaClick);
    }

    private void refreshData(boolean isInit) {
        // Stops any running refresh animation before the request is sent, so the spinner does not
        // wait for the response.
        refreshLayout.finishRefresh();
        loadMoreEnabled = true;
        pageIndex = 1;
        if (isInit) {
            showShimmer(recyclerView);
        }
        requestComments(pageIndex);
        // Only user-started refreshes notify the host; the first load, which shows the shimmer,
        // does not.
        if (!isInit && callback != null) {
            callback.onRefreshed();
        }
    }

    private void bindComments(List<EvaluationOneBean> items) {
        // Page 1 replaces the list, so a refresh discards earlier pages; later pages are appended.
        if (pageIndex == 1) {
            adapter.setNewInstance(items);
        } else {
            adapter.addData(items);
        }
    }

    private void praiseComment(ImageView imgView, TextView textView, String id, boolean isChecked) {
        if (!isLogin()) {
            showToast("用户未登录");
            return;
        }
        // The presenter receives the views so that showIconText or showRefreshState can update
        // them afterwards; both callers pass null for textView.
        getPresenter().loadEvaluationPraise(imgView, textView, "evaluationId", id, isChecked);
    }

    private void resetInput() {
        inputEditText.setText("");
        inputEditText.setHint("说点什么吧…");
    }

    private void sendComment() {
        // The host is asked to dismiss input before any check, so input closes even when sending
        // is refused.
        if (callback != null) {
            callback.onInputDismissed();
        }
        if (!isLogin()) {
            showToast("用户未登录");
            return;
        }
        String content = inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评价内容");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("articleId", currentBean.getArticleId());
        // The hint is put in front of the text, so hint "回复@Ann" with text "hi" sends "回复@Ann:
        // hi".
        param.put("content", inputEditText.getHint().toString() + ": " + content);
        // atUserId and parentId are added only when the stored comment has them.
        if (!StringUtil.isEmpty(currentBean.getUserId())) {
            param.put("atUserId", currentBean.getUserId());
        }
        if (!StringUtil.isEmpty(currentBean.getParentId())) {
            param.put("parentId", currentBean.getParentId());
        }
        getPresenter().submitEvaluation(param);
    }

    @Override
    public void showEvaluation(EvaluationBean evaluationBean) {
        MessageEFragment.this.hideLoading();
        stopShimmer(recyclerView);

        if (evaluationBean != null) {
            if (evaluationBean.getData() != null && evaluationBean.getData().getItems() != null) {
                List<EvaluationOneBean> items = evaluationBean.getData().getItems();
                // A page with fewer than 20 items is the last one: load-more is blocked and the
                // footer shows if the list holds anything. With 45 comments, pages 1 and 2 bring
                // 20 each and page 3 brings 5, so the footer appears after page 3. A full page
                // reopens paging and hides the footer.
                if (items.size() < 20) {
                    loadMoreEnabled = false;
                    bindComments(items);
                    if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                        footerLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    loadMoreEnabled = true;
                    footerLayout.setVisibility(View.GONE);
                    bindComments(items);
                }
            }
        }
    }

    @Override
    public void showIconText(ImageView img, TextView textView, boolean isChecked) {
        hideLoading();
        // The like flag and count are written back to currentBean so the next tap toggles the
        // other way; for example, praise 0 with count 4 becomes praise 1 with count 5.
        img.setImageResource(isChecked ? R.drawable.icon_good_articles01 : R.drawable.icon_good_articles00);

        currentBean.setPraise(isChecked ? 1 : 0);
        currentBean.setPraiseQuantity(isChecked ? currentBean.getPraiseQuantity() + 1 : currentBean.getPraiseQuantity() - 1);
    }

    @Override
    public void showRefreshState(boolean isPraise) {
        hideLoading();
        // isPraise true means the failed call was a like, false means it was an unlike.
        if (isPraise) {
            showToast("点赞失败");
            return;
        }
        showToast("取消点赞失败");
    }

    @Override
    protected void onPermissionResult(int code) {
        super.onPermissionResult(code);
        // Does nothing while the base class reports a pending refresh; otherwise it sets that
        // flag, and code 0 opens currentBean's article.
        if (isNeedRefresh()) {
            return;
        }
        setNeedRefresh(true);
        if (code == 0) {
            ArticlesDetailsActivity1.startSimple(getActivity(), currentBean.getArticleId(), null, null, null);
        }
    }

    @Override
    public void showEvaluationSuccess(EvaluationSuccessBean successBean) {
        hideLoading();
        showToast("评论成功");
        // Clearing the text and hint turns the box back into a plain comment box after a
        // successful send.
        resetInput();
    }

    @Override
    public void showFollowStatus(String msg, int status) {
        hideLoading();
        showToast("评论失败");
    }

    @Override
    public void onError(Throwable e, String code, int position) {
        super.onError(e, code, position);
        stopShimmer(recyclerView);
        // Rolls back a failed next page: a pageIndex of 3 returns to 2 and load-more is enabled
        // again, so the next scroll asks for page 3 again. A failure on page 1 is left as it is.
        if (pageIndex > 1 && !loadMoreEnabled) {
            pageIndex--;
            loadMoreEnabled = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment that is visible to the user stops its refresh animation on resume.
        if (userVisible) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns early before the view is ready, since the adapter is not built yet. An empty list
     * reloads with the shimmer, and a filled one refreshes quietly and notifies the host.
     */
    public void loadIfEmpty() {
        if (adapter == null) {
            return;
        }
        List<EvaluationOneBean> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            refreshData(true);
        } else {
            refreshData(false);
        }
    }

    /**
     * Implemented by the host to receive the reply box for focusing, to dismiss input, and to hear
     * of manual refreshes.
     */
    public interface CommentCallback {
        void onReplyInputReady(EditText editText);

        void onInputDismissed();

        void onRefreshed();
    }
}
