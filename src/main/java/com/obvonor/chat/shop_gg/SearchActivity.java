/*
 * Shows a grid of search suggestions from a presenter and opens SearchInfoActivity with a chosen
 * or typed keyword. onCreate builds the presenter, the list and the adapter, then loadData asks
 * the presenter for the current page. The presenter answers through showResults, which swaps the
 * adapter's data. Tapping the m_say or m_good tab changes searchType, page and the tab highlight,
 * then reloads. The next search forwards searchType as "num", which SearchInfoActivity uses as its
 * first pager tab.
 */
package com.obvonor.chat.shop_gg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.chat.R;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.SearchAdapter;
import com.obvonor.chat.shop.SearchContract;
import com.obvonor.chat.shop.SearchPresenterImpl;
import com.obvonor.chat.shop.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchContract.SearchView {

  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_edit)
  EditText tvEdit;
  @BindView(R.id.recycle_search)
  RecyclerView recycleSearch;
  @BindView(R.id.m_good_text)
  TextView mGoodText;
  @BindView(R.id.m_good_icon)
  ImageView mGoodIcon;
  @BindView(R.id.m_say_text)
  TextView mSayText;
  @BindView(R.id.m_say_icon)
  ImageView mSayIcon;
  @BindView(R.id.m_say)
  LinearLayout mSay;
  @BindView(R.id.m_user)
  TextView mUser;
  @BindView(R.id.m_user_icon)
  ImageView mUserIcon;
  @BindView(R.id.m_user_ll)
  LinearLayout mUserLl;
  @BindView(R.id.m_good)
  LinearLayout mGood;
  @BindView(R.id.textView6)
  TextView textView6;
  /**
   * Item clicks index into this list, so it must stay the same list the adapter displays;
   * showResults keeps the two pointing at one object.
   */
  private List<SearchBean> beans;
  SearchAdapter adapter;
  int selectedTab = 1;
  /**
   * Sent to presenter.loadPage; the goods tab sets it to 1 and the m_say tab sets it to 2 before
   * reloading.
   */
  int page = 1;
  SearchContract.SearchPresenter presenter;
  /**
   * 0 after the goods tab and 1 after the m_say tab. It is forwarded as "num", and
   * SearchInfoActivity treats 0 as its goods tab and any other value as its topic tab.
   */
  int searchType = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    // Registers with SysApplication's activity list, which also prunes finished activities on each
    // add.
    SysApplication.getInstance().addActivity(this);
    ButterKnife.bind(this);
    // The activity is given to the presenter twice, through the constructor and through setView,
    // so results come back to showResults here.
    presenter = new SearchPresenterImpl(this);
    presenter.setView(this);
    beans = new ArrayList<>();
    adapter = new SearchAdapter(beans);
    // Four suggestion cells per row.
    recycleSearch.setLayoutManager(new GridLayoutManager(this,4));
    recycleSearch.setAdapter(adapter);
    // The adapter already exists at this point, so setListeners can attach its item listener after
    // the first page is requested.
    loadData();
    setListeners();
  }

  @Override protected void setupViews() {

  }

  @Override protected void loadData() {

    presenter.loadPage(page);
  }

  @Override protected void setListeners() {

    adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getApplicationContext(),SearchInfoActivity.class);
        // position indexes beans. That is only valid because showResults gives the adapter this
        // same list.
        intent.putExtra("searchKey",beans.get(position).getTitle());
        intent.putExtra("num",searchType);

        startActivity(intent);
      }
    });
    tvEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search; other editor actions fall through to
        // return false.
        if(actionId== EditorInfo.IME_ACTION_SEARCH){
          // Text that is empty or only whitespace shows a toast instead. A valid keyword is
          // forwarded untrimmed, so SearchInfoActivity receives it with any spaces.
          if(TextUtils.isEmpty(v.getText().toString().trim())){
            ToastUtil.showToast(getApplicationContext(),"请输入搜索关键字");
          }else{
            Intent intent = new Intent(getApplicationContext(),SearchInfoActivity.class);
            intent.putExtra("searchKey",v.getText().toString());
            intent.putExtra("num",searchType);

            startActivity(intent);
          }
        }
          // Returning false leaves the action unconsumed, so the editor's default handling still
          // runs after the search starts.
          return false;
      }
    });
  }

  @Override public void showResults(List<SearchBean> results) {
    // The old list is emptied before beans is pointed at results. setNewData then hands the
    // adapter that same results list.
    beans.clear();
    beans = results;

    adapter.setNewData(beans);
  }

  @Override public void refresh() {

  }

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * SearchActivity_ViewBinding sends clicks on all three views here, and the view id picks the
   * branch.
   */
  @OnClick({ R.id.iv_left, R.id.m_say, R.id.m_good }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.m_say:
        // For example, tapping m_say sets searchType 1 and page 2, highlights m_say, greys the
        // other two labels, and reloads page 2.
        searchType = 1;
        mSayText.setTextColor(Color.parseColor("#101010"));
        mSayIcon.setVisibility(View.VISIBLE);
        selectedTab = 1;
        page = 2;
        mGoodText.setTextColor(Color.parseColor("#999999"));
        mGoodIcon.setVisibility(View.INVISIBLE);
        mUser.setTextColor(Color.parseColor("#999999"));
        mUserIcon.setVisibility(View.INVISIBLE);
        loadData();
        break;
      case R.id.m_good:
        // Tapping goods resets page to 1 and searchType to 0 before the reload.
        page = 1;
        searchType = 0;
        mSayText.setTextColor(Color.parseColor("#999999"));
        mSayIcon.setVisibility(View.INVISIBLE);
        selectedTab = 0;
        mGoodText.setTextColor(Color.parseColor("#101010"));
        mGoodIcon.setVisibility(View.VISIBLE);
        mUser.setTextColor(Color.parseColor("#999999"));
        mUserIcon.setVisibility(View.INVISIBLE);
        loadData();

        break;
    }
  }
}
