// Stand-in for the Umeng push SDK class com.umeng.message.entity.UMessage.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A push message read from its JSON. Only the custom "extra" key/value pairs are kept.
 */
public class UMessage {

    /** The message's "extra" object as strings; empty when the message has none. */
    public Map<String, String> extra = new HashMap<String, String>();

    public UMessage(JSONObject json) throws Exception {
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.getString(key));
            }
        }
    }
}
