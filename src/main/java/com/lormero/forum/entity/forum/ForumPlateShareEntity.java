/*
 * Declares no members, so an instance holds no data at all.
 */
package com.lormero.forum.entity.forum;

public class ForumPlateShareEntity {
}
