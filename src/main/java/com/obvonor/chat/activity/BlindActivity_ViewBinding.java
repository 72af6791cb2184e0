/*
 * Finds the activity's views by resource id, stores them into the activity's fields and sends the
 * clicks of many of them to one handler, the activity's onClick. The constructor does all of this
 * in one pass over the source view tree. unbind later reverses it: it nulls the activity's fields,
 * detaches each listener and drops the references this object kept. Each clickable view is also
 * held in a private field of its own here, so that unbind can reach it again, including views that
 * have no field on the activity. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.obvonor.chat.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.beautycontrolview.BeautyControlView;
import com.opensource.svgaplayer.SVGAImageView;
import com.obvonor.chat.R;
import com.obvonor.chat.banner.FiveTextView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps the object and calls
 * unbind when the views are no longer wanted. Because it writes fields of T directly, each bound
 * field on BlindActivity must not be private. Renaming one, making it private or changing its
 * declared type breaks this class at compile time, and so does removing onClick(View).
 */
public class BlindActivity_ViewBinding<T extends BlindActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared as the last step of unbind,
   * where a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Each private View field here holds a view that got a click listener in the constructor, kept
   * so unbind can remove that listener. These field names follow the resource ids, not the
   * activity's field names; for example beautyMyView holds the view the activity knows as
   * beauty_iv.
   */
  private View contentFlView;

  private View contentView;

  private View content11View;

  private View content22View;

  private View livingLayoutFlView;

  private View giftIvView;

  private View beautyMyView;

  private View openPkView;

  private View applyLinView;

  private View giftGgView;

  private View beautyGgView;

  private View shareGgView;

  private View editTextView;

  private View headIvView;

  private View focusTvView;

  private View cameraIvView;

  private View applyTvView;

  private View girlRoseView;

  private View girlGiftRoseView;

  private View headImgView;

  private View girl1RoseView;

  private View giftRoseView;

  private View head2ImgView;

  private View girlTrumpetTvView;

  private View girlFriendTvView;

  private View boyFriendTvView;

  private View boyTrumpetTvView;

  private View boyRoseView;

  private View boyGiftRoseView;

  private View trumpetTvView;

  private View friendTvView;

  private View actvHeadImgView;

  private View boyApplyLinView;

  private View addInviteView;

  /**
   * From here on the fields hold views that are wired for clicks but never stored on the activity.
   * This binding therefore holds the only reference to them that unbind can use.
   */
  private View closeIvView;

  private View beautyTvView;

  private View cameraTvView;

  private View startLiveTvView;

  private View qqIvView;

  private View weChatIvView;

  private View weCircleIvView;

  private View qzoneIvView;

  private View shareIvView;

  private View inputTvView;

  private View dealOneTvView;

  private View connectTvView;

  private View closeTopView;

  /**
   * Binds in a fixed order from top to bottom. source must be a view tree that already contains
   * every id listed here, so the call has to come after the activity's layout is inflated. If an
   * id is missing or a view has another type, the library call throws at that point. Earlier
   * fields stay assigned and earlier listeners stay attached, while later ones remain unset.
   */
  public BlindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: it carries the found view through the cast, into the
    // private field and onto setOnClickListener, before the next lookup overwrites it.
    View view;
    // findRequiredView throws an IllegalStateException when no view with this id exists under
    // source. The description string only feeds that error message, naming the field and the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.content_fl, "field 'mContentFl' and method 'onClick'");
    // castView checks the found view against the given class. When the layout declares another
    // type, it throws an IllegalStateException quoting the description, instead of a bare
    // ClassCastException.
    target.mContentFl = Utils.castView(view, R.id.content_fl, "field 'mContentFl'", ConstraintLayout.class);
    contentFlView = view;
    // The debouncing listener ignores a click that arrives while an earlier click on any debounced
    // view is still pending, and it turns clicks back on from a task posted to the view. A fast
    // double tap on this layout therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onClick with the clicked view, so the activity tells
        // sources apart by v.getId(). For example, a tap on the girl_rose image arrives with an id
        // equal to R.id.girl_rose. A new clickable id added here also needs a matching branch
        // there, or its taps do nothing.
        target.onClick(v);
      }
    });
    // content, content11 and content22 are all FrameLayouts wired the same way as content_fl. Only
    // their ids distinguish them inside onClick.
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onClick'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", FrameLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content11, "field 'content11' and method 'onClick'");
    target.content11 = Utils.castView(view, R.id.content11, "field 'content11'", FrameLayout.class);
    content11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content22, "field 'content22' and method 'onClick'");
    target.content22 = Utils.castView(view, R.id.content22, "field 'content22'", FrameLayout.class);
    content22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without a listener use findRequiredViewAsType, which does the lookup and the
    // type check in one call. No private reference is kept for them, because unbind only has to
    // null the activity's field.
    target.mFurryCoverIv = Utils.findRequiredViewAsType(source, R.id.furry_cover_iv, "field 'mFurryCoverIv'", ImageView.class);
    target.mLiveEndTv = Utils.findRequiredViewAsType(source, R.id.live_end_tv, "field 'mLiveEndTv'", TextView.class);
    target.mStartLiveFl = Utils.findRequiredViewAsType(source, R.id.start_live_fl, "field 'mStartLiveFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.living_layout_fl, "field 'mLivingLayoutFl' and method 'onClick'");
    target.mLivingLayoutFl = Utils.castView(view, R.id.living_layout_fl, "field 'mLivingLayoutFl'", FrameLayout.class);
    livingLayoutFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // gift_iv is the first clickable ImageView. From here on, an ImageView field and a click
    // listener share one found view, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.gift_iv, "field 'gift_iv' and method 'onClick'");
    target.gift_iv = Utils.castView(view, R.id.gift_iv, "field 'gift_iv'", ImageView.class);
    giftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id beauty_my is stored into the activity field beauty_iv, so a text search for either
    // name alone misses the other. The private field beautyMyView follows the id.
    view = Utils.findRequiredView(source, R.id.beauty_my, "field 'beauty_iv' and method 'onClick'");
    target.beauty_iv = Utils.castView(view, R.id.beauty_my, "field 'beauty_iv'", ImageView.class);
    beautyMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_pk, "field 'open_pk' and method 'onClick'");
    target.open_pk = Utils.castView(view, R.id.open_pk, "field 'open_pk'", ImageView.class);
    openPkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These RelativeLayouts and the ivGif image are only looked up here, with no listener
    // attached. Any click handling on them has to be set up elsewhere.
    target.edit_rt = Utils.findRequiredViewAsType(source, R.id.edit_rt, "field 'edit_rt'", RelativeLayout.class);
    target.gift_rt = Utils.findRequiredViewAsType(source, R.id.gift_rt, "field 'gift_rt'", RelativeLayout.class);
    target.came_rt = Utils.findRequiredViewAsType(source, R.id.came_rt, "field 'came_rt'", RelativeLayout.class);
    target.beauty_rt = Utils.findRequiredViewAsType(source, R.id.beauty_rt, "field 'beauty_rt'", RelativeLayout.class);
    target.share_rt = Utils.findRequiredViewAsType(source, R.id.share_rt, "field 'share_rt'", RelativeLayout.class);
    target.open_rt = Utils.findRequiredViewAsType(source, R.id.open_rt, "field 'open_rt'", RelativeLayout.class);
    target.mivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'mivGif'", ImageView.class);
    // apply_lin is a LinearLayout that takes clicks itself, so taps anywhere inside it that its
    // children do not consume reach onClick with the layout's id.
    view = Utils.findRequiredView(source, R.id.apply_lin, "field 'apply_lin' and method 'onClick'");
    target.apply_lin = Utils.castView(view, R.id.apply_lin, "field 'apply_lin'", LinearLayout.class);
    applyLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_gg, "field 'gift_gg' and method 'onClick'");
    target.gift_gg = Utils.castView(view, R.id.gift_gg, "field 'gift_gg'", ImageView.class);
    giftGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_gg, "field 'beauty_gg' and method 'onClick'");
    target.beauty_gg = Utils.castView(view, R.id.beauty_gg, "field 'beauty_gg'", ImageView.class);
    beautyGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_gg, "field 'share_gg' and method 'onClick'");
    target.share_gg = Utils.castView(view, R.id.share_gg, "field 'share_gg'", ImageView.class);
    shareGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'edit_text' and method 'onClick'");
    target.edit_text = Utils.castView(view, R.id.edit_text, "field 'edit_text'", TextView.class);
    editTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
    target.mStartBottomLl = Utils.findRequiredViewAsType(source, R.id.start_bottom_ll, "field 'mStartBottomLl'", LinearLayout.class);
    // The head image and the focus text further down are both clickable, while the nickname and
    // the counters between them are plain TextViews.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'mHeadIv' and method 'onClick'");
    target.mHeadIv = Utils.castView(view, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    headIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'mNickTv'", TextView.class);
    target.mFocusNumberTv = Utils.findRequiredViewAsType(source, R.id.focus_number_tv, "field 'mFocusNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.focus_tv, "field 'mFocusTv' and method 'onClick'");
    target.mFocusTv = Utils.castView(view, R.id.focus_tv, "field 'mFocusTv'", TextView.class);
    focusTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTotalNumberTv = Utils.findRequiredViewAsType(source, R.id.total_number_tv, "field 'mTotalNumberTv'", TextView.class);
    // RecyclerViews are bound as plain references. Adapters and layout managers are not set here
    // and are left to the activity.
    target.mTopUserRv2 = Utils.findRequiredViewAsType(source, R.id.top_user_rv2, "field 'mTopUserRv2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.camera_iv, "field 'mCameraIv' and method 'onClick'");
    target.mCameraIv = Utils.castView(view, R.id.camera_iv, "field 'mCameraIv'", ImageView.class);
    cameraIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMessageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'mMessageRv'", RecyclerView.class);
    target.mGiftContainerLl = Utils.findRequiredViewAsType(source, R.id.gift_container_ll, "field 'mGiftContainerLl'", LinearLayout.class);
    target.mContentL = Utils.findRequiredViewAsType(source, R.id.content_l, "field 'mContentL'", ConstraintLayout.class);
    target.mContentR = Utils.findRequiredViewAsType(source, R.id.content_r, "field 'mContentR'", ConstraintLayout.class);
    target.big_menu = Utils.findRequiredViewAsType(source, R.id.big_menu, "field 'big_menu'", RelativeLayout.class);
    // The id tv_menuname binds to the field tv_scoll, typed as the project's FiveTextView. The
    // type check throws if the layout puts a plain TextView under this id.
    target.tv_scoll = Utils.findRequiredViewAsType(source, R.id.tv_menuname, "field 'tv_scoll'", FiveTextView.class);
    view = Utils.findRequiredView(source, R.id.apply_tv, "field 'apply_tv' and method 'onClick'");
    target.apply_tv = Utils.castView(view, R.id.apply_tv, "field 'apply_tv'", TextView.class);
    applyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // girl_line is bound but not clickable. The rose images, head images and friend texts around
    // it all go through the same click routing.
    target.girl_line = Utils.findRequiredViewAsType(source, R.id.girl_line, "field 'girl_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.girl_rose, "field 'girl_rose' and method 'onClick'");
    target.girl_rose = Utils.castView(view, R.id.girl_rose, "field 'girl_rose'", ImageView.class);
    girlRoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.girl_gift_rose, "field 'girl_gift_rose' and method 'onClick'");
    target.girl_gift_rose = Utils.castView(view, R.id.girl_gift_rose, "field 'girl_gift_rose'", ImageView.class);
    girlGiftRoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img, "field 'head_img' and method 'onClick'");
    target.head_img = Utils.castView(view, R.id.head_img, "field 'head_img'", ImageView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.girl1_rose, "field 'girl1_rose' and method 'onClick'");
    target.girl1_rose = Utils.castView(view, R.id.girl1_rose, "field 'girl1_rose'", ImageView.class);
    girl1RoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_rose, "field 'gift_rose' and method 'onClick'");
    target.gift_rose = Utils.castView(view, R.id.gift_rose, "field 'gift_rose'", ImageView.class);
    giftRoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head2_img, "field 'head2_img' and method 'onClick'");
    target.head2_img = Utils.castView(view, R.id.head2_img, "field 'head2_img'", ImageView.class);
    head2ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.name2_tv = Utils.findRequiredViewAsType(source, R.id.name2_tv, "field 'name2_tv'", TextView.class);
    target.boy_info = Utils.findRequiredViewAsType(source, R.id.boy_info, "field 'boy_info'", RelativeLayout.class);
    target.girl_info = Utils.findRequiredViewAsType(source, R.id.girl_info, "field 'girl_info'", RelativeLayout.class);
    target.girl_age_info = Utils.findRequiredViewAsType(source, R.id.girl_age_info, "field 'girl_age_info'", TextView.class);
    target.boy_age_info = Utils.findRequiredViewAsType(source, R.id.boy_age_info, "field 'boy_age_info'", TextView.class);
    // girl_trumpet_tv, boy_trumpet_tv and trumpet_tv are cast to ImageView even though their names
    // end in tv. The check follows the class passed here, not the name, so the layout must declare
    // an ImageView for each.
    view = Utils.findRequiredView(source, R.id.girl_trumpet_tv, "field 'girl_trumpet_tv' and method 'onClick'");
    target.girl_trumpet_tv = Utils.castView(view, R.id.girl_trumpet_tv, "field 'girl_trumpet_tv'", ImageView.class);
    girlTrumpetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // girl_friend_tv and boy_friend_tv are TextViews. The girl and boy variants of each control
    // have separate ids, so onClick can tell which side was tapped.
    view = Utils.findRequiredView(source, R.id.girl_friend_tv, "field 'girl_friend_tv' and method 'onClick'");
    target.girl_friend_tv = Utils.castView(view, R.id.girl_friend_tv, "field 'girl_friend_tv'", TextView.class);
    girlFriendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.boy_friend_tv, "field 'boy_friend_tv' and method 'onClick'");
    target.boy_friend_tv = Utils.castView(view, R.id.boy_friend_tv, "field 'boy_friend_tv'", TextView.class);
    boyFriendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.boy_trumpet_tv, "field 'boy_trumpet_tv' and method 'onClick'");
    target.boy_trumpet_tv = Utils.castView(view, R.id.boy_trumpet_tv, "field 'boy_trumpet_tv'", ImageView.class);
    boyTrumpetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.boy_rose, "field 'boy_rose' and method 'onClick'");
    target.boy_rose = Utils.castView(view, R.id.boy_rose, "field 'boy_rose'", ImageView.class);
    boyRoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.boy_gift_rose, "field 'boy_gift_rose' and method 'onClick'");
    target.boy_gift_rose = Utils.castView(view, R.id.boy_gift_rose, "field 'boy_gift_rose'", ImageView.class);
    boyGiftRoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trumpet_tv, "field 'trumpet_tv' and method 'onClick'");
    target.trumpet_tv = Utils.castView(view, R.id.trumpet_tv, "field 'trumpet_tv'", ImageView.class);
    trumpetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.actv_info = Utils.findRequiredViewAsType(source, R.id.actv_info, "field 'actv_info'", RelativeLayout.class);
    target.actv_name_tv = Utils.findRequiredViewAsType(source, R.id.actv_name_tv, "field 'actv_name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.friend_tv, "field 'friend_tv' and method 'onClick'");
    target.friend_tv = Utils.castView(view, R.id.friend_tv, "field 'friend_tv'", TextView.class);
    friendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actv_head_img, "field 'actv_head_img' and method 'onClick'");
    target.actv_head_img = Utils.castView(view, R.id.actv_head_img, "field 'actv_head_img'", ImageView.class);
    actvHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.re_conn = Utils.findRequiredViewAsType(source, R.id.re_conn, "field 're_conn'", TextView.class);
    // boy_apply_lin is a second clickable LinearLayout, distinct from apply_lin above. Each has
    // its own id and its own private field.
    view = Utils.findRequiredView(source, R.id.boy_apply_lin, "field 'boy_apply_lin' and method 'onClick'");
    target.boy_apply_lin = Utils.castView(view, R.id.boy_apply_lin, "field 'boy_apply_lin'", LinearLayout.class);
    boyApplyLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as an SVGAImageView from the svgaplayer library. The layout must declare that class
    // under this id, or the type check throws.
    target.mGiftAnimSIV = Utils.findRequiredViewAsType(source, R.id.mGiftAnimSIV, "field 'mGiftAnimSIV'", SVGAImageView.class);
    target.invite_user_rv = Utils.findRequiredViewAsType(source, R.id.invite_user_rv, "field 'invite_user_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_invite, "field 'add_invite' and method 'onClick'");
    target.add_invite = Utils.castView(view, R.id.add_invite, "field 'add_invite'", TextView.class);
    addInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.apply_motv = Utils.findRequiredViewAsType(source, R.id.apply_motv, "field 'apply_motv'", TextView.class);
    target.apply_moboy = Utils.findRequiredViewAsType(source, R.id.apply_moboy, "field 'apply_moboy'", TextView.class);
    // Two BeautyControlView instances from the faceunity library are bound from two separate ids,
    // faceunity_control and faceunity_control1. Neither gets a listener here.
    target.mFaceunityControlView = Utils.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mFaceunityControlView'", BeautyControlView.class);
    target.mFaceunityControlView1 = Utils.findRequiredViewAsType(source, R.id.faceunity_control1, "field 'mFaceunityControlView1'", BeautyControlView.class);
    // Click-only binding: the description names only the method, and no field on the activity
    // receives the view. It is kept only in closeIvView, for unbind.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_tv, "method 'onClick'");
    beautyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_tv, "method 'onClick'");
    cameraTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_live_tv, "method 'onClick'");
    startLiveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from qq_iv to qzone_iv, and share_iv after them, all go to the same onClick and
    // differ only by id.
    view = Utils.findRequiredView(source, R.id.qq_iv, "method 'onClick'");
    qqIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_iv, "method 'onClick'");
    weChatIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_circle_iv, "method 'onClick'");
    weCircleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qzone_iv, "method 'onClick'");
    qzoneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_tv, "method 'onClick'");
    inputTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_one_tv, "method 'onClick'");
    dealOneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // connect_tv and close_top follow the same click-only pattern. A missing id here still throws,
    // even though the activity never reads these views.
    view = Utils.findRequiredView(source, R.id.connect_tv, "method 'onClick'");
    connectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding. If any earlier lookup threw, this view never gets a listener and closeTopView
    // stays null.
    view = Utils.findRequiredView(source, R.id.close_top, "method 'onClick'");
    closeTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases in three steps: it nulls every field set on the activity, detaches and drops each
   * listener view held here, then clears target. Call it once, when the activity's views are torn
   * down. The activity's view fields are null afterwards, so code that reads them must not run
   * later.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of repeating the work. Without this
    // check, setOnClickListener on the already nulled private fields would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is set back to null, so the activity no longer
    // references the views. This list must match the constructor, or a view left out stays
    // reachable through the activity after unbind.
    target.mContentFl = null;
    target.content = null;
    target.content11 = null;
    target.content22 = null;
    target.mFurryCoverIv = null;
    target.mLiveEndTv = null;
    target.mStartLiveFl = null;
    target.mLivingLayoutFl = null;
    target.gift_iv = null;
    target.beauty_iv = null;
    target.open_pk = null;
    target.edit_rt = null;
    target.gift_rt = null;
    target.came_rt = null;
    target.beauty_rt = null;
    target.share_rt = null;
    target.open_rt = null;
    target.mivGif = null;
    target.apply_lin = null;
    target.gift_gg = null;
    target.beauty_gg = null;
    target.share_gg = null;
    target.edit_text = null;
    target.mCoverIv = null;
    target.mStartBottomLl = null;
    target.mHeadIv = null;
    target.mNickTv = null;
    target.mFocusNumberTv = null;
    target.mFocusTv = null;
    target.mTotalNumberTv = null;
    target.mTopUserRv2 = null;
    target.mCameraIv = null;
    target.mMessageRv = null;
    target.mGiftContainerLl = null;
    target.mContentL = null;
    target.mContentR = null;
    target.big_menu = null;
    target.tv_scoll = null;
    target.apply_tv = null;
    target.girl_line = null;
    target.girl_rose = null;
    target.girl_gift_rose = null;
    target.head_img = null;
    target.name_tv = null;
    target.girl1_rose = null;
    target.gift_rose = null;
    target.head2_img = null;
    target.name2_tv = null;
    target.boy_info = null;
    target.girl_info = null;
    target.girl_age_info = null;
    target.boy_age_info = null;
    target.girl_trumpet_tv = null;
    target.girl_friend_tv = null;
    target.boy_friend_tv = null;
    target.boy_trumpet_tv = null;
    target.boy_rose = null;
    target.boy_gift_rose = null;
    target.trumpet_tv = null;
    target.actv_info = null;
    target.actv_name_tv = null;
    target.friend_tv = null;
    target.actv_head_img = null;
    target.re_conn = null;
    target.boy_apply_lin = null;
    target.mGiftAnimSIV = null;
    target.invite_user_rv = null;
    target.add_invite = null;
    target.apply_motv = null;
    target.apply_moboy = null;
    target.mFaceunityControlView = null;
    target.mFaceunityControlView1 = null;

    // Removing each listener drops the anonymous listener, which captures target, from the view.
    // Nulling the field afterwards leaves this object with no view references.
    contentFlView.setOnClickListener(null);
    contentFlView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    content11View.setOnClickListener(null);
    content11View = null;
    content22View.setOnClickListener(null);
    content22View = null;
    livingLayoutFlView.setOnClickListener(null);
    livingLayoutFlView = null;
    giftIvView.setOnClickListener(null);
    giftIvView = null;
    beautyMyView.setOnClickListener(null);
    beautyMyView = null;
    openPkView.setOnClickListener(null);
    openPkView = null;
    applyLinView.setOnClickListener(null);
    applyLinView = null;
    giftGgView.setOnClickListener(null);
    giftGgView = null;
    beautyGgView.setOnClickListener(null);
    beautyGgView = null;
    shareGgView.setOnClickListener(null);
    shareGgView = null;
    editTextView.setOnClickListener(null);
    editTextView = null;
    headIvView.setOnClickListener(null);
    headIvView = null;
    focusTvView.setOnClickListener(null);
    focusTvView = null;
    cameraIvView.setOnClickListener(null);
    cameraIvView = null;
    applyTvView.setOnClickListener(null);
    applyTvView = null;
    girlRoseView.setOnClickListener(null);
    girlRoseView = null;
    girlGiftRoseView.setOnClickListener(null);
    girlGiftRoseView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    girl1RoseView.setOnClickListener(null);
    girl1RoseView = null;
    giftRoseView.setOnClickListener(null);
    giftRoseView = null;
    head2ImgView.setOnClickListener(null);
    head2ImgView = null;
    girlTrumpetTvView.setOnClickListener(null);
    girlTrumpetTvView = null;
    girlFriendTvView.setOnClickListener(null);
    girlFriendTvView = null;
    boyFriendTvView.setOnClickListener(null);
    boyFriendTvView = null;
    boyTrumpetTvView.setOnClickListener(null);
    boyTrumpetTvView = null;
    boyRoseView.setOnClickListener(null);
    boyRoseView = null;
    boyGiftRoseView.setOnClickListener(null);
    boyGiftRoseView = null;
    trumpetTvView.setOnClickListener(null);
    trumpetTvView = null;
    friendTvView.setOnClickListener(null);
    friendTvView = null;
    actvHeadImgView.setOnClickListener(null);
    actvHeadImgView = null;
    boyApplyLinView.setOnClickListener(null);
    boyApplyLinView = null;
    addInviteView.setOnClickListener(null);
    addInviteView = null;
    // The click-only views are released the same way, even though the activity never held them.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    beautyTvView.setOnClickListener(null);
    beautyTvView = null;
    cameraTvView.setOnClickListener(null);
    cameraTvView = null;
    startLiveTvView.setOnClickListener(null);
    startLiveTvView = null;
    qqIvView.setOnClickListener(null);
    qqIvView = null;
    weChatIvView.setOnClickListener(null);
    weChatIvView = null;
    weCircleIvView.setOnClickListener(null);
    weCircleIvView = null;
    qzoneIvView.setOnClickListener(null);
    qzoneIvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    inputTvView.setOnClickListener(null);
    inputTvView = null;
    dealOneTvView.setOnClickListener(null);
    dealOneTvView = null;
    connectTvView.setOnClickListener(null);
    connectTvView = null;
    closeTopView.setOnClickListener(null);
    closeTopView = null;

    // Cleared last, after every view is released. The null check at the top therefore trips only
    // on a call that comes after a full release.
    this.target = null;
  }
}
