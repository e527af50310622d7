/*
 * Builds remote image, page and media URLs by joining fixed host prefixes with path parts through
 * File.separator, which is "/" on Android. The sized getters read a pixel size from an integer
 * resource through HiApplication.instance, so the application must be set up before they are
 * called. Each passes that size as both width and height to a private builder that appends a
 * "@{w}w_{h}h_100Q.jpg" suffix. The photo sizes back both the generic image getters and the owner
 * photo getters, while the header sizes back the avatar getters. A null argument is joined as the
 * text "null" and raises no error.
 */
package com.solladex.ui.util;

import com.solladex.base.HiApplication;
import com.solladex.ui.R;

import java.io.File;

public class UUtil {
	
	/**
	 * 获取原图
	 * 
	 * @param dirAndFileName
	 */
	public static String getOraginalImageUrl(String dirAndFileName) {
		// Returns the path under the image host with no size suffix, e.g. "a/b.png" gives the host
		// followed by "/a/b.png".
		return "http://img-bucket.example" + File.separator + dirAndFileName;
	}
	
	/**
	 * 获取图片
	 * 
	 * @param w
	 * @param h
	 * @param dirAndFileName
	 */
	public static String getImageUrl(int w, int h, String dirAndFileName) {
		//@100w_100h_100Q
		String param = "@"+w+"w_"+h+"h_100Q.jpg";
		return "http://img-bucket.example" + File.separator + dirAndFileName + param;
	}
	
	public static String getSmallImageUrl(String dirAndFileName) {
		int size = HiApplication.instance.getResources().getInteger(R.integer.image_size_photo_small);
		return getImageUrl(size, size, dirAndFileName);
	}
	
	public static String getMediumImageUrl(String dirAndFileName) {
		int size = HiApplication.instance.getResources().getInteger(R.integer.image_size_photo_medium);
		return getImageUrl(size, size, dirAndFileName);
	}
	
	public static String getLargeImageUrl(String dirAndFileName) {
		int size = HiApplication.instance.getResources().getInteger(R.integer.image_size_photo_large);
		return getImageUrl(size, size, dirAndFileName);
	}
	
	/**
	 * 获取用户头像
	 * 
	 * @param w
	 * @param h
	 * @param userId
	 * @param headerImageName
	 */
	private static String getHeaderImageUrl(int w, int h, String userId, String headerImageName) {
		//@100w_100h_100Q
		String param = "@"+w+"w_"+h+"h_100Q.jpg";
		return "http://img-bucket.example" + File.separator + userId + File.separator + headerImageName + param;
	}
	
	/**
	 * 获取用户小头像
	 * 
	 * @param userId
	 * @param headerImageName
	 */
	public static String getSmallHeaderImageUrl(String userId, String headerImageName) {
		int size = HiApplication.instance.getResources().getInteger(R.integer.image_size_header_small);
		return getHeaderImageUrl(size, size, userId, headerImageName);
	}
	
	/**
	 * 获取用户中头像
	 * 
	 * @param userId
	 * @param headerImageName
	 */
	public static String getMediumHeaderImageUrl(String userId, String headerImageName) {
		int size = HiApplication.instance.getResources().getInteger(R.integer.image_size_header_medium);
		return getHeaderImageUrl(size, size, userId, headerImageName);
	}
	
	/**
	 * 获取用户个人大头像
	 * 
	 * @param userId
	 * @param headerImageName
	 */
	public static String getLargeHeaderImageUrl(String userId, String headerImageName) {
		int size = HiApplication.instance.getResources().getInteger(R.integer.image_size_header_large);
		return getHeaderImageUrl(size, size, userId, headerImageName);
	}
	
	/**
	 * 获取相片
	 * 
	 * @param w
	 * @param h
	 * @param ownerId
	 * @param imageName
	 */
	private static String getPhotoImageUrl(int w, int h, String ownerId, String imageName) {
		//@100w_100h_100Q
		String param = "@"+w+"w_"+h+"h_100Q.jpg";
		// Same layout as the avatar URLs, but the first segment is the photo owner's id.
		return "http://img-bucket.example" + File.separator + ownerId + File.separator + imageName + param;
	}
	
	/**
	 * 获取相片小图
	 * 
	 * @param ownerId
	 * @param imageName
	 */
	public static String getSmallPhotoImageUrl(String ownerId, String imageName) {
		int size = HiApplication.instance.getResources().getInteger(R.integer.image_size_photo_small);
		return getPhotoImageUrl(size, size, ownerId, imageName);
	}
	
	/**
	 * 获取相片中图
	 * 
	 * @param ownerId
	 * @param imageName
	 */
	public static String getMediumPhotoImageUrl(String ownerId, String imageName) {
		int size = HiApplication.instance.getResources().getInteger(R.integer.image_size_photo_medium);
		return getPhotoImageUrl(size, size, ownerId, imageName);
	}
	
	/**
	 * 获取相片大图
	 * 
	 * @param ownerId
	 * @param imageName
	 */
	public static String getLargePhotoImageUrl(String ownerId, String imageName) {
		int size = HiApplication.instance.getResources().getInteger(R.integer.image_size_photo_large);
		return getPhotoImageUrl(size, size, ownerId, imageName);
	}
/**
 * Files sit in the "active" folder of the image host and get no size suffix.
 */
public static String getActiveImage(String name) {
		
		return "http://img-bucket.example" + File.separator + "active" + File.separator + name;
	}
public static String getBannerImage(String name) {
	
	// Banner and recommend names are used as given, whereas the survey and video getters below
	// append an extension themselves.
	return "http://files.example/governmentnews" + File.separator + "banner" + File.separator + name;
}
public static String getSurveyImage(String name) {
	
	return "http://files.example/governmentnews" + File.separator + "surveyOption" + File.separator + name+".jpg";
}
public static String getLiveImage(String name) {
	
	return "http://files.example/governmentnews" + File.separator + "vedio" + File.separator + name+".jpg";
}
public static String getLiveUrl(String name) {
	
	// Uses the same "vedio" folder and name as getLiveImage and differs only in the ".avi"
	// extension, so one id yields both the cover image and the video file.
	return "http://files.example/governmentnews" + File.separator + "vedio" + File.separator + name+".avi";
}
public static String getRecommendsImage(String name) {
	
	return "http://files.example/governmentnews" + File.separator + "recommend" + File.separator + name;
}
public static String getNewsDetailUrl(String newId) {
	
	// Detail pages are static HTML files named by id, e.g. id "42" maps to ".../newshtml/42.html";
	// announcements below follow the same pattern.
	return "http://files.example/governmentnews/newshtml" + File.separator + newId+".html";
}
public static String getAnnounceDetailUrl(String announceId) {
	
	return "http://files.example/governmentnews/announcementhtml" + File.separator + announceId+".html";
}
}
