/*
 * Hosts the shopping cart, which is a ViewPager with a single SPShopCartFragment page. It also
 * holds a message-count badge that callers can show, hide and set through setMsgVisible and
 * setMsgCount.
 */
package com.obvonor.chat.shop_cart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvonor.chat.R;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends AppCompatActivity implements View.OnClickListener
{
   @BindView(R.id.content_vp)
   ViewPager mContentVp;
   /**
    * Looked up with findViewById rather than bound, so it is null if the layout has no
    * main_msg_count_tv.
    */
   TextView msgCountView;

   private int index;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_cart);
      ButterKnife.bind(this);

      msgCountView = (TextView) findViewById(R.id.main_msg_count_tv);

      index = getIntent().getIntExtra("index", 0);
      initPager();
   }

   private void initPager()
   {
      List<Fragment> fragments = new ArrayList<>();
      // The adapter captures this one-element list, so the pager has exactly one page.
      fragments.add(0, new SPShopCartFragment());
      mContentVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager())
      {
         @Override
         public Fragment getItem(int position) {
            return fragments.get(position);
         }

         @Override
         public int getCount() {
            return fragments.size();
         }
      });
      mContentVp.setOffscreenPageLimit(1);
   }

   @Override
   public void onClick(View v) {
      v.getId();
   }

   public void setMsgVisible(int type)
   {
      // Only type 1 shows the badge; any other value hides it with GONE, which also frees its
      // space in the layout.
      if (type == 1)
      {
         msgCountView.setVisibility(View.VISIBLE);
      }else
      {
         msgCountView.setVisibility(View.GONE);
      }
   }

   public void setMsgCount(String countStr)
   {
      msgCountView.setText(countStr);
   }
}
