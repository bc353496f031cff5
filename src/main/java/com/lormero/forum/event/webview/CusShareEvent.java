package com.lormero.forum.event.webview;

import com.lormero.forum.entity.CusShareEntity;
import java.util.List;

/**
 * The page's own items for its share dialog.
 */
public class CusShareEvent {

    private final List<CusShareEntity> list;

    public CusShareEvent(List<CusShareEntity> list) {
        this.list = list;
    }

    public List<CusShareEntity> getList() {
        return list;
    }
}
