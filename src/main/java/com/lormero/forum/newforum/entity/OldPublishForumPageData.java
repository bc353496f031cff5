package com.lormero.forum.newforum.entity;

/**
 * What the old forum publish page keeps in a draft (fastjson bean).
 */
public class OldPublishForumPageData {
}
