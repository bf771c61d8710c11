// Replacement of the crash report library: the report's JSON shape (groups of name/value items).
package com.crash.report.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    /** Appends {"name": name, "value": value} to items and returns items. */
    public static JSONArray addItem(String name, String value, JSONArray items) throws JSONException {
        JSONObject item = new JSONObject();
        item.put("name", name);
        item.put("value", value == null ? JSONObject.NULL : value);
        items.put(item);
        return items;
    }

    /** {"group": title, "items": items}. */
    public static JSONObject createGroup(String title, JSONArray items) throws JSONException {
        JSONObject group = new JSONObject();
        group.put("group", title);
        group.put("items", items);
        return group;
    }
}
