package com.lormero.forum.entity;

/**
 * An item a page adds to its share dialog: its title and icon, and the page's JavaScript function
 * that a tap calls.
 */
public class CusShareEntity {

    private String title;
    private String icon;
    private String functionName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
