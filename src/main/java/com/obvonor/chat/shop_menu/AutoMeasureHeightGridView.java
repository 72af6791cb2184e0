package com.obvonor.chat.shop_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoMeasureHeightGridView extends GridView {

	public AutoMeasureHeightGridView(Context context) {
		super(context);
	}

	public AutoMeasureHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoMeasureHeightGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
    
	// Let the grid take the full height of its content so it can sit inside a scrolling parent
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {       
	    // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a MeasureSpec.
	    // Used with AT_MOST, it lets every row be measured.
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);            super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
