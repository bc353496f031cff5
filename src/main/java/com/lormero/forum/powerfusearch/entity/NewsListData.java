package com.lormero.forum.powerfusearch.entity;

import java.util.List;

/**
 * A list answer: code 0 when it came, its items, and the link of the trend page.
 */
public class NewsListData<T> {

    private int code;
    private List<T> data;
    private String infoFlowTopSearchDirect;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public String getInfoFlowTopSearchDirect() {
        return infoFlowTopSearchDirect;
    }

    public void setInfoFlowTopSearchDirect(String infoFlowTopSearchDirect) {
        this.infoFlowTopSearchDirect = infoFlowTopSearchDirect;
    }
}
