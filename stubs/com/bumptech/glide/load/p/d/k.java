// Stand-in for Glide 4.11's CircleCrop under its shrunk name (com.bumptech.glide.load.p.d.k):
// the served CircleCrop transformation itself.
package com.bumptech.glide.load.p.d;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class k extends CircleCrop {
}
