/*
 * Sends analytics to CloudAnalytic through Defender's root activity, so Defender.onCreate must run
 * first. trackCount reports a "count" event with an action, five level strings and a count.
 * trackPayment packs the six payment strings into a JSON variable on user event 11, adds a UUID
 * generated for the device and the current timestamp, and sends it as a user event.
 */
package com.dalrolio.defender;

import com.xingcloud.analytic.CloudAnalytic;
import com.xingcloud.analytic.user.UserField;
import com.xingcloud.analytic.utils.XTimeStamp;
import com.xingcloud.analytic.utils.Xutils;
import com.xingcloud.items.spec.AsObject;

public class xingAnalytic {
	public static void trackCount(String action,String level1,String level2,String level3,String level4,String level5,int count) {
		CloudAnalytic.instance().trackEvent(Defender.GetRootActivity().getBaseContext(), 
                "count",action, level1,level2,level3,level4,level5, count);
	}
	
	public static void trackPayment(String trans_id,String channel,String gross,String gcurrency,String vamount,String vcurrentcy) {
		UserField userInfo = new UserField();
        userInfo.setAppId(Xutils.getGameAppId(Defender.GetRootActivity()));
        userInfo.setEvent(11);
       

        AsObject params = new AsObject();
        params.setProperty("trans_id", trans_id);
        params.setProperty("channel", channel);
        params.setProperty("gross", gross);
        params.setProperty("gcurrency", gcurrency);
        params.setProperty("vamount", vamount);
        // The key is spelled "vcurrentcy" and is sent exactly as written.
        params.setProperty("vcurrentcy", vcurrentcy);
        userInfo.setJsonVar(params.toJSON());
        userInfo.setUId(Xutils.generateUUID(Defender.GetRootActivity()));
        userInfo.setTimestamp(XTimeStamp.getTimeStamp());
        CloudAnalytic.instance().trackUserEvent(Defender.GetRootActivity(), userInfo);
	}
}
