package com.obvonor.chat.shop_order;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

/**
 * Countdown for the SMS code button. The button is locked while the timer runs and unlocked when
 * it ends.
 */
public class SmsCodeTimer extends CountDownTimer {
    private Button button;//倒计时对应的Button
    private Activity activity;

    public SmsCodeTimer(Activity actvivity, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.activity=actvivity;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clickable is reset on every tick, so the button stays locked for the whole countdown.
        button.setClickable(false);
        // Shows whole seconds left, rounded down: 59500 ms shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        // Only characters 0 and 1 are coloured. That covers a two-digit count, but from 9 seconds
        // down the first Chinese character is also red.
        SpannableString spannableString = new SpannableString(button.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        /**
         * public void setSpan(Object what, int start, int end, int flags) {
         * 主要是start跟end，start是起始位置,无论中英文，都算一个。
         * 从0开始计算起
         */
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//将倒计时的时间设置为红色
        button.setText(spannableString);
        /**
         * public void setSpan(Object what, int start, int end, int flags) {
         *Spanned.SPAN_EXCLUSIVE_EXCLUSIVESpan的范围不包括开始位置，也不包括结束位置
         *Spanned.SPAN_EXCLUSIVE_INCLUSIVE SPan的范围不包括开始位置，但包括结束位置
         *Spanned.SPAN_INCLUSIVE_EXCLUSIVE SPan的范围包括开始位置，但不包括结束位置
         *Spanned.SPAN_INCLUSIVE_INCLUSIVE SPan的范围包括开始位置，也包括结束位置
         */
    }

    @Override
    public void onFinish() {
        // On finish the label is restored and taps are accepted again.
        button.setText("重新获取验证码");
        button.setClickable(true);//重新获得点击
    }
}
