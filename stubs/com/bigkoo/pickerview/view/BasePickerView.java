// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.BasePickerView): shows the picker's custom
// layout in a dialog at the bottom of the screen, with the wheels (NumberPickers) put into the layout's
// wheel container (a view with id timepicker, optionspicker or wheel_container, else the layout's root).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Android-PickerView draws its own wheel views and by default adds the picker to the activity's
 * decor view rather than a dialog. Unlike it, this stub always shows the layout in a Dialog pinned
 * to the bottom and fills it with platform NumberPicker wheels. A layout without a view named
 * timepicker, optionspicker or wheel_container gets the wheels appended to its root.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected View contentView;
    protected LinearLayout wheels;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** Inflates the layout, puts a row for the wheels into its container, and lets the caller set it up. */
    protected void initViews(int layoutRes, PickerOptions.Custom custom) {
        FrameLayout root = new FrameLayout(context);
        if (layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, root, false);
        } else {
            contentView = new LinearLayout(context);
            ((LinearLayout) contentView).setOrientation(LinearLayout.VERTICAL);
        }
        root.addView(contentView);
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        ViewGroup container = findContainer(contentView);
        container.addView(wheels, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (custom != null) {
            custom.customLayout(contentView);
        }
    }

    private ViewGroup findContainer(View content) {
        for (String name : new String[]{"timepicker", "optionspicker", "wheel_container"}) {
            int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
            View found = id == 0 ? null : content.findViewById(id);
            if (found instanceof ViewGroup) {
                return (ViewGroup) found;
            }
        }
        return content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) content.getParent();
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View root = (View) contentView.getParent();
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
