// Stand-in for JVerification (cn.jiguang.verifysdk.api.JVerifyUIConfig): the look of the one-click auth
// page; the stand-in shows no auth page, so the builder only collects what it is given.
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Every setter except addCustomView ignores its argument and returns the builder, and
 * addCustomView ignores finishFlag, because this stub never shows an auth page; in the
 * JVerification SDK these settings style the one-click auth page.
 */
public class JVerifyUIConfig {

    final List<View> customViews = new ArrayList<>();
    final List<JVerifyUIClickCallback> customCallbacks = new ArrayList<>();

    public static class Builder {

        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setStatusBarTransparent(boolean value) { return this; }

        public Builder setStatusBarDarkMode(boolean value) { return this; }

        public Builder setNavTransparent(boolean value) { return this; }

        public Builder setAuthBGImgPath(String path) { return this; }

        public Builder setNavReturnImgPath(String path) { return this; }

        public Builder setNavReturnBtnHeight(int height) { return this; }

        public Builder setNavReturnBtnWidth(int width) { return this; }

        public Builder setLogoHidden(boolean hidden) { return this; }

        public Builder setLogBtnText(String text) { return this; }

        public Builder setSloganBottomOffsetY(int offset) { return this; }

        public Builder setSloganTextColor(int color) { return this; }

        public Builder setLogBtnTextColor(int color) { return this; }

        public Builder setLogBtnImgPath(String path) { return this; }

        public Builder setLogBtnHeight(int height) { return this; }

        public Builder setPrivacyState(boolean checked) { return this; }

        public Builder setPrivacyCheckboxHidden(boolean hidden) { return this; }

        public Builder setPrivacyTextCenterGravity(boolean center) { return this; }

        public Builder setPrivacyOffsetX(int offset) { return this; }

        public Builder setPrivacyOffsetY(int offset) { return this; }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }

        public Builder setNumberColor(int color) { return this; }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            config.customViews.add(view);
            config.customCallbacks.add(callback);
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
