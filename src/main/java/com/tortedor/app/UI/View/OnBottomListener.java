/*
 * Single-method callback, onBottom, taking no arguments and returning nothing.
 */
package com.tortedor.app.UI.View;

public interface OnBottomListener {

    void onBottom();
}
