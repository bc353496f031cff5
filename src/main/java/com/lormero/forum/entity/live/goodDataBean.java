/*
 * Plain public fields without accessors; the price is held as a String.
 */
package com.lormero.forum.entity.live;

public class goodDataBean {
    public int id;
    public String cover;
    public String title;
    public String price_format;
    public String url;
}
