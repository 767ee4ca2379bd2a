// Stand-in for the image-edit library's bitmap helper under its shrunk name
// (com.xinlan.imageeditlibrary.editimage.d.a): b(view) draws a view into a new bitmap.
package com.xinlan.imageeditlibrary.editimage.d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class a {

    public static Bitmap b(View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
