/*
 * Maps a string key to lists of ToolBarSkin, in a map that starts out empty.
 */
package com.selrerix.yqxq.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * ClassName:ToolBarSkinList 
 */
public class ToolBarSkinList {

    public Map<String, List<ToolBarSkin>> map = new HashMap<String, List<ToolBarSkin>>();
}
