package com.lormero.forum.qfim;

public class ChatConfig {

    /** The chat service: 1 Easemob (环信), 2 the app's own (千信). */
    public static int IM_MODE = 2;
}
