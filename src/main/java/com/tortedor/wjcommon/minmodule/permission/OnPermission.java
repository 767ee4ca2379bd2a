package com.tortedor.wjcommon.minmodule.permission;

import java.util.List;

/**
 * Result of an XXPermissions request.
 */
public interface OnPermission {

    /**
     * Some or all of the permissions were granted.
     *
     * @param requestCode the code the request was made with
     * @param granted     the granted permissions
     * @param isAll       whether every requested permission was granted
     */
    void hasPermission(int requestCode, List<String> granted, boolean isAll);

    /**
     * Some permissions were denied.
     *
     * @param requestCode the code the request was made with
     * @param denied      the denied permissions
     * @param quick       whether one of them is denied for good (the system no longer asks)
     */
    void noPermission(int requestCode, List<String> denied, boolean quick);
}
