// Stand-in for XingCloud's analytics SDK, which no registry serves.
package com.xingcloud.analytic.utils;

public class XTimeStamp {
	public static long getTimeStamp() {
		return System.currentTimeMillis();
	}
}
