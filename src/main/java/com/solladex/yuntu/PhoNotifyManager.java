/*
 * Posts a status-bar notification announcing an app update; tapping it opens the update's download
 * URL with a viewing app. The system notification service is looked up once, in the constructor,
 * from the context inherited from HiManager.
 */
package com.solladex.yuntu;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.entity.ApkUpdate;

/**
 * 通知栏管理
 */
public class PhoNotifyManager extends HiManager {
	
	private NotificationManager notificationManager;
	
	public PhoNotifyManager() {
		super();
		this.notificationManager = (NotificationManager) mContext.getSystemService(mContext.NOTIFICATION_SERVICE);
	}

	public void notifyUpdateInfo(ApkUpdate apkUpdate) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUpdate.getDownloadurl()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		// The request code is the elapsed realtime narrowed to int, so separate calls usually get
		// distinct pending intents; FLAG_UPDATE_CURRENT refreshes the extras if a code repeats.
		PendingIntent pendingIntent =  PendingIntent.getActivity(mContext, (int) SystemClock.elapsedRealtime() , intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The title is the localized update prefix followed directly by the version name, with no
		// separator.
		String title = mContext.getResources().getString(R.string.notify_update_self)+apkUpdate.getVname();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
		                .setSmallIcon(R.drawable.icon)
		                .setTicker(title)
		                .setContentTitle(title)
		                .setContentText(apkUpdate.getContent())
		                .setWhen(System.currentTimeMillis())
		                .setAutoCancel(true)
		                .setContentIntent(pendingIntent)
		                .setDefaults(Notification.DEFAULT_SOUND);
		Notification notification = builder.build();
		// A fixed id means a newer update notification replaces the one already shown instead of
		// stacking.
		notificationManager.notify(R.id.notify_pho_upate_info, notification);
	}
	
}
