/*
 * Caches Article items through AItemCache, with no action on additions.
 */
package com.solladex.bus.cache;

import com.solladex.base.AItemCache;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.bus.entity.Article;

import java.util.Map;

public class ArtsListCache extends AItemCache<Article> {

    @Override
    protected void onNewItemAdded(Article itemInfo) {

    }

    @Override
    protected Article onItemExists(ATaskMark taskMark, Map<String, Article> itemInfoMapCache, Article newItem,
                                   Article oldItem) {
        // Gives back oldItem; the incoming newItem is ignored by this hook.
        return oldItem;
    }

}
