package com.lormero.forum.newforum.entity;

/**
 * What the new forum publish page keeps in a draft (fastjson bean).
 */
public class PublishForumPageData {
}
