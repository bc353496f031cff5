/*
 * An immutable record of one reward outcome, with all nine values fixed by a single constructor
 * and no setters. result carries the outcome (1 done, 2 failed), failureStr and content carry its
 * text, and num carries the amount as a float.
 */
package com.lormero.forum.event.reward;

/**
 * The outcome of a reward the page asked for (result 1: done, 2: failed).
 */
public class RewardResultEvent {

    private final String tag;
    private final int targetType;
    /**
     * Stored as given, so values other than 1 and 2 pass through unchanged.
     */
    private final int result;
    private final int rewardGoldCash;
    /**
     * A float, unlike the int fields around it, so fractional amounts such as 0.5 keep their
     * fraction.
     */
    private final float num;
    private final int order;
    private final String content;
    /**
     * The class comment links result 2 to failure; this text is stored regardless of result.
     */
    private final String failureStr;
    private final String functionName;

    /**
     * Nine positional arguments, including five ints (targetType, result, rewardGoldCash, order)
     * and a float among them, so an argument in the wrong position still compiles and goes into
     * the wrong field.
     */
    public RewardResultEvent(String tag, int targetType, int result, int rewardGoldCash, float num, int order, String content, String failureStr, String functionName) {
        this.tag = tag;
        this.targetType = targetType;
        this.result = result;
        this.rewardGoldCash = rewardGoldCash;
        this.num = num;
        this.order = order;
        this.content = content;
        this.failureStr = failureStr;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getResult() {
        return result;
    }

    public int getRewardGoldCash() {
        return rewardGoldCash;
    }

    public float getNum() {
        return num;
    }

    public int getOrder() {
        return order;
    }

    public String getContent() {
        return content;
    }

    public String getFailureStr() {
        return failureStr;
    }

    public String getFunctionName() {
        return functionName;
    }
}
