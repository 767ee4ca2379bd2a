/*
 * Watches an activity's content view for layout passes and reports through OnKeyboardupImp whether
 * the soft keyboard is up. It judges this by how far the visible window frame stops short of the
 * full screen height. Only the two-argument constructor installs the watcher; the no-argument
 * constructor leaves it inactive.
 */
package com.tortedor.wjcommon.widget.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.utils.OtherUitls;

/**
 * 检查键盘是否弹起/收起
 */
public class KeyboardHelper {
    private int heightDifference;
    public boolean isEnterOperation;
    private OnKeyboardupImp mKeyboardupImp;

    public void setKeyboardupImp(OnKeyboardupImp mKeyboardupImp) {
        this.mKeyboardupImp = mKeyboardupImp;
    }

    public KeyboardHelper() {
    }

    public KeyboardHelper(Activity activity, OnKeyboardupImp imp) {
        initLayoutChange(activity,imp);
    }

    private void initLayoutChange(final Activity activity, final OnKeyboardupImp imp) {
        final View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                int statusBarBottom=OtherUitls.getBottomStatusHeight(activity);
                //计算键盘占用的高度

                heightDifference = screenHeight - r.bottom-statusBarBottom;

                // Positive results are reported at once on every layout pass, so onUp(true) can
                // arrive several times for one keyboard opening.
                if (heightDifference>0 && imp != null){
                    imp.onUp(true);
                }

                if (imp == null)
                    return;

                // At most one delayed check is pending at a time; it reads heightDifference when
                // it runs, so it reports the latest layout's result, and it is the only path that
                // reports false.
                if (!isEnterOperation) {
                    isEnterOperation = true;

                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (heightDifference > 0 ){
                                imp.onUp(true);
                            }else{
                                imp.onUp(false);
                            }

                            isEnterOperation = false;
                        }
                    }, 50);
                    LogUtil.d("xiaox=", heightDifference+"");
                }
            }
        });

    }


    public interface OnKeyboardupImp {
        void onUp(boolean b);
    }


}
