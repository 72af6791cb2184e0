/*
 * Shows a themed loading dialog with one line of text, using the message given at construction or
 * a default when that message is null.
 */
package com.obvonor.chat.shopdetails;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;

public class LoadingDialog extends Dialog {

    private TextView loadingText;//文本
    public String message;//提示消息

    public LoadingDialog(Context context,String message){
        super(context, R.style.loadingDialogStyle);//Dialog的主题
        this.message = message;//dialog中显示的消息
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        loadingText = (TextView) findViewById(R.id.tv);
        // message is read only here, during creation, so changing the public field after the
        // dialog has been created does not update the text.
        if(message==null){
            message = "加载中";
        }
        loadingText.setText(message);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.LinearLayout);
        // Alpha 210 on the 0-255 scale keeps the background mostly opaque.
        linearLayout.getBackground().setAlpha(210);//设置透明度
    }
}
