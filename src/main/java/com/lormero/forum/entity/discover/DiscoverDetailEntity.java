/*
 * Declares no members, so an instance carries no data.
 */
package com.lormero.forum.entity.discover;

public class DiscoverDetailEntity {
}
