/*
 * Drives AItemCache through a subclass that keeps the old item on a repeat and records every
 * notice. Each ATaskMark owns its own ordered list, while items are shared by uuid across all
 * marks. The tests trace how adds keep positions, how deletes and reinit differ per mark, and what
 * clearCache leaves.
 */
package com.solladex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solladex.base.framwork.ATaskMark;
import com.solladex.bus.entity.Article;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AItemCacheTest {

    /** Keeps the cached item on a repeat, as the app's list caches do, and records notices. */
    static class Cache extends AItemCache<Article> {
        /**
         * One entry per onNewItemAdded call, holding the title, or null for a null item.
         */
        final List<String> notified = new ArrayList<>();

        @Override
        protected Article onItemExists(ATaskMark type, Map<String, Article> itemInfoMap, Article newItem, Article oldItem) {
            return oldItem;
        }

        @Override
        protected void onNewItemAdded(Article itemInfo) {
            notified.add(itemInfo == null ? null : itemInfo.getTitle());
        }

        /**
         * Joins the titles of mark's list in order, writing "-" where the list holds a null item.
         */
        String titles(ATaskMark mark) {
            StringBuilder titles = new StringBuilder();
            for (Article article : getItemInfoList(mark)) {
                titles.append(article == null ? "-" : article.getTitle());
            }
            return titles.toString();
        }
    }

    private static Article article(String uuid, String title) {
        Article article = new Article();
        article.setUuid(uuid);
        article.setTitle(title);
        return article;
    }

    /**
     * Two separate marks, so each has its own list over the one shared item store.
     */
    private final Cache cache = new Cache();
    private final ATaskMark mark = new ATaskMark();
    private final ATaskMark other = new ATaskMark();

    @Test
    public void addsKeepListedPositionsStoreTheNewItemAndNotifyNewOnes() {
        cache.addItemInfoToCache(mark, Arrays.asList(article("a", "A"), article("b", "B")));
        // The repeat "a" keeps its first slot, while its title becomes "a": the list shows the new
        // item. Only A, B and C are ever announced, because a repeat in a list add sends no
        // notice.
        cache.addItemInfoToCache(mark, Arrays.asList(article("c", "C"), article("a", "a")));
        assertEquals("aBC", cache.titles(mark));
        assertEquals(Arrays.asList("A", "B", "C"), cache.notified);

        cache.addItemInfoToCache(mark, 0, article("d", "D"));
        // Adding b at 0 when b is already listed leaves it at index 2: D, a, b, C. The notice
        // carries the old B that onItemExists returned.
        cache.addItemInfoToCache(mark, 0, article("b", "b"));
        assertEquals("DabC", cache.titles(mark));
        // a single add notifies what onItemExists returns: the old B
        assertEquals(Arrays.asList("A", "B", "C", "D", "B"), cache.notified);

        // A replacing list keeps both copies of "c", so the count is 2, and index 2 is past the
        // end and gives null.
        cache.setItemInfoCache(mark, Arrays.asList(article("c", "c"), article("c", "c")));
        assertEquals("cc", cache.titles(mark));
        assertNull(cache.getItemInfoByTypeIndex(mark, 2));
    }

    @Test
    public void marksShareItemsAndRemovalFollowsEachRule() throws Exception {
        cache.addItemInfoToCache(mark, Arrays.asList(article("a", "A"), article("b", "B")));
        cache.addItemInfoToCache(other, Arrays.asList(article("a", "A")));

        // The item is taken out of mark's list only; other still lists a.
        cache.deleteItemInfoIndexFromCache(mark, cache.getItemInfoById("a"));
        assertEquals("B", cache.titles(mark));
        assertTrue(cache.isItemInfoInCache(other, "a"));

        // Emptying other's list leaves the item itself in the store, so it can still be found by
        // id.
        cache.deleteItemInfoIndexFromCache(other);
        assertEquals(0, cache.getItemInfoCount(other));
        assertEquals("A", cache.getItemInfoById("a").getTitle());

        cache.addItemInfoToCache(mark, article("a", "A"));
        cache.addItemInfoToCache(other, article("a", "A"));
        cache.notified.clear();
        // Reinit announces mark's items in list order, B and then the re-added A, and removes from
        // the store items that no mark lists, so b is gone.
        cache.reinitCacheInfo(mark);
        assertEquals(Arrays.asList("B", "A"), cache.notified);
        assertEquals(0, cache.getItemInfoCount(mark));
        assertNull(cache.getItemInfoById("b"));
        // other still has a slot for a, but it now resolves to null, which titles prints as "-".
        assertEquals("-", cache.titles(other));

        // An add without a mark stores the item by id but puts it in no list.
        cache.addItemInfoToCache(article("e", "E"));
        assertFalse(cache.isItemInfoInCache(mark, "e"));
        cache.clearCache();
        assertNull(cache.getItemInfoById("e"));
        assertEquals(0, cache.getItemInfoCount(other));
    }
}
