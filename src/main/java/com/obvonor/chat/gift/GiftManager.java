/*
 * Shows gift banners one at a time in a container, each for SHOW_MILLIS, and queues the rest. The
 * state is static and shared by all callers: init sets the context and clears the queue and
 * pending timers, setContainer gives the target layout, and play enqueues. show inflates and adds
 * a banner, then schedules its removal on the main looper, after which the next queued message is
 * shown. Once the queue is empty, show(null) ends the chain.
 */
package com.obvonor.chat.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.helper.ImageLoader;

import java.util.LinkedList;

/**
 * The gift banners of a room: each played message shows as a banner in the container for
 * SHOW_MILLIS; messages that arrive meanwhile wait in a queue, one banner at a time.
 */
public class GiftManager {

    /**
     * Each banner stays 3000 ms, so five queued gifts take about 15 seconds to play through.
     */
    static final long SHOW_MILLIS = 3000;

    private static Context sContext;
    private static LinearLayout sContainer;
    private static final LinkedList<AnimMessage> sQueue = new LinkedList<>();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment a banner is added until the chain finds the queue empty; play starts a
     * new chain only while it is false.
     */
    private static boolean sShowing;

    public static void init(Context context) {
        sContext = context;
        sQueue.clear();
        sShowing = false;
        // Drops pending removal and next-show steps left over from earlier use, so an old chain
        // does not keep running after a new init.
        sHandler.removeCallbacksAndMessages(null);
    }

    public static void setContainer(LinearLayout container) {
        sContainer = container;
    }

    /** Queues the message; it shows when the banners before it are gone. */
    public static void play(AnimMessage message) {
        sQueue.add(message);
        if (!sShowing) {
            // While idle, the head of the queue is shown at once; later arrivals wait for the
            // timer chain.
            show(sQueue.poll());
        }
    }

    public static void show(AnimMessage message) {
        // A null message means the queue ran dry, so the chain stops here; with no container it
        // stops as well.
        if (message == null || sContainer == null) {
            sShowing = false;
            return;
        }
        sShowing = true;
        final View banner = LayoutInflater.from(sContext).inflate(R.layout.item_gift_anim_layout, sContainer, false);
        ((TextView) banner.findViewById(R.id.send_name_tv)).setText(message.userName);
        ((TextView) banner.findViewById(R.id.gift_name_tv)).setText(
                sContext.getString(R.string.gift_banner, message.recename, message.giftName == null ? "" : message.giftName));
        ((TextView) banner.findViewById(R.id.gift_number_tv)).setText("x" + message.giftNum);
        ImageLoader.loadImage(sContext, message.headUrl, (ImageView) banner.findViewById(R.id.head_iv));
        if ("1".equals(message.giftType)) {
            ImageLoader.loadImage(sContext, message.giftImgUrl, (ImageView) banner.findViewById(R.id.gift_iv));
        } else {
            ((ImageView) banner.findViewById(R.id.gift_iv)).setImageResource(R.drawable.reward_gold_one);
        }
        sContainer.addView(banner);
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The container may have been changed through setContainer before the delay ran;
                // either way the chain moves on to the next message.
                if (sContainer != null) {
                    sContainer.removeView(banner);
                }
                show(sQueue.poll());
            }
        }, SHOW_MILLIS);
    }
}
