/*
 * Full-screen, zoomable viewer that pages through a list of image paths. onCreate reads the paths
 * from the "imgBeen" extra and the start index from "position". It then gives a ViewPager an
 * adapter that creates a PhotoView for each page the pager asks for and loads the image into it
 * with Glide, and it opens the pager on the start index. The close icon finishes the activity, and
 * the page-change callbacks are registered but empty.
 */
package com.obvonor.chat.shop_cart;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.obvonor.chat.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LookBigImgActivity extends Activity implements ViewPager.OnPageChangeListener {
    ImageView ivFinish;
    ViewPager viewPager;
    List<String> imgList;
    int position;
    /**
     * Pool that instantiateItem draws from: it takes the first view when the pool is not empty and
     * otherwise creates a new PhotoView.
     */
    LinkedList<PhotoView> recycledViews = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_big_img);
        ivFinish = (ImageView) findViewById(R.id.iv_finish);
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.vp_view);
        imgList = new ArrayList<>();
        // The extra, not the empty list made on the line above, becomes the pager's data; getCount
        // returns its size.
        imgList = getIntent().getStringArrayListExtra("imgBeen");
        position = getIntent().getIntExtra("position", 0);
        // A 15 dp gap between pages, converted to pixels: at density 2.0 this is 30 px, at 3.0 it
        // is 45 px.
        int pageMargin = (int) (getResources().getDisplayMetrics().density * 15);
        viewPager.setPageMargin(pageMargin);

        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the PhotoView itself, as returned by instantiateItem,
                // so an identity check matches a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView picView;
                if (recycledViews.size() == 0) {
                    picView = new PhotoView(LookBigImgActivity.this);
                } else {
                    picView = recycledViews.removeFirst();
                }
                picView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Here position is the page index supplied by the pager, which shadows the
                // start-index field of the same name.
                String picPath = imgList.get(position);
                // relative paths are resolved against the image server
                if (picPath.indexOf("http") == -1) {
                    picPath = "http://images.example/" + picPath;
                }
                Glide.with(LookBigImgActivity.this).load(picPath).crossFade().into(picView);
                container.addView(picView);
                return picView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View picView = (View) object;
                container.removeView(picView);
            }
        });
        // Called after the adapter is set so the pager has pages to move to; ViewPager clamps an
        // index beyond the last page.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
