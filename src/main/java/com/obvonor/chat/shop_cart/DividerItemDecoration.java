/*
 * Draws a divider strip after each visible child of a RecyclerView: below it for orientation 0, to
 * its right for orientation 1. The strip comes from the theme's listDivider drawable. The
 * four-argument constructor adds a coloured Paint that fills the same rectangle on top of it.
 * getItemOffsets reserves the space, and onDraw paints into it before the children are drawn.
 */
package com.obvonor.chat.shop_cart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Lets obtainStyledAttributes read the theme's android.R.attr.listDivider drawable at index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    // 1: dividers to the right of each child, 0: dividers below each child
    private int orientation;
    /**
     * Thickness in pixels, used both for the reserved offset and for the drawn rectangle; the
     * drawable's own intrinsic size is ignored.
     */
    private int dividerSize = 2;
    private Drawable divider;
    /**
     * Stays null with the two-argument constructor, so only the theme drawable is drawn.
     */
    private Paint paint;

    public DividerItemDecoration(Context context, int orientation) {
        // Any value other than 0 or 1 is rejected with an exception whose message asks for a
        // correct argument.
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }

        this.orientation = orientation;
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read from it.
        typedArray.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // If the theme supplies a drawable, it is still drawn first, so this colour fill paints
        // over it.
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Always reserves dividerSize below the item in both orientations, so a divider drawn to
        // the right under orientation 1 gets no space of its own.
        outRect.set(0, 0, 0, dividerSize);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (orientation == 1) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Draws one strip under each child, across the parent's width minus its left and right
     * padding. Example: a child bottom of 100, a bottom margin of 4 and a dividerSize of 2 give a
     * rectangle from y 104 to 106.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Mirrors drawVertical with a vertical strip to the right of each child, starting at
     * child.getRight() plus the right margin and spanning the parent's height minus its top and
     * bottom padding.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight()
                - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
