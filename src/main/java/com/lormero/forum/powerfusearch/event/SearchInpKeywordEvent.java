package com.lormero.forum.powerfusearch.event;

/**
 * The page puts a keyword into the search box.
 */
public class SearchInpKeywordEvent {

    private final String tag;
    private final String keyword;

    public SearchInpKeywordEvent(String tag, String keyword) {
        this.tag = tag;
        this.keyword = keyword;
    }

    public String getTag() {
        return tag;
    }

    public String getKeyword() {
        return keyword;
    }
}
