package com.lormero.forum.entity.live;

/**
 * One goods of a live room or post.
 */
public class LiveGoodsEntity {
    public goodDataBean data;
}
