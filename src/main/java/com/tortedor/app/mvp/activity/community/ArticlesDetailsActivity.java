/*
 * Shows one community article as a scrolling list: a picture banner, the HTML body in a WebView,
 * topic links and product banners, then paged comments with replies, likes, collecting, sharing
 * and reporting. initData binds the comment RecyclerView, with the article views inflated as its
 * header, and registers listeners. It then uses the intent extras to fill the title and banner
 * early and asks the presenter for the article. showArticlesDetail then builds the WebView and
 * requests comment page 1, which arrives in showEvaluation. Fields such as replyIndex,
 * praiseIndex, isTopLevelComment, topComment, subComment, atUserId and parentId carry the tapped
 * item from the click to the later presenter callback, so they must still hold it when the
 * response arrives.
 */
package com.tortedor.app.mvp.activity.community;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on inherited members such as getPresenter, checkLogin, hideLoading, ShowToast, showInput,
 * hideInput, copy and the enter flag that startToApp reads; this class supplies the view callbacks
 * the presenter invokes.
 */
public class ArticlesDetailsActivity extends BaseCommunityActivity {

    private EaseTitleBar titleBar;

    private Banner banner;
    private ImageView mallIcon;
    private TextView pageIndicator;
    private LinearLayout dotsLayout;
    private TextView titleText;
    private LollipopFixedWebView contentWebView;
    private WarpLinearLayout seriesLayout;
    private RecyclerView bannerListOne;
    private RecyclerView bannerListTwo;
    private TextView dateText;
    private TextView commentTotalText;
    private ConstraintLayout footerLayout;
    private TextView noCommentText;
    /**
     * Set true only when a full page of 20 comments arrives; cleared before the next page is
     * requested, so repeated onLoadMore calls start only one request.
     */
    private boolean hasMorePages;
    private RecyclerView commentList;
    private ArticlesDetailsAdapter1 commentAdapter;
    private ImageView praiseIcon;
    private ImageView collectIcon;
    private TextView evaluationCountText;
    private TextView praiseCountText;
    private TextView collectCountText;
    private TextView sendButton;
    private EditText commentInput;

    private String articleId;
    private ArticlesDetailsBean.DataBean articleData;
    /**
     * Adapter position of the top-level comment being replied to, or -1 for a new comment on the
     * article; sendComment uses it to add the reply prefix and showEvaluationSuccess uses it to
     * choose where the new comment goes.
     */
    private int replyIndex = -1;
    /**
     * Banner height in pixels kept as a string; setupBanner recomputes it from the first image's
     * size and the screen width.
     */
    private String imageHeight = "1000";
    /**
     * One-based comment page last requested; page 1 replaces the list and later pages append to
     * it.
     */
    private int pageNumber = 1;
    /**
     * Top-level comment last tapped; showIconText updates its like state when isTopLevelComment is
     * true.
     */
    private EvaluationOneBean topComment;
    /**
     * Sub-comment last tapped through the adapter listener; showIconText updates it when
     * isTopLevelComment is false.
     */
    private EvaluationOneSubBean subComment;
    private boolean isTopLevelComment;

    private ArticlesDetailsBtnDialog replyDialog;
    private ReportingDialog reportingDialog;
    private ArticlesMallShopDialog mallShopDialog;
    /**
     * User being replied to or reported, set by the reply dialog and cleared by resetInput; sent
     * only when non-empty.
     */
    private String atUserId;
    /**
     * Evaluation id of the top-level comment being replied to or reported; the reply-dialog
     * callback writes it through ArticlesDetailsActivity.this because that callback's own parentId
     * parameter hides this field.
     */
    private String parentId;
    private ShareDialog shareDialog;
    /**
     * Banner height scaled to a 750-pixel width, passed to the share dialog along with shareLogo.
     */
    private String shareHeight;
    private String shareLogo;
    /**
     * Banner source string currently shown, seeded from the intent so showArticlesDetail rebuilds
     * the banner only when the server value differs.
     */
    private String pictures;
    /**
     * Product id picked in the mall dialog, read by startToApp(1).
     */
    private String shopSingleId;
    /**
     * Set by the first bindArticleContent call so that later WebView callbacks do not rebind the
     * header.
     */
    private boolean contentLoaded;
    /**
     * -1 when the article itself is liked, otherwise the adapter position of the liked comment's
     * top-level row.
     */
    private int praiseIndex;

    /**
     * Builds the share dialog once and reuses it, refreshing its arguments from the loaded article
     * on every call; does nothing until articleData has arrived.
     */
    private void showShareDialog() {
        if (articleData == null) {
            return;
        }

        try {
            if (shareDialog == null) {
                shareDialog = new ShareDialog();
                shareDialog.setItemCallBackListener(new ShareDialog.DialogCallBack() {
                    @Override
                    public void share(Map map) {
                        // The dialog builds the share parameters itself; they are passed straight
                        // to the presenter.
                        getPresenter().shareCommunity(map);

                    }

                    @Override
                    public void ItemCallBack() {

                    }
                });
            }
            Bundle arg = new Bundle();
            arg.putString("title", articleData.getTitle());
            arg.putString("type", "1");
            arg.putString("articleId", articleId);
            arg.putString("shareHeight", shareHeight);
            arg.putString("shareLogo", shareLogo);
            arg.putString("userName", articleData.getOperateUserName());

            shareDialog.setArguments(arg);
            // Dismissing a fragment that is still added keeps show from adding the same
            // DialogFragment twice.
            if (shareDialog.isAdded()) {
                shareDialog.dismiss();
            }
            shareDialog.show(getSupportFragmentManager(), "");

        } catch (Exception e) {
        }
    }

