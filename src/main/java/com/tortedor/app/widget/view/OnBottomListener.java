/*
 * Single-method callback whose onBottom takes no arguments and returns nothing.
 */
package com.tortedor.app.widget.view;

public interface OnBottomListener {
    void onBottom();
}
