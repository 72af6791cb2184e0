/*
 * GridView that measures itself at the full height of its content, so it can sit inside a
 * scrolling parent and show every row without scrolling on its own.
 */
package com.obvonor.chat.shop_order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NotScrollGridView extends GridView {

    public NotScrollGridView(Context context) {
        super(context);
    }

    public NotScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
    // 高度按内容完全展开，不在内部滚动
    int expandSpec =  MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                    MeasureSpec.AT_MOST);
    // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two bits
    // store the mode. With AT_MOST, the grid takes as much height as its rows need. Width is
    // measured as passed in.
    super.onMeasure(widthMeasureSpec, expandSpec);
    
    }

  

}
