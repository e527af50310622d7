/*
 * Supplies a ChannelBaseFrame with the Pufa user and other channel lists from the ChannelManager
 * bean, and on save writes both adapters' lists back through the matching Pufa save methods.
 */
package com.solladex.yuntu.module.channel;

import com.solladex.base.HiManager;
import com.solladex.bus.entity.ChannelItem;
import com.solladex.bus.manager.ChannelManager;

import java.util.ArrayList;

public class ChannelPufaFrame extends ChannelBaseFrame
{

	@Override
	protected ArrayList<ChannelItem> getUserChannelList()
	{
		return (ArrayList<ChannelItem>) HiManager.getBean(ChannelManager.class).getPufaChannels();
	}

	@Override
	protected ArrayList<ChannelItem> getOtherChannelList()
	{
		return (ArrayList<ChannelItem>) HiManager.getBean(ChannelManager.class).getPufaOtherChannels();
	}

	@Override
	protected void saveChannel()
	{
		// The user list is saved before the other list, each with its own manager call.
		HiManager.getBean(ChannelManager.class).savePufaChannel(userAdapter.getChannnelLst());
		HiManager.getBean(ChannelManager.class).savePufaOtherChannel(otherAdapter.getChannnelLst());
	}

}
