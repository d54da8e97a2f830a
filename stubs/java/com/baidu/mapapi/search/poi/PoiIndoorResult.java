// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.poi): never produced here.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
