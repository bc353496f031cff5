/*
 * Callback with one method, called once loading has finished.
 */
package com.lormero.forum.fragment.pai.listener;

public interface OnLoadingFinishListener {

    /**
     * 加载完成
     */
    void onLoadingFinish();

}
