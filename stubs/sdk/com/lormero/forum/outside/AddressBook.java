/*
 * Stand-in for the shipping address book (a service of the shop; not served): it holds no
 * addresses of its own, so the address the page proposes is chosen, and without one (id 0) the
 * choice is cancelled.
 */
package com.lormero.forum.outside;

import com.lormero.forum.MyApplication;
import com.lormero.forum.entity.reward.AddressCancelEvent;
import com.lormero.forum.event.webview.QfH5_AddressEvent;

public class AddressBook {

    public static void choose(String tag, int id, String functionName) {
        MyApplication.getBus().post(id > 0 ? new QfH5_AddressEvent(tag, id, functionName) : new AddressCancelEvent(tag, functionName));
    }
}
