// Stand-in for Glide 4.11's RequestOptions under its shrunk name (com.bumptech.glide.q.h, the same as q.h_2):
// n0(transformation) = RequestOptions.bitmapTransform(transformation).
package com.bumptech.glide.q;

public class h extends h_2 {
}
