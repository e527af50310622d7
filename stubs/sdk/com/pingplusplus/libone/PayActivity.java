// Stand-in for the Ping++ "libone" payment SDK class com.pingplusplus.libone.PayActivity.
package com.pingplusplus.libone;

import android.app.Activity;
import android.util.Log;

/**
 * Payment that never charges: the bill is recorded and the payment ends unpaid ("cancel"), as
 * when the user closes the pay screen without paying. No pay screen opens and the charge URL is
 * not called.
 */
public class PayActivity {

    /** Whether the pay screen offers Alipay. */
    public static boolean SHOW_CHANNEL_ALIPAY;

    private static String lastBill;
    private static String lastResult;

    public static void CallPayActivity(Activity activity, String billJson, String url) {
        synchronized (PayActivity.class) {
            lastBill = billJson;
            lastResult = "cancel";
        }
        Log.d("PayActivity", "bill " + billJson + " (charge from " + url + ", Alipay "
                + (SHOW_CHANNEL_ALIPAY ? "shown" : "hidden") + "): unpaid");
    }

    /** The bill JSON of the last payment, or null. */
    public static synchronized String getLastBill() {
        return lastBill;
    }

    /** The result of the last payment: always "cancel" (unpaid), or null before any. */
    public static synchronized String getLastResult() {
        return lastResult;
    }
}
