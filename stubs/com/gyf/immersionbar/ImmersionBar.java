// Stand-in for ImmersionBar 3.2.2 (com.gyf.immersionbar.ImmersionBar), whole and small, since the app
// calls it under shrunk member names: o0(activity) / with(activity) / p0(fragment) = with,
// c0(activity, views) = setTitleBar, y(activity) = getStatusBarHeight, s(activity) =
// getNavigationBarHeight; on an instance i0(id) = titleBar, g0(dark) = statusBarDarkFont,
// M(colorRes) = statusBarColor, K / O / Q = fitsSystemWindows / keyboardEnable / navigationBarDarkIcon
// (kept, no effect here), C() = init. init applies the status bar colour and the dark-font flag to the
// window, and gives the title bar view a top padding of the status bar height.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class ImmersionBar {

    private final Activity activity;
    private int titleBarId;
    private boolean darkFont;
    private int statusBarColorRes;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private boolean navigationBarDarkIcon;

    protected ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar o0(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Activity activity) {
        return o0(activity);
    }

    public static ImmersionBar p0(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public static void c0(Activity activity, View... views) {
        if (activity == null) {
            return;
        }
        int height = y(activity);
        for (View view : views) {
            if (view != null && view.getTag(com.tortedor.app.R.id.immersion_fits_layout_overlap) == null) {
                view.setTag(com.tortedor.app.R.id.immersion_fits_layout_overlap, Boolean.TRUE);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                        view.getPaddingRight(), view.getPaddingBottom());
                if (view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
                    view.getLayoutParams().height += height;
                }
            }
        }
    }

    private static int internalDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int y(Activity activity) {
        return internalDimen(activity, "status_bar_height");
    }

    public static int getStatusBarHeight(Activity activity) {
        return y(activity);
    }

    public static int s(Activity activity) {
        return internalDimen(activity, "navigation_bar_height");
    }

    public ImmersionBar i0(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public ImmersionBar g0(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar M(int statusBarColor) {
        statusBarColorRes = statusBarColor;
        return this;
    }

    public ImmersionBar K(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar O(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar Q(boolean darkIcon) {
        navigationBarDarkIcon = darkIcon;
        return this;
    }

    public void C() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (statusBarColorRes != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
        if (titleBarId != 0) {
            c0(activity, activity.findViewById(titleBarId));
        }
    }
}
