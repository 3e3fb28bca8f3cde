/*
 * Bridges the game's products to the Payelex SDK. initPlatformInfo passes the app ID from
 * resources, a user ID and a listener to Payelex.init, which the mall URL depends on. pay stores
 * the product and opens PayelexMobileMall with its fields as extras. When the SDK reports a
 * successful order, the listener tells PayCallBack using the stored product.
 */
package com.dalrolio.defender;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zalvavex.payment.android.CallbackGame;
import com.zalvavex.payment.android.Payelex;
import com.zalvavex.payment.android.PayelexMobileMall;
import com.zalvavex.payment.model.Order;

public class ElexPay {

	private boolean isDebug = false;
	private Activity mParent;
	private PayCallBack mPayCallBack;
	private String mAppID;
	private ProductManager.Product mProduct;

	public ElexPay(Activity parent, PayCallBack payCallBack) {
		mParent = parent;
		mPayCallBack = payCallBack;
		mAppID = parent.getResources().getString(R.string.payelex_app_id);
	}

	public void pay(ProductManager.Product product) {
		// Kept so onSuccess reports the category, gross and amount of the product last passed to
		// pay, not values read from the order.
		mProduct = product;	
		Intent intent = new Intent(mParent, PayelexMobileMall.class);
		// Read with getIntExtra and must be above 0, or the mall activity closes.
		intent.putExtra("vamount", mProduct.amount);
		intent.putExtra("description", mProduct.desc);
		// Sent as a String because the mall reads it with getStringExtra; a double extra would
		// read as null and fail its check.
		intent.putExtra("gross", String.valueOf(mProduct.gross));
		intent.putExtra("currency", mProduct.currency);
		intent.putExtra("productId", mProduct.productId);
		mParent.startActivity(intent);
	}

	public void initPlatformInfo() {
		if (isDebug) {
			Payelex.init(mAppID, "000000000000000-000000000000",
					new PayElexCallbackGameListener(), true);
		} else {
			String uid = UserManager.Instance().GetUserID();
			Payelex.init(mAppID, uid, new PayElexCallbackGameListener(), false);
		}

	}

	class PayElexCallbackGameListener extends CallbackGame {
		@Override
		public boolean onCancelled() {
			Log.i("com.dalrolio.defender", "Pay Cancel");
			
			return false;
		}

		@Override
		public boolean onFailed(Order order) {
			Log.i("com.dalrolio.defender", "Pay Failed");
			return false;
		}

		@Override
		public boolean onPending(Order order) {
			Log.i("com.dalrolio.defender", "Pay Pendding");
			return false;
		}

		@Override
		public boolean onSuccess(Order order) {
			boolean result = false;

			String productid = order.getProductId();
			if (productid != null && !productid.equals("")) {
				// Gross becomes whole hundredths, e.g. 4.99 → 499.
				mPayCallBack.onPayResult(0, mProduct.category, (int)Math.round(mProduct.gross*100), mProduct.amount, 0);
				Log.i("com.dalrolio.defender", "Pay Success");
				result = true;
			} else {
				Log.i("com.dalrolio.defender", "No product id");

			}

			return result;
		}
	}
}
