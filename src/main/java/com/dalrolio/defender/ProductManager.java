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

	private Map products = new HashMap();
	
	public void InitProductsInfo(Resources res) {
		String tmp = res.getString(R.string.c1);
		ProcessJson(tmp);
		
		tmp = res.getString(R.string.c2);
		ProcessJson(tmp);
		
		tmp = res.getString(R.string.c3);
		ProcessJson(tmp);
		
		tmp = res.getString(R.string.c4);
		ProcessJson(tmp);
		
		tmp = res.getString(R.string.c5);
		ProcessJson(tmp);
		
		tmp = res.getString(R.string.c6);
		ProcessJson(tmp);
	}
	
	public Product GetProductInfo(int Category) {
		return (Product) products.get(Category);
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
			products.put(product.category, product);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
