/*
 * Builds a JSON charge request holding the order's pay number and a fixed amount, then opens the
 * Ping++ PayActivity with the Alipay channel shown, giving it the charge URL.
 */
package com.bravovik.pay;

import android.app.Activity;

import com.solladex.base.framwork.ISingleable;
import com.solladex.bus.entity.Order;
import com.pingplusplus.libone.PayActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayManager implements ISingleable {
	public static final String URL = "https://api.shop.example/v1/pay/getCharge";
 public void pay(Activity activity, Order order){
	 JSONArray bill_list = new JSONArray();
	  JSONObject obj_bill = new JSONObject();  
     JSONObject obj_display = new JSONObject(); 
     try {  
	        obj_display.put("name", "商品");  
	        obj_display.put("contents", bill_list); 

	        JSONArray array_bill = new JSONArray();  
        array_bill.put(obj_display);

        obj_bill.put("order_no", order.getPay_no());
        obj_bill.put("amount", 2);
     } catch (JSONException e) {  
        e.printStackTrace();  

	 }
     // This is a static flag, so it stays set for every later payment screen in the process.
     PayActivity.SHOW_CHANNEL_ALIPAY = true;

     // If a JSONException was caught above, the request still goes out with whatever fields were
     // put before the failure.
     PayActivity.CallPayActivity(activity, obj_bill.toString(), URL);
     
 }

}
