/*
 * Stand-in for the Aliyun player SDK's InfoCode (not served).
 */
package com.aliyun.player.bean;

public enum InfoCode {
    /** extra value: the play position in ms */
    CurrentPosition,
    /** playing starts over from the beginning */
    LoopingStart
}
