/*
 * A grid layout manager that measures every adapter item itself, so the RecyclerView takes the
 * size of its whole content. onMeasure measures each position through a view from the recycler.
 * Along the scroll axis it adds one size per span group, and the cross size comes from item 0 or
 * from the first group. An EXACTLY spec then overrides the computed value on that axis. The result
 * is stored in totalWidth and totalHeight and also set as the measured dimension.
 */
package com.obvonor.chat.shop_cart;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager
{

   /**
    * A scratch array that measureChild fills with width and height, margins included; it is reused
    * for every item, so a failed measure leaves the previous item's values in it.
    */
   private int[] childSize = new int[2];
   private int totalWidth = 0;
   private int totalHeight = 0;

   public FullyGridLayoutManager(Context context, int spanCount)
   {
      super(context, spanCount);
   }

   public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout)
   {
      super(context, spanCount, orientation, reverseLayout);
   }

   public void setTotalWidth(int totalWidth)
   {
      this.totalWidth = totalWidth;
   }

   public void setTotalHeight(int totalHeight)
   {
      this.totalHeight = totalHeight;
   }

   @Override
   public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
   {
      final int widthMode = View.MeasureSpec.getMode(widthSpec);
      final int heightMode = View.MeasureSpec.getMode(heightSpec);
      final int widthSize = View.MeasureSpec.getSize(widthSpec);
      final int heightSize = View.MeasureSpec.getSize(heightSpec);
      int width = 0;
      int height = 0;
      int count = getItemCount();//get item count
      int spanCount = getSpanCount();
      for (int i = 0; i < count; i++)
      {
         // The specs carry size i, but UNSPECIFIED mode ignores the size, so each child is
         // measured at its preferred size within the rules of getChildMeasureSpec.
         measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                 View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
         //item在水平方向，累计size
         if (getOrientation() == RecyclerView.HORIZONTAL)
         {
            // Only the first item of each span group adds to the scroll-axis length: with 2 spans
            // and 5 items, items 0, 2 and 4 count, giving three rows or columns.
            if (i % spanCount == 0)
            {
               width = width + childSize[0];
            }
            // The cross-axis size sums the items of the first column.
            if (i < spanCount)
            {
               height = height + childSize[1];
            }
         }
         else
         {//item在竖直方向，累计size
            if (i % spanCount == 0)
            {
               height = height + childSize[1];
            }
            // In vertical mode the width is item 0's width alone, not the sum across a row.
            if (i == 0)
            {
               width = childSize[0];
            }
         }

      }
      // EXACTLY replaces the computed size with the parent's size; the cases after it are empty,
      // so the fallthrough changes nothing, and AT_MOST or UNSPECIFIED keep the sum even when it
      // exceeds widthSize.
      switch (widthMode)
      {
         case View.MeasureSpec.EXACTLY:
            width = widthSize;
         case View.MeasureSpec.AT_MOST:
         case View.MeasureSpec.UNSPECIFIED:
      }
      switch (heightMode)
      {
         case View.MeasureSpec.EXACTLY:
            height = heightSize;
         case View.MeasureSpec.AT_MOST:
         case View.MeasureSpec.UNSPECIFIED:
      }

      setTotalHeight(height);
      setTotalWidth(width);
      setMeasuredDimension(width, height);
   }

   /**
    * Measures one position with the manager's padding taken out of the available space and writes
    * its size, margins included, into dimensions; out-of-range positions and exceptions leave
    * dimensions unchanged.
    */
   private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                             int heightSpec, int[] dimensions)
   {

      if (position < getItemCount())
      {
         try
         {
            View view = recycler.getViewForPosition( position );
            if (view != null)
            {
               RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();


               view.measure( ViewGroup.getChildMeasureSpec( widthSpec, this.getPaddingLeft() + this.getPaddingRight(), p.width ),
                       ViewGroup.getChildMeasureSpec( heightSpec, this.getPaddingTop() + this.getPaddingBottom(), p.height ) );

               dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
               dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;


               // The view goes back to the recycler so the later layout pass can reuse it.
               recycler.recycleView( view );
            }
         } catch (Exception e)
         {
            e.printStackTrace();
         }
      }
   }

}
