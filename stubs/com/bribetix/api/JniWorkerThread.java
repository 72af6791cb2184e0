// Stand-in for the RTC SDK's JNI worker thread, which carries the native core's events to the
// caller's handler. Here the events are posted on the main looper and handed to the same
// TTTCoreApiExpansionCallBack the real worker uses; events it defers wait in the cache below.
package com.bribetix.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bribetix.bean.TTTDelayMessageBean;
import com.bribetix.expansion.inter.FensaNexEngineEventInter;
import com.bribetix.library.GlobalHolder;

import java.util.ArrayList;
import java.util.List;

public class JniWorkerThread {

    private final List<TTTDelayMessageBean> mCacheBuffer = new ArrayList<>();
    private volatile FensaNexEngineEventInter mEventHandler;
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            GlobalHolder.getInstance().getCoreApiExpansion()
                    .receiveCallBackEvent(mEventHandler, JniWorkerThread.this, mCacheBuffer, msg);
        }
    };

    public JniWorkerThread(FensaNexEngineEventInter eventHandler) {
        mEventHandler = eventHandler;
    }

    public void setEventHandler(FensaNexEngineEventInter eventHandler) {
        mEventHandler = eventHandler;
    }

    public void sendMessage(int what, Object[] objs) {
        mHandler.obtainMessage(what, objs).sendToTarget();
    }

    public void addMessage(TTTDelayMessageBean bean) {
        mCacheBuffer.add(bean);
    }
}
