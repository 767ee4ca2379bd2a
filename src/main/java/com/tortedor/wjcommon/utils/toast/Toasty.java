package com.tortedor.wjcommon.utils.toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * Toast maker used by ToastUtils: normal() is a plain short toast with the message.
 */
public class Toasty {

    private Toasty() {
    }

    @NonNull
    public static Toast normal(@NonNull Context context, @NonNull CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
