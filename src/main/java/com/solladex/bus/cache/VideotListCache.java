/*
 * Caches VideoModle items through AItemCache, with an empty hook for newly added items.
 */
package com.solladex.bus.cache;

import com.solladex.base.AItemCache;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.bus.entity.VideoModle;

import java.util.Map;

public class VideotListCache extends AItemCache<VideoModle> {

    @Override
    protected void onNewItemAdded(VideoModle itemInfo) {

    }

    @Override
    protected VideoModle onItemExists(ATaskMark taskMark,
                                      Map<String, VideoModle> itemInfoMapCache, VideoModle newItem,
                                      VideoModle oldItem) {
        // Returns oldItem, so a repeated item yields the copy already held rather than newItem.
        return oldItem;
    }


}
