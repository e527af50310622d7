package com.solladex.ui.custom.RecyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solladex.base.util.HiLog;

/**
 * LinearLayoutManager that survives the IndexOutOfBoundsException RecyclerView throws from
 * onLayoutChildren ("Inconsistency detected") when the adapter's data changed without a matching
 * notify. The layout pass is dropped and the next one lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            HiLog.logException("RecyclerView layout: " + e.getMessage());
        }
    }
}
