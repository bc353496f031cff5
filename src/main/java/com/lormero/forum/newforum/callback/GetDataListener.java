package com.lormero.forum.newforum.callback;

/**
 * Hands one piece of data back to whoever asked for it.
 */
public interface GetDataListener<T> {
    void getData(T data);
}
