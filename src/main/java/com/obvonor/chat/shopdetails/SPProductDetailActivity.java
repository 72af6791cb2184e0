/*
 * Shows one shop product's detail page and wires its actions: buying packages, choosing specs,
 * coupons, collecting the product, customer-service chat and recommendations. initSubViews reads
 * the goods ID from the launching Intent, loads the cart count and the collected-goods list, then
 * calls loadGoodsDetail. That method's goods-info success callback fills shared fields
 * (goodsDetails, galleryImages, attrList, comments, categoryId) that the click handlers, the
 * collection toggles and the chat flow read later. A broadcast receiver registered in onCreate
 * refreshes the cart badge, and onRestart reloads the whole detail. Countdown ticks are posted on
 * a Handler, which onDestroy clears along with the timer and the receiver.
 */
package com.obvonor.chat.shopdetails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soubao.common.utils.StringUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.activity.InviteEarnActivity;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.shop.GoodsDetailsBean;
import com.obvonor.chat.shop.HomeDeatilInterfixBean;
import com.obvonor.chat.shop.LogUtil;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.ShopApi;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop.TimeUtil;
import com.obvonor.chat.shop_cart.BrandListCommodity;
import com.obvonor.chat.shop_cart.GoodsCouponActivity;
import com.obvonor.chat.shop_cart.LookBigImgActivity;
import com.obvonor.chat.shop_cart.MoreListNoteActivity;
import com.obvonor.chat.shop_cart.PackageCommodity;
import com.obvonor.chat.shop_cart.SpecificationsActivity;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import me.next.slidebottompanel.SlideBottomPanel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPProductDetailActivity extends SPBaseActivity implements MyScrollview.OnScrollChangedListener {
	/**
	 * Set in onCreate. onDestroy clears it only while it still points at the activity being
	 * destroyed, so an older instance never clears a newer one.
	 */
	private static SPProductDetailActivity instance;

	private String logTag = "SPProductDetailActivity";

	LinearLayout topLayout;
	LinearLayout bottomLayout;
	LinearLayout rightLayout;
	LinearLayout cartLayout;
	LinearLayout specLayout;
	LinearLayout countdownLayout;
	LinearLayout reviewLayout;
	LinearLayout brandContainer;
	LinearLayout noteLayout;
	LinearLayout serviceLayout;
	LinearLayout contactLayout;
	LinearLayout couponLayout;
	TextView cartBadge;
	TextView commentLabel;
	Banner bannerView;
	MyScrollview scrollView;
	RelativeLayout titleBar;
	PercentFrameLayout contentFrame;
	RecyclerView tagList;
	RecyclerView couponList;
	RecyclerView commentList;
	RecyclerView recommendList2;
	ListView reviewListView;
	TextView nameText;
	ImageView headerIcon;
	TextView subtitleText;
	TextView marketPriceView;
	TextView priceLabel;
	TextView originalPriceText;
	TextView packageButton;
	TextView salesText;
	TextView fractionText;
	ImageView shareIcon;
	ImageView brandLogo;
	ImageView serviceIcon;
	ImageView collectIcon;
	TextView collectText;
	ImageView inviteIcon;
	ImageView backButton;
	ImageView inviteButton;
	WebView detailWebView;
	SPArrowRowView couponRow;
	SPArrowRowView serviceRow;
	SPArrowRowView attrRow;
	SPArrowRowView noteRow;
	TextView selectedSpecText;
	TextView remarkText;
	TextView hoursText;
	TextView minutesText;
	TextView secondsText;
	TextView tenthsText;
	TextView couponName;
	TextView couponTitle;
	TextView commentCountText;
	SlideBottomPanel attrPanel;

	/**
	 * Flipped to false on the first successful goods-info load.
	 */
	Boolean firstLoad = true;

	/**
	 * Remaining promotion time in milliseconds, recomputed on every countdown tick.
	 */
	Long countdownMillis;
	/**
	 * Cancelled in onDestroy.
	 */
	private final Timer countdownTimer = new Timer();

	private int pageIndex = 1;
	private GoodsDetailsBean goodsDetails;
	private int categoryId;
	private FullyLinearLayoutManager couponLayoutManager;
	private FullyLinearLayoutManager commentLayoutManager;
	private InterfixAdapter recommendAdapter;
	CartChangeReceiver cartReceiver;

	private String goodsId;
	private String selectedNum;
	private String selectedInfo;
	/**
	 * Replaced by the "spec" extra returned from request code 14.
	 */
	private String selectedSpec = "";
	private List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> specList;
	private String attrList;

	String nickname;
	String photoUrl;
	int currentTab = 0;
	private long countdownEndTime;
	private Handler handler;
	private String goodsName;
	private List<HomeDeatilInterfixBean> recommendList;
	private List<CommentMyBean> comments;
	private List<String> bannerUrls;
	private SPProduct product;

	String shareTitle = "";
	/**
	 * The goods ID is appended to this prefix to build the URL carried by the product message sent
	 * to customer service.
	 */
	String productUrl = "https://shop.example//index.php/Home/Goods/goodsInfo/id/";
	String shareImageUrl = "";
	private String shareDescription = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupTitle(false, false, "\u5546\u54c1\u8be6\u60c5");
		handler = new Handler();
		super.onCreate(savedInstanceState);
		// Listens for the cart-change action. CartChangeReceiver reloads the badge count, and
		// onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter("com.soubao.tpshop.shoprcart_change");
		cartReceiver = new CartChangeReceiver();
		registerReceiver(cartReceiver, intentFilter);
		instance = this;
		// Cached profile values read from preferences.
		nickname = PreferenceUtil.getString(this, "nickname");
		photoUrl = PreferenceUtil.getString(this, "photo_my");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		countdownTimer.cancel();
		// Passing null removes every pending countdown tick, so no tick touches views after the
		// activity is gone.
		handler.removeCallbacksAndMessages(null);
		unregisterReceiver(cartReceiver);
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every PackageCommodity launch in this class uses request code 14. Its result carries
		// "num", "info" and "spec". For example, info "Red" with num "2" shows as "Redx2".
		if (resultCode == RESULT_OK && requestCode == 14) {
			selectedNum = data.getStringExtra("num");
			selectedInfo = data.getStringExtra("info");
			selectedSpec = data.getStringExtra("spec");
			if (selectedInfo != null) {
				selectedSpecText.setText(selectedInfo + "x" + selectedNum);
			}
		}
	}

	@Override
	public void initSubViews() {
		super.initSubViews();
		// Closes the attribute panel if it is open when the views are initialised.
		if (attrPanel.isPanelShowing()) {
			attrPanel.hide();
		}
		checkServiceAccount();
		// The title bar starts fully transparent; onScrollChanged raises its alpha as the page
		// scrolls.
		titleBar.setAlpha(0);
		attributes = new ArrayList<>();
		// Must exist before loadImageUrls reaches buildSpecMap, which calls clear on it.
		selectedSpecIds = new HashMap<String, String>();
		scrollView.setOnScrollChangedListener(SPProductDetailActivity.this);
		detailAdapter = new ProductAttrAdapter(this);
		reviewListView.setAdapter(detailAdapter);
		// A banner tap opens the full-size image viewer with imageUrls (filled by loadImageUrls
		// after a load) and the tapped index.
		bannerView.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
				Intent intent = new Intent(SPProductDetailActivity.this, LookBigImgActivity.class);
				intent.putStringArrayListExtra("imgBeen", (ArrayList<String>) imageUrls);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		inviteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SPProductDetailActivity.this, InviteEarnActivity.class);
				startActivity(intent);
			}
		});
		inviteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SPProductDetailActivity.this, InviteEarnActivity.class);
				startActivity(intent);
			}
		});

		// The goods ID comes from the "goodsID" extra, or is empty when there is no Intent.
		Intent intent = getIntent();
		if (intent != null) {
			goodsId = intent.getStringExtra("goodsID");
		} else {
			goodsId = "";
		}

		// collectionId is the key refreshCollectState uses to look up whether this product is
		// collected.
		collectionId = goodsId;
		// Cart count and collected goods load independently of the detail request; their callbacks
		// update only the badge and the collect icon.
		loadCartCount();
		loadCategories();

		loadGoodsDetail();
	}

	/**
	 * Builds the banner's image list with each URL passed through FormatUtil.safeString, plus a
	 * parallel title list of indexes. For example, three images give the titles "0", "1" and "2".
	 * Auto-play is off, so pages change only on swipe.
	 */
	private void setupBanner(final List<GoodsDetailsBean.GalleryBean> galleryImages) {
		bannerUrls = new ArrayList<String>();
		final List<String> stringList = new ArrayList<String>();
		for (int i = 0; i < galleryImages.size(); i++) {
			final String url = galleryImages.get(i).getImage_url();
			bannerUrls.add(FormatUtil.safeString(url));
			stringList.add(i + "");
		}

		bannerView.setBannerStyle(2);
		bannerView.setImageLoader(new BannerImageLoader());
		bannerView.setImages(bannerUrls);

		bannerView.setBannerAnimation(com.youth.banner.Transformer.DepthPage);
		bannerView.setBannerTitles(stringList);
		bannerView.isAutoPlay(false);
		bannerView.setDelayTime(2000);

		bannerView.setIndicatorGravity(7);

		bannerView.start();
	}

	/**
	 * Scroll distance over which the title bar fades in.
	 */
	private int headerFadeRange = 510;

	// 标题栏透明度随滚动距离渐变
	@Override
	public void onScrollChanged(int x, int scrollY, int oldx, int oldy) {
		// Alpha grows linearly with scroll offset. For example, scrollY 255 gives 255 / 510 = 0.5,
		// and scrollY 510 gives 1.0.
		float alpha = scrollY * 1.0f / headerFadeRange;
		titleBar.setAlpha(alpha);
	}

	private void startCountdown(String timeString) {
		// Drops any earlier tick loop, so a reload calling this again never runs two loops at
		// once.
		handler.removeCallbacksAndMessages(null);
		final Long now = System.currentTimeMillis();
		if (TextUtils.isEmpty(timeString)) {
			countdownEndTime = 0L;
		} else {
			// Parsed with the device's default time zone. An empty or unparseable string leaves
			// the end time at 0, so the now > end check below returns before any view changes.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				countdownEndTime = simpleDateFormat.parse(timeString).getTime();
			} catch (Exception e) {
				countdownEndTime = 0L;
				e.printStackTrace();
			}
		}
		if (now > countdownEndTime) {
			return;
		}
		// For example, end time 10:00:00 and now 09:59:30 give countdownMillis = 30000.
		countdownMillis = countdownEndTime - now;
		// run() is called directly, so the first update happens synchronously. Each run then
		// reposts itself on the handler every 1000 ms until the end time is reached.
		new Runnable() {
			@Override
			public void run() {
				Long now = System.currentTimeMillis();
				countdownMillis = countdownEndTime - now;
				String elapsedString = TimeUtil.formatElapsedColon(countdownMillis);
				// The formatted string is split on ':' into hours, minutes, seconds and tenths, so
				// the format must yield at least four fields.
				String[] elapsedArray = elapsedString.split(":");
				hoursText.setText(elapsedArray[0]);
				minutesText.setText(elapsedArray[1]);
				secondsText.setText(elapsedArray[2]);
				tenthsText.setText(elapsedArray[3]);
				// Once the remaining time reaches zero or below, no further tick is posted and the
				// last values stay on screen.
				if (countdownMillis > 0) {
					handler.postDelayed(this, 1000);
				}
			}
		}.run();
	}


	private String firstImageUrl;
	private CommentAdapter commentAdapter;
	private String collectionId;
	ProductAttrAdapter detailAdapter;
	List<SPProductAttribute> attributes;
	private List<GoodsDetailsBean.GalleryBean> galleryImages;

	private void loadGoodsDetail() {
		// setupViews runs before the requests are sent. The two network calls below are followed
		// by setupCommentList, which creates commentAdapter; the goods-info success callback
		// relies on that adapter existing when it calls setData.
		setupViews();
		ShopApi.getGoodsInfo(this, goodsId, new SuccessCallback() {
			@Override
			public void onSuccess(String msg, Object obj) {
				goodsDetails = (GoodsDetailsBean) obj;
				try {
					// Any failure while reading the gallery falls back to an empty image list and
					// the "-1" marker in firstImageUrl.
					if (goodsDetails.getGallery().size() > 0 && goodsDetails.getGallery() != null) {
						galleryImages = goodsDetails.getGallery();
						firstImageUrl = galleryImages.get(0).getImage_url();
					} else {
						galleryImages = new ArrayList<>();
						firstImageUrl = "-1";
					}
				} catch (Exception e) {
					firstImageUrl = "-1";
					galleryImages = new ArrayList<>();
				}
				// The banner is built only when at least one gallery image exists.
				if (galleryImages != null && galleryImages.size() >= 1) {
					setupBanner(galleryImages);
				}
				if (firstLoad) {
					firstLoad = false;
				}
				String prom_info = goodsDetails.getProm_info();
				// prom_info holds JSON text. Strings of three characters or fewer are treated as
				// no promotion, and the countdown row is hidden.
				if (prom_info.length() > 3) {
					GoodsDetailsBean.PromInfoBean promInfo = com.alibaba.fastjson.JSON.parseObject(prom_info, GoodsDetailsBean.PromInfoBean.class);

					try {
						// is_close 1 hides the countdown. Otherwise prom_type 1 counts down to
						// end_time and every other type counts down to start_time. Any exception
						// while reading these hides the row.
						if (promInfo.getIs_close() == 1) {
							countdownLayout.setVisibility(View.GONE);
						} else {
							countdownLayout.setVisibility(View.VISIBLE);
							if (goodsDetails.getGoods().getProm_type() != 1) {
								startCountdown(promInfo.getStart_time());
							} else {
								startCountdown(promInfo.getEnd_time());
							}
						}
					} catch (Exception e) {
						countdownLayout.setVisibility(View.GONE);
					}
				} else {
					countdownLayout.setVisibility(View.GONE);
				}

				attrList = goodsDetails.getGoods().getGoods_attr_list();
				// The attribute list is parsed only when it is a JSON array. Otherwise attributes
				// keeps the list it already held, which the adapter receives unchanged.
				if (attrList.startsWith("[")) {
					attributes = com.alibaba.fastjson.JSON.parseArray(attrList, SPProductAttribute.class);
				}
				detailAdapter.setData(attributes);
				// The category ID feeds loadRecommend at the end of this callback.
				categoryId = goodsDetails.getGoods().getCat_id();

				try{

					// Missing goods or a missing spec list, or any exception, leaves specList
					// empty.
					if (goodsDetails.getGoods()==null || goodsDetails.getGoods().getGoods_spec_list()==null){
						specList = new ArrayList<>();
					}else{
						specList = goodsDetails.getGoods().getGoods_spec_list();
						setupSpecs();
					}
				}catch (Exception e){
					specList = new ArrayList<>();
				}

				try{
					String comment = goodsDetails.getComment();
					// Comment JSON longer than three characters is parsed, and its size is shown
					// in parentheses; for example, five comments show "(5)". Shorter text or a
					// parse failure shows "(0)". The label is made visible in every branch.
					if (comment.length()>3){
						comments = com.alibaba.fastjson.JSON.parseArray(comment, CommentMyBean.class);
						commentCountText.setText("("+comments.size()+")");
						commentLabel.setVisibility(View.VISIBLE);
					}else {
						comments = new ArrayList<>();
						commentCountText.setText("(0)");
						commentLabel.setVisibility(View.VISIBLE);
					}
				}catch (Exception e){
					comments = new ArrayList<>();
					commentCountText.setText("(0)");
					commentLabel.setVisibility(View.VISIBLE);
				}

				commentAdapter.setData(comments);
				commentList.setAdapter(commentAdapter);
				// The order is: finish loading, rebuild imageUrls and the spec map, bind the goods
				// fields, then request recommendations for the category.
				onLoadFinished();
				loadImageUrls();
				bindGoodsDetail(goodsDetails);
				loadRecommend(categoryId);
			}
		}, new ErrorCallback() {
			@Override
			public void onError(String msg, int type) {
				try {
					// An error message equal to the token string resource sends the user to login
					// and returns without calling onLoadFinished. Any other error finishes loading
					// and shows the message.
					if (msg.equals(getString(R.string.token))) {
						LogUtil.error(logTag, "28");
						Intent intent = new Intent(SPProductDetailActivity.this, ScrollLoginActivity.class);
						startActivity(intent);
						return;
					}
				} catch (Exception e) {
				}
				onLoadFinished();
				Toast.makeText(SPProductDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});

		// The coupon request sends the stored token, or "" when none is saved. A "-1" result hides
		// both the coupon row and its title. Otherwise the result is cast to a coupon list and the
		// first coupon's name is shown, which assumes the list is non-empty.
		com.obvonor.chat.shopdetails.ShopApi.getCoupons(PreferenceUtil.getStringOrDefault(getApplicationContext(), "token", ""), goodsId, new SuccessCallback() {
			@Override
			public void onSuccess(String s, Object o) {
				if (o.equals("-1")) {
					couponLayout.setVisibility(View.GONE);
					couponTitle.setVisibility(View.GONE);
				} else {
					List<ShopCouponBean> coupons = (List<ShopCouponBean>) o;
					couponLayout.setVisibility(View.VISIBLE);
					couponTitle.setVisibility(View.VISIBLE);
					couponName.setText(coupons.get(0).getName());
				}

			}
		}, new ErrorCallback() {
			@Override
			public void onError(String s, int i) {
				// A token error opens login. Other errors hide the coupon row and toast the
				// message.
				if (s.equals(getString(R.string.token))) {
					LogUtil.error(logTag, "29");
					Intent intent = new Intent(SPProductDetailActivity.this, ScrollLoginActivity.class);
					startActivity(intent);
				} else {
					couponLayout.setVisibility(View.GONE);
					ToastUtil.showToast(getApplicationContext(), s);
				}

			}
		});
		setupCommentList();
		setupCouponList();
		setupRecommendList();
	}

	private void setupCommentList() {
		// Vertical comment list. The adapter is created here with the goods ID and receives its
		// data in the goods-info callback.
		commentLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		commentList.setLayoutManager(commentLayoutManager);
		commentAdapter = new CommentAdapter(this, goodsId);
	}

	private void setupCouponList() {
		// Coupons scroll horizontally.
		couponLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		couponList.setLayoutManager(couponLayoutManager);
	}

	private void setupRecommendList() {
		// Recommendations use a two-column staggered grid; the adapter is attached in
		// loadRecommend.
		recommendList2.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
	}


	private void setupSpecs() {
	}

	private void bindGoodsDetail(GoodsDetailsBean goodsDetail) {
		// The remark row is shown only when the remark is non-empty.
		if (TextUtils.isEmpty(goodsDetail.getGoods().getGoods_remark())) {
			remarkText.setVisibility(View.GONE);
		} else {
			remarkText.setVisibility(View.VISIBLE);
			remarkText.setText("" + goodsDetail.getGoods().getGoods_remark());
		}
		// The goods content is rendered as HTML in the WebView, with a null base URL.
		detailWebView.loadDataWithBaseURL(null, goodsDetail.getGoods().getGoods_content(), "text/html", "utf-8", null);
		goodsName = goodsDetail.getGoods().getGoods_name();
		nameText.setText(goodsDetail.getGoods().getGoods_name());
		originalPriceText.setText("RMB\u00a5" + FormatUtil.formatPrice(goodsDetail.getGoods().getShop_price()));
		if (goodsDetail.getGoods().getProm_type() == 0) {
			marketPriceView.setVisibility(View.VISIBLE);
		} else {
			marketPriceView.setVisibility(View.VISIBLE);
		}
		marketPriceView.setText("\u00a5" + FormatUtil.formatPrice(goodsDetail.getGoods().getMarket_price()));
		// Strike-through is added to the paint's existing flags.
		marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		salesText.setText("\u5df2\u552e" + goodsDetail.getGoods().getSales_sum() + "\u4ef6");

		// Reads the goodsDetails field, which is the same object the success callback passes in as
		// goodsDetail.
		if (goodsDetails.getGoods().isMine_collect()) {
			collectIcon.setBackgroundResource(R.drawable.collection0);
			collectText.setText("\u5df2\u6536\u85cf");
		} else {
			collectIcon.setBackgroundResource(R.drawable.collection);
			collectText.setText("\u672a\u6536\u85cf");
		}

		final List<String> stringList = new ArrayList<>();
		// Maintenance tags are split on commas into a three-column grid. For example, "a,b,c,d"
		// gives four tags on two rows.
		String strings[] = goodsDetail.getGoods().getGoods_maintain().split(",");
		for (int i = 0; i < strings.length; i++) {
			stringList.add(strings[i]);
		}

		tagList.setLayoutManager(new GridLayoutManager(this, 3));
		GoodsNameAdapter goodsAdapter = new GoodsNameAdapter(stringList);
		goodsAdapter.bindToRecyclerView(tagList);
		// A brand_id of 0 hides the logo. Otherwise Glide loads it with a placeholder and caches
		// the source image.
		if (goodsDetail.getGoods().getBrand_id() == 0) {
			brandLogo.setVisibility(View.GONE);
		} else {
			brandLogo.setVisibility(View.VISIBLE);
			Glide.with(this).load(FormatUtil.safeString(goodsDetail.getGoods().getBrand_logo())).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(brandLogo);
		}
	}

	@Override
	public void initHeader() {

	}

	@Override
	public void initEvent() {
		// The icon is disabled until the request finishes or the login redirect fires. The current
		// isMine_collect flag decides between remove and add.
		collectIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				collectIcon.setEnabled(false);
				if (goodsDetails.getGoods().isMine_collect()) {
					removeCollection();
				} else {
					addCollection();
				}
			}
		});
		// Opens PackageCommodity with type "1", and its result returns through onActivityResult
		// with code 14.
		packageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("package", goodsDetails);
				intent.putExtra("type", "1");
				intent.setClass(SPProductDetailActivity.this, PackageCommodity.class);
				startActivityForResult(intent, 14);
			}
		});
	}

	private void removeCollection() {
		// A stored token of "-1" (also the default when none is saved) counts as logged out. The
		// icon is re-enabled and login opens.
		if (PreferenceUtil.getStringOrDefault(this, "token", "-1").equals("-1")) {
			collectIcon.setEnabled(true);
			startActivity(new Intent(this, ScrollLoginActivity.class));
		} else {
			// Sends "1" to remove the collection. Success switches the icon, the text and the
			// cached flag to not-collected. A non-token error restores the collected state, so the
			// UI follows the server result.
			com.obvonor.chat.shop_gg.ShopApi.collectGoods(this, goodsId + "", "1", new SuccessCallback() {
				@Override
				public void onSuccess(String s, Object o) {
					collectIcon.setEnabled(true);
					collectText.setText("\u672a\u6536\u85cf");
					collectIcon.setBackgroundResource(R.drawable.collection);
					goodsDetails.getGoods().setMine_collect(false);
					Toast.makeText(SPProductDetailActivity.this, s, Toast.LENGTH_SHORT).show();
				}
			}, new ErrorCallback() {
				@Override
				public void onError(String s, int i) {
					collectIcon.setEnabled(true);
					if (s.equals(getString(R.string.token))) {
						LogUtil.error(logTag, "32");
						Intent intent = new Intent(SPProductDetailActivity.this, ScrollLoginActivity.class);
						startActivity(intent);
					} else {
						collectIcon.setBackgroundResource(R.drawable.collection0);
						collectText.setText("\u5df2\u6536\u85cf");
						goodsDetails.getGoods().setMine_collect(true);
						Toast.makeText(SPProductDetailActivity.this, s, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	private void addCollection() {
		// Mirror of removeCollection: sends "0". Success marks the product collected, and a
		// non-token error resets it to not-collected. The icon is re-enabled on every path.
		if (PreferenceUtil.getStringOrDefault(this, "token", "-1").equals("-1")) {
			collectIcon.setEnabled(true);
			startActivity(new Intent(this, ScrollLoginActivity.class));
		} else {
			com.obvonor.chat.shop_gg.ShopApi.collectGoods(this, goodsId + "", "0", new SuccessCallback() {
				@Override
				public void onSuccess(String s, Object o) {
					collectIcon.setEnabled(true);
					collectText.setText("\u5df2\u6536\u85cf");
					collectIcon.setBackgroundResource(R.drawable.collection0);
					goodsDetails.getGoods().setMine_collect(true);
					Toast.makeText(SPProductDetailActivity.this, s, Toast.LENGTH_SHORT).show();
				}
			}, new ErrorCallback() {
				@Override
				public void onError(String s, int i) {
					if (s.equals(getString(R.string.token))) {
						LogUtil.error(logTag, "33");
						collectIcon.setEnabled(true);
						Intent intent = new Intent(SPProductDetailActivity.this, ScrollLoginActivity.class);
						startActivity(intent);
					} else {
						collectIcon.setEnabled(true);
						collectIcon.setBackgroundResource(R.drawable.collection);
						goodsDetails.getGoods().setMine_collect(false);
						collectText.setText("\u672a\u6536\u85cf");
						Toast.makeText(SPProductDetailActivity.this, s, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the page redraws the collect icon from ProductUtils.isCollected.
		refreshCollectState();
	}

	@Override
	public void initServiceEvent() {
		serviceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens login and stops here when there is no token.
				if (!redirectIfLoggedOut()) {
					// Blocks repeat taps while the service lookup runs. A failed lookup or
					// onRestart makes it clickable again.
					serviceLayout.setClickable(false);
					openCustomerService();
				}
			}
		});
	}


	private void openCustomerService() {
		// Runs only with a token. The loading indicator is hidden in both callbacks.
		if (!PreferenceUtil.getStringOrDefault(this, "token", "-1").equals("-1")) {
			showLoading();
			CustomerServiceApi.getServiceInfo(new SuccessCallback() {
				@Override
				public void onSuccess(String s, Object o) {
					hideLoading();
					SupportEmchatBean echatBean = com.alibaba.fastjson.JSON.parseObject((String) o, SupportEmchatBean.class);
					// A null parse result re-enables the service row and shows a toast.
					if (echatBean == null) {
						serviceLayout.setClickable(true);
						Toast.makeText(SPProductDetailActivity.this, "\u5ba2\u670d\u4e0d\u5728\u7ebf", Toast.LENGTH_SHORT).show();
						return;
					}

					// Stores "name,headPic" under the service account's username as the preference
					// key.
					PreferenceUtil.saveString(getApplicationContext(), echatBean.getWechat_username(), echatBean.getUser_name() + "," + FormatUtil.safeString(echatBean.getHead_pic()));

					// 将客服保存到本地联系人
					try {
						// Adds the service account to the local "contacts" store. A store failure
						// is only printed and does not stop the chat.
						com.snappydb.DB contactDao = com.snappydb.DBFactory.open(getApplicationContext(), "contacts");
						ContactBean contactBean = new ContactBean();
						contactBean.setEchat_id(echatBean.getWechat_username());
						contactBean.setNickname(echatBean.getUser_name());
						contactDao.put(contactBean.getEchat_id(), contactBean);
						contactDao.close();
					} catch (com.snappydb.SnappydbException e) {
						e.printStackTrace();
					}


					final com.hyphenate.easeui.model.ProductMessage message = new com.hyphenate.easeui.model.ProductMessage();
					message.setTitle(goodsDetails.getGoods().getGoods_name());
					message.setGoodsId("" + goodsDetails.getGoods().getGoods_id());
					// Uses the first gallery image, or "" when there is none.
					message.setImage(galleryImages != null && galleryImages.size() > 0 ? galleryImages.get(0).getImage_url() : "");
					message.setPrice("\u00a5" + goodsDetails.getGoods().getShop_price());
					message.setDescription(goodsDetails.getGoods().getGoods_name());
					message.setUrl(productUrl + goodsDetails.getGoods().getGoods_id());
					com.obvonor.chat.shop_gg.ChatManager.getInstance().sendProduct(echatBean.getWechat_username(), message);
					Intent chat = new Intent(SPProductDetailActivity.this, com.obvonor.chat.activity.ChatActivity.class);
					chat.putExtra("title", echatBean.getUser_name());
					chat.putExtra("mine_head_url", com.obvonor.chat.helper.LocationUtils.getUserInfo(getApplicationContext()).headUrl);
					// The actor ID is the numeric username minus 10000. For example, "10025" gives
					// 25, and a non-numeric username throws NumberFormatException.
					chat.putExtra("actor_id", Integer.parseInt(echatBean.getWechat_username()) - 10000);
					chat.putExtra("user_head_url", echatBean.getHead_pic());
					startActivity(chat);
				}
			}, new ErrorCallback() {
				@Override
				public void onError(String s, int i) {
					hideLoading();
					// Re-enables the row so the user can retry.
					serviceLayout.setClickable(true);
					Toast.makeText(SPProductDetailActivity.this, s, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-enables the service row and reloads the detail, which repeats both requests and
		// rebuilds the list adapters.
		serviceLayout.setClickable(true);
		loadGoodsDetail();
	}

	private void checkServiceAccount() {
		PreferenceUtil.getStringOrDefault(this, "wechat_username", "");
		if (TextUtils.isEmpty(PreferenceUtil.getStringOrDefault(this, "wechat_password", ""))) {
		}
	}

	public void onViewClick(View v) {
		// Dispatches clicks by view ID. The cart button and the group row both launch
		// PackageCommodity with type "0" and request code 14.
		switch (v.getId()) {
			case R.id.btnLeft:
				finish();
				break;
			case R.id.product_cart_btn:
				Intent intent5 = new Intent();
				intent5.putExtra("type", "0");
				intent5.putExtra("package", goodsDetails);
				intent5.setClass(SPProductDetailActivity.this, PackageCommodity.class);
				startActivityForResult(intent5, 14);
				break;
			case R.id.product_detail_aview:
				switchTab(0);
				break;
			case R.id.product_spec_aview:
				// An empty attribute list sends "-1" to the specifications screen and also shows a
				// toast; otherwise the raw attribute JSON is passed.
				if (attrList.equals("")) {
					Intent intent = new Intent();
					intent.setClass(this, SpecificationsActivity.class);
					intent.putExtra("list", "-1");
					startActivity(intent);
					Toast.makeText(this, "\u6ca1\u6709\u89c4\u683c\u53c2\u6570", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent();
					intent.setClass(this, SpecificationsActivity.class);
					intent.putExtra("list", attrList);
					startActivity(intent);
				}
				break;
			case R.id.m_more_note:
				Intent intent9 = new Intent();
				intent9.putExtra("id", "" + goodsId);
				intent9.putExtra("title", "\u76f8\u5173\u7b14\u8bb0");
				intent9.setClass(SPProductDetailActivity.this, MoreListNoteActivity.class);
				startActivity(intent9);
				break;
			case R.id.product_attr_aview:
				attrPanel.displayPanel();
				break;
			case R.id.product_comment_aview:
				switchTab(1);
				break;
			case R.id.m_group:
				Intent intent2 = new Intent();
				intent2.putExtra("package", goodsDetails);
				intent2.putExtra("type", "0");
				intent2.setClass(SPProductDetailActivity.this, PackageCommodity.class);
				startActivityForResult(intent2, 14);
				break;
			case R.id.m_coupon:
				Intent intent3 = new Intent();
				intent3.putExtra("goodId", "" + goodsId);
				intent3.setClass(SPProductDetailActivity.this, GoodsCouponActivity.class);
				startActivity(intent3);
				break;
			case R.id.m_brand_list:
				Intent intent4 = new Intent();
				intent4.setClass(SPProductDetailActivity.this, BrandListCommodity.class);
				// The brand ID is passed as a string.
				intent4.putExtra("brandId", "" + goodsDetails.getGoods().getBrand_id());
				startActivity(intent4);
				break;
			default:
				break;
		}
	}

	private boolean redirectIfLoggedOut() {
		// Returns true after starting login when the token is missing or "-1"; the caller then
		// skips its action.
		if (PreferenceUtil.getStringOrDefault(this, "token", "-1").equals("-1")) {
			startActivity(new Intent(this, ScrollLoginActivity.class));
			return true;
		} else {
			return false;
		}
	}

	public void switchTab(int index) {
	}

	private List<String> imageUrls;

	@Override
	public void loadImageUrls() {
		super.loadImageUrls();
		// Rebuilds the image list used by the full-size viewer from the current gallery, then
		// regenerates the default spec selection.
		imageUrls = new ArrayList<>();
		if (galleryImages != null) {
			try {
				for (int it = 0; it < galleryImages.size(); it++) {
					String url = galleryImages.get(it).getImage_url();
					imageUrls.add(url);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		buildSpecMap();
	}

	public void refreshCollectState() {
		// Chooses the collected or not-collected icon and text from the lookup on collectionId.
		if (ProductUtils.isCollected(collectionId)) {
			collectIcon.setBackgroundResource(R.drawable.collection0);
			collectText.setText(getString(R.string.product_details_like));
		} else {
			collectIcon.setBackgroundResource(R.drawable.collection);
			collectText.setText(getString(R.string.product_details_unlike));
		}
	}

	public void loadCategories() {
		// Fetches the user's collected goods into AppManager.collects, then redraws the collect
		// icon. Only a token error reacts, by opening login.
		UserApi.getGoodsCollect(new SuccessCallback() {
			@Override
			public void onSuccess(String s, Object o) {
				AppManager.getInstance().collects = (List) o;
				refreshCollectState();
			}
		}, new ErrorCallback() {
			@Override
			public void onError(String msg, int type) {
				if (msg.equals(getString(R.string.token))) {
					Log.e("BaskFragment", "65");
					Intent intent = new Intent(SPProductDetailActivity.this, ScrollLoginActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	private JSONArray cartItems;
	String cartNum = "";

	public void loadCartCount() {
		String token = (String) PreferenceUtil.getValue(this, "Token", "");
		// Reads "num" from the JSON result. Zero or less hides the badge; for example, "3" shows a
		// badge of 3. A result without "num" leaves the badge unchanged, and errors are ignored.
		com.obvonor.chat.shopdetails.ShopApi.getCartList(cartItems, new SuccessCallback() {

			@Override
			public void onSuccess(String status, Object obj) {
				resultJson = (JSONObject) obj;
				if (resultJson.has("num")) {
					try {
						cartNum = resultJson.getString("num");
						int num = Integer.parseInt(cartNum);
						if (num <= 0) {
							cartBadge.setVisibility(View.GONE);
						} else {
							cartBadge.setVisibility(View.VISIBLE);
							cartBadge.setText(String.valueOf(num));
						}
					} catch (JSONException e) {
						cartNum = "";
						e.printStackTrace();
						cartBadge.setVisibility(View.GONE);
					}
				}
			}
		}, new ErrorCallback() {
			@Override
			public void onError(String error, int errorCode) {
			}
		});
	}

	private JSONObject specPriceJson;
	private JSONObject specGroups;
	private Map<String, String> selectedSpecIds;
	private String currentPrice;

	public void buildSpecMap() {
		// Groups specs by spec_name into lists, skipping duplicates, then selects the first item
		// of each group and recomputes the price. For example, color:red, color:blue and size:M
		// give {color:[red, blue], size:[M]} and select the IDs of red and M. Exceptions are only
		// printed.
		specGroups = new JSONObject();
		try {
			if (product != null && product.getGoods_spec_list() != null && product.getSpec_list().size() > 0) {
				for (SPProductSpec productSpec : product.getSpec_list()) {
					List<SPProductSpec> specs;
					if (specGroups.has(productSpec.getSpec_name())) {
						specs = (List<SPProductSpec>) specGroups.get(productSpec.getSpec_name());
						if (!specs.contains(productSpec)) {
							specs.add(productSpec);
						}
					} else {
						specs = new ArrayList<>();
						specs.add(productSpec);
					}
					specGroups.put(productSpec.getSpec_name(), specs);
				}
			}
			selectedSpecIds.clear();
			Iterator<String> iterator = specGroups.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				List<SPProductSpec> productSpecs = (List<SPProductSpec>) specGroups.get(key);
				if (productSpecs != null && productSpecs.size() > 0) {
					SPProductSpec productSpec = productSpecs.get(0);
					selectedSpecIds.put(key, String.valueOf(productSpec.getItem_id()));
				}
			}
			computePrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void computePrice() {
		// With no selection there is nothing to price. Otherwise the price for the selected IDs is
		// looked up. An empty result falls back to the product's shop price, or "0.00" if reading
		// that throws.
		if (selectedSpecIds == null || selectedSpecIds.size() <= 0) {
			return;
		}
		currentPrice = ProductUtils.getSpecPrice(specPriceJson, selectedSpecIds.values());
		if (StringUtils.isEmpty(currentPrice)) {
			try {
				currentPrice = product.getShop_price();
			} catch (Exception e) {
				e.printStackTrace();
				currentPrice = "0.00";
			}
		}
	}

	class CartChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the cart-change action triggers a badge reload.
			if (intent.getAction().equals("com.soubao.tpshop.shoprcart_change")) {
				loadCartCount();
			}
		}
	}

	private void loadRecommend(int categoryId) {
		// Each success builds a new adapter that replaces the previous list. A token error opens
		// login, and other errors are shown as a toast.
		ShopApi.getUnionGoods(this, categoryId + "", new SuccessCallback() {
			@Override
			public void onSuccess(String tag, Object obj) {
				recommendList = (List<HomeDeatilInterfixBean>) obj;
				recommendAdapter = new InterfixAdapter(SPProductDetailActivity.this);
				recommendAdapter.setData(recommendList);
				recommendList2.setAdapter(recommendAdapter);
			}
		}, new ErrorCallback() {
			@Override
			public void onError(String msg, int type) {
				if (msg.equals(getString(R.string.token))) {
					LogUtil.error(logTag, "30");
					Intent intent = new Intent(SPProductDetailActivity.this, ScrollLoginActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(SPProductDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

}
