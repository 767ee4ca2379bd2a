/*
 * Builds a two-page message centre. initData creates both fragments, wires the comment fragment's
 * keyboard callbacks to this activity, and feeds the fragments and tab titles to a ViewPager. It
 * then opens the page chosen by "type", and from then on asks each newly selected fragment to load
 * if it is still empty.
 */
package com.tortedor.app.mvp.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.base.SimpleActivity;
import com.tortedor.app.mvp.fragment.MessageEFragment;
import com.tortedor.app.mvp.fragment.MessageSFragment;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息中心: page 0 the system notices and feedback replies (MessageSFragment), page 1 the
 * comments and replies to the user (MessageEFragment). The int extra "type" picks the page shown
 * first; that page's fragment loads by itself, the other loads when first selected.
 */
public class MessageCenterActivity extends SimpleActivity {

    private EaseTitleBar titleBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, MessageCenterActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        titleBar.setLeftLayoutClickListener(v -> finish());
        // Only type 1 chooses the comment page. A value of 0, a missing extra or any other value
        // chooses the system page.
        int type = getIntent().getIntExtra("type", 0);

        // Both fragments get the same flag, which is 1 only when type is 1.
        MessageSFragment systemFragment = MessageSFragment.newInstance(type == 1 ? 1 : 0);
        MessageEFragment commentFragment = MessageEFragment.newInstance(type == 1 ? 1 : 0);
        // The comment fragment asks the activity to open the keyboard on its reply box and to
        // close it again; onRefreshed needs no action here.
        commentFragment.setCallback(new MessageEFragment.CommentCallback() {
            @Override
            public void onReplyInputReady(EditText editText) {
                showInput(editText);
            }

            @Override
            public void onInputDismissed() {
                hideSoftKeyBoard();
            }

            @Override
            public void onRefreshed() {
            }
        });
        fragments = new ArrayList<>();
        fragments.add(systemFragment);
        fragments.add(commentFragment);
        // Titles are matched to fragments by index, so the array's order must follow the list:
        // system first, comments second.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.text_message_center_tab));
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(type == 1 ? 1 : 0);
        // The listener is added after setCurrentItem, so the opening page does not pass through
        // loadIfEmpty here. It relies on the flag given to newInstance.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The casts rely on the list order built above: index 0 is a MessageSFragment and
                // index 1 a MessageEFragment.
                if (position == 0) {
                    ((MessageSFragment) fragments.get(0)).loadIfEmpty();
                } else {
                    ((MessageEFragment) fragments.get(1)).loadIfEmpty();
                }
            }
        });
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_message_center;
    }
}
