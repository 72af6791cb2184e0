/*
 * Builds the panel once in start(), from top to bottom: a beauty switch, then a label and a 0-100
 * slider for each of BeautyUtil's values, then the filter list and the sticker list, all inside a
 * ScrollView pinned to the bottom of the given layout. Sliders write straight into the shared
 * BeautyUtil; the switch and package taps only reach the callbacks. Callbacks must be set before
 * start(): a package list whose callback is missing is not built at all, and a late beauty
 * callback misses the one-time beauty path.
 */
package com.obvonor.chat.effect;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.obvonor.chat.effect.util.BeautyUtil;
import com.obvonor.chat.effect.util.FilterUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The beauty panel placed in the room's effect layout: beauty on/off, one slider per beauty
 * value, and the filter and sticker packages found under files/elbedex/effects/{beauty,filters,
 * stickers}. A chosen package is handed on as its path; "" clears it.
 */
public class EffectManager {

    public interface StringCallback {
        void onResult(String result);
    }

    public interface BooleanCallback {
        void onResult(boolean result);
    }

    private final Activity mActivity;
    private final RelativeLayout mLayout;
    private final BeautyUtil mBeautyUtil;
    private final FilterUtil mFilterUtil;
    private StringCallback mBeautyCallback;
    private StringCallback mFilterCallback;
    private StringCallback mStickerCallback;
    private BooleanCallback mBeautyEnabledCallback;
    /**
     * One slider per beauty index, in the same order, so refresh() can copy value i into slider i.
     */
    private final List<SeekBar> mSeekBars = new ArrayList<>();

    public EffectManager(Activity activity, RelativeLayout layout, BeautyUtil beautyUtil, FilterUtil filterUtil) {
        mActivity = activity;
        mLayout = layout;
        mBeautyUtil = beautyUtil;
        mFilterUtil = filterUtil;
    }

    public void setBeautyCallback(StringCallback callback) {
        mBeautyCallback = callback;
    }

    public void setFilterCallback(StringCallback callback) {
        mFilterCallback = callback;
    }

    public void setStickerCallback(StringCallback callback) {
        mStickerCallback = callback;
    }

    public void setBeautyEnabledCallback(BooleanCallback callback) {
        mBeautyEnabledCallback = callback;
    }

    /** Builds the panel and selects the beauty package, if there is one. */
    public void start() {
        File effects = new File(mActivity.getFilesDir(), "elbedex/effects");
        LinearLayout panel = new LinearLayout(mActivity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.argb(160, 0, 0, 0));

        Switch beauty = new Switch(mActivity);
        beauty.setText("美颜");
        beauty.setTextColor(Color.WHITE);
        // Checked before the listener is attached, so the beauty-enabled callback first hears of
        // the switch only when the user toggles it.
        beauty.setChecked(true);
        beauty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mBeautyEnabledCallback != null) {
                    mBeautyEnabledCallback.onResult(isChecked);
                }
            }
        });
        panel.addView(beauty);
        for (int i = 0; i < BeautyUtil.count(); i++) {
            // Copied to a final local so each anonymous listener keeps its own index.
            final int index = i;
            panel.addView(label(BeautyUtil.getName(i)));
            SeekBar seekBar = new SeekBar(mActivity);
            // The 0-100 slider range matches the range BeautyUtil clamps to.
            seekBar.setMax(100);
            seekBar.setProgress(mBeautyUtil.getBeautyValue(i));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags are written back; setProgress from start() or refresh() also
                    // fires this listener with fromUser false, which keeps those calls from
                    // rewriting the stored value.
                    if (fromUser) {
                        mBeautyUtil.setBeautyValue(index, progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            mSeekBars.add(seekBar);
            panel.addView(seekBar);
        }
        // Filters are listed before stickers, each list starting with its own 无 entry.
        addPackages(panel, new File(effects, "filters"), mFilterCallback);
        addPackages(panel, new File(effects, "stickers"), mStickerCallback);

        ScrollView scrollView = new ScrollView(mActivity);
        scrollView.addView(panel);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLayout.addView(scrollView, params);

        File beautyPackage = new File(effects, "beauty");
        if (mBeautyCallback != null) {
            // Told once, after the panel is added: the beauty directory's path if it exists,
            // otherwise "".
            mBeautyCallback.onResult(beautyPackage.exists() ? beautyPackage.getPath() : "");
        }
    }

    /** Shows the beauty values again (they are loaded from the preferences after start). */
    public void refresh() {
        // Walks the slider list, so calling this before start() does nothing.
        for (int i = 0; i < mSeekBars.size(); i++) {
            mSeekBars.get(i).setProgress(mBeautyUtil.getBeautyValue(i));
        }
    }

    private void addPackages(LinearLayout panel, File dir, final StringCallback callback) {
        // listFiles returns null when the directory is missing or is not a directory; then, or
        // with no callback, the whole section is left out, 无 included.
        File[] files = dir.listFiles();
        if (files == null || callback == null) {
            return;
        }
        // The 无 entry comes first and reports an empty path.
        TextView none = label("无");
        none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult("");
            }
        });
        panel.addView(none);
        // Every entry of the directory becomes a row named after it, in listFiles order, which is
        // not sorted.
        for (final File file : files) {
            TextView item = label(file.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onResult(file.getPath());
                }
            });
            panel.addView(item);
        }
    }

    private TextView label(String text) {
        // Plain white text rows, shared by the slider names and the package lists.
        TextView textView = new TextView(mActivity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }
}
