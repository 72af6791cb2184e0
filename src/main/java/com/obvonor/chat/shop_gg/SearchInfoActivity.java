/*
 * Shows search results for a keyword in two tabs, a goods fragment and a topic fragment, inside a
 * NoScrollViewPager with a TabPageIndicator. onCreate reads "searchKey" and "num" from the intent
 * and uses "num" as the first tab. setupViews then wires the adapter, the indicator and a listener
 * that keeps currentPage current. A keyword typed here goes only to the fragment for currentPage,
 * through setKeyword. A nested location listener stores coordinates and an address in preferences.
 */
package com.obvonor.chat.shop_gg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.viewpagerindicator.TabPageIndicator;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.NoScrollViewPager;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.shop_menu.SeachGoodFragment;
import com.obvonor.chat.shop_menu.SearchSayFragment;

public class SearchInfoActivity extends BaseActivity {

  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_edit)
  EditText tvEdit;
  @BindView(R.id.indicator)
  TabPageIndicator indicator;
  @BindView(R.id.pager)
  NoScrollViewPager pager;
  /**
   * The page count and the indicator's titles both come from this array, so the pager has exactly
   * two pages.
   */
  private static final String[] TAB_TITLES = new String[] { "商品","话题" };
  private FragmentPagerAdapter pagerAdapter;
  /**
   * This is the index of the shown tab. A value of 0 routes new keywords to goodFragment, and any
   * other value routes them to sayFragment.
   */
  int currentPage = 0;

  private SeachGoodFragment goodFragment;

  private SearchSayFragment sayFragment;

  private String searchKey;
  private int initialPage;
  private LocationClient locationClient;
  private LocationListener locationListener;
  /**
   * These defaults hold until a location callback replaces them.
   */
  String longitude = "0.0";
  String latitude = "0.0";
  String address = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // A window feature must be requested before content is set, so this call comes before
    // setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_info_qx);


    // Both fragments are created here and the pager adapter swaps in any restored instances, so a
    // new keyword can go straight to the shown ones.
    goodFragment = new SeachGoodFragment();
    sayFragment = new SearchSayFragment();
    Intent intent = getIntent();
    searchKey = intent.getStringExtra("searchKey");
    // Defaults to 0 when the extra is absent. ViewPager clamps out-of-range items, so a "num" of 5
    // shows tab 1, and currentPage 5 still routes keywords to sayFragment.
    initialPage = intent.getIntExtra("num", 0);
    currentPage = initialPage;
    // Binding comes after setContentView so the views exist, and before tvEdit and the pager are
    // used.
    ButterKnife.bind(this);
    tvEdit.setText(searchKey);
    locationListener = new LocationListener();
    // setupViews needs the bound pager and indicator, and setListeners needs tvEdit, so both run
    // after ButterKnife.bind.
    setupViews();
    setListeners();
    initViews();
  }

  @Override protected void initViews() {
  }

  @Override protected void setupViews() {
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager()) ;
    pager.setAdapter(pagerAdapter);
    // After setViewPager the indicator takes the pager's events. That is why the page listener
    // below goes on the indicator rather than on the pager.
    indicator.setViewPager(pager);
    pager.setCurrentItem(initialPage);
    indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Keeps keyword routing in step with the visible tab. A swipe or tab tap changes which
        // fragment receives the next setKeyword.
        currentPage = position;

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

  }

  @Override protected void loadData() {


  }

  @Override protected void setListeners() {
    tvEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId== EditorInfo.IME_ACTION_SEARCH){
          if(TextUtils.isEmpty(v.getText().toString().trim())){
            ToastUtil.showToast(getApplicationContext(),"请输入搜索关键字");
          }else{
           // Unlike in SearchActivity, the keyword is trimmed before use.
           searchKey = tvEdit.getText().toString().trim();
           // Only the fragment on the visible tab gets the new keyword. The other one keeps the
           // keyword it was last given.
           if(currentPage==0){
             goodFragment.setKeyword(searchKey);
           }else{
             sayFragment.setKeyword(searchKey);
           }
  }
}
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
      }
    });

  }

  @OnClick(R.id.iv_left) public void onViewClicked() {
    finish();
  }


  class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      Fragment fragment;
      // Position 0 is the goods tab; every other position maps to the topic fragment.
      if(position==0){
        fragment = goodFragment;
      }
      else{
        fragment = sayFragment;
      }
      //用Bundle传递参数
      Bundle args = new Bundle() ;
      // The fragment receives searchKey as it stands when getItem runs, which FragmentPagerAdapter
      // does only when no fragment exists yet for that position.
      args.putString("arg", searchKey);
      fragment.setArguments(args);
      return fragment;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // The superclass either reuses the fragment already in the FragmentManager for this position
      // or calls getItem. The fields are then reassigned to whichever instance is attached.
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      if(position==0){
        goodFragment = (SeachGoodFragment) fragment;
      }
      else{
        sayFragment = (SearchSayFragment) fragment;
      }
      return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // The modulo keeps the index inside the two titles.
      return TAB_TITLES[position % TAB_TITLES.length];
    }

    @Override
    public int getCount() {
      // Two, the number of titles.
      return TAB_TITLES.length;
    }
  }

  /**
   * 定位监听，收到位置后记录坐标和地址并保存
   */
  public class LocationListener implements com.baidu.location.BDLocationListener {
    @Override
    public void onReceiveLocation(com.baidu.location.BDLocation location) {

      // Receive Location
      if (location == null) {
        return;
      }else if(location==null){
        return;
      }
      // The doubles are turned into strings by concatenation; for example, a longitude of 116.4
      // becomes "116.4".
      longitude = location.getLongitude()+"";
      latitude = location.getLatitude()+"";
      address = location.getAddrStr();
      Log.e("MyLocationListenner", "location.getAddress():" + location.getAddress().toString());
      Log.e("MyLocationListenner", "location.getAddress():" + location.getProvince());
      Log.e("MyLocationListenner", "location.getAddress():" + location.getCity());
      Log.e("MyLocationListenner", "location.getAddress():" + location.getDistrict());
      Log.e("MyLocationListenner", "location.getAddress():" + location.getStreet());

      // The preference keys are used as written; the value saved under each key is the one shown.
      PreferenceUtil.saveString(SearchInfoActivity.this, "weidu", longitude);
      PreferenceUtil.saveString(SearchInfoActivity.this, "jingdu", latitude);
      PreferenceUtil.saveString(SearchInfoActivity.this, "adress", address);
      // Stopping after the first fix makes the listener record a single location.
      locationClient.stop();
    }
  }

}
