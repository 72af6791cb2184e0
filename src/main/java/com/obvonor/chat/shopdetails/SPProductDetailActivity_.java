/*
 * Binds the views of the product detail screen into fields of SPProductDetailActivity and routes
 * their clicks to its onViewClick method. onCreate briefly installs this instance's
 * OnViewChangedNotifier so that _init_ registers the activity on it, then runs the parent
 * onCreate, restores the previous notifier and inflates the product_detail_font layout. Every
 * setContentView overload fires the notifier. onViewChanged then looks up each view by id, assigns
 * it to a field, attaches click listeners and finally calls setupViews().
 */
package com.obvonor.chat.shopdetails;

import android.os.Bundle;
import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import me.next.slidebottompanel.SlideBottomPanel;

/**
 * Implements HasViews so onViewChanged can look views up through internalFindViewById, and
 * OnViewChangedListener so the notifier can call back into it.
 */
public final class SPProductDetailActivity_ extends SPProductDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance; it holds the listener registered in _init_ and is fired
     * from each setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the one it displaced, so
        // the registration inside _init_ lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        _init_(savedInstanceState);
        // The parent onCreate runs before any layout is set, so at that point this class has not
        // yet bound any of the view fields.
        super.onCreate(savedInstanceState);
        // Restores the displaced notifier, so registrations made outside this activity go back to
        // the notifier that was current before.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which fires the notifier and so runs
        // onViewChanged. Calling it before the registration above would fire the notifier with no
        // listener, and nothing would be bound.
        setContentView(com.obvonor.chat.R.layout.product_detail_font);
    }

    private void _init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is why it must run between the two
        // replaceNotifier calls in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
	public <T extends View> T internalFindViewById(int i) {
        // The cast to T is unchecked and erased, so a wrong view type is caught only by the
        // explicit cast at each call site in onViewChanged, as a ClassCastException. An id missing
        // from the layout gives null, which passes every cast.
        return ((T) findViewById(i));
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent sets the view first so the listener finds the new views. Each call rebinds
        // every field, re-attaches the listeners and runs setupViews() again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup assigns the view with that id to a parent field; an id absent from the
        // current layout leaves the field null.
        bannerView = ((Banner) hasViews.internalFindViewById(com.obvonor.chat.R.id.banner));
        headerIcon = ((ImageView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_mesage1));
        backButton = ((ImageView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_mesage));
        inviteButton = ((ImageView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_search));
        inviteIcon = ((ImageView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_search1));
        // MyScrollview and SPArrowRowView come from this package with no import. The cast throws
        // ClassCastException if the layout declares a different class under that id.
        scrollView = ((MyScrollview) hasViews.internalFindViewById(com.obvonor.chat.R.id.detail_scrollv));
        titleBar = ((RelativeLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.toprela));
        contentFrame = ((PercentFrameLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_rl));
        tagList = ((RecyclerView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_recyclerView));
        minutesText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_hour));
        secondsText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_minute));
        commentCountText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_num_pl));
        tenthsText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_second));
        hoursText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_day));
        countdownLayout = ((LinearLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_ll_time));
        commentList = ((RecyclerView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_sun_recyclerview));
        recommendList2 = ((RecyclerView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_grid_recyclerview));
        couponList = ((RecyclerView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_groom_recyclerview));
        serviceIcon = ((ImageView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_commodity_choice));
        shareIcon = ((ImageView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_home_image));
        brandContainer = ((LinearLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_sunll));
        brandLogo = ((ImageView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_brand_list));
        detailWebView = ((WebView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_web));
        reviewLayout = ((LinearLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_group));
        noteLayout = ((LinearLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_ll_band));
        specLayout = ((LinearLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_other_like));
        topLayout = ((LinearLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_ll_baoshui));
        bottomLayout = ((LinearLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_ll_baojia));
        cartLayout = ((LinearLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_ll_baoyou));
        contactLayout = ((LinearLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_ll_info));
        rightLayout = ((LinearLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_ll_home));
        couponTitle = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_coupon));
        commentLabel = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_more_note));
        marketPriceView = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_yuanjia));
        couponLayout = ((LinearLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_yhj));
        couponName = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_text_yhj));
        salesText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_free_of_duty));
        nameText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.details_name_txtv));
        fractionText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_tv_home));
        remarkText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_goods_desc));
        packageButton = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_purchase));
        selectedSpecText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.m_spec));
        priceLabel = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.details_keywords_txtv));
        originalPriceText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.details_orignal_price_txtv));
        attrRow = ((SPArrowRowView) hasViews.internalFindViewById(com.obvonor.chat.R.id.product_spec_aview));
        couponRow = ((SPArrowRowView) hasViews.internalFindViewById(com.obvonor.chat.R.id.product_attr_aview));
        noteRow = ((SPArrowRowView) hasViews.internalFindViewById(com.obvonor.chat.R.id.product_comment_aview));
        serviceRow = ((SPArrowRowView) hasViews.internalFindViewById(com.obvonor.chat.R.id.product_detail_aview));
        collectIcon = ((ImageView) hasViews.internalFindViewById(com.obvonor.chat.R.id.product_like_imgv));
        collectText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.product_like_txtv));
        serviceLayout = ((LinearLayout) hasViews.internalFindViewById(com.obvonor.chat.R.id.layout_qq));
        cartBadge = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.productcart_count));
        subtitleText = ((TextView) hasViews.internalFindViewById(com.obvonor.chat.R.id.product_cart_btn));
        attrPanel = ((SlideBottomPanel) hasViews.internalFindViewById(com.obvonor.chat.R.id.sbv));
        reviewListView = ((ListView) hasViews.internalFindViewById(com.obvonor.chat.R.id.product_attr_lstv));
        // These two views are looked up only to attach click handlers and are not kept in fields.
        View view_product_cart_rlayout = hasViews.internalFindViewById(com.obvonor.chat.R.id.product_cart_rlayout);
        View view_btnLeft = hasViews.internalFindViewById(com.obvonor.chat.R.id.btnLeft);
        // Each listener is attached only when its view was found, so a layout lacking one of these
        // ids just has no handler for it instead of throwing.
        if (view_product_cart_rlayout!= null) {
            view_product_cart_rlayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Every handler passes the clicked view to the one onViewClick in the parent,
                    // so that view argument is the only thing that tells the click sources apart.
                    SPProductDetailActivity_.this.onViewClick(view);
                }


            });
        }
        if (subtitleText!= null) {
            subtitleText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SPProductDetailActivity_.this.onViewClick(view);
                }


            });
        }
        if (attrRow!= null) {
            attrRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SPProductDetailActivity_.this.onViewClick(view);
                }


            });
        }
        if (couponRow!= null) {
            couponRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SPProductDetailActivity_.this.onViewClick(view);
                }


            });
        }
        if (serviceRow!= null) {
            serviceRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SPProductDetailActivity_.this.onViewClick(view);
                }


            });
        }
        if (noteRow!= null) {
            noteRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SPProductDetailActivity_.this.onViewClick(view);
                }


            });
        }
        if (serviceIcon!= null) {
            serviceIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SPProductDetailActivity_.this.onViewClick(view);
                }


            });
        }
        if (brandLogo!= null) {
            brandLogo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SPProductDetailActivity_.this.onViewClick(view);
                }


            });
        }
        if (reviewLayout!= null) {
            reviewLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SPProductDetailActivity_.this.onViewClick(view);
                }


            });
        }
        if (commentLabel!= null) {
            commentLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SPProductDetailActivity_.this.onViewClick(view);
                }


            });
        }
        if (couponTitle!= null) {
            couponTitle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SPProductDetailActivity_.this.onViewClick(view);
                }


            });
        }
        // btnLeft is handled like the others, through onViewClick, with no special case here.
        if (view_btnLeft!= null) {
            view_btnLeft.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SPProductDetailActivity_.this.onViewClick(view);
                }


            });
        }
        // Runs last, after every field is bound and every listener attached, so setupViews() sees
        // the views found above.
        setupViews();
    }

}
