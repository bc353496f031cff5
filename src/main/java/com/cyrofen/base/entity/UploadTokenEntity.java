package com.cyrofen.base.entity;

/**
 * An upload-token answer: a token per requested type (empty for the others), their deadline in
 * epoch seconds, whether the server renames files, and the host the files are served from.
 */
public class UploadTokenEntity {
    public String img = "";
    public String video = "";
    public String zip = "";
    public long deadline;
    public int rename;
    public String host = "";
}
