// Stand-in for sandriosCamera's Size under its shrunk name (com.sandrios.sandriosCamera.internal.utils.c_2):
// c() = getWidth(), d() = getHeight().
package com.sandrios.sandriosCamera.internal.utils;

public class c_2 {

    private final int width;
    private final int height;

    public c_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int c() {
        return width;
    }

    public int d() {
        return height;
    }
}
