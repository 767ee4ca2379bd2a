/*
 * A vertical title bar with a centre title and left and right slots that each hold an icon and a
 * text. Construction inflates the template into this layout and caches its child views. Then, when
 * XML attributes are present, it applies the texts, colours, icons and background. After
 * construction, callers change the bar through the setters or reach the cached views through the
 * getters.
 */
package com.tortedor.wjcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortedor.app.R;

/**
 * 自定义titlebar
 */

public class EaseTitleBar extends LinearLayout {

    private ImageView ivLeft;
    private ImageView ivRight;
    private LinearLayout llRight;
    private LinearLayout llLeft;
    private View viewLine;
    private RelativeLayout mTitleBar;
    private TextView tvName;
    private TextView tvLeftName;
    private TextView tvRightName;
    private ImageView ivCloseAll;
    private View viewCloseLine;

    public EaseTitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Delegates to the two-argument constructor, so defStyleAttr is not passed to the
        // superclass or used when reading attributes.
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        // Passing this as the root attaches the template's views as children of this bar, so every
        // later findViewById lookup searches the inflated template.
        View view = LayoutInflater.from(context).inflate(R.layout.templete_title_bar, this);
        viewLine = view.findViewById(R.id.view_line);
        ivLeft = view.findViewById(R.id.iv_left);
        viewCloseLine = view.findViewById(R.id.view_close_line);
        ivCloseAll = view.findViewById(R.id.iv_close_all);
        tvLeftName = view.findViewById(R.id.tv_left_name);
        llLeft = view.findViewById(R.id.ll_left);
        ivRight = view.findViewById(R.id.iv_right);
        tvRightName = view.findViewById(R.id.tv_right_name);
        llRight = view.findViewById(R.id.ll_right);
        mTitleBar = view.findViewById(R.id.title_bar_root);
        tvName = view.findViewById(R.id.tv_name);

        // Must run after the lookups above, because parseStyle writes into the cached views.
        parseStyle(context, attrs);
    }

    private void parseStyle(Context context, AttributeSet attrs) {
        // A bar created in code has no attributes, so the views keep whatever the template gives
        // them.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
            // The left text colour, or the light text colour resource if it is unset, becomes the
            // default colour for all three texts. For example, setting only titleBarLeftTextColor
            // also colours the title and the right text with that colour.
            int colorLight = typedArray.getColor(R.styleable.EaseTitleBar_titleBarLeftTextColor, context.getResources().getColor(R.color.color_text_light));
            setTextStyle(typedArray, tvName, R.styleable.EaseTitleBar_titleBarText, R.styleable.EaseTitleBar_titleBarTextColor, colorLight);
            setTextStyle(typedArray, tvLeftName, R.styleable.EaseTitleBar_titleBarLeftText, R.styleable.EaseTitleBar_titleBarLeftTextColor, colorLight);
            setTextStyle(typedArray, tvRightName, R.styleable.EaseTitleBar_titleBarRightText, R.styleable.EaseTitleBar_titleBarRightTextColor, colorLight);
            setIconStyle(typedArray, ivLeft, R.styleable.EaseTitleBar_titleBarLeftImage);
            setIconStyle(typedArray, ivRight, R.styleable.EaseTitleBar_titleBarRightImage);

            Drawable drawable = typedArray.getDrawable(R.styleable.EaseTitleBar_titleBarBackground);
            if (drawable != null)
                mTitleBar.setBackground(drawable);


            // This only turns the side texts visible when they have text; it never hides them, so
            // an empty text keeps the template's visibility.
            if (!TextUtils.isEmpty(tvRightName.getText())) {
                tvRightName.setVisibility(VISIBLE);
            }

            if (!TextUtils.isEmpty(tvLeftName.getText())) {
                tvLeftName.setVisibility(VISIBLE);
            }
            // The TypedArray must be recycled once all reads are done; no attribute may be read
            // after this line.
            typedArray.recycle();
        }
    }

    private void setIconStyle(TypedArray typedArray, ImageView imageView, int attr) {
        if (typedArray == null) return;

        // If the attribute is absent, the drawable is null and the template's icon is kept.
        Drawable drawable = typedArray.getDrawable(attr);

        if (drawable != null)
            imageView.setImageDrawable(drawable);
    }

    private void setTextString(TextView textView, String value) {
        // A null or empty value makes the view INVISIBLE rather than GONE, so it still takes up
        // its space in the bar.
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(INVISIBLE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(value);
        }
    }

    private void setTextStyle(TypedArray typedArray, TextView textView, int stringAttr, int colorAttr, int defColor) {
        if (typedArray == null) return;

        // A missing text attribute yields null, which clears any text the template set.
        textView.setText(typedArray.getString(stringAttr));
        textView.setTextColor(typedArray.getColor(colorAttr, defColor));
    }

    /**
     * The getters hand out the cached child views directly, so callers can change them beyond what
     * the setters offer.
     */
    public ImageView getIvCloseAll() {
        return ivCloseAll;
    }
    public ImageView getIvRight() {

        return ivRight;
    }
    public TextView getRightText() {
        return tvRightName;
    }
    public TextView getTvName(){
        return tvName;
    }
    public RelativeLayout getmTitleBar(){
        return mTitleBar;
    }

    /**
     * Support for visibility
     *
     * @param visual use INVISIBLE, VISIBLE, GONE int defined in View
     */
    public void setIvLeftVisible(int visual) {
        // This affects only the left icon, whereas setRightVisible hides the whole right
        // container.
        ivLeft.setVisibility(visual);
    }

    /**
     * Setting left icon resource
     *
     * @param resID icon resource
     */
    public void setLeftImageResource(int resID) {
        ivLeft.setImageResource(resID);
    }

    /**
     * Left layout click listener
     *
     * @param onClickListener click listener
     */
    public void setLeftLayoutClickListener(OnClickListener onClickListener) {
        // The listener is set on the left container rather than on the icon itself.
        llLeft.setOnClickListener(onClickListener);
    }

    /**
     * Left text string
     *
     * @param text string
     */
    public void setLeftText(String text) {
        setTextString(tvLeftName, text);
    }

    /**
     * Takes a View visibility constant for the divider line.
     */
    public void setLineVisible(int visual) {
        viewLine.setVisibility(visual);
    }

    /**
     * Setting right icon resource
     *
     * @param resID icon resource
     */
    public void setRightImageResource(int resID) {
        ivRight.setImageResource(resID);
    }

    /**
     * Right layout click listener
     *
     * @param onClickListener click listener
     */
    public void setRightLayoutClickListener(OnClickListener onClickListener) {
        llRight.setOnClickListener(onClickListener);
    }

    public void setRightText(String text) {
        setTextString(tvRightName, text);
    }

    /**
     * Support for visibility
     *
     * @param visual use INVISIBLE, VISIBLE, GONE int defined in View
     */
    public void setRightVisible(int visual) {
        llRight.setVisibility(visual);
    }

    /**
     * Setting custom title bar text string
     *
     * @param text string
     */
    public void setText(String text) {
        setTextString(tvName, text);
    }

}
