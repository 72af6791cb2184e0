/*
 * Help-centre list: it reads a category id (default 1) and a title from the intent, then fetches
 * that category's articles from ShopApi using the saved token. A tap on an article opens
 * ArticleInfoActivity with the article id as the string extra "id". The list starts empty and
 * fills when the request succeeds; a failure shows the error message as a toast.
 */
package com.obvonor.chat.shop_gg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.chat.R;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Starts empty and is replaced by the fetched list on success; click handling reads positions
     * from this field.
     */
    List<HelpBean> articles = new ArrayList<>();
    private HelpAdapter adapter;
    private int catId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        catId = intent.getIntExtra("cat_id", 1);
        title = intent.getStringExtra("name");
        initData();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // A null or empty name extra falls back to the fixed help-centre title.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("帮助中心");
        } else {
            tvTitle.setText(title);
        }
        adapter = new HelpAdapter(articles);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        String token = PreferenceUtil.getString(this, "token");
        ShopApi.getArticleList(token, catId, new SuccessCallback() {
            @Override
            public void onSuccess(String reqCode, Object result) {
                // Replacing the field as well as the adapter data keeps the click positions and
                // the shown rows on the same list.
                articles = (List<HelpBean>) result;
                adapter.setNewData(articles);
                adapter.notifyDataSetChanged();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errMsg, int errCode) {
                Toast.makeText(HelpActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter clickedAdapter, View view, int position) {
                Intent intent = new Intent(HelpActivity.this, ArticleInfoActivity.class);
                // The integer id is turned into a string because ArticleInfoActivity reads "id"
                // with getStringExtra.
                intent.putExtra("id", articles.get(position).getArticle_id()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        HelpActivity.this.finish();
    }
}
