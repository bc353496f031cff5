/*
 * Declares an empty event type with no fields or methods.
 */
package com.lormero.forum.entity.cmd;

public class UpdateUserInfoEvent {
}
