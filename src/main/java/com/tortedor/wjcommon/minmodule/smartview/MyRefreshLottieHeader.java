/*
 * Supplies a pull-to-refresh header for a SmartRefreshLayout that shows a Lottie animation
 * inflated from a layout resource. The constructor inflates the view and caches the animation
 * view. The layout calls onStartAnimator when a refresh begins, which starts playback and shows
 * the view. It calls onFinish when the refresh ends, which attaches a listener that hides and
 * rewinds the animation at its next end, or at a repeat once refreshing has stopped.
 */
package com.tortedor.wjcommon.minmodule.smartview;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.app.R;

public class MyRefreshLottieHeader extends LinearLayout implements RefreshHeader {

    /**
     * Set once in initView and used by every other method without a null check, so the inflated
     * layout must contain a view with id loading_view.
     */
    LottieAnimationView mAnimationView;

    public MyRefreshLottieHeader(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to the header itself, so
        // view is the header and findViewById searches those new children.
        View view = inflater.inflate(R.layout.view_av_refresh, this);
        mAnimationView = view.findViewById(R.id.loading_view);
    }

    @Override
    public @NonNull
    View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the header drawn in front of the content at a fixed position instead of
        // moving with it.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public int onFinish(final RefreshLayout layout, boolean success) {
        try {
            // The listener removes itself after resetting, so it does not fire again on later
            // refreshes.
            mAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mAnimationView.setVisibility(INVISIBLE);
                    mAnimationView.setProgress(0f);
                    mAnimationView.cancelAnimation();
                    mAnimationView.removeAnimatorListener(this);
                    LogUtil.d("tester=========", "onAnimationEnd");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // On repeat the view is reset only when layout.isRefreshing() is false; otherwise it
                    // keeps playing.
                    if (!layout.isRefreshing()) {
                        mAnimationView.setVisibility(INVISIBLE);
                        mAnimationView.setProgress(0f);
                        mAnimationView.cancelAnimation();
                        mAnimationView.removeAnimatorListener(this);
                    }
                }
            });
        } catch (Exception e) {
            // If registering the listener throws, the view is reset at once instead of waiting for
            // the animation.
            mAnimationView.setVisibility(INVISIBLE);
            mAnimationView.setProgress(0f);
            mAnimationView.cancelAnimation();

        }

        // The layout waits this many milliseconds before closing the header, which gives the
        // animation time to reach an end or repeat.
        return 500;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {}

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        mAnimationView.playAnimation();
        // The previous finish left the view invisible, so it is shown again here.
        mAnimationView.setVisibility(VISIBLE);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {}

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {}

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {}

    public void setAnimationViewJson(String jsonName) {
        // The string names a Lottie animation file in the app's assets.
        mAnimationView.setAnimation(jsonName);
    }

    public void setAnimationViewJson(Animation json) {
        // The parameter is an android.view.animation.Animation, so this call resolves to
        // View.setAnimation and leaves the Lottie composition unchanged.
        mAnimationView.setAnimation(json);
    }
}
