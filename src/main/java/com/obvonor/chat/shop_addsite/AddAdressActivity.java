/*
 * Screen for creating or editing a shipping address. fillForm reads an optional consignee from the
 * intent. Without one, it starts a new address with is_default 1; with one, it fills the fields
 * and region ids from it and shows delete. The region picker returns through request code 4 and a
 * location result through code 9. Submit validates the form and sends everything through
 * UserApi.addAddress, and delete goes through a confirmation dialog to UserApi.deleteAddress.
 */
package com.obvonor.chat.shop_addsite;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soubao.common.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obvonor.chat.R;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.LoginListener;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_video.CommonDialog;
import com.obvonor.chat.shopdetails.SPConsigneeAddress;
import com.obvonor.chat.shopdetails.UserApi;

public class AddAdressActivity extends BaseActivity implements LoginListener {

	static final String[] PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
			"android.permission.READ_PHONE_STATE"};

	@BindView(R.id.btnLeft)
	ImageView btnLeft;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.btnRight)
	Button btnRight;



	@BindView(R.id.setdefaultSth)
	CheckBox setdefaultSth;
	@BindView(R.id.consignee_name_txtv)
	TextView consigneeNameTxtv;
	@BindView(R.id.consignee_edtv)
	EditText consigneeEdtv;
	@BindView(R.id.consignee_arrow_imgv)
	ImageView consigneeArrowImgv;

	@BindView(R.id.address_edtv)
	EditText addressEdtv;
	@BindView(R.id.submit_btn)
	Button submitBtn;

	@BindView(R.id.consignee_Zipcode)
	EditText consigneeZipcode;
	@BindView(R.id.consignee_mobile_txtv)
	TextView consigneeMobileTxtv;

	@BindView(R.id.mobile_edtv)
	EditText mobileEdtv;
	@BindView(R.id.btn_delete)
	Button btnEdit;
	@BindView(R.id.m_delAddress)
	TextView mDelAddress;
	@BindView(R.id.m_address)
	TextView mAddress;
	@BindView(R.id.consignee_address_txtv)
	TextView consigneeAddressTxtv;
	@BindView(R.id.consignee_region_txtv)
	TextView consigneeRegionTxtv;
	@BindView(R.id.m_city)
	LinearLayout mCity;
	@BindView(R.id.m_city_info)
	TextView mCityInfo;

	/**
	 * Address being edited. fillForm creates one when the intent carries none, and the checkbox
	 * listener and submit read and write its default flag.
	 */
	private SPConsigneeAddress consignee;
	/**
	 * Intent extra: "0" makes submit send address_id -1, and any other value sends the consignee's
	 * own id.
	 */
	private String type;
	private String province;
	private String city;
	private String county;
	private String address;
	private RxPermissions permissionRequester;
	/**
	 * -1 means no region has been chosen yet. Submit refuses a province id of -1.
	 */
	private int provinceId = -1, cityId = -1, countyId = -1;

	/**
	 * Coordinates kept as strings. They stay "-1" until loaded from an existing consignee or set
	 * by a location result.
	 */
	private String longitude = "-1";
	private String latitude = "-1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		type = getIntent().getStringExtra("type");
		// Binding has to follow setContentView and come before fillForm, which writes into the
		// bound views.
		ButterKnife.bind(this);
		permissionRequester = new RxPermissions(this);
		fillForm();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void fillForm() {
		btnRight.setTextColor(Color.parseColor("#333333"));
		btnRight.setText("删除");
		if (getIntent() != null) {
			if (getIntent().getSerializableExtra("consignee") != null) {
				consignee = (SPConsigneeAddress) getIntent().getSerializableExtra("consignee");
			}
		}


		if (consignee == null) {
			consignee = new SPConsigneeAddress();
			// A new address starts as the default address.
			consignee.setIs_default(1);
			submitBtn.setText("保存");
			tvTitle.setText("新增收货地址");
			btnRight.setVisibility(View.INVISIBLE);
		} else {
			btnRight.setVisibility(View.VISIBLE);
			submitBtn.setText("保存");
			tvTitle.setText("编辑收货地址");
			consigneeEdtv.setText(consignee.getConsignee());
			mobileEdtv.setText(consignee.getMobile());
			addressEdtv.setText(consignee.getAddress());
			consigneeZipcode.setText(consignee.getZipcode());
			mCityInfo.setText(consignee.getSpecific_address());
			mAddress.setText(consignee.getLocation());
			// Region ids are copied so an edited address can be saved again without reopening the
			// region picker.
			provinceId = consignee.getProvince();


			longitude = consignee.getLongitude();
			latitude = consignee.getLatitude();
			cityId = consignee.getCity();
			countyId = consignee.getDistrict();

			if ("1".equals(consignee.getIs_default())) {
				setdefaultSth.setClickable(true);
			} else {
				setdefaultSth.setClickable(false);
			}
		}

		// Listeners are attached only after consignee exists, because the checkbox listener writes
		// into it.
		setListeners();


	}


	@Override
	protected void setListeners() {

		// Checking sets is_default to 1 and unchecking sets it to 0; submit sends whichever was
		// set last.
		setdefaultSth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					consignee.setIs_default(1);
				} else {
					consignee.setIs_default(0);
				}
			}
		});
		addressEdtv.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				// Shows a notice at 50 or more characters; this watcher does not cut the text.
				if (charSequence.length() >= 50) {
					Toast.makeText(AddAdressActivity.this, "最多输入50个字符", Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	@OnClick({R.id.btnLeft, R.id.btnRight, R.id.submit_btn,R.id.m_city})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnLeft:
				finish();
				break;
			case R.id.m_city:
				// Request code 4 is matched in onActivityResult to read the chosen region.
				startActivityForResult(new Intent(this, ProvinceActivity.class), 4);
				break;
			case R.id.btnRight:
				showDeleteDialog();
				break;

			case R.id.submit_btn:
				// All values are gathered before validation. Ids are sent as strings, so a region
				// that was never chosen goes out as "-1".
				String mToken = PreferenceUtil.getStringOrDefault(getApplicationContext(), "token", "");
				String consiName = consigneeEdtv.getText().toString().trim();
				String address = addressEdtv.getText().toString().trim();
				String mobile = mobileEdtv.getText().toString().trim();
				// Type "0" sends "-1". Any other type sends the consignee's id, so an id of 12 is
				// sent as "12".
				String address_id = type.equals("0") ? "-1" : consignee.getAddress_id() + "";
				String is_default = consignee.getIs_default() + "";
				String prov = provinceId + "";
				String cityID = cityId + "";
				String countyID = countyId + "";
				String longitudes = longitude;
				String latitudes = latitude;
				String locations = mAddress.getText().toString().trim();
				String speciAddress = mCityInfo.getText().toString().toString();
				// Checks run in order: name, mobile, detail address, region text, province id. The
				// first failure shows a toast and stops the submit.
				if (StringUtils.isEmpty(consiName)) {
					showToast("请输入收货人");
					return;
				}
				if (StringUtils.isEmpty(mobile)) {
					showToast("请输入联系方式");
					return;
				}
				if (StringUtils.isEmpty(address)) {
					showToast("请输入详细地址");
					return;
				}
				if (mCityInfo.getText().toString().equals("")) {
					showToast("请选择所在地区");
					return;
				}

				if (prov.equals("-1")) {
					Toast.makeText(this, "省市县不能为空", Toast.LENGTH_SHORT).show();
					return;

				}
				if ( prov.equals("-1")) {
					Toast.makeText(this, "省市县不能为空", Toast.LENGTH_SHORT).show();
					return;
				}

				// Disabled to block a second submit while the request runs. It is enabled again on
				// success and on errors other than the token message.
				submitBtn.setEnabled(false);
				UserApi.addAddress(mToken, consiName, address, mobile, prov, address_id, is_default, cityID, countyID,longitudes,latitudes,locations,speciAddress, new SuccessCallback() {
					@Override
					public void onSuccess(String message, Object content) {
						showToast(message);
						// Result code 101 tells the calling screen that an address was saved.
						setResult(101);
						submitBtn.setEnabled(true);
						finish();
					}
				}, new ErrorCallback(this) {
					@Override
					public void onError(String message, int code) {
						// A message equal to the token string resource opens the login screen and
						// closes this one, leaving the button disabled.
						if (message.equals(getString(R.string.token))) {
							Log.e("AddAdressActivity", "38");
							Intent intent = new Intent(AddAdressActivity.this, ScrollLoginActivity.class);
							startActivity(intent);
							finish();
						} else {
							showToast(message);
							submitBtn.setEnabled(true);
						}
					}
				});

				break;
		}
	}


	/**
	 * Delete runs only from the positive button; both buttons dismiss the dialog first.
	 */
	private void showDeleteDialog() {
		CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
		builder.setMessage("确定要删除吗");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				deleteAddress();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Region picker result. Names are joined without separators for display, and a missing id
		// becomes 0, which passes the -1 check on submit.
		if (requestCode == 4) {
			if (resultCode == 3||data != null) {
				province = data.getStringExtra("Province");
				provinceId = data.getIntExtra("ProvinceId", 0);
				city = data.getStringExtra("city");
				cityId = data.getIntExtra("cityid", 0);

				county = data.getStringExtra("county");
				countyId = data.getIntExtra("countyId", 0);
				mCityInfo.setText(province + city + county);
				Log.e("AddAdressActivity", province + city + cityId);

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Code 9 carries a location result. Its address text is shown in mAddress and later sent
		// as the location field.
		if (requestCode == 9) {
			if (data != null) {
				address = data.getStringExtra("Address");
				longitude = data.getStringExtra("");
				latitude = data.getStringExtra("");
				mAddress.setText(address);
			}
		}
	}



	private void deleteAddress() {
		// Deletes by the consignee's id with the stored token. On success the screen closes
		// without setting a result code, unlike save.
		UserApi.deleteAddress(PreferenceUtil.getString(this, "token"), consignee.getAddress_id() + "", new SuccessCallback() {
			@Override
			public void onSuccess(String message, Object content) {
				Toast.makeText(AddAdressActivity.this, "", Toast.LENGTH_SHORT).show();
				finish();
			}
		}, new ErrorCallback() {
			@Override
			public void onError(String message, int code) {
				// Errors only show the message, and the screen stays open.
				Toast.makeText(AddAdressActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onLoginRequired(String why) {

	}
}
