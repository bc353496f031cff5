package com.lormero.forum.entity.forum;

/**
 * The answer to a like on a thread: the red packet it won, if any.
 */
public class ThumbsUpEntity {

    // the packet's amount in yuan; empty when the like won none
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
