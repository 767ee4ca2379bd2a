/*
 * Before each test, a fresh Activity shows the dialog with a DialogConfig and a listener that
 * appends left or right to calls. The config has an empty title, content, left and right texts,
 * and type 2. The text test reads the views by id after showDialog. The click tests press one
 * button, then check that exactly one callback ran and that the dialog closed.
 */
package com.tortedor.wjcommon.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The common two-button dialog shows the config's texts; the right button calls onRightClick, the
 * cancel button onLeftClick, and either closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TempleateDialogTest {

    private final List<String> calls = new ArrayList<>();
    private TempleateDialog dialog;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new TempleateDialog(activity);
        dialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
            @Override
            public void onLeftClick() {
                calls.add("left");
            }

            @Override
            public void onRightClick() {
                calls.add("right");
            }
        });
        DialogConfig config = new DialogConfig();
        // The title is empty and no title view is checked, so only the content and button texts
        // are covered.
        config.setTitle("");
        config.setContent("确认删除此商品?");
        config.setLeftText("取消");
        config.setRightText("删除");
        config.setType(2);
        dialog.showDialog(config);
    }

    @Test
    public void showsTheConfigTexts() {
        assertTrue(dialog.isShowing());
        TextView content = dialog.getDialog().findViewById(R.id.tv_content);
        TextView right = dialog.getDialog().findViewById(R.id.tv_right);
        // The left text is expected on tv_cancel, so setLeftText labels the cancel button.
        TextView cancel = dialog.getDialog().findViewById(R.id.tv_cancel);
        assertEquals("确认删除此商品?", content.getText().toString());
        assertEquals("删除", right.getText().toString());
        assertEquals("取消", cancel.getText().toString());
    }

    @Test
    public void confirmCallsOnRightClickAndCloses() {
        dialog.getDialog().findViewById(R.id.tv_right).performClick();

        // A size of 1 shows the click did not fire the other callback as well.
        assertEquals(1, calls.size());
        assertEquals("right", calls.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelCallsOnLeftClickAndCloses() {
        dialog.getDialog().findViewById(R.id.tv_cancel).performClick();

        // Likewise, cancel must fire only onLeftClick, once.
        assertEquals(1, calls.size());
        assertEquals("left", calls.get(0));
        assertFalse(dialog.isShowing());
    }
}
