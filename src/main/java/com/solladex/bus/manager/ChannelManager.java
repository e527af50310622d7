/*
 * Keeps the news channel lists for three groups (main, Sifa and Pufa), each split into a user list
 * and an other list. Save methods hand a list to ChannelFao for storage. The static getters read
 * the stored list back and fall back to a built-in default when nothing, or an empty list, is
 * stored. The defaults live in six static fields that initData fills, so initData has to run
 * before any getter can fall back; until then the fallback is null.
 */
package com.solladex.bus.manager;

import com.solladex.base.HiManager;
import com.solladex.bus.data.ChannelFao;
import com.solladex.bus.entity.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public class ChannelManager extends HiManager {
	/**
	 * Fallback lists shared by every caller. Getters return these very objects, so a caller that
	 * changes a returned default changes it for all later reads until initData replaces them.
	 */
	public static List<ChannelItem> defaultUserChannels;
	public static List<ChannelItem> defaultOtherChannels;
	public static List<ChannelItem> defaultPufaChannels;
	public static List<ChannelItem> defaultPufaOtherChannels;
	public static List<ChannelItem> defaultSifaChannels;
	public static List<ChannelItem> defaultSifaOtherChannels;

	/**
	 * 保存其他栏目列表
	 */
	public void saveOtherChannel(List<ChannelItem> otherList) {
		// Stored through ChannelFao's other-channel slot, which getDefaultOtherChannels reads
		// back.
		getBean(ChannelFao.class).saveOtherChannelInfo(otherList);
	}

	/**
	 * 保存用户频道
	 */
	public void saveUserChannel(List<ChannelItem> userList) {
		// The default-channel slot written here is the one getDefaultUserChannels reads, so this
		// list replaces the user defaults on later reads.
		getBean(ChannelFao.class).saveDefultChannelInfo(userList);
	}

	/**
	 * 获取用户频道的数据，没有保存的数据时返回默认频道
	 */
	public static List<ChannelItem> getDefaultUserChannels() {
		List<ChannelItem> savedChannels = getBean(ChannelFao.class).getDefultChannelInfo();
		// A stored empty list counts as nothing saved: saving [] and then calling this returns
		// defaultUserChannels, not the empty list.
		if (null != savedChannels && savedChannels.size() > 0) {
			return getBean(ChannelFao.class).getDefultChannelInfo();
		}
		return defaultUserChannels;
	}

	/**
	 * 获取其它栏目的数据，没有保存的数据时返回默认栏目
	 */
	public static List<ChannelItem> getDefaultOtherChannels() {
		List<ChannelItem> savedChannels = getBean(ChannelFao.class).getOtherChannelInfo();
		if (null != savedChannels && savedChannels.size() > 0) {
			return getBean(ChannelFao.class).getOtherChannelInfo();
		}
		return defaultOtherChannels;
	}

	public void savePufaOtherChannel(List<ChannelItem> otherList) {
		getBean(ChannelFao.class).savePufaOtherChannelInfo(otherList);
	}

	public void savePufaChannel(List<ChannelItem> userList) {
		getBean(ChannelFao.class).savePufaChannelInfo(userList);
	}

	public static List<ChannelItem> getPufaChannels() {
		List<ChannelItem> savedChannels = getBean(ChannelFao.class).getPufaChannelInfo();
		if (null != savedChannels && savedChannels.size() > 0) {
			return getBean(ChannelFao.class).getPufaChannelInfo();
		}
		return defaultPufaChannels;
	}

	public static List<ChannelItem> getPufaOtherChannels() {
		List<ChannelItem> savedChannels = getBean(ChannelFao.class).getPufaOtherChannelInfo();
		if (null != savedChannels && savedChannels.size() > 0) {
			return getBean(ChannelFao.class).getPufaOtherChannelInfo();
		}
		// initData creates defaultPufaOtherChannels but adds no entries, so with nothing stored
		// this returns an empty list.
		return defaultPufaOtherChannels;
	}

	public void saveSifaOtherChannel(List<ChannelItem> otherList) {
		getBean(ChannelFao.class).saveSifaOtherChannelInfo(otherList);
	}

	public void saveSifaChannel(List<ChannelItem> userList) {
		getBean(ChannelFao.class).saveSifaChannelInfo(userList);
	}

	/**
	 * Reads the Sifa slot that saveSifaChannel writes, with the same null-or-empty fallback as
	 * getDefaultUserChannels.
	 */
	public static List<ChannelItem> getSifaUserChannels() {
		List<ChannelItem> savedChannels = getBean(ChannelFao.class).getSifaChannelInfo();
		if (null != savedChannels && savedChannels.size() > 0) {
			return getBean(ChannelFao.class).getSifaChannelInfo();
		}
		return defaultSifaChannels;
	}

	public static List<ChannelItem> getSifaOtherChannels() {
		List<ChannelItem> savedChannels = getBean(ChannelFao.class).getSifaOtherChannelInfo();
		if (null != savedChannels && savedChannels.size() > 0) {
			return getBean(ChannelFao.class).getSifaOtherChannelInfo();
		}
		return defaultSifaOtherChannels;
	}

	// 初始化默认频道数据
	public void initData() {
		// Each call builds new lists and reassigns the static fields, so references handed out
		// earlier keep the old lists.
		defaultUserChannels = new ArrayList<ChannelItem>();
		defaultOtherChannels = new ArrayList<ChannelItem>();

		// In every entry the first and third constructor arguments are equal. The last argument is
		// 1 in the user, Sifa and Pufa lists and 0 in the other list.
		defaultUserChannels.add(new ChannelItem(0, "要闻", 0, 1));
		defaultUserChannels.add(new ChannelItem(1, "现场", 1, 1));
		defaultUserChannels.add(new ChannelItem(2, "社会", 2, 1));
		defaultUserChannels.add(new ChannelItem(-1, "微视", -1, 1));
		defaultUserChannels.add(new ChannelItem(3, "安防", 3, 1));
		defaultUserChannels.add(new ChannelItem(4, "人物", 4, 1));

		defaultOtherChannels.add(new ChannelItem(5, "教育", 5, 0));
		defaultOtherChannels.add(new ChannelItem(6, "法制", 6, 0));
		defaultOtherChannels.add(new ChannelItem(7, "普法", 7, 0));
		defaultOtherChannels.add(new ChannelItem(8, "调解", 8, 0));
		defaultOtherChannels.add(new ChannelItem(9, "律师", 9, 0));
		defaultOtherChannels.add(new ChannelItem(10, "消防", 10, 0));
		defaultOtherChannels.add(new ChannelItem(11, "边防", 11, 0));
		defaultOtherChannels.add(new ChannelItem(12, "应急", 12, 0));

		defaultSifaChannels = new ArrayList<ChannelItem>();
		defaultSifaOtherChannels = new ArrayList<ChannelItem>();

		// Sifa entries use 100 to 105 and Pufa entries 200 to 205, keeping their numbers apart
		// from the main group's -1 to 12.
		defaultSifaChannels.add(new ChannelItem(100, "政法", 100, 1));
		defaultSifaChannels.add(new ChannelItem(101, "警务", 101, 1));
		defaultSifaChannels.add(new ChannelItem(102, "检务", 102, 1));
		defaultSifaChannels.add(new ChannelItem(103, "院务", 103, 1));
		defaultSifaChannels.add(new ChannelItem(104, "司法", 104, 1));
		defaultSifaChannels.add(new ChannelItem(105, "应急", 105, 1));
		defaultPufaChannels = new ArrayList<ChannelItem>();
		defaultPufaOtherChannels = new ArrayList<ChannelItem>();

		defaultPufaChannels.add(new ChannelItem(200, "微课", 200, 1));
		defaultPufaChannels.add(new ChannelItem(201, "讲堂", 201, 1));
		defaultPufaChannels.add(new ChannelItem(202, "法规", 202, 1));
		defaultPufaChannels.add(new ChannelItem(203, "资料", 203, 1));
		defaultPufaChannels.add(new ChannelItem(204, "练习", 204, 1));
		defaultPufaChannels.add(new ChannelItem(205, "考试", 205, 1));
	}

}
