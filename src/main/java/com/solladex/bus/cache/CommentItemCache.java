/*
 * Caches Comment items through AItemCache, with no action when a new comment is added.
 */
package com.solladex.bus.cache;

import com.solladex.base.AItemCache;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.bus.entity.Comment;

import java.util.Map;

public class CommentItemCache extends AItemCache<Comment> {

    @Override
    protected Comment onItemExists(ATaskMark taskMark, Map<String, Comment> itemInfoMapCache, Comment newItem,
                                   Comment oldItem) {
        // Returns oldItem, leaving newItem unused by this hook.
        return oldItem;
    }

    @Override
    protected void onNewItemAdded(Comment itemInfo) {

    }
}
