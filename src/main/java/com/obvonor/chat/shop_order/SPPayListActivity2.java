/*
 * Lets the user pay one order, identified by the orderSn extra, with Alipay, WeChat Pay, cash on
 * delivery or balance, with views and click handling wired by ButterKnife. onCreate inflates the
 * layout, binds the annotated fields and click handlers, reads the extras and the "iszf" flag,
 * registers a "com.myWx" local receiver and runs initData, which closes the screen when orderSn is
 * missing. Each tap on a payment row reaches onClick, which starts one payment routine. Alipay
 * results come back through payHandler on the main thread, WeChat completion comes through the
 * broadcast, and balance payment goes through a password dialog; every success path opens
 * SuccessfulPaymentActivity with order_id.
 */
package com.obvonor.chat.shop_order;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_addsite.ThreadUtils;
import com.obvonor.chat.shop_gg.SysApplication;
import com.obvonor.chat.shopdetails.SPArrowRowView;
import com.obvonor.chat.shopdetails.SPBaseActivity;
import com.obvonor.chat.shopdetails.ShopApi;
import com.obvonor.chat.shopdetails.UserApi;
import com.obvonor.chat.shopdetails.WxPayInfo;

/**
 * 支付列表
 */
public class SPPayListActivity2 extends SPBaseActivity
        implements View.OnClickListener{
    // 当前实例
    public static SPPayListActivity2 instance = null;


    /**
     * Cached WeChat prepay parameters, null until the first successful server fetch; later WeChat
     * taps reuse them.
     */
    WxPayInfo wxPayInfo;

    /**
     * Assigned by the generated binding during ButterKnife.bind; it is null before that call and
     * after unbind.
     */
    @BindView(R.id.pay_money_txtv)
    TextView payMoneyText;

    @BindView(R.id.pay_cod_aview)
    LinearLayout pay_cod_aview;

    @BindView(R.id.pay_balance)
    SPArrowRowView pay_balance;

    private String orderId;
    private int allowCollect;
    private double userMoney;
    /**
     * "iszf" preference value; null, empty or "0" send the user to SettingPayPWDActivity, and any
     * other value opens the password dialog.
     */
    private String hasPayPassword;
    private FullScreenDialog payPasswordDialog;
    private String logTag = "SPPayListActivity";

    private IWXAPI wxApi;
    private String orderSn;
    /**
     * Must match the case 1 label in payHandler, or the Alipay result is never handled.
     */
    private final int payResultWhat = 1;

    private String prepayOrderId;
    //微信
    private MyReceiver1 receiver;
    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;


    /**
     * Set to 1 before payWithBalance is called and reset only by its error callback, so one
     * password is in flight at a time and a failure allows a retry.
     */
    int passwordSubmitted = 0;
    /**
     * Set on the first balance success and never reset, so only one success response opens
     * SuccessfulPaymentActivity.
     */
    int balancePaySubmitted = 0;
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    // "9000" shows success and navigates, "8000" reports that the result is still
                    // being confirmed and keeps the screen open, and any other value, null
                    // included, is reported as failure.
                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        showToast("支付成功");

                        goToPaymentSuccess();

                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(SPPayListActivity2.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(SPPayListActivity2.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }

            }
        }

        ;
    };


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sppay_list2);
        // bind must follow setContentView so the views exist, and must precede initData, which
        // writes into payMoneyText and pay_cod_aview.
        ButterKnife.bind(this);
        super.setupTitleBar(true, true, "选择支付方式");
        SysApplication.getInstance().addActivity(this);
        // 静态变量保存对象
        instance = this;

        // order_id is only forwarded to the success screen; user_money and allow_collect default
        // to 0; orderSn and order_amount are read in initData.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        hasPayPassword = PreferenceUtil.getString(this, "iszf");
        userMoney = intent.getDoubleExtra("user_money", 0);
        allowCollect = intent.getIntExtra("allow_collect", 0);

        intentFilter = new IntentFilter();
        intentFilter.addAction("com.myWx");
        receiver = new MyReceiver1();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Unregistered in onDestroy; while registered, any local "com.myWx" broadcast leads to
        // goToPaymentSuccess.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        initData();
    }

    @Override
    protected void onDestroy() {
        localBroadcastManager.unregisterReceiver(receiver);
        // Clears the static reference only if it still points here, so an older screen's teardown
        // leaves a newer one in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Refreshed each time the screen returns to view, such as after leaving
        // SettingPayPWDActivity, so the next balance tap sees the current flag.
        hasPayPassword = PreferenceUtil.getString(this, "iszf");
    }


    @Override
    public void initViews() {

    }



    /**
     * Called by the generated binding for these four ids, and usable as a plain
     * View.OnClickListener too; other ids fall through the switch.
     */
    @OnClick({R.id.pay_alipay_aview, R.id.pay_wechat_aview,
            R.id.pay_cod_aview, R.id.pay_balance})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.pay_alipay_aview:
                payWithAlipay();
                break;
            case R.id.pay_wechat_aview:
                payWithWechat();
                break;
            case R.id.pay_cod_aview:
                payCashOnDelivery();//货到付款
                break;
            case R.id.pay_balance:
                intent = new Intent();
                // Normalising null or empty to "0" keeps the equals call from throwing and treats
                // an unset flag as having no password.
                if (TextUtils.isEmpty(hasPayPassword)) {
                    hasPayPassword = "0";
                }
                if (hasPayPassword.equals("0")) {

                    Toast.makeText(this, "设置支付密码", Toast.LENGTH_SHORT).show();
                    intent.setClass(this, SettingPayPWDActivity.class);
                    this.startActivity(intent);
                } else {

                    // The row stays disabled until the dialog is cancelled or the balance request
                    // answers, which blocks opening a second dialog.
                    pay_balance.setEnabled(false);
                    payPasswordDialog = new FullScreenDialog(this, createPayPasswordView());
                    payPasswordDialog.show();
                }
                break;
        }
    }

    @Override
    public void initData() {
        // Only a missing orderSn aborts; a missing order_amount is concatenated as is and shows
        // "¥null".
        if (getIntent() != null && getIntent().getStringExtra("orderSn") != null) {
            // 要保存为WXApi实例
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            orderSn = getIntent().getStringExtra("orderSn");
            String order_amount = getIntent().getStringExtra("order_amount");
            payMoneyText.setText("¥" + order_amount);

            // The cash-on-delivery row is shown only when allow_collect was passed as a non-zero
            // value.
            if(allowCollect != 0){
                pay_cod_aview.setVisibility(View.VISIBLE);
            } else {
                pay_cod_aview.setVisibility(View.GONE);
            }
        } else {
            showToast("数据错误, 无法完成支付, 请检查! ");
            finish();
        }

    }

    @Override
    public void initEvents() {

    }

    // 跳转到支付成功界面
    public void goToPaymentSuccess() {
        // Reached from the Alipay "9000" result and the WeChat broadcast; it opens
        // SuccessfulPaymentActivity with order_id and closes this screen.
        finish();
        Intent intent = new Intent(SPPayListActivity2.this, SuccessfulPaymentActivity.class);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
        finish();
    }
    // 微信支付
    public void payWithWechat() {
        if (orderSn == null) {
            showToast("订单信息不完整, 无法支付");
        } else {
            try {
                // Cached parameters are resent without another server call; otherwise they are
                // fetched, stored in wxPayInfo, and then sent from a background thread.
                if (wxPayInfo != null) {

                    ThreadUtils.runInBackground(new Runnable() {

                        @Override
                        public void run() {
                            sendWechatPayRequest();
                        }
                    });

                } else {
                    showLoading();
                    ShopApi.payWithWxpay(orderSn,
                            new SuccessCallback() {
                                @Override
                                public void onSuccess(String message, Object data) {
                                    hideLoading();
                                    if (data != null) {
                                        wxPayInfo = (WxPayInfo) data;
                                        ThreadUtils.runInBackground(new Runnable() {
                                            @Override
                                            public void run() {
                                                sendWechatPayRequest();
                                            }
                                        });
                                    }
                                }
                            },
                            new ErrorCallback() {
                                @Override
                                public void onError(String errorMessage, int statusCode) {
                                    hideLoading();
                                    showToast(errorMessage);
                                }
                            });
                }
            } catch (Exception e) {
                Log.e(logTag, "异常：" + e.getMessage());
                showToast("异常：" + e.getMessage());
            }
        }
    }
    // 发起微信支付请求
    public void sendWechatPayRequest() {
        // Runs on a background thread and needs wxPayInfo and wxApi to be set already; it copies
        // the server's prepay fields into the request sent to the WeChat app.
        PayReq req = new PayReq();
        if (wxPayInfo.getExtData() != null) {
            req.appId = wxPayInfo.getExtData();
        } else {
            req.appId = getString(R.string.app_name);
        }
        req.appId = wxPayInfo.getAppid();
        req.partnerId = wxPayInfo.getPartnerid();
        req.prepayId = wxPayInfo.getPrepayid();
        req.nonceStr = wxPayInfo.getNoncestr();
        req.timeStamp = wxPayInfo.getTimestamp();
        req.packageValue = wxPayInfo.getPackageValue();
        req.sign = wxPayInfo.getSign();

        // sendReq returns true when the request was handed to WeChat; only then is the AppManager
        // state updated to network available and not syncing.
        if (wxApi.sendReq(req)) {
            AppManager appmanager = AppManager.getInstance();
            appmanager.setNetworkAvailable(true);
            appmanager.setSyncing(false);
        }
    }

    // 支付宝支付
    public void payWithAlipay() {
        // With no orderSn, no request is made and only a toast appears.
        if (orderSn == null) {
            showToast("订单信息不完整, 无法支付");
        } else {
            showLoading();

            // data carries the signed Alipay order string and message is stored in prepayOrderId;
            // a null data only hides the spinner.
            UserApi.doPay(orderSn, new SuccessCallback() {
                @Override
                public void onSuccess(String message, Object data) {
                    hideLoading();
                    if (data != null) {
                        final String payInfo = (String) data;
                        prepayOrderId = message;

                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(SPPayListActivity2.this);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(payInfo, true);
                                Message msg = new Message();
                                msg.what = payResultWhat;
                                msg.obj = result;
                                // Result handling moves to payHandler on the UI thread for toasts
                                // and navigation.
                                payHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            }, new ErrorCallback(this) {
                @Override
                public void onError(String errorMessage, int statusCode) {
                    showToast(errorMessage);
                    hideLoading();
                }
            });
        }
    }

    // 货到付款
    private void payCashOnDelivery() {
        // On success this shows the server message and closes the screen without the success
        // screen; on error the screen stays open.
        ShopApi.payByCod(this, orderSn,
                new SuccessCallback() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        // 提交成功，关闭界面
                        Toast.makeText(SPPayListActivity2.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                },
                new ErrorCallback() {
                    @Override
                    public void onError(String errorMessage, int statusCode) {
                        // 显示错误信息
                        Toast.makeText(SPPayListActivity2.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 支付密码对话框
    protected View createPayPasswordView() {
        // payPasswordDialog is assigned right after this view is returned, so it is set before
        // either callback can run.
        PayPasswordView payPasswordView = PayPasswordView.newInstance("", this, new PayPasswordView.PayPasswordCallback() {
            @Override
            public void onComplete(String password) {
                payPasswordDialog.dismiss();
                payPasswordDialog = null;

                if (passwordSubmitted == 0) {
                    passwordSubmitted++;
                    payWithBalance(password);

                }
            }

            @Override
            public void onCancel() {
                payPasswordDialog.dismiss();
                pay_balance.setEnabled(true);
                payPasswordDialog = null;
            }
        });
        return payPasswordView.getRootView();
    }

    // 余额支付
    private void payWithBalance(String password) {
        // An error resets passwordSubmitted and re-enables the row so the user can enter the
        // password again.
        ShopApi.payByPassword(this, password, orderSn,
                new SuccessCallback() {
                    @Override
                    public void onSuccess(String message, Object data) {

                        pay_balance.setEnabled(true);

                        if (balancePaySubmitted == 0) {
                            balancePaySubmitted++;
                            // 支付成功, 去支付成功界面.
                            Intent intent = new Intent(SPPayListActivity2.this, SuccessfulPaymentActivity.class);
                            intent.putExtra("order_id", orderId);
                            startActivity(intent);
                            finish();
                        }
                    }
                },
                new ErrorCallback() {
                    @Override
                    public void onError(String errorMessage, int statusCode) {
                        pay_balance.setEnabled(true);
                        passwordSubmitted = 0;
                        // 显示错误信息
                        Toast.makeText(SPPayListActivity2.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Any "com.myWx" local broadcast counts as a completed payment, regardless of its extras.
     */
    public class MyReceiver1 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            goToPaymentSuccess();

        }
    }
}
