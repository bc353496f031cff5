package com.lormero.forum.event.upload;

/**
 * Publishing a thread failed.
 */
public class UploadForumFailedlEvent {
}
