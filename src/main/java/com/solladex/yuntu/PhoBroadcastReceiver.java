/*
 * Turns connectivity broadcasts into NETWORK_CHANGE messages on the global handler and sends them
 * only when the network type differs from the one seen last. The last type lives in a static
 * field, so it carries across receiver instances for the life of the process. Other actions, a
 * null intent or missing network info send nothing.
 */
package com.solladex.yuntu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.yuntu.util.Constants;

/**
 * 广播接收器
 */
public class PhoBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Null until the first connectivity broadcast; after that it holds a type name or one of the
	 * two markers below.
	 */
	private static String beforeNetType;
	private final static String NO_NETWORK = "NO_NETWORK";
	private final static String FAKE_NETWORK = "FAKE_NETWORK";
	private PhoApplication mContext = PhoApplication.instance;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		Message msg = null;
		// 网络连接
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			NetworkInfo netInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			if (netInfo != null) {
				String currentNetType = netInfo.getTypeName();
				// A null type name becomes FAKE_NETWORK, so the equals checks below never run on
				// null.
				if (currentNetType == null) {
					currentNetType = FAKE_NETWORK;
				}
				if (netInfo.isConnected()) {
					// Example: with a last type of "WIFI", a connected "MOBILE" broadcast posts a
					// message, and a second "MOBILE" broadcast posts none.
					if (!currentNetType.equals(beforeNetType)) {
						msg = Message.obtain();
						msg.what = Constants.NETWORK_CHANGE;
						msg.obj = netInfo;
					}
					beforeNetType = currentNetType;
				} else { // 无网络
					// A disconnect seen before any other broadcast still posts a message and
					// leaves beforeNetType null.
					if (beforeNetType == null) {
						// 初次上线
						msg = Message.obtain();
						msg.what = Constants.NETWORK_CHANGE;
						msg.obj = netInfo;
					} else if (currentNetType.equals(beforeNetType)) {
						
						//需要根据当前活跃的网络类型来判断
						ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
						// The network that just dropped was the current one, so the active network
						// decides whether another connection has taken over.
						if (connectivity != null) {
							netInfo = connectivity.getActiveNetworkInfo();
						}
						
						if (netInfo != null && netInfo.isConnected()) {
							String newNetType = netInfo.getTypeName();
							
							if (!beforeNetType.equals(newNetType)) {
								beforeNetType = newNetType;
								msg = Message.obtain();
								msg.what = Constants.NETWORK_CHANGE;
								msg.obj = netInfo;
							}
						} else {
							// With no active connection the state becomes NO_NETWORK, and the
							// message may carry null or a disconnected info.
							beforeNetType = NO_NETWORK;
							msg = Message.obtain();
							msg.what = Constants.NETWORK_CHANGE;
							msg.obj = netInfo;
						}
						
					}
				}
			}
		}
		// A disconnect of a type other than the last one leaves msg null, so nothing is sent and
		// the stored type is unchanged.
		if (msg != null) {
			HiManager.getBean(GlobalHandler.class).sendMessage(msg);
		}
	}
}
