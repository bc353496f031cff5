/*
 * Lets the share dialog's owner react when the grid reports refresh.
 */
package com.lormero.forum.wedgit.share;

public interface OnShareDialogCallBack {

    void onRefresh();
}
