/*
 * Hook with two entry points: extension API calls, picked by an int code and given free arguments,
 * and engine events. Each event arrives as a Message together with the caller's event handler, the
 * worker thread and a list of delayed-message beans.
 */
package com.bribetix.api;

import android.os.Message;

import com.bribetix.bean.TTTDelayMessageBean;
import com.bribetix.expansion.inter.FensaNexEngineEventInter;

import java.util.List;

public interface TTTCoreApiExpansionCallBack {

    Object handleApiExpansion(int param, Object... objects);

    boolean receiveCallBackEvent(FensaNexEngineEventInter handler, JniWorkerThread worker,
                                 List<TTTDelayMessageBean> cache, Message msg);
}
