/*
 * Shows one community article: a header with a picture banner, title, HTML body in a WebView,
 * series chips and promo banners, then a paged comment list, with a bottom bar for praise, collect
 * and comment. initData reads the intent extras and requests the detail. The presenter calls back
 * showArticlesDetail, which loads the body, binds the counters and asks for the first comment
 * page. When the WebView finishes or fails, onContentLoaded fills the rest of the header once.
 * Each user action sets shared fields (replyPosition, praisePosition, isTopLevel, the current
 * comment beans) before calling the presenter, and the show* callbacks read those fields to decide
 * which item to update.
 */
package com.tortedor.app.mvp.activity.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.adapter.ArticlesDetailsAdapter1;
import com.tortedor.app.mvp.adapter.ArticlesDetailsBannerAdapter;
import com.tortedor.app.utils.GlideImageLoader;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.dialog.ArticlesDetailsBtnDialog;
import com.tortedor.app.widget.dialog.ReportingDialog;
import com.tortedor.app.widget.dialog.ShareDialog;
import com.tortedor.app.widget.dialog.ShopMall.ArticlesMallShopDialog;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.LollipopFixedWebView;
import com.tortedor.app.widget.view.SoftKeyBoardListener;
import com.tortedor.app.widget.view.WarpLinearLayout;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.ArticlesDetailsBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationOneBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationOneSubBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationSuccessBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The suppressions cover the touch listener set on the WebView and the enabling of JavaScript in
 * loadContentWeb. The screen extends BaseCommunityActivity, which supplies getPresenter,
 * checkLogin, ShowToast, showInput/hideInput, copy and the isEnter flag used by startToApp.
 */
@SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
public class ArticlesDetailsActivity1 extends BaseCommunityActivity {

    // Holds the comments. Its header holds the article views and its footer holds the
    // empty-comments hint, so it must exist before initHeaderView and initFooterView run.
    private ArticlesDetailsAdapter1 mAdapter;
    // Created lazily by showMallDialog and reused; onBackPressed dismisses it before leaving the
    // screen.
    private ArticlesMallShopDialog mallShopDialog;
    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private ImageView praiseIcon;
    private ImageView collectIcon;
    private TextView commentCountText;
    private TextView praiseCountText;
    private TextView collectCountText;
    private TextView sendButton;
    private EditText inputEdit;

    private Banner banner;
    private ImageView mallIcon;
    private TextView articleTitle;
    private LollipopFixedWebView contentWebView;
    private WarpLinearLayout seriesLayout;
    private RecyclerView secondBannerRecycler;
    private TextView dateText;
    private TextView commentTotalText;
    private RecyclerView firstBannerRecycler;
    private TextView footerText;
    private ConstraintLayout footerLayout;
    // Null until the detail response arrives. The bottom-bar handlers and the share and mall
    // dialogs return early while it is null, because their callbacks read and change its counters.
    private ArticlesDetailsBean.DataBean article;
    private ArticlesDetailsBtnDialog btnDialog;
    private ReportingDialog reportingDialog;
    private ShareDialog shareDialog;
    // Set by the mall dialog callback just before startToApp(1), which passes it to the shop
    // detail screen.
    private String singleId;
    // The top-level comment most recently tapped. showIconText updates its praise state when
    // isTopLevel is true.
    private EvaluationOneBean currentEvaluation;
    // The nested reply most recently tapped, used by showIconText when isTopLevel is false.
    private EvaluationOneSubBean currentSubEvaluation;
    // Together with parentId, these are sent as atUserId and parentId when a comment is saved and
    // when one is reported. An empty value means the key is left out of the request, so the
    // comment is posted on the article itself.
    private String replyToUserId;
    private String parentId;
    // -1 means a new comment on the article. Any other value is the adapter data index of the
    // top-level comment being replied to. sendComment uses it to prefix the content, and
    // showEvaluationSuccess uses it to insert the result, then resets it to -1.
    private int replyPosition = -1;
    // -1 means the praise request targets the article. Any other value means a comment at that
    // data index, with isTopLevel choosing between the comment itself and one of its replies.
    private int praisePosition;
    private boolean isTopLevel;
    private int pageNumber = 1;
    // True only while the last page held at least the full page size of 20. onLoadMore clears it
    // before requesting, so repeated scroll triggers send one request until the response sets it
    // again.
    private boolean hasMore;
    private String pictures;
    private String shareSubtitle;
    // Guards onContentLoaded, which several WebView callbacks may call more than once.
    private boolean headerInitialized;
    private String firstPicture;
    // Height of the share image for a 750-unit width, kept as text for the share bundle and
    // computed from the first picture's aspect ratio in calcImageSize.
    private String shareHeight;
    private String articleId;


