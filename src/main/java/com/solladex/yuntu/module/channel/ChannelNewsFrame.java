/*
 * Supplies a ChannelBaseFrame with the default user and other channel lists from the
 * ChannelManager bean, and on save writes both adapters' lists back through that manager.
 */
package com.solladex.yuntu.module.channel;

import com.solladex.base.HiManager;
import com.solladex.bus.entity.ChannelItem;
import com.solladex.bus.manager.ChannelManager;

import java.util.ArrayList;

public class ChannelNewsFrame extends ChannelBaseFrame
{

	@Override
	protected ArrayList<ChannelItem> getUserChannelList()
	{
		return (ArrayList<ChannelItem>) HiManager.getBean(ChannelManager.class).getDefaultUserChannels();
	}

	@Override
	protected ArrayList<ChannelItem> getOtherChannelList()
	{
		return (ArrayList<ChannelItem>) HiManager.getBean(ChannelManager.class).getDefaultOtherChannels();
	}

	@Override
	protected void saveChannel()
	{
		// Saves the user adapter's list first, then the other adapter's list, in two separate
		// manager calls.
		HiManager.getBean(ChannelManager.class).saveUserChannel(userAdapter.getChannnelLst());
		HiManager.getBean(ChannelManager.class).saveOtherChannel(otherAdapter.getChannnelLst());
	}

}
