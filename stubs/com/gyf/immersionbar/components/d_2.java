// Stand-in for ImmersionBar 3.2.2's components.SimpleImmersionProxy under its shrunk name
// (com.gyf.immersionbar.components.d_2): it runs the owner's initImmersionBar when the fragment
// becomes visible. f(visible) = setUserVisibleHint, d(hidden) = onHiddenChanged,
// b(config) = onConfigurationChanged, c() = onDestroy.
package com.gyf.immersionbar.components;

import android.content.res.Configuration;

public class d_2 {

    private c_2 owner;

    public d_2(c_2 owner) {
        this.owner = owner;
    }

    private void apply() {
        if (owner != null && owner.T()) {
            owner.G();
        }
    }

    public void f(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            apply();
        }
    }

    public void d(boolean hidden) {
        if (!hidden) {
            apply();
        }
    }

    public void b(Configuration newConfig) {
        apply();
    }

    public void c() {
        owner = null;
    }
}
