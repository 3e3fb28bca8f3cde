/*
 * Builds a table of purchasable products from six JSON string resources, keyed by their "category"
 * value. An entry with a repeated category replaces the earlier one. An entry with malformed JSON
 * or a missing key is skipped after its stack trace is printed.
 */
package com.dalrolio.defender;

import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductManager {
	class Product {
		public int category = 0;
		public int amount = 0;
		public String desc = "";
		public double gross = 0;
		public String currency = "";
		public String productId = "";
	}

	private Map<Integer, Product> products = new HashMap<Integer, Product>();
	
	public void InitProductsInfo(Resources res) {
		ProcessJson(res.getString(R.string.c1));
		
		ProcessJson(res.getString(R.string.c2));
		
		ProcessJson(res.getString(R.string.c3));
		
		ProcessJson(res.getString(R.string.c4));
		
		ProcessJson(res.getString(R.string.c5));
		
		ProcessJson(res.getString(R.string.c6));
	}
	
	public Product GetProductInfo(int Category) {
		// Returns null for an unknown category, which Payment.puchase checks before paying.
		return products.get(Category);
	}
	
	private void ProcessJson(String json_str){
		try {
			JSONObject jObject = new JSONObject(json_str);
			Product product = new Product();
			product.category = jObject.getInt("category");
			product.amount = jObject.getInt("vamount");
			product.currency = jObject.getString("currency");
			product.desc = jObject.getString("desc");
			product.gross = jObject.getDouble("gross");
			product.productId = jObject.getString("productId");
			// Stored only after every field parses, so a partly read entry never enters the table.
			products.put(product.category, product);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
