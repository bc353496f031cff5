package com.lormero.forum.newforum.callback;

/**
 * Hands a result back to whoever asked for it.
 */
public interface GetDataListener<T> {

    void getData(T data);
}
