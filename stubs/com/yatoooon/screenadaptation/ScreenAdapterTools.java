// Stand-in for yatoooon's screenAdaptation library (com.yatoooon.screenadaptation.ScreenAdapterTools),
// which rescales view sizes laid out for a design width. Here views keep the sizes their layouts
// give them: init() remembers the context and loadView() leaves the views as they are.
// The library isn't served here. In it getInstance() gives the loadView helper (AbsLoadViewHelper); here it is this class.
package com.yatoooon.screenadaptation;

import android.content.Context;
import android.view.View;

public class ScreenAdapterTools {

    private static ScreenAdapterTools sInstance;
    private static Context sContext;

    protected ScreenAdapterTools() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ScreenAdapterTools getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenAdapterTools();
        }
        return sInstance;
    }

    public void loadView(View view) {
    }
}
