// Stand-in for SmartRefreshLayout 2.0.5 (com.scwang.smart.refresh.layout.SmartRefreshLayout), whole
// and small, since the app calls it under shrunk member names (see a.f_2). A FrameLayout that holds
// its content; a pull down from the top of the content (or q()) starts a refresh and calls the
// refresh listener, and scrolling a RecyclerView content to its end calls the load-more listener.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.c.e_2;
import com.scwang.smart.refresh.layout.c.g_2;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private g_2 refreshListener;
    private e_2 loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetExplicitly = false;
    private boolean enableOverScrollDrag = false;
    private boolean refreshing = false;
    private boolean loading = false;
    private boolean noMoreData = false;
    private int[] primaryColorIds;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                if (enableRefresh && !refreshing && ev.getY() - downY > touchSlop
                        && (content == null || !content.canScrollVertically(-1))) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP) {
                dragging = false;
                if (ev.getY() - downY > touchSlop * 4) {
                    q();
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void autoLoadMore() {
        if (enableLoadMore && !loading && !refreshing && !noMoreData && loadMoreListener != null) {
            loading = true;
            loadMoreListener.a(this);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(g_2 listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(e_2 listener) {
        loadMoreListener = listener;
        if (!loadMoreSetExplicitly) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public f_2 x() {
        return finishRefresh();
    }

    @Override
    public f_2 s() {
        loading = false;
        return this;
    }

    @Override
    public f_2 w() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public f_2 I() {
        noMoreData = false;
        return this;
    }

    @Override
    public f_2 J(boolean enabled) {
        loadMoreSetExplicitly = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public f_2 K(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public boolean q() {
        if (!enableRefresh || refreshing) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.J1(this);
        }
        return true;
    }

    @Override
    public f_2 a(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public boolean b() {
        return refreshing;
    }

    @Override
    public f_2 e(int... primaryColorId) {
        primaryColorIds = primaryColorId;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }
}
