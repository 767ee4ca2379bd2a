/*
 * Shows a dialog fragment after first committing a removal of the same fragment. Any exception
 * from either step, such as a commit after the host's state was saved, is printed instead of
 * thrown.
 */
package com.tortedor.app.widget.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //在每个add事务前增加一个remove事务
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
