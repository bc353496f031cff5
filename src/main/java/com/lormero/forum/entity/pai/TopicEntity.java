/*
 * An empty holder type whose only member is an empty nested DataEntity class.
 */
package com.lormero.forum.entity.pai;

public class TopicEntity {

    public static class DataEntity {
    }
}
