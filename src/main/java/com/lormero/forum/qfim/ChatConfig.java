package com.lormero.forum.qfim;

public class ChatConfig {

    /**
     * The IM the chats run on: 1 Easemob, anything else the app's own IM (com.quadalio.qfim).
     */
    public static int IM_MODE = 2;
}
