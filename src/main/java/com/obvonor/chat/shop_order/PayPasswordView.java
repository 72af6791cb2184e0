/*
 * Builds a six-digit payment-password keypad from the item_paypassword layout and reports the
 * result through PayPasswordCallback. Each key's click listener turns the tap into a PayKey and
 * passes it to handleKey. handleKey edits the shared digits list or fires the callback, and
 * refreshBoxes then copies the list into the six boxes. Entering the sixth digit makes
 * refreshBoxes submit on its own, and tapping the sixth box submits again. Callers take the
 * inflated tree from getRootView and host it themselves.
 */
package com.obvonor.chat.shop_order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnLongClick;

import com.obvonor.chat.R;

import java.util.ArrayList;

/**
 * The InflateParams lint warning is suppressed because init inflates with a null parent, and the
 * caller attaches rootView later.
 */
@SuppressLint("InflateParams")
public class PayPasswordView {

    /**
     * Keypad keys: in init each one gets a click listener that sends one fixed PayKey to
     * handleKey.
     */
    private TextView deleteKey;
    private TextView zeroKey;
    private TextView oneKey;
    private TextView twoKey;
    private TextView threeKey;
    private TextView fourKey;
    private TextView fiveKey;
    private TextView sexKey;
    private TextView sevenKey;
    private TextView eightKey;
    private TextView nineKey;
    /**
     * Display boxes: refreshBoxes writes digit i into box i+1 and blanks the boxes past the last
     * digit.
     */
    private TextView passwordBox1;
    private TextView passwordBox2;
    private TextView passwordBox3;
    private TextView passwordBox4;
    private TextView passwordBox5;
    private TextView passwordBox6;
    private ImageView backButton;

    /**
     * Inflated without a parent and handed out by getRootView for the caller to place.
     */
    private View rootView;
    /**
     * Receives onCancel from the back button and onComplete with the joined digits.
     */
    private PayPasswordCallback callback;
    /**
     * Entered digits, oldest first, held as the strings from PayKey.getValue. handleKey keeps the
     * size between 0 and 6.
     */
    private ArrayList<String> digits = new ArrayList<>();
    /**
     * Used here only to show the toast for a short entry.
     */
    private Context context;

    /**
     * Implemented by the host. Both methods run inside the click that triggers them, and handleKey
     * does not clear digits after calling either one.
     */
    public interface PayPasswordCallback{
        void onCancel();

        void onComplete(String password);
    }

    /**
     * All setup happens in init, so the view is ready as soon as this returns.
     */
    public PayPasswordView(String transaction, Context mContext, PayPasswordCallback callback) {
        init(transaction, mContext, callback);
    }

    /**
     * Factory that does the same as calling the constructor.
     */
    public static PayPasswordView newInstance(String transaction, Context mContext, PayPasswordCallback callback){
        return new PayPasswordView(transaction, mContext, callback);
    }

