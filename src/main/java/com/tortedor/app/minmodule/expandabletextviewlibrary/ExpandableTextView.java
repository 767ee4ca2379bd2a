/*
 * Shows text folded to mLimitLines lines with a trailing "... 展开" link, or in full with a "收起"
 * link, and with mNeedSelf turns each "[text](value)" into a clickable span. setContent stores the
 * content and calls build. build takes the spanned full text from buildFull, lays it out at the
 * view's inner width with StaticLayout, then folds it or appends the toggle according to mStatus.
 * Tapping a toggle flips mStatus and rebuilds, and tapping a self link calls mLinkClickListener.
 * Measuring needs a width, so before layout the full text is shown and the fold is posted.
 */
package com.tortedor.app.minmodule.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortedor.app.minmodule.expandabletextviewlibrary.app.LinkType;
import com.tortedor.app.minmodule.expandabletextviewlibrary.app.StatusType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view that folds long text to a few lines with an "expand" link (and "fold" when open), and, with
 * needSelf, turns "[text](value)" into a clickable text that reports LinkType.SELF, the text and the value.
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * Group 1 is the text between the brackets (no brackets inside) and group 2 the value between
     * the parentheses (no parentheses inside). For example, "see [shop](42) now" matches once,
     * giving "shop" and "42".
     */
    private static final Pattern SELF_PATTERN = Pattern.compile("\\[([^\\[\\]]*)\\]\\(([^()]*)\\)");
    private static final String ELLIPSIS = "...";
    private static final String EXPAND_TEXT = "展开";
    private static final String CONTRACT_TEXT = "收起";

    private int mLimitLines = 4;
    private String mContent;
    private boolean mNeedSelf;
    private boolean mSelfTextFakeBold;
    private boolean mExpandTextFakeBold;
    /**
     * setContent does not reset mStatus, so new content opens in whatever state the last toggle
     * left.
     */
    private StatusType mStatus = StatusType.STATUS_CONTRACT;
    private OnLinkClickListener mLinkClickListener;
    private int mLinkColor = Color.parseColor("#FF6A9FCA");
    private int mExpandColor = Color.parseColor("#FF999999");

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Clickable spans only receive taps with LinkMovementMethod, and the transparent highlight
        // stops the tapped span from being tinted.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setNeedSelf(boolean needSelf) {
        this.mNeedSelf = needSelf;
    }

    public void setmSelfTextFakeBold(boolean fakeBold) {
        this.mSelfTextFakeBold = fakeBold;
    }

    public void setmExpandTextFakeBold(boolean fakeBold) {
        this.mExpandTextFakeBold = fakeBold;
    }

    public void setLinkClickListener(OnLinkClickListener linkClickListener) {
        this.mLinkClickListener = linkClickListener;
    }

    public void setContent(final String content) {
        mContent = content;
        // Before the first layout the width is 0 and build cannot measure, so the full text shows
        // at once and the fold is redone after layout. The posted check that content still equals
        // mContent keeps an older call from overwriting newer text.
        if (getWidth() > 0) {
            setText(build());
        } else {
            setText(buildFull());
            post(new Runnable() {
                @Override
                public void run() {
                    if (content != null && content.equals(mContent)) {
                        setText(build());
                    }
                }
            });
        }
    }

    private SpannableStringBuilder buildFull() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String content = mContent == null ? "" : mContent;
        if (!mNeedSelf) {
            ssb.append(content);
            return ssb;
        }
        Matcher matcher = SELF_PATTERN.matcher(content);
        int last = 0;
        while (matcher.find()) {
            // Plain text between matches is copied as is. For "see [shop](42) now" this appends
            // "see ", then "shop" gets the span, and the append after the loop adds " now".
            ssb.append(content, last, matcher.start());
            final String text = matcher.group(1);
            final String self = matcher.group(2);
            int start = ssb.length();
            ssb.append(text);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mLinkClickListener != null) {
                        // mLinkClickListener is read at click time, so a listener set after
                        // setContent is still called.
                        mLinkClickListener.onLinkClickListener(LinkType.SELF, text, self);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mLinkColor);
                    ds.setFakeBoldText(mSelfTextFakeBold);
                    ds.setUnderlineText(false);
                }
            }, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        ssb.append(content, last, content.length());
        return ssb;
    }

    private CharSequence build() {
        SpannableStringBuilder full = buildFull();
        // The text is measured at the width it really has, minus padding. Zero or less means there
        // is no layout yet, so the unfolded text is returned.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return full;
        }
        Layout layout = new StaticLayout(full, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= mLimitLines) {
            return full;
        }
        // Expanded text longer than the limit gets " 收起" appended. Text within the limit gets no
        // toggle in either state.
        if (mStatus == StatusType.STATUS_EXPAND) {
            full.append(" ");
            appendToggle(full, CONTRACT_TEXT);
            return full;
        }
        Paint paint = getPaint();
        // end starts at the end of the last allowed line (index mLimitLines - 1). The loop drops
        // one char at a time until that line plus "... 展开" fits. For example, with a width of
        // 300px and a tail of 40px, a line measuring 290px shrinks until it measures 260px or
        // less.
        int end = layout.getLineEnd(mLimitLines - 1);
        float tail = paint.measureText(ELLIPSIS + " " + EXPAND_TEXT);
        int lineStart = layout.getLineStart(mLimitLines - 1);
        while (end > lineStart && paint.measureText(full, lineStart, end) + tail > width) {
            end--;
        }
        // A kept part ending in a newline would push the ellipsis onto the next line, so that
        // newline is dropped.
        if (end > 0 && full.charAt(end - 1) == '\n') {
            end--;
        }
        // subSequence of a SpannableStringBuilder keeps the spans in the kept range, so self links
        // before the cut stay clickable.
        SpannableStringBuilder folded = new SpannableStringBuilder(full.subSequence(0, end));
        folded.append(ELLIPSIS).append(" ");
        appendToggle(folded, EXPAND_TEXT);
        return folded;
    }

    private void appendToggle(SpannableStringBuilder ssb, String text) {
        int start = ssb.length();
        ssb.append(text);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Flips between the two states and rebuilds from mContent, so the fold is measured
                // again at the current width.
                mStatus = mStatus == StatusType.STATUS_EXPAND ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND;
                setText(build());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mExpandColor);
                ds.setFakeBoldText(mExpandTextFakeBold);
                ds.setUnderlineText(false);
            }
        }, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnLinkClickListener {
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }
}
