/*
 * Static entry point for purchases. InitPlatformInfo creates the callback, ElexPay and
 * ProductManager once, but reloads the product table and re-initialises the SDK on every call.
 * puchase looks up a product by category and starts payment. If it is called before init or with
 * an unknown category, it does nothing, and it always returns an empty string.
 */
package com.dalrolio.defender;

import android.app.Activity;

public class Payment {
	static private ProductManager productManager;
	static private PayCallBack payCallBack;
	static private ElexPay elexPay;
	public static void InitPlatformInfo(Activity activity){
    	if (payCallBack == null){
    		payCallBack = new ElexPayCallBack();
    	}
    	if (elexPay == null){
    		elexPay = new ElexPay(activity, payCallBack);
    	}
    	if (productManager == null){
    		productManager = new ProductManager();
    	}
		productManager.InitProductsInfo(activity.getResources());
		elexPay.initPlatformInfo();
    }
    public static String puchase(int Category){	
		if (payCallBack != null && elexPay != null && productManager != null){
			ProductManager.Product product = productManager.GetProductInfo(Category);
			if (product != null){
				elexPay.pay(product);
			}
		}
		return "";
    }
    /**
     * Implemented in native code; it receives the results that ElexPayCallBack forwards.
     */
    public static native void doPurchaseCallback(int result, int category, int gross, int amount, int orderId);
}
