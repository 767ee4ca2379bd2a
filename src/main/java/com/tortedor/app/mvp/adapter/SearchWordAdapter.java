/*
 * Shows search suggestions, one title per row, prefixing each title with a space and, when a
 * keyword is set, colouring every case-insensitive occurrence of the keyword in it. setKeyword
 * stores the keyword, convert reads it on each bind, and highlightKeyword scans the title with
 * indexOfIgnoreCase.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.SearchWordDataBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class SearchWordAdapter extends BaseScreenAdapter<SearchWordDataBean.DataBean> {

    /**
     * Null until setKeyword is called; rows bound before that show plain titles.
     */
    private String keyword;

    public SearchWordAdapter(Context context) {
        super(R.layout.item_search_word);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchWordDataBean.DataBean item) {
        TextView tv_search_word=helper.getView(R.id.tv_search_word);
        // An empty or unset keyword skips highlighting entirely, which also keeps the scan below
        // from running with an empty keyword.
        if (StringUtil.isEmpty(keyword)){
            tv_search_word.setText(" "+item.getTitle());
        }else {
            tv_search_word.setText(highlightKeyword(" "+item.getTitle(),keyword));
        }
    }

    /**
     * 关键字高亮变色
     * @param sourceString 文字
     * @param s 关键字
     */
    private SpannableString highlightKeyword(String sourceString, String s) {
        // The keyword is upper-cased and matched against the title ignoring case, so highlights
        // fall on title text in any case.
        s = s.toUpperCase();
        SpannableString highLightText = new SpannableString(sourceString);
        // An empty title returns the unstyled text at once.
        if (StringUtil.isEmpty(sourceString)) {
            return highLightText;
        } else {
            // Each search starts one past the previous hit, and the first starts at 1, which is
            // where the title begins after its leading space. Overlapping hits are each coloured;
            // for example " aaa" with keyword "aa" gives spans at 1 to 3 and 2 to 4.
            for (int index = 0; index != -1; ) {
                index = indexOfIgnoreCase(sourceString, s, index+1);
                if (index != -1) {
                    // 高亮的起点、终点：(index, index + s.length())
                    highLightText.setSpan(new ForegroundColorSpan(Color.parseColor("#fff0384d")), index,
                            index + s.length(), 33);
                }
            }
        }
        return highLightText;
    }

    private static int indexOfIgnoreCase(String source, String s, int fromIndex) {
        // A negative start is treated as 0, and the loop stops once the remaining text is shorter
        // than the keyword, returning -1 when nothing matches.
        for (int i = Math.max(fromIndex, 0); i + s.length() <= source.length(); i++) {
            // The true flag makes this comparison ignore case, so upper-casing the keyword
            // beforehand does not stop lower-case title text from matching.
            if (source.regionMatches(true, i, s, 0, s.length())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only stores the keyword; rows already on screen show it after they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
