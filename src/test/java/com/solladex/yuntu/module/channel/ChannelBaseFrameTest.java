/*
 * The channel editors are tested. Tapping a channel in one grid moves it to the other, and pausing
 * an editor saves both lists through ChannelManager. The news editor opened from MainTabFrame must
 * also bring the main screen's tabs into line, while the pufa and sifa editors save their own user
 * and other lists.
 */
package com.solladex.yuntu.module.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvira.name.AppTestBase;
import com.dorvira.name.R;
import com.solladex.bus.entity.ChannelItem;
import com.solladex.bus.manager.ChannelManager;
import com.solladex.yuntu.module.main.MainTabFrame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelBaseFrameTest extends AppTestBase {

    private static List<String> names(List<ChannelItem> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelItem channel : channels) names.add(channel.getName());
        return names;
    }

    /** Taps the first channel of the grid, which moves it to the other grid. */
    private static void moveFirst(ChannelBaseFrame frame, int gridId) {
        shadowOf((GridView) frame.findViewById(gridId)).performItemClick(0);
    }

    private static List<String> shown(ChannelBaseFrame frame, int gridId) {
        List<String> names = new ArrayList<>();
        GridView grid = (GridView) frame.findViewById(gridId);
        // Names are read from the adapter rather than from the visible views, so items off screen
        // are included too.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) names.add(((ChannelItem) grid.getAdapter().getItem(i)).getName());
        return names;
    }

    @Test
    public void theNewsEditorMovesAndSavesChannelsAndTheTabsFollow() {
        MainTabFrame main = Robolectric.buildActivity(MainTabFrame.class).setup().get();
        // The edit button's intent is only recorded, so the editor is built from that intent by
        // hand.
        main.findViewById(R.id.paper_channel_edit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        ActivityController<ChannelNewsFrame> controller = Robolectric.buildActivity(ChannelNewsFrame.class, edit).setup();
        ChannelNewsFrame frame = controller.get();
        assertEquals(Arrays.asList("要闻", "现场", "社会", "微视", "安防", "人物"), shown(frame, R.id.channel_user_grid));
        assertEquals("教育", shown(frame, R.id.channel_other_grid).get(0));

        // 教育, the first other channel, is added to the end of the user grid. Then 要闻, the first
        // user channel, goes to the end of the other grid.
        moveFirst(frame, R.id.channel_other_grid);
        moveFirst(frame, R.id.channel_user_grid);
        // The lists are saved on pause, and the main looper is idled before the tabs are read.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> user = Arrays.asList("现场", "社会", "微视", "安防", "人物", "教育");
        assertEquals(user, shown(frame, R.id.channel_user_grid));
        assertEquals(user, names(ChannelManager.getDefaultUserChannels()));
        List<String> other = names(ChannelManager.getDefaultOtherChannels());
        // Only the two ends of the other list are checked: 法制 now leads because 教育 left the front,
        // and 要闻 was added last.
        assertEquals(Arrays.asList("法制", "要闻"), Arrays.asList(other.get(0), other.get(other.size() - 1)));
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.paper_tabs);
        List<String> tabNames = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) tabNames.add(((TextView) tabs.getChildAt(i)).getText().toString());
        assertEquals(user, tabNames);
    }

    @Test
    public void theLawAndJusticeEditorsSaveTheirOwnLists() {
        ActivityController<ChannelPufaFrame> pufa = Robolectric.buildActivity(ChannelPufaFrame.class).setup();
        // Moving 微课 out of the pufa user grid leaves five channels there and makes it the only
        // other channel.
        moveFirst(pufa.get(), R.id.channel_user_grid);
        pufa.pause();
        assertEquals(Arrays.asList("讲堂", "法规", "资料", "练习", "考试"), names(ChannelManager.getPufaChannels()));
        assertEquals(Arrays.asList("微课"), names(ChannelManager.getPufaOtherChannels()));

        ActivityController<ChannelSifaFrame> sifa = Robolectric.buildActivity(ChannelSifaFrame.class).setup();
        // Three taps alternate between the two grids, and the pause then saves the resulting sifa
        // lists.
        moveFirst(sifa.get(), R.id.channel_user_grid);
        moveFirst(sifa.get(), R.id.channel_other_grid);
        moveFirst(sifa.get(), R.id.channel_user_grid);
        sifa.pause();
        assertEquals(Arrays.asList("检务", "院务", "司法", "应急", "政法"), names(ChannelManager.getSifaUserChannels()));
        assertEquals(Arrays.asList("警务"), names(ChannelManager.getSifaOtherChannels()));
    }
}
