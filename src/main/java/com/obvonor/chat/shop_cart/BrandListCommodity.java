/*
 * Shows one brand, identified by the "brandId" intent extra, along with its goods in a two-column
 * grid, and lets the user follow or unfollow it. onCreate binds the views before initView, which
 * builds the grid and then calls loadBrandData to request the brand details and the goods
 * separately. followed stays null until the details arrive, and until then the follow button does
 * nothing. After a follow or unfollow succeeds, loadBrandData runs again so the button and the
 * follower count match the server. If either load fails with the token message, the login screen
 * opens instead of a toast.
 */
package com.obvonor.chat.shop_cart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_gg.SysApplication;
import com.obvonor.chat.shopdetails.GoodsBandListBean;
import com.obvonor.chat.shopdetails.GoodsBandinfoBean;
import com.obvonor.chat.shopdetails.ShopApi;

import java.util.List;

public class BrandListCommodity extends BaseActivity
{
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight)
    LinearLayout btnRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.m_image)
    ImageView mImage;
    @BindView(R.id.m_goods)
    TextView mGoods;
    @BindView(R.id.m_follow)
    TextView mFollow;
    @BindView(R.id.m_goods_info)
    TextView mGoodsInfo;
    @BindView(R.id.m_follow_num)
    TextView mFollowNum;
    @BindView(R.id.m_more)
    TextView mMore;
    @BindView(R.id.pullLoadMoreRecyclerView)
    RecyclerView mPullLoadMoreRecyclerView;

    private int page = 1;
    private BrandListAdapter goodsAdapter;
    private String brandId = "";
    private String brandName = "";
    /**
     * Boxed so that null can mean the brand details have not loaded yet; onClick relies on that.
     */
    private Boolean followed;
    private String brandLogoUrl = "";
    @BindView( R.id.m_goods_content )
    TextView mGoodsContent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        SysApplication.getInstance().addActivity(this);
        Intent itn = getIntent();
        if (itn != null)
        {
            // A missing extra leaves brandId null; the empty default survives only when there is
            // no intent at all.
            brandId = itn.getStringExtra("brandId");
        }
        // Binding must come before initView, which uses btnRight and the recycler view.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView()
    {
        // INVISIBLE hides the button but keeps its space in the title bar.
        btnRight.setVisibility(View.INVISIBLE);

        // The custom manager measures every item, so the grid takes the height of all its rows.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 2);
        mPullLoadMoreRecyclerView.setLayoutManager(layoutManager);
        goodsAdapter = new BrandListAdapter(this);
        mPullLoadMoreRecyclerView.setAdapter(goodsAdapter);
        // Loading starts here, so each call to initView sends both requests.
        loadBrandData();
    }

    private void showBrandInfo(GoodsBandinfoBean data)
    {
        mGoods.setText(data.getName());
        followed = data.isMine_follow();
        mGoodsContent.setText(data.getDesc());
        mFollowNum.setText("关注  " + data.getFollow_count());
        // The style follows followed: grey "已关注" on button_bg when following, red "+关注" on guanzhu
        // otherwise; onClick reads the same flag to decide which request to send.
        if (followed)
        {
            mFollow.setTextColor(Color.parseColor("#aeaeae"));
            mFollow.setText("已关注");
            mFollow.setBackgroundResource( R.drawable.button_bg );
        } else{
            mFollow.setText("+关注");
            mFollow.setTextColor(Color.parseColor("#ef0049"));
            mFollow.setBackgroundResource( R.drawable.guanzhu );
        }
        // Glide loads the logo with default_pic as a placeholder and caches the source image on
        // disk.
        com.bumptech.glide.Glide.with( BrandListCommodity.this).load( FormatUtil.safeString(data.getLogo())).placeholder(R.drawable.default_pic).diskCacheStrategy( com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(mImage);
    }

    @Override
    protected void initData()
    {
        // initData only forwards to initEvent, which is empty; the actual loading is started from
        // initView.
        initEvent();
    }

    @Override
    protected void initEvent() {}

    private void loadBrandData()
    {
        // The details and the goods are separate requests, so either can succeed while the other
        // fails.
        ShopApi.getBrandInfo(BrandListCommodity.this, brandId, new SuccessCallback()
        {
            @Override
            public void onSuccess(String msg, Object data)
            {
                GoodsBandinfoBean brandInfo = (GoodsBandinfoBean) data;
                brandName = brandInfo.getName();
                tvTitle.setText(brandName);
                showBrandInfo( brandInfo);
            }
        }, new ErrorCallback()
        {
            @Override
            public void onError(String msg, int code)
            {
                // An error message equal to the R.string.token text sends the user to the login
                // screen; any other message is shown as a toast.
                if(msg.equals(getString(R.string.token))){
                    Log.e("BrandListCommodity","6");
                    Intent intent = new Intent(BrandListCommodity.this, ScrollLoginActivity.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(BrandListCommodity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        ShopApi.getGoodsByBrand(BrandListCommodity.this, brandId, new SuccessCallback()
        {
            @Override
            public void onSuccess(String msg, Object data)
            {
                GoodsBandListBean brandGoodsList = (GoodsBandListBean) data;
                List<GoodsBandListBean.GoodsListBean> goods_list = brandGoodsList.getGoods_list();
                // Replaces the grid contents with the brand's goods.
                goodsAdapter.setData(goods_list);
            }
        }, new ErrorCallback()
        {
            @Override
            public void onError(String msg, int code)
            {
                if(msg.equals(getString(R.string.token))){
                    Log.e("BrandListCommodity","7");
                    Intent intent = new Intent(BrandListCommodity.this, ScrollLoginActivity.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(BrandListCommodity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.btnLeft, R.id.m_follow, R.id.m_more})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.m_follow:
                // followed is null until showBrandInfo has run, so taps made before the details
                // load are ignored.
                if (followed == null)
                {
                    break;
                }
                if (followed)
                {
                    unfollowBrand();
                } else {
                    followBrand();
                }
                break;
        }
    }

    private void followBrand()
    {
        // Following goes through the shop_gg ShopApi and unfollowing through the shopdetails one;
        // both pass brandId as a string along with the same "2" argument.
        com.obvonor.chat.shop_gg.ShopApi.followUser(BrandListCommodity.this, "" + brandId, "2", new SuccessCallback()
        {
            @Override
            public void onSuccess(String msg, Object data)
            {
                // Reloading refreshes followed, the button style and the follower count, and it
                // fetches the goods list again too.
                loadBrandData();
                Toast.makeText(BrandListCommodity.this, "关注成功", Toast.LENGTH_SHORT).show();
            }
        }, new ErrorCallback()
        {
            @Override
            public void onError(String msg, int code)
            {
                Toast.makeText(BrandListCommodity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void unfollowBrand()
    {
        ShopApi.cancelFollow(BrandListCommodity.this, "" + brandId, "2", new SuccessCallback()
        {
            @Override
            public void onSuccess(String msg, Object data)
            {
                loadBrandData();
                Toast.makeText(BrandListCommodity.this, "取消关注", Toast.LENGTH_SHORT).show();
            }
        }, new ErrorCallback()
        {
            @Override
            public void onError(String msg, int code)
            {
                Toast.makeText(BrandListCommodity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
