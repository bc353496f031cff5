package com.lormero.forum.entity;

/**
 * A Baidu location fix as the app passes it on.
 */
public class BaiduEntity {
}
