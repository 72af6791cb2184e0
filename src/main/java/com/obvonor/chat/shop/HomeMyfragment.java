package com.obvonor.chat.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.chat.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The shop tab: the brand rows (HomeAdapter), refreshed by pulling down.
 */
public class HomeMyfragment extends Fragment {

    RecyclerView rv;
    SwipeRefreshLayout ptr;
    ImageView mMesage1;
    ImageView mServiceMesage1;
    ImageView mSearch1;
    TextView mName;
    ImageView mMesage;
    ImageView mServiceMesage;
    ImageView mSearch;
    RelativeLayout toprela;
    EditText editText;
    EditText editText1;

    private Unbinder unbinder;
    private HomeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new HomeAdapter(new ArrayList<GroomBrandBean>());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(rv);
        ptr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBrands();
            }
        });
        loadBrands();
        return view;
    }

    private void loadBrands() {
        ShopApi.getGroomBrand(getContext(), new SuccessCallback() {
            @Override
            public void onSuccess(String message, Object content) {
                if (ptr == null) {
                    return;
                }
                ptr.setRefreshing(false);
                adapter.setNewData((List<GroomBrandBean>) content);
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, int code) {
                if (ptr == null) {
                    return;
                }
                ptr.setRefreshing(false);
                ToastUtil.showToast(getContext(), message);
            }
        });
    }

    /** The title bars' search and message icons; their screens are not in the build yet. */
    public void onViewClicked(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
