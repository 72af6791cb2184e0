/*
 * Cycles a list of text lines through a ViewFlipper, one line at a time, with paired in and out
 * animations. showTexts stores the list and posts resetAndStart, which shows the first line and
 * starts flipping when there is more than one line. After that, the in-animation's listener
 * advances currentIndex and attaches the next line's TextView at the end of each transition.
 * TextViews are reused by child slot, and each one's tag carries its list index, so a click
 * reports which line was tapped.
 */
package com.obvonor.chat.shop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obvonor.chat.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

	private int currentIndex;
	private List<? extends CharSequence> texts;

	private OnItemClickListener listener;
	/**
	 * True between the start and end of an in-animation. If a new start arrives while it is set,
	 * that animation is cancelled.
	 */
	private boolean animating;

	/**
	 * animDuration is applied to the loaded animations only when the layout gives mvAnimDuration.
	 * Otherwise each animation keeps its own duration.
	 */
	private boolean hasCustomDuration;
	private int animDuration;
	private int flipInterval;

	private int gravity;
	private int animType;
	private int textSize;
	private int textColor;
	private boolean singleLine;

	private int inAnimRes;
	private int outAnimRes;
	private boolean hasAnimType;

	public MarqueeView(Context context) {
		this(context, null);
	}

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		flipInterval = 3000;
		hasCustomDuration = false;
		animDuration = 1000;
		textSize = 12;
		textColor = Color.WHITE;
		singleLine = false;
		gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		hasAnimType = false;
		animType = 0;
		inAnimRes = R.anim.anim_bottom_in;
		outAnimRes = R.anim.anim_top_out;
		texts = new ArrayList<>();
		animating = false;
		initAttrs(context, attrs, 0);
	}

	private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
		TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView, defStyle, 0);

		flipInterval = attrArray.getInteger(R.styleable.MarqueeView_mvInterval, flipInterval);
		hasCustomDuration = attrArray.hasValue(R.styleable.MarqueeView_mvAnimDuration);
		animDuration = attrArray.getInteger(R.styleable.MarqueeView_mvAnimDuration, animDuration);
		singleLine = attrArray.getBoolean(R.styleable.MarqueeView_mvSingleLine, false);
		// The text size is read only when it is given, and it then passes through
		// CommonUtils.convertDimension before TextView.setTextSize uses it.
		if (attrArray.hasValue(R.styleable.MarqueeView_mvTextSize)) {
			textSize = (int) attrArray.getDimension(R.styleable.MarqueeView_mvTextSize, textSize);
			textSize = CommonUtils.convertDimension(context, textSize);
		}
		textColor = attrArray.getColor(R.styleable.MarqueeView_mvTextColor, textColor);

		//gravity 0:left 1:center 2:right
		int gravityId = attrArray.getInt(R.styleable.MarqueeView_mvGravity, 0);
		// An unknown gravity value keeps the default of left and vertically centred.
		switch (gravityId) {
			case 0:
				gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				break;
			case 1:
				gravity = Gravity.CENTER;
				break;
			case 2:
				gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				break;
			default:
				break;
		}

		// Without mvAnimType the bottom-in/top-out pair is used, and an unknown value keeps the
		// pair set in the constructor.
		hasAnimType = attrArray.hasValue(R.styleable.MarqueeView_mvAnimType);
		animType = attrArray.getInt(R.styleable.MarqueeView_mvAnimType, animType);
		if (hasAnimType) {
			switch (animType) {
				case 0:
					inAnimRes = R.anim.anim_bottom_in;
					outAnimRes = R.anim.anim_top_out;
					break;
				case 1:
					inAnimRes = R.anim.anim_top_in;
					outAnimRes = R.anim.anim_bottom_out;
					break;
				case 2:
					inAnimRes = R.anim.anim_right_in;
					outAnimRes = R.anim.anim_left_out;
					break;
				case 3:
					inAnimRes = R.anim.anim_left_in;
					outAnimRes = R.anim.anim_right_out;
					break;
				default:
					break;
			}
		} else {
			inAnimRes = R.anim.anim_bottom_in;
			outAnimRes = R.anim.anim_top_out;
		}
		attrArray.recycle();
		setFlipInterval(flipInterval);
	}

	public void showTexts(List<? extends CharSequence> texts) {
		showTexts(texts, inAnimRes, outAnimRes);
	}

	public void showTexts(List<? extends CharSequence> texts, int in, int out) {
		// A list that CommonUtils.isEmpty reports as empty is ignored, so the lines already shown
		// keep running.
		if (!CommonUtils.isEmpty(texts)) {
			setTexts(texts);
			scheduleStart(in, out);
		}
	}

	private void scheduleStart(final int in, final int out) {
		// Posting defers the reset to the view's UI-thread queue, so it runs after the current
		// call returns.
		post(new Runnable() {
			public void run() {
				resetAndStart(in, out);
			}
		});
	}

	private void resetAndStart(int in, int out) {
		// The children are removed first, so obtainTextView finds no child in its slot and builds
		// a fresh TextView for the first line.
		removeAllViews();
		clearAnimation();
		currentIndex = 0;
		addView(obtainTextView(texts.get(currentIndex)));
		if (texts.size() > 1) {
			setAnimations(in, out);
			startFlipping();
		}
		if (getInAnimation() != null) {
			getInAnimation().setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					if (animating) {
						animation.cancel();
					}
					animating = true;
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Wraps around: with three lines, index 2 becomes 3, which is not below 3, so
					// it resets to 0.
					currentIndex = currentIndex + 1;
					if (currentIndex >= texts.size()) {
						currentIndex = 0;
					}
					View target = obtainTextView(texts.get(currentIndex));
					// A reused child is already attached and only gets its text and tag changed;
					// only a newly built TextView is added.
					if (target.getParent() == null) {
						addView(target);
					}
					animating = false;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		}
	}

	private TextView obtainTextView(CharSequence text) {
		// Takes the child after the displayed one, modulo 3, so at most three TextViews rotate. An
		// empty slot builds a new TextView, and only new ones get the gravity, colour, size and
		// single-line settings.
		TextView target = (TextView) getChildAt((getDisplayedChild() + 1) % 3);
		if (target == null) {
			target = new TextView(getContext());
			target.setGravity(gravity);
			target.setTextColor(textColor);
			target.setTextSize(textSize);
			target.setSingleLine(singleLine);
		}
		target.setEllipsize(TextUtils.TruncateAt.END);
		target.setMaxLines(1);
		target.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(getCurrentIndex(), (TextView) v);
				}
			}
		});
		target.setText(text);
		// Tags the view with the index of the line it shows, which getCurrentIndex reads back.
		target.setTag(currentIndex);
		return target;
	}

	public int getCurrentIndex() {
		// Requires a displayed child; its tag is the Integer set in obtainTextView and is unboxed
		// here.
		return (int) getCurrentView().getTag();
	}

	public void setTexts(List<? extends CharSequence> texts) {
		this.texts = texts;
	}

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(int index, TextView textView);
	}

	private void setAnimations(int in, int out) {
		Animation inAnim = AnimationUtils.loadAnimation(getContext(), in);
		if (hasCustomDuration) {
			inAnim.setDuration(animDuration);
		}
		setInAnimation(inAnim);

		Animation outAnim = AnimationUtils.loadAnimation(getContext(), out);
		if (hasCustomDuration) {
			outAnim.setDuration(animDuration);
		}
		setOutAnimation(outAnim);
	}
}
