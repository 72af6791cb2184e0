/*
 * Builds a side panel that narrows a product search by brand and by spec values, and works
 * directly on the lists inside the SearchGoodBean given to the constructor. Brands appear in a
 * three-column grid that a header tap expands or collapses; specs are shown through a
 * SpecFilterAdapter list. The reset button clears every check flag and label in place. The OK
 * button and the back image both collect the checked brand id and the joined spec text, post them
 * to the injected Handler from a new thread as message 1, then call the done listener, so
 * setHandler and setOnFilterDoneListener must be called before those are tapped.
 */
package com.obvonor.chat.shop_menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.SearchGoodBean;

import java.util.List;

public class ProductFilterView extends RelativeLayout {

    private Context context;
    /**
     * 0 means the brand grid is collapsed and 1 means expanded; only the brand header's click
     * listener reads or flips it.
     */
    private int expandState = 0; // 根据expandState确定具体的点击事件
    /**
     * Replaced by searchBean in setupFilters, so both fields then point at the same object.
     */
    private SearchGoodBean goodBean = new SearchGoodBean();
    private SearchGoodBean searchBean;
    private SpecFilterAdapter specAdapter;
    private BrandFilterAdapter brandAdapter;
    private ListView specListView;
    private ImageView backImage, arrowImage;
    private TextView brandText;
    private Button resetButton, okButton;
    private RelativeLayout frameLayout, brandLayout;
    private RecyclerView brandRecycler;
    Handler handler;
    private OnFilterDoneListener doneListener;
    /**
     * Id of the checked brand, recomputed on OK or back; an empty string means no brand is
     * checked.
     */
    String brandId = "";


