package com.lormero.forum.entity.webview;

/**
 * The WeChat mini-program a share opens, as the page or the pai entry gives it.
 */
public class WxParams {
}
