// Stand-in for Advanced Luban (me.shaohui.advancedluban.Luban): the same compressor as a_2 under its
// real name; c(context, file) = compress.
package me.shaohui.advancedluban;

import android.content.Context;

import java.io.File;
import java.util.Collections;

public class Luban extends a_2 {

    private Luban(Context context, File file) {
        super(context, Collections.singletonList(file));
    }

    /** compress(context, file) */
    public static Luban c(Context context, File file) {
        return new Luban(context, file);
    }
}
