// Stand-in for Glide 4.11's DiskCacheStrategy under its shrunk name (com.bumptech.glide.load.n.j):
// its constants in declaration order a = ALL, b = NONE, c = DATA, d = RESOURCE, e = AUTOMATIC.
package com.bumptech.glide.load.n;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class j {

    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;
    public static final DiskCacheStrategy c = DiskCacheStrategy.DATA;
    public static final DiskCacheStrategy d = DiskCacheStrategy.RESOURCE;
    public static final DiskCacheStrategy e = DiskCacheStrategy.AUTOMATIC;

    private j() {
    }
}
