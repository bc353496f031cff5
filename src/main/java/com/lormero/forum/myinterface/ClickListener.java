package com.lormero.forum.myinterface;

/** A tap on the item at postion. */
public interface ClickListener<T> {

    void onClick(Integer postion, T data);
}
