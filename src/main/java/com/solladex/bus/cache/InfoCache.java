/*
 * Keeps the logged-in user, the survey, and per-channel banner and recommend lists in memory.
 * Setting the user writes it through to SharedPrefManager as Des3-encoded JSON, and clearing it
 * also blanks two more stored ids. The banner and recommend maps are handed out directly for
 * callers to fill and read.
 */
package com.solladex.bus.cache;

import com.solladex.base.HiManager;
import com.solladex.base.framwork.ISingleable;
import com.solladex.base.util.BUtil;
import com.solladex.base.util.Des3;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.data.SharedPrefManager;
import com.solladex.bus.entity.Banner;
import com.solladex.bus.entity.Recommend;
import com.solladex.bus.entity.Survey;
import com.solladex.bus.entity.User;
import com.solladex.bus.util.Configuration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内存中的用户、轮播图、推荐与问卷信息。The user is also stored, Des3-encoded with the app
 * secret, under "userinfo", where LoginManager.initUserInfo reads it back at start.
 */
public class InfoCache implements ISingleable {

	private User userInfo;
	private Survey survey;
	/** 按频道id保存 */
	private final Map<Integer, List<Banner>> bannerMap = new HashMap<Integer, List<Banner>>();
	private final Map<Integer, List<Recommend>> recommendMap = new HashMap<Integer, List<Recommend>>();

	/**
	 * null when nobody is logged in.
	 */
	public User getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(User userInfo) {
		this.userInfo = userInfo;
		// Stays "" when the user is null or encoding fails, so the stored entry is blanked rather
		// than left holding an older user.
		String stored = "";
		if (userInfo != null) {
			try {
				// The secret digits joined as text become the Des3 key; fewer than 24 bytes make
				// encode throw, which lands in the catch below.
				String key = BUtil.converIntsToString(Configuration.APP_SECRET);
				stored = Des3.encode(key, JsonUtil.toStringFromEntity(userInfo));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// SharedPrefManager also stamps its version key on each save, and the write commits
		// synchronously on the calling thread.
		HiManager.getBean(SharedPrefManager.class).saveStringValue("userinfo", stored);
	}

	/**
	 * 退出登录：清除内存与存储中的用户信息
	 */
	public void clearUserData() {
		// Goes through setUserInfo so the stored "userinfo" entry is blanked as well as the field.
		setUserInfo(null);
		SharedPrefManager prefManager = HiManager.getBean(SharedPrefManager.class);
		prefManager.saveStringValue("thirdUserId", "");
		prefManager.saveStringValue("useruuid", "");
	}

	/**
	 * The live map is returned, not a copy, and HashMap has no locking, so callers share and
	 * change it in place.
	 */
	public Map<Integer, List<Banner>> getBannerMap() {
		return bannerMap;
	}

	public Map<Integer, List<Recommend>> getRecommendMap() {
		return recommendMap;
	}

	public Survey getSurvey() {
		return survey;
	}

	public void setSurvey(Survey survey) {
		this.survey = survey;
	}
}
