/*
 * Shows the list of goods categories fetched from the shop API and opens ClassifyActivity for the
 * tapped category. onCreate runs initView, which finds the views, creates the adapter and wires
 * the click handlers. It then runs bindEvents, which starts the request. The adapter is attached
 * to the list only when a non-empty list comes back, and classifyList is set at that same moment,
 * so row clicks can only index into a loaded list.
 */
package com.obvonor.chat.shop_menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.SplashActivity;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.ShopApi;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.shop_gg.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class AllClassifyActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;
    private ListView listView;
    private AllClassifyAdapter adapter;

    /**
     * Set from the response and read by the row click handler. Row positions index straight into
     * it, so it must be the same list the adapter was given.
     */
    private List<ClassifyBean> classifyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_classify);
        initView();
        bindEvents();
        initData();
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.btnLeft);
        titleView = (TextView) findViewById(R.id.tvTitle);
        listView = (ListView) findViewById(R.id.m_listview);
        adapter=new AllClassifyAdapter(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassifyBean bean = classifyList.get(position);
                Intent intent = new Intent();
                intent.setClass(AllClassifyActivity.this, ClassifyActivity.class);
                // The id is turned into a string and passed under the keys "useid" and "tittle",
                // which ClassifyActivity reads in onCreate. The keys must match exactly on both
                // sides.
                intent.putExtra("useid", "" + bean.getId());
                intent.putExtra("tittle", bean.getMobile_name());
                startActivity(intent);

            }
        });
        titleView.setText("全部分类");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }

    @Override
    protected void bindEvents() {
        ShopApi.getGoodsCategoryList(this, 2, new SuccessCallback() {
            @Override
            public void onSuccess(String code, Object obj) {
                // A null, non-list or empty result leaves the list without an adapter. Nothing is
                // shown and no toast appears.
                if(obj!=null&&obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    classifyList = (List<ClassifyBean>) obj;
                    adapter.setClassifies(classifyList);
                    listView.setAdapter(adapter);
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String status, int statusCode) {
                // The error text is shown through the context returned by
                // SplashActivity.getmInstance(), not through this activity.
                ToastUtil.showToast(SplashActivity.getmInstance(),status);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
