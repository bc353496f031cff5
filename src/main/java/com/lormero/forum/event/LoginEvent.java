package com.lormero.forum.event;

/**
 * The user signed in.
 */
public class LoginEvent {
}