    public ProductFilterView(Context context, SearchGoodBean bean) {
        super(context);
        this.context = context;
        // Kept by reference, so every check flag and label toggled in this view is written into
        // the caller's bean.
        searchBean = bean;
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.include_right_sideslip_layout, this);
        specListView = (ListView) findViewById(R.id.selsectFrameLV);
        backImage = (ImageView) findViewById(R.id.select_brand_back_im);
        arrowImage = (ImageView) findViewById(R.id.m_icon);
        brandText = (TextView) findViewById(R.id.m_text);
        resetButton = (Button) findViewById(R.id.fram_reset_but);
        frameLayout = (RelativeLayout) findViewById(R.id.select_frame_lay);
        brandLayout = (RelativeLayout) findViewById(R.id.relative_brand);
        okButton = (Button) findViewById(R.id.fram_ok_but);
        brandRecycler = (RecyclerView) findViewById(R.id.select_brand);
        // Three brand cells per row.
        brandRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        brandAdapter = new BrandFilterAdapter(searchBean.getFilter_brand());
        brandAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes searchBean's brand list directly, which assumes the
                // adapter rows follow that list's order.
                SearchGoodBean.FilterBrandBean bean = searchBean.getFilter_brand().get(position);
                brandText.setText(bean.getName());
                // Tapping a checked brand unchecks it; tapping any other first unchecks all brands
                // and then checks this one, so at most one brand is checked afterwards. The label
                // shows the tapped name in both cases.
                if (bean.isChick()) {
                    bean.setChick(false);
                    brandAdapter.notifyDataSetChanged();
                } else {
                    for (int n = 0; n < searchBean.getFilter_brand().size(); n++) {
                        searchBean.getFilter_brand().get(n).setChick(false);
                    }
                    bean.setChick(true);
                    brandAdapter.notifyDataSetChanged();
                }
            }
        });
        brandRecycler.setAdapter(brandAdapter);
        resetButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);
        frameLayout.setOnClickListener(clickListener);
        brandLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between showing the grid with an up arrow and hiding it with a down arrow.
                if (expandState == 0) {
                    arrowImage.setBackgroundResource(R.drawable.arrow_up_prodcatelist);
                    brandRecycler.setVisibility(View.VISIBLE);
                    expandState = 1;
                } else {
                    arrowImage.setBackgroundResource(R.drawable.arrow_down_prodcatelist);
                    brandRecycler.setVisibility(View.GONE);
                    expandState = 0;
                }
            }
        });
        // The spec list is set up after the brand grid, from the same bean.
        setupFilters();
    }

    public void setOnFilterDoneListener(OnFilterDoneListener listener) {
        doneListener = listener;
    }

    private void setupFilters() {
        goodBean = searchBean;
        // The first call creates the spec adapter and attaches it; a later call refills the
        // existing adapter with replaceItems.
        if (specAdapter == null) {
            specAdapter = new SpecFilterAdapter(context, goodBean.getFilter_spec());
            specListView.setAdapter(specAdapter);
        } else {
            specAdapter.replaceItems(goodBean.getFilter_spec());
        }
        // Registered with an empty body; SpecFilterAdapter calls this on every spec value change,
        // so some listener must be set before the user picks a value.
        specAdapter.setOnSpecChangedListener(new SpecFilterAdapter.OnSpecChangedListener() {
            @Override
            public void onSpecChanged(List<String> selectedItems, String specId) {
            }
        });
    }

    /**
     * Overrides View.getHandler so it returns the injected Handler, not the view's own.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public interface OnFilterDoneListener {
        void onDone();
    }

    /**
     * One debounced listener serves the reset, OK, back and frame views, switching on the view id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.fram_reset_but:
                    // Clears the brand id and label, every brand's and spec value's check flag,
                    // and every spec's display text, all in place in searchBean; both adapters are
                    // then refreshed so the rows redraw.
                    brandId = "";
                    brandText.setText("全部");
                    List<SearchGoodBean.FilterBrandBean> brandBeans = searchBean.getFilter_brand();
                    for (int n = 0; n < brandBeans.size(); n++) {
                        brandBeans.get(n).setChick(false);
                    }

                    List<SearchGoodBean.FilterSpecBean> specBeans = searchBean.getFilter_spec();
                    for (int m = 0; m < specBeans.size(); m++) {
                        SearchGoodBean.FilterSpecBean bean = specBeans.get(m);
                        bean.setShowStr("全部");
                        List<SearchGoodBean.FilterSpecBean.SpecItemBean> specItemBeans = bean.getSpec_item();
                        for (int n = 0; n < specItemBeans.size(); n++) {
                            specItemBeans.get(n).setChick(false);
                        }
                    }
                    brandAdapter.notifyDataSetChanged();
                    specAdapter.notifyDataSetChanged();

                    break;
                case R.id.fram_ok_but:
                case R.id.select_brand_back_im:
                    // If several brands are checked, the last one wins. If none is checked,
                    // brandId is "".
                    brandId = "";
                    for (int m = 0; m < searchBean.getFilter_brand().size(); m++) {
                        if (searchBean.getFilter_brand().get(m).isChick()) {
                            brandId = searchBean.getFilter_brand().get(m).getId();
                        }
                    }

                    // Joins the display texts of specs that have a real selection, e.g. specs
                    // showing "Red" and "XL" give "Red,XL".
                    final String quality = specAdapter.buildSelectedText();

                    // The thread only builds the message and queues it with Handler.sendMessage,
                    // so the receiver runs on the handler's looper. It reads message 1 with a
                    // Bundle in obj holding the keys "brand_id" and "quailty", which must be read
                    // exactly as spelled here.
                    class SearchThread extends Thread {
                        @Override
                        public void run() {
                            super.run();

                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putString("brand_id", brandId);
                            bundle.putString("quailty", quality);
                            msg.what = 1;
                            msg.obj = bundle;
                            handler.sendMessage(msg);
                        }
                    }

                    new SearchThread().start();

                    // Called right after the thread starts, so it may run before the handler has
                    // the message.
                    doneListener.onDone();
                    break;
            }
        }
    };
}
