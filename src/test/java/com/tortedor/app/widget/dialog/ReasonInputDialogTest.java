/*
 * Each test gets a fresh Activity and a dialog shown with argument 0. Its listener appends every
 * reason it receives to reasons. Tests set the text field, click a button by id, then check the
 * list and whether the dialog is still showing.
 */
package com.tortedor.app.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.tortedor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The cancel-order reason dialog: confirm hands the typed reason on, an empty reason is refused,
 * cancel only closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReasonInputDialogTest {

    private final List<String> reasons = new ArrayList<>();
    private ReasonInputDialog dialog;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new ReasonInputDialog(activity);
        // A method reference fits because the listener takes a single string; every call it makes
        // shows up in reasons.
        dialog.setOnTemClickIpm(reasons::add);
        dialog.showDialog(0);
    }

    @Test
    public void confirmPassesTheReasonAndCloses() {
        ((EditText) dialog.getDialog().findViewById(R.id.ev_content)).setText("不想要了");
        dialog.getDialog().findViewById(R.id.tv_right).performClick();

        assertEquals(Arrays.asList("不想要了"), reasons);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmWithoutReasonIsRefusedAndStaysOpen() {
        // ev_content is left untouched, so confirm meets an empty field and must neither call back
        // nor close.
        dialog.getDialog().findViewById(R.id.tv_right).performClick();

        assertEquals(Collections.emptyList(), reasons);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void cancelClosesWithoutCallback() {
        // Cancel must close without passing anything on, not even an empty reason.
        dialog.getDialog().findViewById(R.id.tv_cancle).performClick();

        assertEquals(Collections.emptyList(), reasons);
        assertFalse(dialog.isShowing());
    }
}
