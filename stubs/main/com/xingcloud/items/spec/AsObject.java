// Stand-in for XingCloud's item SDK, which no registry serves: properties given out as JSON.
package com.xingcloud.items.spec;

import org.json.JSONException;
import org.json.JSONObject;

public class AsObject {
	private final JSONObject properties = new JSONObject();

	public void setProperty(String name, Object value) {
		try {
			properties.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(name, e);
		}
	}

	public String toJSON() {
		return properties.toString();
	}
}