    /**
     * The footer holds the end-of-list block, which showEvaluation reveals after the last page,
     * and the no-comments label, which is toggled by the evaluation count.
     */
    private void addFooter() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.articles_detail_list_item_footer, null);
        footerLayout = footerView.findViewById(R.id.csa_csa);
        noCommentText = footerView.findViewById(R.id.tv_wupinglun);
        commentAdapter.addFooterView(footerView);
    }

    /**
     * Every article view (banner, title, WebView, topics, product lists, date, comment total)
     * lives in the adapter header so it scrolls with the comments; commentAdapter must already
     * exist, and these fields stay null until this runs.
     */
    private void addHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.articles_detail_list_item_top, null);

        banner = headerView.findViewById(R.id.banner);
        mallIcon = headerView.findViewById(R.id.iv_shop_mall);
        pageIndicator = headerView.findViewById(R.id.tx_line);
        dotsLayout = headerView.findViewById(R.id.tx_dot1);
        bannerListOne = headerView.findViewById(R.id.ll_articles_banner_1);
        // Both product lists scroll horizontally; setupBannerAdapter later fills one of them
        // depending on the article's show type.
        bannerListOne.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        titleText = headerView.findViewById(R.id.tx_title);
        contentWebView = headerView.findViewById(R.id.wb_content);
        seriesLayout = headerView.findViewById(R.id.wl_zhutichongqidu);
        bannerListTwo = headerView.findViewById(R.id.vp_articles_banner_2);
        bannerListTwo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dateText = headerView.findViewById(R.id.tx_time);
        commentTotalText = headerView.findViewById(R.id.tX_pinglun);


        commentAdapter.addHeaderView(headerView);
    }

    /**
     * Binds the bottom-bar views; setupListeners and readIntentData use sendButton and
     * commentInput, so these must be bound before initData runs.
     */
    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_view);
        // The close-all icon is made visible because setTitleAndAvatar draws the author's avatar
        // into it.
        titleBar.getIvCloseAll().setVisibility(View.VISIBLE);
        commentList = findViewById(R.id.rev_ccu_pinglun);

        praiseIcon = findViewById(R.id.im_zan0);
        collectIcon = findViewById(R.id.im_shouchang);
        evaluationCountText = findViewById(R.id.tx_pinglun);
        praiseCountText = findViewById(R.id.tv_zan);
        collectCountText = findViewById(R.id.tv_shouchang);
        sendButton = findViewById(R.id.fs_csu);
        commentInput = findViewById(R.id.edt_yy_csu);
    }

    /**
     * Order matters: setupRecycler inflates the header whose banner and dots readIntentData fills,
     * setupListeners needs commentAdapter, and the article request goes out last.
     */
    @Override
    protected void initData() {
        setupRecycler();
        setupListeners();
        readIntentData();
        loadArticle();

    }

    /**
     * The header and footer are attached only after the adapter is created, since both call into
     * commentAdapter.
     */
    private void setupRecycler() {
        commentAdapter = new ArticlesDetailsAdapter1(this);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setAdapter(commentAdapter);
        addHeader();
        addFooter();

    }

    private void setupListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        // Input, like, collect and hide-keyboard taps on the bottom bar go to the method
        // references below.
        findViewById(R.id.edt_yy0).setOnClickListener(this::onInputClick);
        findViewById(R.id.im_zan).setOnClickListener(this::onPraiseClick);
        findViewById(R.id.tg_shouchang).setOnClickListener(this::onCollectClick);
        findViewById(R.id.fa_ck).setOnClickListener(this::onHideInputClick);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending while logged out opens the login screen through startToApp(2) instead of
                // posting.
                if (!checkLogin()) {
                    // to login
                    startToApp(2);
                } else {
                    sendComment();
                }
            }
        });

        // Only these two child ids are dispatched to the item-child listener below.
        commentAdapter.addChildClickViewIds(R.id.im_jubao, R.id.im_shuzhi);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (!checkLogin()) {
                    startToApp(2);
                    return;
                }
                LogUtil.d("tester mAdapter", "==" + position);
                // The tapped row's data is stored as topComment and isTopLevelComment is set, so a
                // later like or reply callback acts on this comment.
                topComment = (EvaluationOneBean) commentAdapter.getData().get(position);
                isTopLevelComment = true;
                // The first id opens the reply, copy and report dialog; the comment's own
                // evaluationId becomes the parentId for a reply or report.
                if (view.getId() == R.id.im_jubao) {
                    replyIndex = position;
                    showReplyDialog(topComment.getUserName(), topComment.getContent(), topComment.getUserId(), topComment.getEvaluationId());
                } else if (view.getId() == R.id.im_shuzhi) {
                    praiseIndex = position;
                    // The like icon and count are looked up inside the tapped view and handed
                    // through the presenter back to showIconText.
                    ImageView praiseImage = view.findViewById(R.id.tv_hfzz);
                    TextView praiseCount = view.findViewById(R.id.tv_hfzs);
                    praiseEvaluation(praiseImage, praiseCount, topComment.getEvaluationId(), topComment.getPraise() == 0);
                }
            }
        });

        // Handles actions on nested replies, which the adapter reports with the parent row
        // position and the child item.
        commentAdapter.setListener(new ArticlesDetailsAdapter1.CommentActionListener() {
            @Override
            public void onReply(int parentPosition, int childPosition, EvaluationOneSubBean item) {
                if (!checkLogin()) {
                    startToApp(2);
                    return;
                }
                isTopLevelComment = false;
                subComment = item;
                // replyIndex is the parent's position, and the parent's evaluationId is the
                // parentId, so a reply to a reply is added under the same top-level comment.
                replyIndex = parentPosition;
                final EvaluationOneBean topData = (EvaluationOneBean) commentAdapter.getData().get(replyIndex);
                showReplyDialog(subComment.getUserName(), subComment.getContent(), subComment.getUserId(), topData.getEvaluationId());
            }

            @Override
            public void onPraise(ImageView praiseImage, TextView praiseCount, EvaluationOneSubBean item, int parentPosition, int childPosition) {
                if (!checkLogin()) {
                    startToApp(2);
                    return;
                }
                isTopLevelComment = false;
                subComment = item;
                praiseIndex = parentPosition;
                praiseEvaluation(praiseImage, praiseCount, subComment.getEvaluationId(), subComment.getPraise() == 0);
            }

            @Override
            public void onLoadMore() {
                // The flag is cleared before the request so further scroll events cannot fetch the
                // same page again; showEvaluation sets it again only when another full page
                // arrives.
                if (hasMorePages) {
                    hasMorePages = false;
                    loadEvaluations(++pageNumber);
                }
            }
        });

        // While the keyboard is up, the like, collect and open-input controls are hidden and the
        // send and hide buttons are shown; hiding the keyboard reverses this.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                findViewById(R.id.tg_shouchang).setVisibility(View.VISIBLE);
                findViewById(R.id.im_zan).setVisibility(View.VISIBLE);
                findViewById(R.id.edt_yy0).setVisibility(View.VISIBLE);
                findViewById(R.id.fa_ck).setVisibility(View.GONE);
                sendButton.setVisibility(View.GONE);
                String hint = commentInput.getHint().toString().trim();
                // If the hint still carries the reply prefix set in showReplyDialog and nothing
                // was typed, the reply target is dropped so the next comment goes on the article.
                if (hint.startsWith("回复@") && StringUtil.isEmpty(commentInput.getText().toString().trim())) {
                    resetInput();
                }
            }

            @Override
            public void keyBoardShow(int height) {
                findViewById(R.id.tg_shouchang).setVisibility(View.GONE);
                findViewById(R.id.im_zan).setVisibility(View.GONE);
                findViewById(R.id.edt_yy0).setVisibility(View.GONE);
                findViewById(R.id.fa_ck).setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Intent extras give the article id plus the author name, avatar and pictures, so the header
     * can be drawn before the network answer arrives.
     */
    private void readIntentData() {
        UmengHelper.clickAgentEvent(this, "20001");
        articleId = getIntent().getStringExtra("ArticleId");

        String name = getIntent().getStringExtra("value");
        String icon = getIntent().getStringExtra("value1");
        pictures = getIntent().getStringExtra("value2");

        // When the logged-in user's status is "1", the input is disabled and its hint replaced
        // with a muted notice.
        if (TextUtils.equals(NetApplication.getInstance().getUserBean().getStatus(), "1")) {
            commentInput.setEnabled(false);
            commentInput.setClickable(false);
            commentInput.setHint("你已被禁言");
        }
        setTitleAndAvatar(name, icon);
        setupBanner(pictures);
    }

    /**
     * Opening the input from the bar starts a comment on the article itself: the reply targets are
     * cleared and replyIndex -1 makes showEvaluationSuccess insert it at the top.
     */
    private void onInputClick(View view) {
        if (!checkLogin()) {
            startToApp(2);
            return;
        }
        if (articleData == null) {
            return;
        }
        replyIndex = -1;
        atUserId = "";
        parentId = "";
        showInput2();
    }

    /**
     * praiseIndex -1 tells showIconText to update the article's own like state and count.
     */
    private void onPraiseClick(View view) {
        if (!checkLogin()) {
            startToApp(2);
            return;
        }
        if (articleData == null) {
            return;
        }
        praiseIndex = -1;
        praiseArticle(praiseIcon, praiseCountText, articleId, articleData.getPraise() == 0);
    }

    /**
     * Requests collect when the article is not yet collected (0), otherwise uncollect.
     */
    private void onCollectClick(View view) {
        if (!checkLogin()) {
            startToApp(2);
            return;
        }
        if (articleData == null) {
            return;
        }
        collectArticle(articleData.getCollection() == 0);
    }

    private void onHideInputClick(View view) {
        hideInput();
    }

    /**
     * Report types "0" to "3" from the report dialog are sent with the comment id and the reported
     * user; the presenter performs the request.
     */
    private void submitReport(String type, String evaluationId, String complainedUser) {
        Map map = new HashMap<>();
        map.put("type", type);
        map.put("evaluationId", evaluationId);
        map.put("articleId", articleId);
        map.put("complainedUser", complainedUser);
        getPresenter().reportComplaint(map);
    }

    @Override
    public void showArticleFollow(String msg, int requestType) {
        hideLoading();
        ShowToast("评论失败");
    }

    /**
     * Page 1 replaces the adapter data; later pages append, and an empty later page only shows a
     * no-more-data toast.
     */
    private void showEvaluations(List<EvaluationOneBean> evaluations) {
        if (pageNumber == 1) {
            commentAdapter.setNewInstance(evaluations);
        } else {
            commentAdapter.addData(evaluations);
            if (evaluations == null || evaluations.isEmpty()) {
                ShowToast("没有更多数据");
            }
        }
    }

    /**
     * Auto-play and the built-in indicator are off because setupBanner draws its own page counter
     * and dots.
     */
    public void configureBanner(Banner banner, List<String> imageUrls) {
        banner.isAutoPlay(false);
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageUrls);
        banner.start();
    }

    /**
     * Accepts one URL or several joined by ';'; a ';' in the first position is not treated as a
     * separator, so the whole string becomes one URL.
     */
    private void setupBanner(String imageField) {
        if (TextUtils.isEmpty(imageField)) {
            return;
        }
        List<String> imageUrls = new ArrayList<>();
        int splitIndex = imageField.indexOf(";");
        if (splitIndex > 0) {
            String[] imageArray = imageField.split(";");
            for (String item : imageArray) {
                imageUrls.add(item);
            }
        } else {
            imageUrls.add(imageField);
        }

        configureBanner(banner, imageUrls);
        // The first image is also used as the share logo, and its size sets the banner's aspect
        // ratio.
        shareLogo = imageUrls.get(0);
        double width = 0.0;
        double height = 0.0;
        // image size is encoded in the url as "w_<width>" and "h_<height>" segments
        String[] parts = imageUrls.get(0).split(",");
        for (String part : parts) {
            if (part.startsWith("h_")) {
                // For example, segments w_750 and h_1000 give a ratio of 0.75; on a 1080-pixel
                // screen imageHeight becomes 1440 and shareHeight becomes 750 / 0.75 = 1000.
                height = Double.valueOf(part.substring(2, part.length()));
            }
            if (part.startsWith("w_")) {
                width = Double.valueOf(part.substring(2, part.length()));
            }
        }

        double ratio = width / height;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        imageHeight = String.valueOf((int) (screenWidth / ratio));

        shareHeight = String.valueOf((int) (750 / ratio));
        // The banner gets full width and the computed height so the first picture is shown at its
        // own aspect ratio.
        ConstraintLayout.LayoutParams bannerLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Double.valueOf(imageHeight).intValue());
        banner.setLayoutParams(bannerLayoutParams);

        if (imageUrls.size() > 0) {
            pageIndicator.setVisibility(View.VISIBLE);
            // The "1/N" counter is written only when empty, so rebuilding the banner keeps the
            // text set by the page listener.
            if (StringUtil.isEmpty(pageIndicator.getText().toString())) {
                pageIndicator.setText("1/" + imageUrls.size());
            }
        }

        // Dots are rebuilt on each call, one 6 dp dot per image with a 6 dp left margin; only the
        // first starts with the selected background.
        dotsLayout.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            View dotView = new View(ArticlesDetailsActivity.this);
            dotView.setBackgroundResource(R.drawable.point_bg);
            LinearLayout.LayoutParams layoutParams;
            if (i != 0) {
                layoutParams = new LinearLayout.LayoutParams(OtherUitls.dp2px(AppContext.getContext(), 6), OtherUitls.dp2px(AppContext.getContext(), 6));
                layoutParams.leftMargin = OtherUitls.dp2px(AppContext.getContext(), 6);
            } else {
                layoutParams = new LinearLayout.LayoutParams(OtherUitls.dp2px(AppContext.getContext(), 6), OtherUitls.dp2px(AppContext.getContext(), 6));
                layoutParams.leftMargin = OtherUitls.dp2px(AppContext.getContext(), 6);
                dotView.setBackgroundResource(R.drawable.point_bg_selected);
            }
            dotsLayout.addView(dotView, layoutParams);
        }

        // A single picture keeps the dot row invisible but still laid out.
        dotsLayout.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter uses position + 1, so page 0 of 3 reads "1/3"; the modulo keeps the
                // dot index within the list size.
                pageIndicator.setText((position + 1) + "/" + imageUrls.size());
                int currentIndex = position % imageUrls.size();

                int count = dotsLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = dotsLayout.getChildAt(i);
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    if (i == currentIndex) {
                        params.width = OtherUitls.dp2px(AppContext.getContext(), 6);
                        params.height = OtherUitls.dp2px(AppContext.getContext(), 6);
                        child.setLayoutParams(params);
                        child.setBackgroundResource(R.drawable.point_bg_selected);
                    } else {
                        params.width = OtherUitls.dp2px(AppContext.getContext(), 6);
                        params.height = OtherUitls.dp2px(AppContext.getContext(), 6);
                        child.setLayoutParams(params);
                        child.setBackgroundResource(R.drawable.point_bg);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Like and collect flags use 1 for set; the three counts are formatted by
     * StringUtil.getArticlesNumber.
     */
    private void updateCounts() {
        praiseIcon.setImageResource(articleData.getPraise() == 1 ? R.drawable.ic_zan_selected : R.drawable.ic_zan_undo);
        collectIcon.setImageResource(articleData.getCollection() == 1 ? R.drawable.ic_collect_selected : R.drawable.ic_collect_undo);
        praiseCountText.setText(StringUtil.getArticlesNumber(articleData.getPraiseAmount()));
        collectCountText.setText(StringUtil.getArticlesNumber(articleData.getCollectionAmount()));
        evaluationCountText.setText(StringUtil.getArticlesNumber(articleData.getEvaluationAmount()));
    }

    /**
     * Applies a collect (true) or uncollect (false) to the local article: the flag, the count and
     * the icon; for example a count of 9 becomes 10 after a collect.
     */
    @Override
    public void showEmptyState(boolean collect) {
        hideLoading();
        if (collect) {
            articleData.setCollection(1);
            articleData.setCollectionAmount(articleData.getCollectionAmount() + 1);
            collectCountText.setText(StringUtil.getArticlesNumber(articleData.getCollectionAmount()));
            collectIcon.setImageResource(R.drawable.ic_collect_selected);
        } else {
            articleData.setCollection(0);
            articleData.setCollectionAmount(articleData.getCollectionAmount() - 1);

            collectIcon.setImageResource(R.drawable.ic_collect_undo);

            collectCountText.setText(StringUtil.getArticlesNumber(articleData.getCollectionAmount()));
        }
    }

    /**
     * praiseIndex -1 updates the article; otherwise isTopLevelComment, set by the click that
     * started the request, chooses topComment or subComment. For example, unliking a comment with
     * 1 like leaves 0, and the count view is hidden.
     */
    @Override
    public void showIconText(ImageView praiseImage, TextView praiseCount, boolean praise) {
        hideLoading();
        praiseImage.setImageResource(praise ? R.drawable.ic_zan_selected : R.drawable.ic_zan_undo);
        if (praiseIndex == -1) {
            // praise on the article itself
            articleData.setPraise(praise ? 1 : 0);
            articleData.setPraiseAmount(praise ? articleData.getPraiseAmount() + 1 : articleData.getPraiseAmount() - 1);
            praiseCount.setText(StringUtil.getArticlesNumber(articleData.getPraiseAmount()));
        } else if (isTopLevelComment) {
            topComment.setPraise(praise ? 1 : 0);
            topComment.setPraiseQuantity(praise ? topComment.getPraiseQuantity() + 1 : topComment.getPraiseQuantity() - 1);
            praiseCount.setText(StringUtil.getArticlesNumber(topComment.getPraiseQuantity()));
            praiseCount.setVisibility(topComment.getPraiseQuantity() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            subComment.setPraise(praise ? 1 : 0);
            subComment.setPraiseQuantity(praise ? subComment.getPraiseQuantity() + 1 : subComment.getPraiseQuantity() - 1);
            praiseCount.setText(StringUtil.getArticlesNumber(subComment.getPraiseQuantity()));
            praiseCount.setVisibility(subComment.getPraiseQuantity() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The presenter receives the collect flag with the request and passes it back to
     * showEmptyState or showLoadingState.
     */
    private void collectArticle(boolean collect) {
        if (!checkLogin()) {
            ShowToast("用户未登录");
            return;
        }
        Map map = new HashMap<>();
        map.put("articleId", articleId);
        getPresenter().loadCollection(map, collect);
    }

    /**
     * A null response or null data leaves the page as drawn from the intent extras.
     */
    @Override
    public void showArticlesDetail(ArticlesDetailsBean articlesDetailsBean) {
        hideLoading();

        if (articlesDetailsBean == null || articlesDetailsBean.getData() == null) {
            return;
        }

        articleData = articlesDetailsBean.getData();
        setTitleAndAvatar(articleData.getOperateUserName(), articleData.getOperateHeadImg());
        // The banner is rebuilt only when the server's pictures differ from the intent's, so an
        // unchanged banner keeps its page and dots.
        if (!TextUtils.equals(pictures, articleData.getPictures())) {
            pictures = articleData.getPictures();
            setupBanner(articleData.getPictures());
        }
        // The WebView load starts here; the rest of the header is bound once the page finishes or
        // fails.
        setupWebView();
        updateCounts();

        // Comment page 1 (or the current page) is requested only after the article data is set,
        // because the comment callbacks read articleData.
        loadEvaluations(pageNumber);
    }

    /**
     * A non-null result raises the evaluation count in the bottom bar and the header and hides the
     * no-comment label.
     */
    @Override
    public void showEvaluationSuccess(EvaluationSuccessBean evaluationSuccessBean) {
        hideLoading();
        if (evaluationSuccessBean != null && evaluationSuccessBean.getData() != null) {
            articleData.setEvaluationAmount(articleData.getEvaluationAmount() + 1);
            evaluationCountText.setText(StringUtil.getArticlesNumber(articleData.getEvaluationAmount()));
            commentTotalText.setText("共" + StringUtil.getArticlesNumber(articleData.getEvaluationAmount()) + "条评论");
            noCommentText.setVisibility(articleData.getEvaluationAmount() > 0 ? View.GONE : View.VISIBLE);
            try {
                EvaluationSuccessBean.DataBean successData = evaluationSuccessBean.getData();
                // replyIndex -1 inserts a new top-level comment at the top; otherwise the reply is
                // appended to that row's items (a list is created if none) and the row is replaced
                // so it redraws.
                if (replyIndex == -1) {
                    commentAdapter.addData(0, new EvaluationOneBean(successData));
                } else {
                    EvaluationOneBean topData = (EvaluationOneBean) commentAdapter.getData().get(replyIndex);
                    List<EvaluationOneSubBean> items = topData.getItems();
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    items.add(new EvaluationOneSubBean(successData));
                    topData.setItems(items);
                    commentAdapter.setData(replyIndex, topData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The input and the reply targets are reset and replyIndex goes back to -1, so the
            // next comment goes on the article.
            resetInput();
            replyIndex = -1;
            ShowToast("评论成功");
        }
    }

    @Override
    public void showTopicTemplate(TemplateModel templateModel) {
        hideLoading();

        ShowToast("已收到您的反馈, 系统将在审核通过后做出相应处理");
    }

    /**
     * Shows the collect or uncollect failure toast, matching the flag passed to collectArticle.
     */
    @Override
    public void showLoadingState(boolean collect) {
        hideLoading();
        if (collect) {
            ShowToast("收藏失败");
        } else {
            ShowToast("取消收藏失败");
        }
    }

    /**
     * Shows the like or unlike failure toast, matching the flag passed with the praise request.
     */
    @Override
    public void showRefreshState(boolean praise) {
        hideLoading();
        if (praise) {
            ShowToast("点赞失败");
        } else {
            ShowToast("取消点赞失败");
        }
    }

    /**
     * The views are passed so the presenter can hand them back to showIconText; the "evaluationId"
     * key name marks a comment like as opposed to an article like.
     */
    private void praiseEvaluation(ImageView praiseImage, TextView praiseCount, String evaluationId, boolean praise) {
        if (!checkLogin()) {
            ShowToast("用户未登录");
            return;
        }
        getPresenter().praiseEvaluation(praiseImage, praiseCount, "evaluationId", evaluationId, praise);
    }

    private void praiseArticle(ImageView praiseImage, TextView praiseCount, String articleId, boolean praise) {
        if (!checkLogin()) {
            ShowToast("用户未登录");
            return;
        }
        getPresenter().praise(praiseImage, praiseCount, "articleId", articleId, praise);
    }

    /**
     * Moves are consumed by the touch listener so the WebView does not scroll by itself; other
     * actions pass through, so taps still reach the page.
     */
    private void setupWebView() {
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        contentWebView.setOnTouchListener((v, event) -> {
            return event.getAction() == MotionEvent.ACTION_MOVE;
        });
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above the page may load http resources even though the base URL is a
            // file URL.
            contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);

        // Each img tag gets a max-width of 100% and auto height so pictures fit the screen width.
        String htmlContent = articleData.getContent().replace("<img", "<img style='max-width:100%;height:auto;'");
        String base = "<link rel=\"stylesheet\" href=\"file:///android_asset/content.css\" type=\"text/css\">";
        // The asset base URL lets the linked content.css resolve from the app's assets, and the
        // inline style forces a 14px black font for all text.
        contentWebView.loadDataWithBaseURL("file:///android_asset/", base + "<style>* {font-size:14px!important;color:#000000!important;}div" +
                "{line-height:10px!important;} span{line-height:18px!important;} </style>" + htmlContent, "text/html", "UTF-8", null);
        // All three callbacks call bindArticleContent, so the header is completed whether the page
        // loads or fails; contentLoaded turns every call after the first into a no-op.
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("tester", "onPageFinished");
                bindArticleContent();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.d("tester", "onReceivedError");
                bindArticleContent();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.d("tester", "onReceivedError1");
                bindArticleContent();
            }
        });
    }

    /**
     * Fills the remaining header views once per activity: product banners, title, comment total,
     * date and topic links.
     */
    private void bindArticleContent() {
        if (contentLoaded) {
            return;
        }
        contentLoaded = true;
        setupBannerAdapter();
        if (!TextUtils.isEmpty(articleData.getTitle())) {
            titleText.setText(StringUtil.setHtmlText(articleData.getTitle()));
        }
        commentTotalText.setText("共" + StringUtil.getArticlesNumber(articleData.getEvaluationAmount()) + "条评论");
        noCommentText.setVisibility(articleData.getEvaluationAmount() > 0 ? View.GONE : View.VISIBLE);

        try {
            String createTime = articleData.getCreateTime();
            if (!StringUtil.isEmpty(createTime)) {
                // Dates of the form yyyy-MM-dd HH:mm:ss show as MM-dd HH:mm when the first four
                // characters match the current year, otherwise as yyyy-MM-dd; a too-short string
                // throws and the date is left blank.
                String year = TimeUtils.getCurTimeString().substring(0, 4);
                if (createTime.substring(0, 4).equals(year)) {
                    createTime = createTime.substring(5, createTime.length() - 3);
                    dateText.setText(createTime);
                } else {
                    createTime = createTime.substring(0, 10);
                    dateText.setText(createTime);
                }
            }
        } catch (Exception e) {
        }

        List<ArticlesDetailsBean.DataBean.SeriesListBean> seriesLists = articleData.getSeriesList();
        // Topics are added only while the layout is empty, so a repeated bind cannot duplicate
        // them; each topic opens TopicsActivity1 with its name and id.
        if (seriesLists != null && !seriesLists.isEmpty() && seriesLayout.getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < seriesLists.size(); i++) {
                final ArticlesDetailsBean.DataBean.SeriesListBean item = seriesLists.get(i);
                View header = inflater.inflate(R.layout.articles_detail_series_item, null);
                ((TextView) header.findViewById(R.id.tx_zhuti)).setText(item.getName());
                ((TextView) header.findViewById(R.id.tx_zhuti)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTopic(item.getName(), item.getId());
                    }
                });
                seriesLayout.addView(header);
            }
        }
    }

    /**
     * The keyboard is hidden first, so it closes even when the comment is rejected as empty or the
     * user is logged out.
     */
    private void sendComment() {
        hideInput();
        if (!checkLogin()) {
            ShowToast("用户未登录");
            return;
        }
        final String content = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ShowToast("请输入评价内容");
            return;
        }

        Map map = new HashMap<>();
        map.put("articleId", articleId);
        if (replyIndex >= 0) {
            // For replies, the hint (the reply prefix and user name) is prefixed to the text,
            // giving "<hint>: <text>" as the posted content.
            map.put("content", commentInput.getHint().toString() + ": " + content);
        } else {
            map.put("content", content);
        }
        if (!StringUtil.isEmpty(atUserId)) {
            map.put("atUserId", atUserId);
        }
        // parentId and atUserId are sent only when set by the reply dialog; a plain article
        // comment carries neither.
        if (!StringUtil.isEmpty(parentId)) {
            map.put("parentId", parentId);
        }

        getPresenter().saveEvaluation(map);
    }


    /**
     * Any request error clears the typed text and the reply targets as well as running the base
     * handling.
     */
    @Override
    public void onError(Throwable ex, String message, int requestType) {
        super.onError(ex, message, requestType);
        resetInput();
    }

    private void resetInput() {
        commentInput.setText("");
        commentInput.setHint("说点什么吧…");
        atUserId = "";
        parentId = "";
    }

    /**
     * Opens the keyboard on the input 100 ms later through the view's message queue instead of
     * during the current click or dialog callback.
     */
    private void showInput2() {
        commentInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput(commentInput);

            }
        }, 100);
    }

    private void loadArticle() {
        Map map = new HashMap<>();
        map.put("articleId", articleId);
        // The user id from the app's user bean is sent with the article id read from the
        // "ArticleId" extra.
        map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().loadArticleDetail(map);
    }

    private void loadEvaluations(int pageNumber) {
        Map map = new HashMap<>();
        map.put("articleId", articleId);
        map.put("pageNumber", pageNumber + "");
        // A page size of 20 matches the threshold in showEvaluation; changing one without the
        // other breaks the end-of-list detection.
        map.put("pageSize", "20");
        map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().loadEvaluationList(map);
    }

    private void openTopic(String topicName, String topicId) {
        TopicsActivity1.start(ArticlesDetailsActivity.this, topicName, topicId);
    }

    /**
     * associatedType "1" uses the article's product list, "2" builds one item from the article's
     * own banner fields, and any other or empty value gives an empty list.
     */
    private void setupBannerAdapter() {
        String associatedType = articleData.getAssociatedType();
        String showType = articleData.getShowType();
        articleData.getToPage();

        if (TextUtils.isEmpty(associatedType)) {
            associatedType = "0";
        }
        List<ArticlesDetailsBean.DataBean.SingleObjListBean> items = new ArrayList<>();
        switch (associatedType) {
            case "1":
                items = articleData.getSingleObjList();
                break;
            case "2":
                ArticlesDetailsBean.DataBean.SingleObjListBean item = new ArticlesDetailsBean.DataBean.SingleObjListBean();
                item.setBannerUrl(articleData.getBannerUrl());
                item.setToPage(articleData.getToPage());
                item.setH5custom(articleData.getH5custom());
                item.setActivityTitle(articleData.getActivityTitle());
                items.add(item);
                break;
            default:
                break;
        }
        ArticlesDetailsBannerAdapter bannerAdapter = new ArticlesDetailsBannerAdapter(this, items, associatedType, showType);
        bannerAdapter.setPageClickListener(new ArticlesDetailsBannerAdapter.PageClickListener() {
            @Override
            public void onPageClick() {
                showToMarkDialog(0);
            }
        });
        if (StringUtil.isEmpty(showType)) {
            showType = "0";
        }
        // The mall icon is hidden unless showType is "100"; then it opens showMallDialog.
        mallIcon.setVisibility(View.GONE);

        // "201" and "301" attach the adapter to the first horizontal list, "202" and "302" to the
        // second; any other value attaches none.
        switch (showType) {
            case "100":
                mallIcon.setVisibility(View.VISIBLE);
                mallIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMallDialog();
                    }
                });
                break;
            case "201":
                bannerListOne.setAdapter(bannerAdapter);
                break;
            case "202":
                bannerListTwo.setAdapter(bannerAdapter);
                break;
            case "301":
                bannerListOne.setAdapter(bannerAdapter);
                break;
            case "302":
                bannerListTwo.setAdapter(bannerAdapter);
                break;
        }
    }

    /**
     * The title is shown as HTML-converted left text, and the avatar is circle-cropped into the
     * close-all icon; empty values leave the current ones.
     */
    private void setTitleAndAvatar(String title, String avatarUrl) {
        if (!TextUtils.isEmpty(title)) {
            titleBar.setLeftText(StringUtil.setHtmlText(title));
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideUtils.loadDefault(this, avatarUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(titleBar.getIvCloseAll());
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // A back press first closes an open mall dialog; only when none is showing does it
            // leave the screen.
            if (mallShopDialog != null && mallShopDialog.isShowing()) {
                mallShopDialog.dismiss();
                return;
            }
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    /**
     * One dialog is built lazily and reused; type 0 sets the reply target and prefix hint and
     * opens the keyboard, 1 copies the content, 2 stores the target and opens the report dialog.
     */
    private void showReplyDialog(String nickname, String content, String avaterUserId, String parentId) {
        if (replyDialog == null) {
            replyDialog = new ArticlesDetailsBtnDialog(this);

            replyDialog.setItemCallBackListener(new ArticlesDetailsBtnDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(int type, String userName, String content, String userId, String parentId) {
                    switch (type) {
                        case 0:

                            if (!checkLogin()) {
                                startToApp(2);
                                return;
                            }

                            atUserId = userId;
                            ArticlesDetailsActivity.this.parentId = parentId;
                            commentInput.setHint("回复@" + StringUtil.setHtmlText(userName));
                            showInput2();
                            break;
                        case 1:
                            if (copy(content)) {
                                ShowToast("复制成功");
                            } else {
                                ShowToast("复制失败");
                            }
                            break;
                        case 2:
                            if (!checkLogin()) {
                                startToApp(2);
                                return;
                            }
                            atUserId = userId;
                            ArticlesDetailsActivity.this.parentId = parentId;
                            showReportDialog();
                            break;
                    }
                }
            });
        }

        replyDialog.showDialog(0, nickname, content, avaterUserId, parentId);
    }

    /**
     * Needs a loaded article with a non-empty product list; picking a product stores its id and
     * opens the product screen through startToApp(1).
     */
    private void showMallDialog() {
        if (articleData == null) {
            return;
        }
        List<ArticlesDetailsBean.DataBean.SingleObjListBean> items = articleData.getSingleObjList();
        if (items == null || items.isEmpty()) {
            return;
        }

        try {
            if (mallShopDialog == null) {
                mallShopDialog = new ArticlesMallShopDialog(this);

                mallShopDialog.setItemCallBackListener(new ArticlesMallShopDialog.DialogCallBack() {
                    @Override
                    public void ItemCallBack(ArticlesDetailsBean.DataBean.SingleObjListBean item) {
                        shopSingleId = item.getSingleId();
                        startToApp(1);
                    }
                });
            }
            UmengHelper.clickAgentEvent(this, "20101");
            mallShopDialog.showDialog(items);
        } catch (Exception e) {
        }
    }

    /**
     * Types "0" to "3" submit a report at once with parentId as the comment id and atUserId as the
     * reported user; "4" opens the reporting screen instead.
     */
    private void showReportDialog() {
        if (reportingDialog == null) {
            reportingDialog = new ReportingDialog(this);

            reportingDialog.setItemCallBackListener(new ReportingDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(String type) {
                    switch (type) {
                        case "0":
                        case "1":
                        case "2":
                        case "3":
                            submitReport(type, parentId, atUserId);
                            break;
                        case "4":
                            startToApp(0);
                            break;
                    }
                }
            });
        }
        reportingDialog.showDialog();
    }

    /**
     * Once the enter flag is set, later calls return early until it is cleared; status 0 opens
     * reporting, 1 the product details, 2 login.
     */
    @Override
    protected void startToApp(int staus) {
        super.startToApp(staus);
        boolean isEnter = getIsEnter();
        if (isEnter) {
            return;
        }
        setIsEnter(true);
        // 举报
        if (staus == 0) {
            ArticlesReportingActivity.start(this, parentId, articleId, atUserId);
            // 跳转商品 商品详情界面
        } else if (staus == 1) {
            UmengHelper.clickAgentEvent(this, "20102");
            ShopMallDetailsActivity1.actionTo(this, shopSingleId);
            // 跳转 登录界面
        } else if (staus == 2) {
            LoginActivity.start(ArticlesDetailsActivity.this);
        }
    }

    @Override
    public void showEvaluation(EvaluationBean evaluationBean) {
        hideLoading();
        if (evaluationBean == null || evaluationBean.getData() == null) {
            return;
        }
        List<EvaluationOneBean> evaluations = evaluationBean.getData().getItems();
        // Fewer than 20 items, or none, marks the last page and shows the footer; for example,
        // exactly 20 items keep hasMorePages true so scrolling requests the next page.
        if (evaluations == null || evaluations.size() < 20) {
            // 没有更多数据了
            hasMorePages = false;
            showEvaluations(evaluations);
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            // 还有更多数据
            hasMorePages = true;
            showEvaluations(evaluations);
        }
    }

    /**
     * Layout inflated as this activity's content view.
     */
    @Override
    protected int getRootViewId() {
        return R.layout.activity_articles_details;
    }
}
