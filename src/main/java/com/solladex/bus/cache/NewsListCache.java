/*
 * Caches News items through AItemCache, ignoring additions.
 */
package com.solladex.bus.cache;

import com.solladex.base.AItemCache;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.bus.entity.News;

import java.util.Map;

public class NewsListCache extends AItemCache<News> {

    @Override
    protected void onNewItemAdded(News itemInfo) {

    }

    @Override
    protected News onItemExists(ATaskMark taskMark, Map<String, News> itemInfoMapCache, News newItem, News oldItem) {
        // Returns oldItem; newItem is not used by this hook.
        return oldItem;
    }

}
