package com.lormero.forum.event.webview;

/**
 * The page shares to a platform (1 moments, 2 WeChat, 3 Weibo, 4 QQ, 5 Qzone, 6 chat).
 */
public class QfH5_OpenShareEvent {

    private final String tag;
    private final int platform;

    public QfH5_OpenShareEvent(String tag, int platform) {
        this.tag = tag;
        this.platform = platform;
    }

    public String getTag() {
        return tag;
    }

    public int getPlatform() {
        return platform;
    }
}
