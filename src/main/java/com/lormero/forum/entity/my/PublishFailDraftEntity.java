package com.lormero.forum.entity.my;

/**
 * A post left in the failed-publish queue.
 */
public class PublishFailDraftEntity {
}