    // The five extras map to the article id, the title-bar name, the title-bar image, the
    // semicolon-separated picture list and the share subtitle, read back by readIntentExtras under
    // the same keys.
    public static void start(Context context, String extra1, String extra2,
                             String extra3, String extra4, String extra5) {
        Intent intent = new Intent(context, ArticlesDetailsActivity1.class);
        intent.putExtra("ArticleId", extra1);
        intent.putExtra("value", extra2);
        intent.putExtra("value1", extra3);
        intent.putExtra("value2", extra4);
        intent.putExtra("value3", extra5);
        context.startActivity(intent);
    }


    // The footer holds the "no comments yet" view. footerText is shown only while the article's
    // evaluation count is 0, and footerLayout is hidden once the last comment page arrives.
    private void initFooterView() {
        View mFooterView = LayoutInflater.from(this).inflate(R.layout.listview_footer_view, null);
        footerLayout = mFooterView.findViewById(R.id.footer_layout);
        footerText = mFooterView.findViewById(R.id.comment_btn);
        mAdapter.addFooterView(mFooterView);
    }

    // Everything above the comments is a header view of the adapter, so it scrolls with the list.
    // The two promo recyclers scroll horizontally, and bindBanner later gives at most one of them
    // an adapter.
    private void initHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.full_view_article_detailed_header, null);
        banner = header.findViewById(R.id.full_view_article_detailed_header_banner);
        mallIcon = header.findViewById(R.id.full_view_webView_header_mall_img);
        articleTitle = header.findViewById(R.id.full_view_webView_header_title);
        contentWebView = header.findViewById(R.id.full_view_webView_header_webView);
        firstBannerRecycler = header.findViewById(R.id.full_view_webView_header_first_banner_recycler_view);
        firstBannerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        seriesLayout = header.findViewById(R.id.full_view_webView_header_series_line);
        secondBannerRecycler = header.findViewById(R.id.full_view_webView_header_second_banner_recycler_view);
        secondBannerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dateText = header.findViewById(R.id.full_view_webView_header_date);
        commentTotalText = header.findViewById(R.id.full_view_webView_header_comment_total);
        mAdapter.addHeaderView(header);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.full_view_article_detailed_activity;
    }

    @Override
    protected void initUI() {
        // The close-all image view of the title bar is made visible here because bindTitleBar
        // later loads the author's avatar into it.
        titleBar = findViewById(R.id.activity_article_detailed_title);
        ImageView ivCloseAll = titleBar.getIvCloseAll();
        ivCloseAll.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.activity_article_detailed_recycler_view);
        praiseIcon = findViewById(R.id.full_view_channel_praise_icon);
        collectIcon = findViewById(R.id.full_view_channel_collect_icon);
        commentCountText = findViewById(R.id.full_view_channel_comment_count);
        praiseCountText = findViewById(R.id.full_view_channel_praise_count);
        collectCountText = findViewById(R.id.full_view_channel_collect_count);
        sendButton = findViewById(R.id.full_view_text_send);
        inputEdit = findViewById(R.id.channel_input_edit);
    }

    @Override
    protected void initData() {
        // The order matters. initRecyclerViews inflates the header that holds the banner, which
        // readIntentExtras needs. bindListeners registers on mAdapter, which must already exist.
        // requestDetail needs the articleId that readIntentExtras stores.
        initRecyclerViews();
        bindListeners();
        readIntentExtras();
        requestDetail();
    }

    // The result arrives in showArticlesDetail. The current user's id is sent so the server can
    // report whether this user has praised or collected the article.
    private void requestDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().loadArticleDetail(params);
    }

    // pageSize is fixed at 20, and showEvaluation compares the returned count with that same 20 to
    // decide whether another page may exist.
    private void requestEvaluations(int pn) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("pageNumber", pn + "");
        params.put("pageSize", "20");
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().loadEvaluationList(params);
    }

    private void initRecyclerViews() {
        mAdapter = new ArticlesDetailsAdapter1(ArticlesDetailsActivity1.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        initHeaderView();
        initFooterView();
    }

    private void bindListeners() {

        // The left layout only goes back, which still closes an open mall dialog first through
        // onBackPressed.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showShareDialog();
            }
        });

        // The bottom-bar buttons check login and wait for the article to load before acting; see
        // the handlers below.
        findViewById(R.id.full_view_channel_comment_btns).
                setOnClickListener(v -> onCommentClick(v));


        findViewById(R.id.full_view_channel_praise_btn).
                setOnClickListener(v -> onPraiseClick(v));

        findViewById(R.id.full_view_channel_collect_btn).
                setOnClickListener(v -> onCollectClick(v));

        // The mask is only visible while the keyboard is up, so tapping outside the input closes
        // the keyboard.
        findViewById(R.id.full_view_mask).
                setOnClickListener(v -> {
                    onMaskClick(v);
                });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to the login screen instead of posting.
                if (!checkLogin()) {
                    startToApp(2);
                    return;
                }

                sendComment();


            }
        });
        // Only the reply and praise buttons inside a top-level comment row raise item child
        // clicks. Nested replies report through the adapter's CommentActionListener instead.
        mAdapter.addChildClickViewIds(R.id.comment_item_comment_btn, R.id.comment_item_praise_btn);   //专门用于为它的子项添加点击事件。
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (!checkLogin()) {
                    startToApp(2);
                    return;
                }

                LogUtil.d("devlog mAdapter", "==" + position);
                // The position indexes the adapter's data list directly, and the bean is kept so
                // showIconText can update it when the praise response returns.
                currentEvaluation = mAdapter.getData().get(position);
                isTopLevel = true;

                // For a top-level comment, its own evaluation id becomes the parent id, so a reply
                // is filed under it.
                if (view.getId() == R.id.comment_item_comment_btn) {  //回复
                    replyPosition = position;
                    showBtnDialog(currentEvaluation.getUserName(), currentEvaluation.getContent(), currentEvaluation.getUserId(), currentEvaluation.getEvaluationId());

                } else if (view.getId() == R.id.comment_item_praise_btn) {  //点赞


                    // Setting praisePosition to a non-negative index makes showIconText update the
                    // comment and not the article. type is true when the comment is not yet
                    // praised, so the request asks for the opposite of the current state.
                    praisePosition = position;
                    ImageView imageView = view.findViewById(R.id.comment_item_praise_icon);
                    TextView textView = view.findViewById(R.id.comment_item_praise_count);
                    boolean type = currentEvaluation.getPraise() == 0;
                    praiseEvaluation(imageView, textView, currentEvaluation.getEvaluationId(), type);

                }
            }
        });


        mAdapter.setListener(new ArticlesDetailsAdapter1.CommentActionListener() {
            @Override
            public void onReply(int articlePos, int childPos, EvaluationOneSubBean subBean) {
                if (!checkLogin()) {
                    startToApp(2);
                    return;
                }
                isTopLevel = false;
                currentSubEvaluation = subBean;
                replyPosition = articlePos;
                EvaluationOneBean evaluationOneBean = mAdapter.getData().get(replyPosition);
                showBtnDialog(currentSubEvaluation.getUserName(), currentSubEvaluation.getContent(), currentSubEvaluation.getUserId(), evaluationOneBean.getEvaluationId());


            }

            @Override
            public void onPraise(ImageView imgPraiseIcon, TextView imgPraiseCount, EvaluationOneSubBean evaluationOneSubBean, int articlePos, int childPos) {
                if (!checkLogin()) {
                    startToApp(2);
                    return;
                }
                isTopLevel = false;
                currentSubEvaluation = evaluationOneSubBean;
                // praisePosition holds the top-level index, but isTopLevel false makes
                // showIconText update currentSubEvaluation instead.
                praisePosition = articlePos;
                boolean type = currentSubEvaluation.getPraise() == 0;
                praiseEvaluation(imgPraiseIcon, imgPraiseCount, currentSubEvaluation.getEvaluationId(), type);
            }

            @Override
            public void onLoadMore() {
                // hasMore is cleared before the request so that further onLoadMore calls are
                // ignored until showEvaluation decides again.
                if (hasMore) {
                    hasMore = false;
                    pageNumber++;
                    requestEvaluations(pageNumber);
                }

            }
        });


        // While the keyboard is open, the praise, collect and comment buttons give way to the send
        // button, and the mask covers the rest of the screen to catch outside taps.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {


            @Override
            public void keyBoardHide(int height) {


                findViewById(R.id.full_view_channel_collect_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.full_view_channel_praise_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.full_view_channel_comment_btns).setVisibility(View.VISIBLE);
                findViewById(R.id.full_view_mask).setVisibility(View.GONE);
                sendButton.setVisibility(View.GONE);

                // an empty reply is dropped when the keyboard closes
                if (inputEdit.getHint().toString().trim().startsWith("回复@") && StringUtil.isEmpty(inputEdit.getText().toString().trim())) {
                    resetInput();
                    return;
                }


            }

            @Override
            public void keyBoardShow(int height) {

                findViewById(R.id.full_view_channel_collect_btn).setVisibility(View.GONE);
                findViewById(R.id.full_view_channel_praise_btn).setVisibility(View.GONE);
                findViewById(R.id.full_view_channel_comment_btns).setVisibility(View.GONE);
                findViewById(R.id.full_view_mask).setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.VISIBLE);

            }
        });


    }

    private void readIntentExtras() {
        // The event id is passed through to UmengHelper as it stands.
        UmengHelper.clickAgentEvent(this, "20001");
        articleId = getIntent().getStringExtra("ArticleId");
        String titleName = getIntent().getStringExtra("value");
        String titleImg = getIntent().getStringExtra("value1");
        pictures = getIntent().getStringExtra("value2");
        shareSubtitle = getIntent().getStringExtra("value3");

        // A user status of "1" disables the input and replaces its hint with a muted notice, so
        // that user cannot type comments.
        if (TextUtils.equals(NetApplication.getInstance().getUserBean().getStatus(), "1")) {
            inputEdit.setEnabled(false);
            inputEdit.setClickable(false);
            inputEdit.setHint("你已被禁言");
        }
        // The title bar and banner are filled from the extras at once, before the detail arrives,
        // and showArticlesDetail overwrites them with server values.
        bindTitleBar(titleName, titleImg);
        calcImageSize(pictures);
    }

    private void onCommentClick(View view) {

        if (!checkLogin()) {
            startToApp(2);
            return;
        }
        if (article == null) {
            return;
        }
        // This resets any reply target left by an earlier reply choice, so the text sent next is a
        // comment on the article. The input opens after a 100 ms delay through showInputDelayed.
        replyPosition = -1;
        replyToUserId = "";
        parentId = "";
        showInputDelayed();

    }

    // Unlike start, this puts no "value3" extra, so shareSubtitle stays null and the share title
    // gets no subtitle.
    public static void startSimple(Context context, String extra1, String extra2, String extra3, String pictures) {
        Intent intent = new Intent(context, ArticlesDetailsActivity1.class);
        intent.putExtra("ArticleId", extra1);
        intent.putExtra("value", extra2);
        intent.putExtra("value1", extra3);
        intent.putExtra("value2", pictures);
        context.startActivity(intent);
    }

    private void onPraiseClick(View view) {
        if (!checkLogin()) {
            startToApp(2);
            return;
        }

        if (article == null) {
            return;
        }

        // -1 tells showIconText to update the article counters. type is true when the article is
        // not yet praised, so each tap toggles the state.
        praisePosition = -1;

        boolean type = article.getPraise() == 0;

        praiseArticle(praiseIcon, praiseCountText, articleId, type);
    }

    private void onCollectClick(View view) {
        if (!checkLogin()) {
            startToApp(2);
            return;
        }
        if (article == null) {
            return;
        }

        // type true asks to collect and false to uncollect. The result comes back through
        // showEmptyState on success and showLoadingState on failure.
        boolean type = article.getCollection() == 0;
        collectArticle(type);
    }


    private void onMaskClick(View view) {
        hideInput();

    }

    // evaluationId receives the stored parentId, which is the top-level comment's id even when the
    // reported item is a nested reply, and complainedUser receives the author chosen in the button
    // dialog. Success is reported through showTopicTemplate.
    private void reportEvaluation(String reportType, String parentId, String atUserId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", reportType);
        params.put("evaluationId", parentId);
        params.put("articleId", articleId);
        params.put("complainedUser", atUserId);
        getPresenter().reportComplaint(params);
    }


    // Page 1 replaces the list, for example the first load. Later pages are appended, and an empty
    // later page only shows a "no more data" toast.
    private void setEvaluations(List<EvaluationOneBean> data) {
        if (pageNumber == 1) {
            mAdapter.setNewInstance(data);
        } else {
            mAdapter.addData(data);
            if (data == null || data.isEmpty()) {
                ShowToast("没有更多数据");
            }
        }
    }

    // Splits the list only when ';' appears after index 0, so a string with no separator becomes a
    // one-image banner. The first image becomes the share logo and the source of the aspect ratio.
    private void calcImageSize(String pictures) {
        if (TextUtils.isEmpty(pictures)) {
            return;
        }

        List<String> images = new ArrayList<>();

        if (pictures.indexOf(";") > 0) {
            String[] split = pictures.split(";");
            for (String s : split) {
                images.add(s);
            }

        } else {
            images.add(pictures);
        }

        setBannerImages(banner, images);

        firstPicture = images.get(0);

        // picture urls carry their size as "w_<width>" and "h_<height>" parts
        String[] split1 = images.get(0).split(",");
        double w = 0;
        double h = 0;
        for (String s : split1) {
            if (s.startsWith("h_")) {
                h = Double.valueOf(s.substring(2, s.length()));

            }
            if (s.startsWith("w_")) {
                w = Double.valueOf(s.substring(2, s.length()));

            }
        }

        double rate = w / h;
        int bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / rate);
        shareHeight = String.valueOf((int) (750 / rate));
    }

    // Praise and collect states are 1 for set and 0 for unset. Each count is formatted with
    // StringUtil.getArticlesNumber.
    private void bindCounts() {
        praiseIcon.setImageResource(article.getPraise() == 1 ? R.drawable.icon_praise_red_big : R.drawable.icon_praise_gray_big);
        collectIcon.setImageResource(article.getCollection() == 1 ? R.drawable.icon_collect_selected : R.drawable.icon_collect);
        praiseCountText.setText(StringUtil.getArticlesNumber(article.getPraiseAmount()));
        collectCountText.setText(StringUtil.getArticlesNumber(article.getCollectionAmount()));
        commentCountText.setText(StringUtil.getArticlesNumber(article.getEvaluationAmount()));
    }

    // The collect state is known only from the callback, so the local counters change only after
    // the server answers.
    private void collectArticle(boolean type) {
        if (!checkLogin()) {
            ShowToast("用户未登录");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        getPresenter().loadCollection(params, type);
    }


    @Override
    public void showEmptyState(boolean type) {
        hideLoading();
        if (type) {
            article.setCollection(1);
            article.setCollectionAmount(article.getCollectionAmount() + 1);
            collectCountText.setText(StringUtil.getArticlesNumber(article.getCollectionAmount()));
            collectIcon.setImageResource(R.drawable.icon_collect_selected);
        } else {
            article.setCollection(0);
            article.setCollectionAmount(article.getCollectionAmount() - 1);
            collectIcon.setImageResource(R.drawable.icon_collect);
            collectCountText.setText(StringUtil.getArticlesNumber(article.getCollectionAmount()));
        }

    }

    @Override
    public void showArticlesDetail(ArticlesDetailsBean bean) {
        hideLoading();
        if (bean == null || bean.getData() == null) {
            return;
        }
        article = bean.getData();

        bindTitleBar(article.getOperateUserName(), article.getOperateHeadImg());
        // The banner is rebuilt only when the server's picture list differs from the one passed in
        // the intent, so the banner does not reload for the same pictures.
        if (!TextUtils.equals(pictures, article.getPictures())) {
            pictures = article.getPictures();
            calcImageSize(pictures);
        }
        loadContentWeb();
        bindCounts();
        // The comment list is requested only after the detail, so article is set before
        // showEvaluationSuccess or onContentLoaded read its counters.
        requestEvaluations(pageNumber);

    }

    @Override
    public void onBackPressed() {

        // Any exception from checking or dismissing the dialog is ignored, and back navigation
        // continues.
        try {
            if (mallShopDialog != null && mallShopDialog.isShowing()) {
                mallShopDialog.dismiss();
                return;
            }
        } catch (Exception e) {

        }
        super.onBackPressed();
    }

    @Override
    public void onError(Throwable e, String showText, int code) {
        // After any request error, the input is cleared and the reply target dropped, so a failed
        // reply is not sent again to the same parent by mistake.
        super.onError(e, showText, code);
        resetInput();
    }

    @Override
    public void showLoadingState(boolean type) {
        hideLoading();
        if (type) {
            ShowToast("收藏失败");
        } else {
            ShowToast("取消收藏失败");
        }
    }

    @Override
    public void showIconText(ImageView praiseIcon, TextView praiseCount, boolean type) {
        hideLoading();
        praiseIcon.setImageResource(type ? R.drawable.icon_praise_red_big : R.drawable.icon_praise_gray_big);
        // -1 was set by onPraiseClick for the article. Any other value means a comment or reply,
        // chosen by isTopLevel as set by the last tap.
        if (praisePosition == -1) {
            article.setPraise(type ? 1 : 0);
            article.setPraiseAmount(type ? (article.getPraiseAmount() + 1) : (article.getPraiseAmount() - 1));
            praiseCount.setText(StringUtil.getArticlesNumber(article.getPraiseAmount()));


        } else {
            if (isTopLevel) {
                currentEvaluation.setPraise(type ? 1 : 0);
                currentEvaluation.setPraiseQuantity(type ? (currentEvaluation.getPraiseQuantity() + 1) : (currentEvaluation.getPraiseQuantity() - 1));
                praiseCount.setText(StringUtil.getArticlesNumber(currentEvaluation.getPraiseQuantity()));
                praiseCount.setVisibility(currentEvaluation.getPraiseQuantity() <= 0 ? View.INVISIBLE : View.VISIBLE);
            } else {
                currentSubEvaluation.setPraise(type ? 1 : 0);
                currentSubEvaluation.setPraiseQuantity(type ? currentSubEvaluation.getPraiseQuantity() + 1 : currentSubEvaluation.getPraiseQuantity() - 1);
                praiseCount.setText(StringUtil.getArticlesNumber(currentSubEvaluation.getPraiseQuantity()));
                praiseCount.setVisibility(currentSubEvaluation.getPraiseQuantity() <= 0 ? View.INVISIBLE : View.VISIBLE);
            }
        }

    }

    @Override
    public void showTopicTemplate(TemplateModel bean) {
        hideLoading();
        ShowToast("已收到您的反馈, 系统将在审核通过后做出相应处理");
    }

    @Override
    public void showRefreshState(boolean type) {
        hideLoading();
        if (type) {
            ShowToast("点赞失败");
        } else {
            ShowToast("取消点赞失败");
        }
    }

    @Override
    public void showArticleFollow(String data, int state) {
        hideLoading();
        ShowToast("评论失败");
    }

    @Override
    public void showEvaluationSuccess(EvaluationSuccessBean bean) {
        hideLoading();
        if (bean == null || bean.getData() == null) {
            return;
        }
        article.setEvaluationAmount(article.getEvaluationAmount() + 1);
        commentCountText.setText(StringUtil.getArticlesNumber(article.getEvaluationAmount()));
        commentTotalText.setText("共" + StringUtil.getArticlesNumber(article.getEvaluationAmount()) + "条评论");
        footerText.setVisibility(article.getEvaluationAmount() > 0 ? View.GONE : View.VISIBLE);

        try {

            EvaluationSuccessBean.DataBean data = bean.getData();
            // A new comment on the article goes to the top of the list. A reply is appended to the
            // items of the top-level comment at replyPosition, creating the list when it is null,
            // and that row is replaced to redraw it.
            if (replyPosition == -1) {
                mAdapter.addData(0, new EvaluationOneBean(data));
            } else {
                EvaluationOneBean evaluationOneBean = mAdapter.getData().get(replyPosition);
                List<EvaluationOneSubBean> items = evaluationOneBean.getItems();
                if (items == null) {
                    items = new ArrayList<>();
                }
                items.add(new EvaluationOneSubBean(data));
                evaluationOneBean.setItems(items);
                mAdapter.setData(replyPosition, evaluationOneBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The input and reply target are cleared only after the result is shown, since
        // replyPosition chose where the result went.
        resetInput();
        replyPosition = -1;
        ShowToast("评论成功");
    }

    @Override
    public void showEvaluation(EvaluationBean bean) {
        hideLoading();
        if (bean == null || bean.getData() == null) {
            return;
        }

        // The page is treated as full when it holds at least 20 items. Anything smaller, or null,
        // ends paging and hides the footer's loading layout.
        List<EvaluationOneBean> data = bean.getData().getItems();

        if (data != null && data.size() >= 20) {
            hasMore = true;
            setEvaluations(data);
        } else {
            hasMore = false;
            setEvaluations(data);
            footerLayout.setVisibility(View.GONE);
        }


    }

    // Clears the text and restores the default hint. The "回复@" check in keyBoardHide therefore no
    // longer matches, and replyToUserId and parentId are emptied.
    private void resetInput() {
        inputEdit.setText("");
        inputEdit.setHint("说点什么吧…");
        replyToUserId = "";
        parentId = "";
    }


    // The key name is passed separately from the id, so the presenter's praise call works with the
    // given key.
    private void praiseArticle(ImageView imgPraise, TextView tvPraiseCount, String articleId, boolean targetStatus) {
        if (!checkLogin()) {
            ShowToast("用户未登录");
            return;
        }
        getPresenter().praise(imgPraise, tvPraiseCount, "articleId", articleId, targetStatus);
    }

    private void praiseEvaluation(ImageView imgPraiseIcon, TextView imgPraiseCount, String evaluationid, boolean targetStatus) {
        if (!checkLogin()) {
            ShowToast("用户未登录");
            return;
        }
        getPresenter().praiseEvaluation(imgPraiseIcon, imgPraiseCount, "evaluationId", evaluationid, targetStatus);
    }

    // The keyboard is hidden first, even when the send is then refused for being empty or for no
    // login.
    private void sendComment() {
        hideInput();
        if (!checkLogin()) {
            ShowToast("用户未登录");
            return;
        }
        String message = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            ShowToast("请输入评价内容");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);

        // A reply's content is the hint plus the typed text. For example, the hint "回复@Alice" and
        // the text "hi" send "回复@Alice: hi".
        if (replyPosition >= 0) {
            params.put("content", inputEdit.getHint().toString() + ": " + message);
        } else {
            params.put("content", message);
        }
        // Empty ids are left out of the request, so a plain comment carries neither atUserId nor
        // parentId.
        if (!StringUtil.isEmpty(replyToUserId)) params.put("atUserId", replyToUserId);
        if (!StringUtil.isEmpty(parentId)) params.put("parentId", parentId);

        getPresenter().saveEvaluation(params);
    }

    private void showInputDelayed() {
        // The input is shown 100 ms later, after the current click or dialog dismissal has been
        // handled, through the base class's showInput.
        inputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput(inputEdit);

            }
        }, 100);
    }

    private void openSeries(String seriesName, String seriesId) {
        TopicsActivity1.start(this, seriesName, seriesId);

    }

    // associatedType "1" uses the article's single-object list, and "2" builds a one-item list
    // from the article's own banner fields. Any other value, including empty, gives an empty list.
    private void bindBanner() {
        String adv = article.getAssociatedType();
        String showType = article.getShowType();
        String toPage = article.getToPage();
        adv = TextUtils.isEmpty(adv) ? "0" : adv;
        List<ArticlesDetailsBean.DataBean.SingleObjListBean> objListBeans = new ArrayList<>();
        switch (adv) {
            case "1": {
                objListBeans = article.getSingleObjList();
                break;
            }
            case "2": {
                ArticlesDetailsBean.DataBean.SingleObjListBean bean = new ArticlesDetailsBean.DataBean.SingleObjListBean();
                bean.setBannerUrl(article.getBannerUrl());
                bean.setToPage(article.getToPage());
                bean.setH5custom(article.getH5custom());
                bean.setActivityTitle(article.getActivityTitle());
                objListBeans.add(bean);
                break;
            }


        }

        ArticlesDetailsBannerAdapter bannerAdapter = new ArticlesDetailsBannerAdapter(this, objListBeans, adv, showType);
        bannerAdapter.setPageClickListener(new ArticlesDetailsBannerAdapter.PageClickListener() {
            @Override
            public void onPageClick() {
                // Tapping a promo page hands 0 to the base class's showToMarkDialog.
                showToMarkDialog(0);
            }
        });
        // showType picks where the promo goes: 201 or 301 the first recycler, 202 or 302 the
        // second, and 100 the mall icon instead. The mall icon is hidden first, so any other type
        // shows neither banner nor icon.
        if (StringUtil.isEmpty(showType)) showType = "0";
        mallIcon.setVisibility(View.GONE);
        switch (showType) {
            case "201":
            case "301": {
                firstBannerRecycler.setAdapter(bannerAdapter);
                break;
            }
            case "202":
            case "302": {
                secondBannerRecycler.setAdapter(bannerAdapter);
                break;
            }
            case "100": {
                mallIcon.setVisibility(View.VISIBLE);

                mallIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showMallDialog();
                    }
                });
            }
        }
    }

    @SuppressLint(value = "CheckResult")
    private void bindTitleBar(String titleName, String titleImg) {
        // Empty values keep whatever the title bar already shows, so a missing server field does
        // not erase the intent values.
        if (!TextUtils.isEmpty(titleName)) {
            titleBar.setLeftText(StringUtil.setHtmlText(titleName));

        }
        if (!TextUtils.isEmpty(titleImg)) {


            // The avatar is cropped to a circle and loaded into the close-all image view, which
            // initUI made visible.
            GlideUtils.loadDefault(this, titleImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(titleBar.getIvCloseAll());
        }

    }


    private void loadContentWeb() {
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        // Returning true for ACTION_MOVE consumes drag events in the WebView's listener, so its
        // own move handling does not run; other touch actions are not consumed.
        contentWebView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is allowed so that http resources inside the HTML still load on
            // versions that would otherwise block them.
            contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setJavaScriptEnabled(true);


        String content = article.getContent();
        String css = "<link rel=\"stylesheet\" href=\"file:///android_asset/content.css\" type=\"text/css\">";
        String css1 = "<style>* {font-size:14px!important;color:#000000!important;}div{line-height:10px!important;} span{line-height:18px!important;} </style>";

        // Each img tag gets an inline width cap, so pictures scale to the WebView width with their
        // aspect ratio kept.
        content = content.replace("<img", "<img style='max-width:100%;height:auto;'");

        contentWebView.loadDataWithBaseURL("file:///android_asset/", css + css1 + content, "text/html", "UTF-8", null);

        // The page-finished callback and both error overloads all call onContentLoaded, so the
        // header finishes filling in even when the body fails to load.
        contentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                LogUtil.d("devlog", "onPageFinished");
                onContentLoaded();

            }


            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.d("devlog", "onReceivedError");
                onContentLoaded();
            }

            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                super.onReceivedError(view, i, s, s1);
                LogUtil.d("devlog", "onReceivedError1");
                onContentLoaded();
            }
        });


    }

    // Runs at most once per screen, after the body has loaded or failed. It builds the promo
    // banner, title, footer hint, date and series chips.
    private void onContentLoaded() {
        if (headerInitialized) {
            return;
        }
        headerInitialized = true;
        bindBanner();
        if (!TextUtils.isEmpty(article.getTitle())) {
            articleTitle.setText(StringUtil.setHtmlText(article.getTitle()));
        }
        footerText.setVisibility(article.getEvaluationAmount() > 0 ? View.GONE : View.VISIBLE);

        try {
            String createTime = article.getCreateTime();
            if (!StringUtil.isEmpty(createTime)) {
                // The first four characters are compared with the current time string's year. If
                // they match, the text from index 5 up to the last three characters is shown;
                // otherwise the first ten characters are shown. A string too short for these cuts
                // throws, the exception is ignored, and the date stays blank.
                if (createTime.substring(0, 4).equals(TimeUtils.getCurTimeString().substring(0, 4))) {
                    dateText.setText(createTime.substring(5, createTime.length() - 3));
                } else {
                    dateText.setText(createTime.substring(0, 10));
                }
            }
        } catch (Exception e) {

        }
        List<ArticlesDetailsBean.DataBean.SeriesListBean> seriesList = article.getSeriesList();
        // Chips are added only to an empty layout, so a second pass cannot duplicate them.
        if (seriesList != null && !seriesList.isEmpty() && seriesLayout.getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(ArticlesDetailsActivity1.this);
            for (int i = 0; i < seriesList.size(); i++) {
                final ArticlesDetailsBean.DataBean.SeriesListBean seriesListBean = seriesList.get(i);
                View view = inflater.inflate(R.layout.view_article_mall_inside, null);
                TextView seriesName = view.findViewById(R.id.article_series_name);
                seriesName.setText(seriesListBean.getName());
                seriesName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSeries(seriesListBean.getName(), seriesListBean.getId());
                    }
                });
                seriesLayout.addView(view);
            }
        }

    }

    // The dialog is created once and reused. Its callback receives the target values back from the
    // dialog itself, so each choice acts on the item the dialog was last shown for.
    private void showBtnDialog(String targerName, String content, String targetId, String targetParentId) {
        if (btnDialog == null) {
            btnDialog = new ArticlesDetailsBtnDialog(this);
            btnDialog.setItemCallBackListener(new ArticlesDetailsBtnDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(int index, String targerName, String content, String targetId, String targetParentId) {
                    switch (index) {
                        // Choosing reply stores the target for sendComment and sets a "回复@name"
                        // hint. keyBoardHide and sendComment both depend on that hint.
                        case 0: {//回复
                            if (!checkLogin()) {
                                startToApp(2);
                                return;
                            }
                            replyToUserId = targetId;
                            parentId = targetParentId;
                            inputEdit.setHint("回复@" + StringUtil.setHtmlText(targerName));
                            showInputDelayed();
                            break;
                        }

                        case 1: {//复制
                            if (copy(content)) {
                                ShowToast("复制成功");
                            } else {
                                ShowToast("复制失败");
                            }
                            break;
                        }
                        // Report stores the same ids as reply, because showReportingDialog later
                        // sends them through reportEvaluation.
                        case 2: {//举报
                            if (!checkLogin()) {

                                startToApp(2);
                                return;
                            }
                            replyToUserId = targetId;
                            parentId = targetParentId;
                            showReportingDialog();
                            break;
                        }
                    }
                }
            });
        }

        btnDialog.showDialog(0, targerName, content, targetId, targetParentId);
    }


    private void showMallDialog() {
        // Nothing opens when the article has no single-object list. Picking an item stores its
        // singleId and opens the shop detail through startToApp(1).
        if (article == null) return;
        List<ArticlesDetailsBean.DataBean.SingleObjListBean> single = article.getSingleObjList();
        if (single == null || single.isEmpty()) {
            return;
        }

        try {
            if (mallShopDialog == null) {
                mallShopDialog = new ArticlesMallShopDialog(this);
                mallShopDialog.setItemCallBackListener(new ArticlesMallShopDialog.DialogCallBack() {
                    @Override
                    public void ItemCallBack(ArticlesDetailsBean.DataBean.SingleObjListBean singleObjListBean) {
                        singleId = singleObjListBean.getSingleId();
                        startToApp(1);
                    }
                });
            }
            UmengHelper.clickAgentEvent(this, "20101");
            mallShopDialog.showDialog(single);

        } catch (Exception e) {

        }
    }

    private void showReportingDialog() {
        if (reportingDialog == null) {
            reportingDialog = new ReportingDialog(this);
            reportingDialog.setItemCallBackListener(new ReportingDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(String dataBean) {
                    // Codes "0" to "3" send a report at once with the stored ids. "4" opens the
                    // reporting screen through startToApp(0) so the user can write their own
                    // reason.
                    switch (dataBean) {
                        case "0":
                        case "1":
                        case "2":
                        case "3": {//常见行为类型
                            reportEvaluation(dataBean, parentId, replyToUserId);
                            break;
                        }
                        case "4": {//其他
                            startToApp(0);
                            break;
                        }
                    }
                }
            });
        }
        reportingDialog.showDialog();
    }


    private void showShareDialog() {

        // The share dialog is built once, and each open passes fresh arguments taken from the
        // loaded article and the values from calcImageSize. An already added dialog is dismissed
        // before it is shown again, and any exception is ignored.
        if (article == null) return;
        try {
            if (shareDialog == null) {
                shareDialog = new ShareDialog();
                shareDialog.setItemCallBackListener(new ShareDialog.DialogCallBack() {
                    @Override
                    public void ItemCallBack() {

                    }

                    @Override
                    public void share(Map map) {
                        getPresenter().shareCommunity(map);
                    }
                });
            }
            Bundle data = new Bundle();


            // The subtitle is appended after a space only when present; otherwise the title ends
            // with a single space.
            data.putString("title", article.getTitle() + " " + (TextUtils.isEmpty(shareSubtitle) ? "" : shareSubtitle));
            data.putString("type", "1");
            data.putString("articleId", articleId);
            data.putString("shareHeight", shareHeight);
            data.putString("shareLogo", firstPicture);
            data.putString("userName", article.getOperateUserName());
            shareDialog.setArguments(data);
            if (shareDialog.isAdded()) {
                shareDialog.dismiss();
            }
            shareDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
        }


    }


    public void setBannerImages(Banner banner, List<String> list) {
        // Auto play is off and no indicator is drawn.
        banner.isAutoPlay(false);
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(list);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }


    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (type) {
            case 2: {
                LoginActivity.start(this);
                break;
            }
            case 0: {

                // The reporting screen gets the ids stored by the button dialog's report choice.
                ArticlesReportingActivity.start(this, parentId, articleId, replyToUserId);
                break;
            }
            case 1: {

                UmengHelper.clickAgentEvent(this, "20102");
                ShopMallDetailsActivity1.actionTo(this, singleId);
                break;
            }
        }
    }
}