    /**
     * A second call on the same instance re-inflates the layout and replaces every view reference
     * and the callback. The digits list is kept, so earlier entries show up again at the next
     * refresh.
     */
    public void init(String transaction, Context mContext, PayPasswordCallback callback){
        this.callback = callback;

        context = mContext;
        // With a null parent the tree is not attached here, and layout params from the XML root
        // are not applied until the caller adds the view to a parent.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.item_paypassword,null);

        deleteKey = (TextView)rootView.findViewById(R.id.pay_keyboard_del);
        zeroKey = (TextView)rootView.findViewById(R.id.pay_keyboard_zero);
        oneKey = (TextView)rootView.findViewById(R.id.pay_keyboard_one);
        twoKey = (TextView)rootView.findViewById(R.id.pay_keyboard_two);
        threeKey = (TextView)rootView.findViewById(R.id.pay_keyboard_three);
        fourKey = (TextView)rootView.findViewById(R.id.pay_keyboard_four);
        fiveKey = (TextView)rootView.findViewById(R.id.pay_keyboard_five);
        sexKey = (TextView)rootView.findViewById(R.id.pay_keyboard_sex);
        sevenKey = (TextView)rootView.findViewById(R.id.pay_keyboard_seven);
        eightKey = (TextView)rootView.findViewById(R.id.pay_keyboard_eight);
        nineKey = (TextView)rootView.findViewById(R.id.pay_keyboard_nine);
        passwordBox1 = (TextView) rootView.findViewById(R.id.pay_box1);
        passwordBox2 = (TextView)rootView.findViewById(R.id.pay_box2);
        passwordBox3 = (TextView)rootView.findViewById(R.id.pay_box3);
        passwordBox4 = (TextView)rootView.findViewById(R.id.pay_box4);
        passwordBox5 = (TextView)rootView.findViewById(R.id.pay_box5);
        passwordBox6 = (TextView)rootView.findViewById(R.id.pay_box6);

        // Tapping the last box takes the same sure path as auto-submit. With fewer than six digits
        // it only shows the toast.
        passwordBox6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKey(PayKey.sure);
            }
        });
        backButton = (ImageView) rootView.findViewById(R.id.img_back);
        // The back arrow cancels and leaves the entered digits as they are.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                handleKey(PayKey.cancel);
            }
        });
        // A click removes the last digit. The long click wired just below clears them all.
        deleteKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKey(PayKey.del);
            }
        });
        // Delegates to onLongClick, so this listener and the ViewBinding path share one handler.
        deleteKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return PayPasswordView.this.onLongClick(v);
            }
        });

        //0
        zeroKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKey(PayKey.zero);
            }
        });

        //1
        oneKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKey(PayKey.one);
            }
        });

        //2
        twoKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKey(PayKey.two);
            }
        });

        //3
        threeKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKey(PayKey.three);
            }
        });

        //4
        fourKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKey(PayKey.four);
            }
        });

        //5
        fiveKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKey(PayKey.five);
            }
        });

        //6
        sexKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKey(PayKey.sex);
            }
        });

        //7
        sevenKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKey(PayKey.seven);
            }
        });

        //8
        eightKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKey(PayKey.eight);
            }
        });

        //9
        nineKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKey(PayKey.nine);
            }
        });
    }
    //长按
    @OnLongClick(R.id.pay_keyboard_del)
    public boolean onLongClick(View view) {
        // init wires this to the delete key's long-click listener.
        handleKey(PayKey.longdel);
        // Returning false leaves the long press unconsumed, so Android may also deliver a click on
        // release. That click runs the delete branch, which does nothing once digits is empty.
        return false;
    }
    /**
     * Dispatches on the PayKey's action. Example: with digits [1,2,3], a five key gives [1,2,3,5]
     * and box 4 shows 5; a delete then restores [1,2,3].
     */
    private void handleKey(PayKey keyCode){
        if(keyCode.getAction()== PayKey.Action.add){
            // Keys after the sixth are ignored, so the list never grows past six.
            if(digits.size()<6){
                digits.add(keyCode.getValue());//输入密码1个按钮
                refreshBoxes();
            }
        }else if(keyCode.getAction()== PayKey.Action.delete){
            // A delete on an empty list changes nothing.
            if(digits.size()>0){
                digits.remove(digits.size()-1);
                refreshBoxes();
            }
        }else if(keyCode.getAction() == PayKey.Action.cancel){
            callback.onCancel();
        }else if(keyCode.getAction() == PayKey.Action.sure){
            // With fewer than six digits nothing is sent and only a short toast appears.
            if (digits.size()<6)
            {

                Toast.makeText(context,"6",Toast.LENGTH_SHORT).show();
            }else{
                // Joins the digits in entry order: 9,0,1,2,3,4 gives "901234".
                String password = "";
                for(int i=0; i<digits.size(); i++){
                    password+=digits.get(i);
                }
                callback.onComplete(password);
            }
        }else if(keyCode.getAction() == PayKey.Action.longClick){
            // A long press on delete empties the list in one step.
            digits.clear();
            refreshBoxes();
        }
    }

    /**
     * Rewrites all six boxes from digits on every call, so any size from 0 to 6 leaves no stale
     * text behind.
     */
    private void refreshBoxes(){
        if(digits.size()==0){
            passwordBox1.setText("");
            passwordBox2.setText("");
            passwordBox3.setText("");
            passwordBox4.setText("");
            passwordBox5.setText("");
            passwordBox6.setText("");
        }else if(digits.size()==1){
            passwordBox1.setText(digits.get(0));
            passwordBox2.setText("");
            passwordBox3.setText("");
            passwordBox4.setText("");
            passwordBox5.setText("");
            passwordBox6.setText("");
        }else if(digits.size()==2){
            passwordBox1.setText(digits.get(0));
            passwordBox2.setText(digits.get(1));
            passwordBox3.setText("");
            passwordBox4.setText("");
            passwordBox5.setText("");
            passwordBox6.setText("");
        }else if(digits.size()==3){
            passwordBox1.setText(digits.get(0));
            passwordBox2.setText(digits.get(1));
            passwordBox3.setText(digits.get(2));
            passwordBox4.setText("");
            passwordBox5.setText("");
            passwordBox6.setText("");
        }else if(digits.size()==4){
            passwordBox1.setText(digits.get(0));
            passwordBox2.setText(digits.get(1));
            passwordBox3.setText(digits.get(2));
            passwordBox4.setText(digits.get(3));
            passwordBox5.setText("");
            passwordBox6.setText("");
        }else if(digits.size()==5){
            passwordBox1.setText(digits.get(0));
            passwordBox2.setText(digits.get(1));
            passwordBox3.setText(digits.get(2));
            passwordBox4.setText(digits.get(3));
            passwordBox5.setText(digits.get(4));
            passwordBox6.setText("");
        }else if(digits.size()==6){
            passwordBox1.setText(digits.get(0));
            passwordBox2.setText(digits.get(1));
            passwordBox3.setText(digits.get(2));
            passwordBox4.setText(digits.get(3));
            passwordBox5.setText(digits.get(4));
            passwordBox6.setText(digits.get(5));
            // Reaching six digits submits at once. The sure branch does not change digits, so this
            // nested handleKey call does not come back into refreshBoxes.
            handleKey(PayKey.sure);
        }
    }

    /**
     * Returns the same tree on every call. Callers add it to their own container or dialog.
     */
    public View getRootView(){
        return rootView;
    }
}
