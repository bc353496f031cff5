/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served): the result of
 * XXPermissions.with(activity).permission(...).request(callback).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * all: every requested permission was granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * never: the user chose not to be asked again.
     */
    void onDenied(List<String> permissions, boolean never);
}
