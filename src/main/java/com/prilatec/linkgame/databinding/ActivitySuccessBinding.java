/*
 * Binds the views of the activity_success layout into typed fields under a LinearLayout root. Both
 * inflate methods end in bind, which looks up each required child by id in a fixed order. bind
 * throws naming the first id it cannot find, then casts the root. Only then does it build the
 * immutable binding.
 */
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatec.linkgame.R;
import com.prilatec.linkgame.SelfView.XLTextView;

/**
 * Each field is final and set once, so the binding never changes which views it refers to.
 */
public final class ActivitySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XLTextView batterText;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final XLTextView levelText;

  @NonNull
  public final XLTextView scoreText;

  @NonNull
  public final ImageView starLeft;

  @NonNull
  public final ImageView starMiddle;

  @NonNull
  public final ImageView starRight;

  @NonNull
  public final XLTextView timeText;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivitySuccessBinding(@NonNull LinearLayout rootView, @NonNull XLTextView batterText,
      @NonNull ImageButton btnMenu, @NonNull ImageButton btnNext, @NonNull ImageButton btnRefresh,
      @NonNull ImageView ivBanner, @NonNull XLTextView levelText, @NonNull XLTextView scoreText,
      @NonNull ImageView starLeft, @NonNull ImageView starMiddle, @NonNull ImageView starRight,
      @NonNull XLTextView timeText) {
    this.rootView = rootView;
    this.batterText = batterText;
    this.btnMenu = btnMenu;
    this.btnNext = btnNext;
    this.btnRefresh = btnRefresh;
    this.ivBanner = ivBanner;
    this.levelText = levelText;
    this.scoreText = scoreText;
    this.starLeft = starLeft;
    this.starMiddle = starMiddle;
    this.starRight = starRight;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so it returns the layout root, which bind then searches.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true cannot be attached; the add follows inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out leaves id equal to the first view whose lookup returned null, and that id
    // drives the error message below.
    missingId: {
      id = R.id.batter_text;
      // A null result here means no view under rootView has batter_text.
      XLTextView batterText = ViewBindings.findChildViewById(rootView, id);
      if (batterText == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.level_text;
      XLTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.score_text;
      XLTextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.star_left;
      ImageView starLeft = ViewBindings.findChildViewById(rootView, id);
      if (starLeft == null) {
        break missingId;
      }

      id = R.id.star_middle;
      ImageView starMiddle = ViewBindings.findChildViewById(rootView, id);
      if (starMiddle == null) {
        break missingId;
      }

      id = R.id.star_right;
      ImageView starRight = ViewBindings.findChildViewById(rootView, id);
      if (starRight == null) {
        break missingId;
      }

      id = R.id.time_text;
      XLTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout raises ClassCastException.
      return new ActivitySuccessBinding((LinearLayout) rootView, batterText, btnMenu, btnNext,
          btnRefresh, ivBanner, levelText, scoreText, starLeft, starMiddle, starRight, timeText);
    }
    // For example, with btn_menu present and btn_next absent, id holds R.id.btn_next and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
