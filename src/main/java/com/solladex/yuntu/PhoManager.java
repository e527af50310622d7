/*
 * Clears the current user's large avatar from the disk and memory image caches so that it is
 * fetched again.
 */
package com.solladex.yuntu;

import com.solladex.base.HiManager;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;
import com.solladex.ui.manager.ImageLoaderManager;
import com.solladex.ui.util.UUtil;

public class PhoManager extends HiManager {
	
	//----------------------------------
	// 图片缓存，服务器的
	//----------------------------------
	public void deleteUserHeader() {
		User user = getBean(InfoCache.class).getUserInfo();
		if (null != user) {
			// Only the large header URL is evicted; small and medium avatars build different URLs
			// and stay cached. Nothing happens when no user is cached.
			String url = UUtil.getLargeHeaderImageUrl(user.getUuid(), user.getHeaderImg());
			getBean(ImageLoaderManager.class).deleteDiskImage(url);
			getBean(ImageLoaderManager.class).deleteMemImage(url);
		}
	}
	
}
