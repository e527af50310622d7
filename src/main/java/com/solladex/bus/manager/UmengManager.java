/*
 * Wraps the Umeng SDK for push, usage statistics and app update checks. initPush turns push on and
 * closePush turns it off. getDeviceToken reads the push registration id, and uploadRegistrationId
 * copies it onto the cached user. Pages must forward their onCreate, onResume and onPause to the
 * matching methods for push start-up and session tracking. Methods without a Context parameter use
 * the manager's mContext field.
 */
package com.solladex.bus.manager;

import android.content.Context;
import android.widget.Toast;

import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.base.util.HiLog;
import com.solladex.base.util.StringUtil;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;
import com.solladex.bus.service.UmengPushService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class UmengManager extends HiManager {

	/**友盟推送，初始化推送设置*/
	public void initPush(Context mContext){
		try{
			// 友盟自带的推送功能
			PushAgent mPushAgent = PushAgent.getInstance(mContext);
			mPushAgent.enable(new IUmengRegisterCallback() {
				@Override
				public void onRegistered(String registrationId) {
					// Posting to GlobalHandler runs the log on that handler's thread instead of
					// the callback's.
					getBean(GlobalHandler.class).post(new Runnable() {
						@Override
						public void run() {
							HiLog.logPush("onRegistered");
						}
					});
				}
			});
			mPushAgent.setPushIntentServiceClass(UmengPushService.class);
			setDebugMode();
			HiLog.logPush("initPush");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**将推送注册id设置到当前用户信息*/
	public void uploadRegistrationId(){
		HiLog.logPush("uploadRegistrationId");
		User userInfo = getBean(InfoCache.class).getUserInfo();
		String deviceToken = getBean(UmengManager.class).getDeviceToken(mContext);
		if(userInfo != null) {
			if(!StringUtil.isEmptyString(deviceToken)){
                // Only the cached User object is updated; this method itself sends nothing to a
                // server.
                userInfo.setPushChannelId(deviceToken);
				HiLog.logPush("uploadRegistrationId : " + deviceToken);

			}else{
				HiLog.logPush("temp is null");
			}
		}else{
			HiLog.logPush("channelId is null : " + deviceToken);
		}
	}
	
	/** 关闭推送**/
	public void closePush(){
		HiLog.logPush("closing push。。。。");
		PushAgent mPushAgent = PushAgent.getInstance(mContext);
		mPushAgent.disable(new IUmengUnregisterCallback() {
			@Override
			public void onUnregistered(String registrationId) {
				HiLog.logPush("push closed");
			}
		});
	}
	
	/**
	 * Returns Umeng's push registration id, which uploadRegistrationId treats as missing when
	 * empty.
	 */
	public String getDeviceToken(Context mContext){
		return UmengRegistrar.getRegistrationId(mContext);
	}

	/**记录事件个数*/
	public void onEvent(String eventId){
		MobclickAgent.onEvent(mContext, eventId);
	}
	
	/**在每个页面的的onCreate里调用*/
	public void onCreate(Context mContext){
		PushAgent.getInstance(mContext).onAppStart();
	}

	/**在每个页面的的onResume里调用*/
	public void onResume(Context mContext){
		MobclickAgent.onResume(mContext);
	}

	/**在每个页面的的onPause里调用*/
	public void onPause(Context mContext){
		MobclickAgent.onPause(mContext);
	}
	
	/**开启统计调试模式*/
	public void setDebugMode(){
		MobclickAgent.setDebugMode(true);
	}
	
	/**
	 * 在后台线程检查更新*/ 
	public void update(final Context mContext){
		// Runs the update request on a background task instead of the calling thread.
		GlobalHandler.executeAsyncTask(new Runnable() {
			
			@Override
			public void run() {
				UmengUpdateAgent.update(mContext);
				setUpdateOnlyWifi();
			}
		});
	}
	
	/**允许非WiFi环境下检查更新*/
	public void setUpdateOnlyWifi(){
		// Passing false lets checks run on mobile data too.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
	}
	
	/**
	 * 检查更新，并根据结果提示*/
	public void checkUpdate(final Context mContext){
		// Auto popup is off so the listener below decides between the update dialog and a toast.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
				case 2: // none wifi
					UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
					break;
				case 1: // has no update
					Toast.makeText(mContext, "已经是最新版", Toast.LENGTH_SHORT)
							.show();
					break;
				case 3: // time out
					Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		});
		// Unlike update(), this request starts on the calling thread; the result comes back
		// through the listener set above.
		UmengUpdateAgent.update(mContext);
		setUpdateOnlyWifi();
	}

}
