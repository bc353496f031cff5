package com.lormero.forum.entity.pai;

/**
 * What the pai publish page keeps in a draft (fastjson bean).
 */
public class PaiPublishPageData {
}
