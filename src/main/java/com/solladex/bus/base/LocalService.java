/*
 * Service methods run in the background by name. One forwards the start-up initialisation to the
 * application; the other copies a local image file into Universal Image Loader's disk cache under
 * a URL key.
 */
package com.solladex.bus.base;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.solladex.base.HiApplication;
import com.solladex.base.HiService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 本地任务，由LocalController按方法名调用
 */
public class LocalService extends HiService {

	/**
	 * 程序启动后在后台执行的初始化
	 */
	public void asyncInitAppInBackgroud() {
		HiApplication.instance.asyncInitAppInBackgroud();
	}

	/**
	 * 把本地图片存入图片缓存，之后按url加载时直接使用，返回缓存中的文件
	 */
	public File loadLocalImage(String filePath, String url) throws Exception {
		InputStream in = new FileInputStream(filePath);
		try {
			// A null listener means no progress callbacks; the finally closes the file stream even
			// when save throws.
			ImageLoader.getInstance().getDiskCache().save(url, in, null);
		} finally {
			in.close();
		}
		// Returns the cached file for the url, or null if the cache did not keep it.
		return DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
	}
}
