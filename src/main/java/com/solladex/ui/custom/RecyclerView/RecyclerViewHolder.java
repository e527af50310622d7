/*
 * A ViewHolder that acts as the item view's click listener and reports each click, with the
 * holder's position, to the listener it was given.
 */
package com.solladex.ui.custom.RecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View
        .OnLongClickListener {
    private OnItemClickListener mClickListener;
    private OnLongItemClickListener mLongClickListener;

    public RecyclerViewHolder(View view, OnItemClickListener listener) {
        super(view);
        mClickListener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            // getPosition is the position in the adapter the RecyclerView holds, so behind
            // ARecyclerViewAdapter it includes the headers.
            mClickListener.onRecyclerItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mLongClickListener != null) {
            mLongClickListener.onRecyclerLongItemClick(v, getPosition());
            // Returning true consumes the long press, so no click follows it.
            return true;
        } else {
            return false;
        }
    }

    public interface OnItemClickListener {
        public void onRecyclerItemClick(View view, int position);
    }

    public interface OnLongItemClickListener {
        public void onRecyclerLongItemClick(View view, int position);
    }
}
