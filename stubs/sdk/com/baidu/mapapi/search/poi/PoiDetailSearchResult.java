/*
 * Stand-in for the Baidu map SDK's PoiDetailSearchResult (not served): the PoiSearch stand-in makes none.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
