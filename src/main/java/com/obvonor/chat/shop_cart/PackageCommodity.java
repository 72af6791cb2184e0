/*
 * Full-width window where the user picks a quantity and the specs of a goods item, received as a
 * serialized GoodsDetailsBean, and then adds it to the cart or buys it. onCreate reads the item
 * and the "type" extra, where "0" means add to cart. initData sizes the window, builds the list of
 * spec names for a SpecAdapter, and shows the name, prices and image. setSelectedSpec, setInfo and
 * updatePriceAndImage let outside code change the selection and the shown price. The main button
 * sends either a single add-to-cart request or a batch request for a spec pair, and the close icon
 * hands the quantity, info and spec back to the caller.
 */
package com.obvonor.chat.shop_cart;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obvonor.chat.R;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop.GoodsDetailsBean;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_addsite.SPConfirmOrderActivity_;
import com.obvonor.chat.shopdetails.FullyLinearLayoutManager;
import com.obvonor.chat.shopdetails.ShopApi;
import com.obvonor.chat.transform.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageCommodity extends BaseActivity {

    private SpecAdapter adapter;
    @BindView(R.id.m_close_icon)
    ImageView mCloseIcon;
    @BindView(R.id.ll_bj)
    RelativeLayout mLlBj;
    @BindView(R.id.m_close)
    Button mClose;
    @BindView(R.id.cart_minus_btn)
    Button cartMinusBtn;
    @BindView(R.id.cart_count_dtxtv)
    EditText cartCountDtxtv;
    @BindView(R.id.cart_plus_btn)
    Button cartPlusBtn;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.m_image)
    ImageView mImage;
    @BindView(R.id.m_jp_price)
    TextView mJpPrice;
    @BindView(R.id.m_price)
    TextView mPrice;
    @BindView(R.id.m_postage)
    TextView mPostage;
    @BindView(R.id.m_ware_info)
    TextView mWareInfo;
    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;
    private FullyLinearLayoutManager layoutManager;
    private GoodsDetailsBean goodsDetails;
    private List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> specList;
    private List<GoodsDetailsBean.SpecGoodsPriceBean> specPrices;
    /**
     * info is set only through setInfo and goes back to the caller when the close icon is tapped;
     * type chooses the button label and what happens after a successful request.
     */
    private String info, type;
    /**
     * Returned by reference from getSelectedSpecs, so callers change this activity's own map; the
     * same holds for selectedSpecPrices below.
     */
    private Map<String, String> selectedSpecs = new HashMap<>();
    private Map<String, String> selectedSpecPrices = new HashMap<>();
    /**
     * Spec names with consecutive repeats removed, built in initData and handed to the adapter.
     */
    List<String> specNameList = new ArrayList<>();
    /**
     * The initial "-1", or an empty string, makes the main button call addToCart; any other value
     * is read by submitPackage as two comma-separated spec ids.
     */
    private String selectedSpec = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_commodity);
        Intent intent = getIntent();
        goodsDetails = (GoodsDetailsBean) intent.getSerializableExtra("package");
        type = intent.getStringExtra("type");
        // A null goods object makes the first lookup throw, and both lists then start empty.
        try {
            specList = goodsDetails.getGoods().getGoods_spec_list();
            specPrices = goodsDetails.getSpec_goods_price();
        } catch (Exception e) {
            specList = new ArrayList<>();
            specPrices = new ArrayList<>();
        }
        // Binding comes after the extras are read and before initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Only the exact string "0" gives the add-to-cart label; every other value gives the
        // buy-now label.
        if (type.equals("0")) {
            mClose.setText("加入购物车");
        } else {
            mClose.setText("立即购买");
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Clearing the decor padding and setting width to -1 (MATCH_PARENT) with wrap-content
        // height makes the window span the screen width while staying only as tall as its content.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        adapter = new SpecAdapter(this);
        if (specList != null) {
            // A name is added only when it differs from the previous entry's, so runs of equal
            // names collapse but repeats further apart do not: names A, A, B, A give [A, B, A].
            for (int i = 0; i < specList.size(); i++) {
                if (i == 0) {
                    String name = specList.get(i).getSpec_name();
                    specNameList.add(name);
                } else {
                    String name = specList.get(i - 1).getSpec_name();
                    String name1 = specList.get(i).getSpec_name();
                    if (!name.equals(name1)) {
                        specNameList.add(name1);
                    }
                }
            }
        }
        layoutManager = new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false);
        lv.setLayoutManager(layoutManager);
        adapter.setData(specList, specNameList, specPrices);
        lv.setAdapter(adapter);
        if (goodsDetails.getGoods() != null) {
            mWareInfo.setText(goodsDetails.getGoods().getGoods_name());
        }
        // Without a goods object, the prices and image keep whatever the layout shows.
        if (goodsDetails.getGoods() == null) return;
        mJpPrice.setText("￥" + FormatUtil.safeString(goodsDetails.getGoods().getShop_price()));
        mPrice.setText("¥" + FormatUtil.safeString(goodsDetails.getGoods().getMarket_price()));
        // ORs in the strike-through flag while keeping the paint's other flags, so the market
        // price appears struck out.
        mPrice.getPaint().setFlags(mPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Log.e("图片src：", FormatUtil.safeString(goodsDetails.getGoods().getOriginal_img()));
        Glide.with(this).load(FormatUtil.safeString(goodsDetails.getGoods().getOriginal_img())).placeholder(R.drawable.default_pic).transform(new BitmapTransformation[]{new RoundedCornersTransformation(this, 20)}).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImage);
    }

    @Override
    protected void initListeners() {

    }


    /**
     * 更新价格和图片
     *
     * @param imgSrc
     * @param jpPrice
     * @param price
     */
    public void updatePriceAndImage(String imgSrc, String jpPrice, String price) {
        // Unlike initData, the prices are shown without FormatUtil.safeString; a null or empty
        // imgSrc keeps the current image.
        mJpPrice.setText("￥" + jpPrice);
        mPrice.setText("¥" + price);
        if (!TextUtils.isEmpty(imgSrc)) {
            Log.e("Imgsrc：", imgSrc);
            Glide.with(this).load(FormatUtil.safeString(imgSrc)).placeholder(R.drawable.default_pic).transform(new BitmapTransformation[]{new RoundedCornersTransformation(this, 20)}).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImage);
        }
    }

    public Map<String, String> getSelectedSpecs() {
        return selectedSpecs;
    }

    public Map<String, String> getSelectedSpecPrices() {
        return selectedSpecPrices;
    }

    public void setSelectedSpec(String selectedSpec) {
        this.selectedSpec = selectedSpec;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @OnClick({R.id.cart_minus_btn, R.id.cart_plus_btn, R.id.m_close, R.id.m_close_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cart_minus_btn:
                String num = cartCountDtxtv.getText().toString().trim();
                // The quantity never drops below 1 through this button. Text that does not parse
                // as an integer counts as 1.
                if (getCount() == 1) {
                    Toast.makeText(this, "不能少于一件", Toast.LENGTH_SHORT).show();
                } else {
                    // The field is parsed again rather than using num, so "05" becomes "4".
                    num = String.valueOf(getCount() - 1);
                    cartCountDtxtv.setText(num);
                }
                break;
            case R.id.cart_plus_btn:
                // No upper limit is applied; non-numeric text counts as 1, so one tap turns it
                // into "2".
                num = String.valueOf(getCount() + 1);
                cartCountDtxtv.setText(num);
                break;
            case R.id.m_close:
                // The button stays disabled until a request callback enables it again, which
                // blocks a second submit while one is in flight.
                mClose.setEnabled(false);
                if (selectedSpec.equals("") || selectedSpec == "-1") {
                    addToCart();
                } else {
                    submitPackage();
                }

                break;
            case R.id.m_close_icon:
                // Unlike the main button, the raw text is returned unparsed, along with info and
                // the current spec, to the activity that started this one for a result.
                String numbers = cartCountDtxtv.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("num", numbers);
                intent.putExtra("info", info);
                intent.putExtra("spec", selectedSpec);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * Reads the quantity field; text that does not parse, such as an empty field or "abc", counts
     * as 1.
     */
    private int getCount() {
        try {
            return Integer.parseInt(cartCountDtxtv.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private void addToCart() {
        // The parse round-trip normalises the quantity, so "007" is sent as "7". Non-numeric text
        // is sent as 1.
        ShopApi.addToCart(this, "" + goodsDetails.getGoods().getGoods_id(), "" + getCount(), new SuccessCallback() {
            @Override
            public void onSuccess(String message, Object obj) {
                mClose.setEnabled(true);
                Toast.makeText(PackageCommodity.this, message, Toast.LENGTH_SHORT).show();
                // With type "0" the window just closes. For buy now it also opens CartActivity
                // with index 0 and the shop price as "jpy". finish only schedules the close, so
                // the startActivity after it still runs.
                if (type.equals("0")) {
                    finish();
                } else {
                    mLlBj.setBackgroundColor(Color.parseColor("#ffffff"));
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("index", 0);
                    intent.setClass(PackageCommodity.this, CartActivity.class);
                    intent.putExtra("jpy", "" + goodsDetails.getGoods().getShop_price());
                    startActivity(intent);
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errorMsg, int errorCode) {
                mClose.setEnabled(true);
                // The token message opens the login screen and closes this window instead of
                // showing a toast.
                if (errorMsg.equals(getString(R.string.token))){
                    Log.e("PackageCommodity","61");
                    Intent intent = new Intent(PackageCommodity.this, ScrollLoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Toast.makeText(PackageCommodity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void submitPackage() {
        String goodId = ("" + goodsDetails.getGoods().getGoods_id());
        String num = cartCountDtxtv.getText().toString().trim();
        String[] split = selectedSpec.split(",");
        String selectedSpec1 = selectedSpec;
        // put the two spec ids in ascending order; keep the old value if that fails
        try {
            // "12,5" becomes "5,12" and "5,12" stays as is; with a single id split[1] does not
            // exist, and the catch keeps the original text. The field itself is overwritten, so a
            // later close-icon result returns the sorted pair.
            if (Integer.parseInt(split[0]) > Integer.parseInt(split[1])) {
                selectedSpec = split[1] + "," + split[0];
            } else {
                selectedSpec = split[0] + "," + split[1];
            }
        } catch (Exception e) {
            selectedSpec = selectedSpec1;
            e.printStackTrace();
        }
        // As in addToCart, the parsed quantity replaces the raw text read above, so that is what
        // the request sends.
        num = "" + getCount();
        ShopApi.batchAddToCart(getApplicationContext(), selectedSpec, goodId, num, new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                mClose.setEnabled(true);
                Toast.makeText(PackageCommodity.this, msg, Toast.LENGTH_SHORT).show();
                // After a buy-now success the confirm-order screen opens with index 3, while this
                // activity is not finished here, unlike in addToCart.
                if (type.equals("0")) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("index", 3);
                    intent.setClass(PackageCommodity.this, SPConfirmOrderActivity_.class);
                    intent.putExtra("jpy", "" + goodsDetails.getGoods().getShop_price());
                    startActivity(intent);
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String msg, int errorCode) {
                // Every error here, the token message included, only shows a toast; the button is
                // enabled again so the user can retry.
                mClose.setEnabled(true);
                Toast.makeText(PackageCommodity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
