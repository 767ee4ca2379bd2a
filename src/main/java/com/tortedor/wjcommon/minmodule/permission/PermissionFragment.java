package com.tortedor.wjcommon.minmodule.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that asks the system for the permissions and hands the answer to the
 * OnPermission callback, then removes itself. With constantRequest it asks again as long as a
 * denied permission may still be asked for.
 */
public class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_REQUEST_CODE = "request_code";
    private static final String KEY_CONSTANT = "constant";

    private OnPermission callback;
    private List<String> earlierGranted = new ArrayList<>();

    static PermissionFragment newInstance(String[] permissions, int requestCode, boolean constant, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions);
        args.putInt(KEY_REQUEST_CODE, requestCode);
        args.putBoolean(KEY_CONSTANT, constant);
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Re-created by the system without its callback: nothing to answer to.
            remove();
            return;
        }
        requestPermissions(getArguments().getStringArray(KEY_PERMISSIONS), requestCode());
    }

    private int requestCode() {
        // Fragment request codes may use only the lower 16 bits.
        return getArguments().getInt(KEY_REQUEST_CODE) & 0xFFFF;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (callback == null || requestCode != requestCode()) {
            return;
        }
        List<String> granted = new ArrayList<>(earlierGranted);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        int code = getArguments().getInt(KEY_REQUEST_CODE);
        if (denied.isEmpty()) {
            callback.hasPermission(code, granted, true);
            remove();
            return;
        }
        boolean quick = PermissionUtils.isPermanentDenied(getActivity(), denied);
        if (getArguments().getBoolean(KEY_CONSTANT) && !quick) {
            // Ask again for what is still missing.
            earlierGranted = granted;
            requestPermissions(denied.toArray(new String[0]), requestCode());
            return;
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(code, granted, false);
        }
        callback.noPermission(code, denied, quick);
        remove();
    }

    private void remove() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
