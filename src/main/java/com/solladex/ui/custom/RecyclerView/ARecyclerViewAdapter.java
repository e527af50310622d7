/*
 * Wraps a BaseRecyclerViewAdapter and shows header views before its items and footer views after
 * them, mapping each position to a header, an inner item or a footer. With h headers and n inner
 * items, read live on every call, positions 0 to h-1 are headers, h to h+n-1 are inner items
 * shifted down by h, and the rest are footers. Headers and footers share two reserved view types,
 * and each is bound by moving the stored view into a FrameLayout holder. Grid and staggered
 * managers are set up so that these rows span the full width.
 */
package com.solladex.ui.custom.RecyclerView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract  class ARecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * 线性layoutmamager
     */
    public static final int TYPE_MANAGER_LINEAR = 1;
    /**
     * gridlayoutmanager
     */
    public static final int TYPE_MANAGER_GRID = 2;
    /**
     * staggeredGridlayoutmanager
     */
    public static final int TYPE_MANAGER_STAGGERED_GRID = 3;
    /**
     * 其余
     */
    public static final int TYPE_MANAGER_OTHER = 0;
    /**
     * headerViewtype
     */
    public static final int TYPE_HEADER_VIEW = 1001;
    /**
     * footerViewtype
     */
    public static final int TYPE_FOOTER_VIEW = 1002;
    /**
     * 存储header的列表
     */
    private List<View> mHeadersView = new ArrayList<View>();
    /**
     * 存储footer的列表
     */
    private List<View> mFootersView = new ArrayList<View>();
    /**
     * Supplies the item rows. Its count is read anew on every call, so header, item and footer
     * positions stay aligned with it.
     */
    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Only the staggered value is acted on, in prepareHeaderFooter.
     */
    private int mManagerType;
    private RecyclerView.LayoutManager mManager;
    /**
     * Headers and footers take the whole row, and each inner item takes one cell.
     */
    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return getGridSpan(position);
        }
    };

    /**
     * The manager is configured before the inner adapter is stored, so a grid manager gets the
     * span lookup before any layout.
     */
    public ARecyclerViewAdapter(Context context,RecyclerView.LayoutManager mLayoutManager,BaseRecyclerViewAdapter adapter) {
        setLayoutManager(mLayoutManager);
        mAdapter = adapter;
    }



    public void setLayoutManager(RecyclerView.LayoutManager mLayoutManager) {
        setManager(mLayoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mManager;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it must be tested first. Otherwise a grid
     * would be classed as linear and lose the span lookup.
     */
    private void setManager(RecyclerView.LayoutManager mLayoutManager) {
        mManager = mLayoutManager;
        if (mManager instanceof GridLayoutManager) {
            mManagerType = TYPE_MANAGER_GRID;
            ((GridLayoutManager) mManager).setSpanSizeLookup(mSpanSizeLookup);
        } else if (mManager instanceof LinearLayoutManager) {
            mManagerType = TYPE_MANAGER_LINEAR;
        } else if (mManager instanceof StaggeredGridLayoutManager) {
            mManagerType = TYPE_MANAGER_STAGGERED_GRID;
            ((StaggeredGridLayoutManager) mManager).setGapStrategy(StaggeredGridLayoutManager
                    .GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        } else {
            mManagerType = TYPE_MANAGER_OTHER;
        }
    }

    /**
     * With 3 spans, 2 headers and 5 items, positions 0 and 1 span 3, positions 2 to 6 span 1, and
     * positions 7 onward span 3.
     */
    public int getGridSpan(int position) {
        return isHeader(position) || isFooter(position) ? getSpanCount() : 1;
    }

    private int getSpanCount() {
        if (mManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) mManager).getSpanCount();
        } else if (mManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) mManager).getSpanCount();
        }
        // Linear and other managers have one column, so a full row is one span.
        return 1;
    }

    /**
     * 当前位置是否是一个header
     */
    private boolean isHeader(int position) {
        return position < mHeadersView.size();
    }

    /**
     * 当前位置是否是一个footer
     */
    private boolean isFooter(int position) {
        // With 2 headers and 5 items, every position from 7 up is a footer.
        return position >= mHeadersView.size() + mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER_VIEW;
        } else if (isFooter(position)) {
            return TYPE_FOOTER_VIEW;
        } else {
            // The inner adapter may not use 1001 or 1002, because onCreateViewHolder would build a
            // header/footer holder for those types.
            int type = mAdapter.getItemViewType(position - mHeadersView.size());
            if (type != TYPE_HEADER_VIEW && type != TYPE_FOOTER_VIEW) {
                return type;
            } else {
                throw new IllegalArgumentException("Item type cannot equal " + TYPE_HEADER_VIEW + " or " + TYPE_FOOTER_VIEW);
            }
        }
    }

    /**
     * 添加一个头部
     *
     * @param header
     */
    public void addHeader(View header) {
        if (header == null) {
            return;
        }
        if (!mHeadersView.contains(header)) {
            mHeadersView.add(header);
            // The new header goes at the end of the header list, just before the first item.
            notifyItemInserted(mHeadersView.size() - 1);
        }
    }

    /**
     * 移除一个头部
     *
     * @param header
     */
    public void removeHeader(View header) {
        if (mHeadersView.contains(header)) {
            // indexOf must be read while the header is still in the list.
            notifyItemRemoved(mHeadersView.indexOf(header));
            mHeadersView.remove(header);
        }
    }

    /**
     * 添加一个底部
     *
     * @param footer
     */
    public void addFooter(View footer) {
        if (footer == null) {
            return;
        }
        if (!mFootersView.contains(footer)) {
            mFootersView.add(footer);
            // With 2 headers, 5 items and this footer as the first one, the insert is reported at
            // 2 + 5 + 1 - 1 = 7.
            notifyItemInserted(mHeadersView.size() + mAdapter.getItemCount() + mFootersView.size() - 1);
        }
    }

    /**
     * 移除一个底部
     *
     * @param footer
     */
    public void removeFooter(View footer) {
        if (mFootersView.contains(footer)) {
            // The footer's position is the headers plus the items plus its index among the
            // footers, read before removal.
            notifyItemRemoved(mHeadersView.size() + mAdapter.getItemCount() + mFootersView.indexOf(footer));
            mFootersView.remove(footer);
        }
    }


    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public int getItemCount() {
        return mHeadersView.size() + mAdapter.getItemCount() + mFootersView.size();
    }

    public int getHeadersCount() {
        return mHeadersView.size();
    }

    public int getFootersCount() {
        return mFootersView.size();
    }

    public int getRealItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (isHeader(position)) {
            // Header positions start at 0, so the position is the header index.
            View view = mHeadersView.get(position);
            prepareHeaderFooter((HeaderFooterViewHolder) viewHolder, view);
        } else if (isFooter(position)) {
            // With 2 headers and 5 items, position 8 maps to footer index 8 - 5 - 2 = 1.
            View view = mFootersView.get(position - mAdapter.getItemCount() - mHeadersView.size());
            prepareHeaderFooter((HeaderFooterViewHolder) viewHolder, view);
        } else {
            mAdapter.onBindViewHolder(viewHolder, position - mHeadersView.size());
        }
    }

    /**
     * 准备头部底部布局
     *
     * @param viewHolder viewHolder
     * @param view       view
     */
    private void prepareHeaderFooter(HeaderFooterViewHolder viewHolder, View view) {
        // In a staggered grid, full-span layout params make the header or footer stretch across
        // every column.
        if (mManagerType == TYPE_MANAGER_STAGGERED_GRID) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            viewHolder.itemView.setLayoutParams(layoutParams);
        }
        // A View can have only one parent, so it is detached from any previous holder first.
        // Otherwise addView would throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A recycled holder may still contain an earlier header or footer.
        viewHolder.baseFrame.removeAllViews();
        viewHolder.baseFrame.addView(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder;
        if (type == TYPE_HEADER_VIEW || type == TYPE_FOOTER_VIEW) {
            // One kind of FrameLayout holder serves both headers and footers, and its content is
            // filled in at bind time.
            FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new HeaderFooterViewHolder(frameLayout);
        } else {
            viewHolder = mAdapter.onCreateViewHolder(viewGroup, type);
        }
        return viewHolder;
    }


    /**
     * The inner adapter is refreshed first, then every position, including headers and footers, is
     * reported as changed.
     */
    public void flushDatas() {
        mAdapter.flushDatas();
        notifyItemRangeChanged(0, getItemCount());
    }

    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout baseFrame;

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
            baseFrame = (FrameLayout) itemView;
        }
    }
}
