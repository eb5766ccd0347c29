/*
 * Groups lists of PointsShopProductInfo by a string key, in a map that starts out empty.
 */
package com.selrerix.yqxq.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointsShopProductSubTypeInfo {
	public Map<String, List<PointsShopProductInfo>> map = new HashMap<String, List<PointsShopProductInfo>>();
}
