// Stand-in for SmartRefreshLayout 2.0.5's classics.ClassicsAbstract: a row with a title text.
package com.scwang.smart.refresh.classics;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ClassicsAbstract<T extends ClassicsAbstract<?>> extends LinearLayout {

    protected final TextView mTitleText;

    /**
     * Only a title; the library's class also adds arrow and progress views.
     */
    public ClassicsAbstract(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        addView(mTitleText);
    }

    @SuppressWarnings("unchecked")
    public T setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return (T) this;
    }
}
