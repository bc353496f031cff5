/*
 * An immutable event, fixed at construction, that pairs the gift outcome with a nested
 * DisplayEntity for the name and count to show. Nothing has a setter, so a changed value requires
 * a new event.
 */
package com.lormero.forum.event.gift;

/**
 * The outcome of a gift the page sent (isSuccess 1: sent).
 */
public class GiftResultEvent {

    /** The gift as shown: its name and how many. */
    public static class DisplayEntity {
        /**
         * Both display values are final and set only by the constructor.
         */
        private final String giftName;
        /**
         * An int count, stored as passed; it is not checked to be positive.
         */
        private final int giftCount;

        /**
         * Stores its arguments as given, with no null or range checks.
         */
        public DisplayEntity(String giftName, int giftCount) {
            this.giftName = giftName;
            this.giftCount = giftCount;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftCount() {
            return giftCount;
        }
    }

    private final String tag;
    /**
     * An int flag rather than a boolean, so values other than 1 pass through unchanged.
     */
    private final int isSuccess;
    private final int orderId;
    /**
     * The constructor does no null check, so a receiver must check it before reading the name or
     * count.
     */
    private final DisplayEntity displayEntity;
    /**
     * It has the same role as the functionName fields of the other page events, under a different
     * name.
     */
    private final String jsCallbackName;

    public GiftResultEvent(String tag, int isSuccess, int orderId, DisplayEntity displayEntity, String jsCallbackName) {
        this.tag = tag;
        this.isSuccess = isSuccess;
        this.orderId = orderId;
        this.displayEntity = displayEntity;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public int getOrderId() {
        return orderId;
    }

    public DisplayEntity getDisplayEntity() {
        return displayEntity;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
