/*
 * Opens the store link in a viewer, or offers it as plain text through a share chooser, launching
 * from the root activity that Defender sets in onCreate.
 */
package com.dalrolio.defender;

import android.content.Intent;
import android.net.Uri;

public class GamePrompt {
	static String market_url = "https://market.android.com/details?id=com.yfz.bus";
	static void Rate(){
		Uri uri = Uri.parse(market_url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		Defender.GetRootActivity().startActivity(it);
	}
	static void share(int nType){
		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType("text/plain");
		it.putExtra(Intent.EXTRA_TEXT, market_url);
		Defender.GetRootActivity().startActivity(Intent.createChooser(it, null));
	}
}
