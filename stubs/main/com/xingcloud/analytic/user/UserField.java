// Stand-in for XingCloud's analytics SDK, which no registry serves: the fields of a user event.
package com.xingcloud.analytic.user;

public class UserField {
	private String appId;
	private int event;
	private String jsonVar;
	private String uId;
	private long timestamp;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setEvent(int event) {
		this.event = event;
	}

	public void setJsonVar(String jsonVar) {
		this.jsonVar = jsonVar;
	}

	public void setUId(String uId) {
		this.uId = uId;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		return "appId=" + appId + " event=" + event + " uid=" + uId + " timestamp=" + timestamp + " json=" + jsonVar;
	}
}
