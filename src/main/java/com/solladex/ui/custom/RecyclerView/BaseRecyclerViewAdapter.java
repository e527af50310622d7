package com.solladex.ui.custom.RecyclerView;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter{
    /**
     * 得到adapter中的数据对象
     *
     * @param position
     * @return object
     */
    public abstract Object getItem(int position) ;

    /**
     * 刷新当前adapter的数据
     */
    public void flushDatas() {
        // The item count may change (a refresh after loading more pages shrinks the list), so the
        // whole data set is reported changed.
        notifyDataSetChanged();
    }
}
