// Stand-in for Glide 4.11's DrawableTransitionOptions under its shrunk name (com.bumptech.glide.load.p.f.c_2):
// i() = DrawableTransitionOptions.withCrossFade().
package com.bumptech.glide.load.p.f;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class c_2 {

    public static DrawableTransitionOptions i() {
        return DrawableTransitionOptions.withCrossFade();
    }

    private c_2() {
    }
}
