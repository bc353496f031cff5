/*
 * Stand-in for the Aliyun player SDK's ErrorCode (not served): the one error this stand-in gives.
 */
package com.aliyun.player.bean;

public enum ErrorCode {
    /** The source could not be opened or read. */
    ERROR_DEMUXER_OPENURL
}
