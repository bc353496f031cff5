package com.lormero.forum.event;

/**
 * Closes the nearby radar.
 */
public class CloseRadarActivityEvent {
}
