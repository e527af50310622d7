/*
 * Supplies NewsViewBasePaperPage with ChannelManager's pufa channels, cast to ArrayList. When the
 * base page asks to start the channel screen, it opens ChannelPufaFrame. Both constructors pass
 * their arguments straight to the base.
 */
package com.solladex.yuntu.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.solladex.base.HiManager;
import com.solladex.bus.entity.ChannelItem;
import com.solladex.bus.manager.ChannelManager;
import com.solladex.yuntu.module.channel.ChannelPufaFrame;
import com.solladex.yuntu.util.ActivityUtil;

import java.util.ArrayList;

public class PopularLawPage extends NewsViewBasePaperPage {

    public PopularLawPage(Activity context) {
        super(context);
    }

    /**
     * 代码中new的方式的回调
     *
     * @param context
     */
    public PopularLawPage(FragmentManager fm, Activity context) {
        super(fm, context);

    }

    @Override
    protected ArrayList<ChannelItem> getUserChannelList() {
        ChannelManager manager = HiManager.getBean(ChannelManager.class);

        // The cast holds only if the manager returns an ArrayList; any other List type throws
        // ClassCastException here.
        return (ArrayList<ChannelItem>) manager.getPufaChannels();
    }

    @Override
    protected void startChannelActivity() {
        ActivityUtil.launchActivity(getContext(),ChannelPufaFrame.class);
    }
}
