package com.lormero.forum.event.upload;

/**
 * Publishing a pai entry failed.
 */
public class UploadPaiFailedEvent {
}
