/*
 * Holds file result values in public fields; the strings start as "" rather than null, and w and h
 * start at 0.
 */
package com.lormero.forum.entity.common;

import java.io.Serializable;

public class FileResponse implements Serializable {
    private static final long serialVersionUID = 6088263445266083767L;
    public String host = "";
    public String hash = "";
    public int w;
    public int h;
    public String name = "";
    public String poster = "";
    public String size = "";
    public String thumbnail ="";

}
