/*
 * Caches Announcement items through AItemCache, doing nothing extra when a new item is added.
 */
package com.solladex.bus.cache;

import com.solladex.base.AItemCache;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.bus.entity.Announcement;

import java.util.Map;

public class AnnouncementListCache extends AItemCache<Announcement> {

    @Override
    protected void onNewItemAdded(Announcement itemInfo) {

    }

    @Override
    protected Announcement onItemExists(ATaskMark taskMark,
                                        Map<String, Announcement> itemInfoMapCache, Announcement newItem,
                                        Announcement oldItem) {
        // Returns oldItem, so this hook's result is the copy already held and newItem is not used.
        return oldItem;
    }
}
