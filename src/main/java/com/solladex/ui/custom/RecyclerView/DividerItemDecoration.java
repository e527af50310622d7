/*
 * getItemOffsets reserves DIVIDER_SIZE pixels after each item, and onDraw paints a rectangle of
 * that size into the reserved gap. Both use isLastItem to skip the final adapter position. Any
 * orientation value other than LinearLayoutManager.VERTICAL is treated as horizontal.
 */
package com.solladex.ui.custom.RecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：a 1px line after every item but the last, below it for orientation 1 (vertical) and
 * to its right for orientation 0 (horizontal), as in LinearLayoutManager.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 分割线宽度（像素）
     */
    private static final int DIVIDER_SIZE = 1;
    private static final int DIVIDER_COLOR = 0xFFE0E0E0;

    private final Paint paint = new Paint();
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(DIVIDER_COLOR);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets no offset, so no gap trails the list.
        if (isLastItem(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, DIVIDER_SIZE);
        } else {
            outRect.set(0, 0, DIVIDER_SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLastItem(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts just past the bottom margin and adds translationY, so the line follows
                // the item while it animates.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the parent's width inside its padding and is DIVIDER_SIZE tall, which
                // fills the gap reserved in getItemOffsets.
                c.drawRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + DIVIDER_SIZE, paint);
            } else {
                // The same placement along the x axis for horizontal lists, using the right margin
                // and translationX.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(),
                        left + DIVIDER_SIZE, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    private boolean isLastItem(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the child's adapter position with the State's item count. A child with no
        // adapter position (-1), such as one being removed, counts as last only when the count is
        // 0, so it usually still gets a divider.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
