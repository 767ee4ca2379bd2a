// Stand-in for noober's BackgroundLibrary (com.noober.background.BackgroundLibrary). The real inject()
// hooks the layout inflater to build backgrounds from bl_* layout attributes; this app's layouts use
// none, so inject() only hands back the context's inflater. Backgrounds in code use DrawableCreator.
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {

    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
