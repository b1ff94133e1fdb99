/*
 * Binds the views of the activity_main_float layout into typed fields so callers need no per-view
 * lookups. Callers either inflate the layout through one of the two inflate methods, both of which
 * end in bind, or pass an existing root to bind directly. bind looks up each child by id in a
 * fixed order and fails on the first one it cannot find. It then casts the root to RelativeLayout
 * and builds one immutable binding object, which exposes that root through getRoot and as the
 * rootMain field.
 */
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatec.linkgame.R;
import com.prilatec.linkgame.SelfView.XLButton;
import com.prilatec.linkgame.SelfView.XLTextView;

/**
 * Every field is final and assigned once by the private constructor, so a binding always refers to
 * the same views it was built with.
 */
public final class ActivityMainFloatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mainBanner;

  @NonNull
  public final LinearLayout mainGameHelp;

  @NonNull
  public final LinearLayout mainGameSetting;

  @NonNull
  public final LinearLayout mainGameShare;

  @NonNull
  public final Button mainHelp;

  @NonNull
  public final XLButton mainModeCashOut;

  @NonNull
  public final XLButton mainModeEasy;

  @NonNull
  public final XLButton mainModeHard;

  @NonNull
  public final XLButton mainModeLogout;

  @NonNull
  public final XLButton mainModeMinGame;

  @NonNull
  public final XLButton mainModeNormal;

  @NonNull
  public final Button mainSetting;

  @NonNull
  public final Button mainStore;

  @NonNull
  public final XLTextView mainTitle;

  /**
   * Holds the same object as rootView; bind fills it with the root itself, not with a separate
   * child lookup.
   */
  @NonNull
  public final RelativeLayout rootMain;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only views it has
   * already checked for null.
   */
  private ActivityMainFloatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mainBanner,
      @NonNull LinearLayout mainGameHelp, @NonNull LinearLayout mainGameSetting,
      @NonNull LinearLayout mainGameShare, @NonNull Button mainHelp,
      @NonNull XLButton mainModeCashOut, @NonNull XLButton mainModeEasy,
      @NonNull XLButton mainModeHard, @NonNull XLButton mainModeLogout,
      @NonNull XLButton mainModeMinGame, @NonNull XLButton mainModeNormal,
      @NonNull Button mainSetting, @NonNull Button mainStore, @NonNull XLTextView mainTitle,
      @NonNull RelativeLayout rootMain) {
    this.rootView = rootView;
    this.mainBanner = mainBanner;
    this.mainGameHelp = mainGameHelp;
    this.mainGameSetting = mainGameSetting;
    this.mainGameShare = mainGameShare;
    this.mainHelp = mainHelp;
    this.mainModeCashOut = mainModeCashOut;
    this.mainModeEasy = mainModeEasy;
    this.mainModeHard = mainModeHard;
    this.mainModeLogout = mainModeLogout;
    this.mainModeMinGame = mainModeMinGame;
    this.mainModeNormal = mainModeNormal;
    this.mainSetting = mainSetting;
    this.mainStore = mainStore;
    this.mainTitle = mainTitle;
    this.rootMain = rootMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received, which the inflate methods make the root of
    // activity_main_float.
    return rootView;
  }

  @NonNull
  public static ActivityMainFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters generated from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be generated, and false keeps
    // the inflater from attaching, so inflate returns the layout root rather than the parent and
    // bind searches the right view.
    View root = inflater.inflate(R.layout.activity_main_float, parent, false);
    if (attachToParent) {
      // Attaching with attachToParent true requires a non-null parent; the view is added only
      // after inflation finishes.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFloatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup leaves id set to the view it is searching for, so a break out of this block
    // carries the id of the first missing view down to the error message.
    missingId: {
      id = R.id.main_banner;
      // findChildViewById searches below rootView for the id and returns null when no view has it,
      // which triggers the break instead of storing a null field.
      ImageView mainBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainBanner == null) {
        break missingId;
      }

      id = R.id.main_game_help;
      LinearLayout mainGameHelp = ViewBindings.findChildViewById(rootView, id);
      if (mainGameHelp == null) {
        break missingId;
      }

      id = R.id.main_game_setting;
      LinearLayout mainGameSetting = ViewBindings.findChildViewById(rootView, id);
      if (mainGameSetting == null) {
        break missingId;
      }

      id = R.id.main_game_share;
      LinearLayout mainGameShare = ViewBindings.findChildViewById(rootView, id);
      if (mainGameShare == null) {
        break missingId;
      }

      id = R.id.main_help;
      Button mainHelp = ViewBindings.findChildViewById(rootView, id);
      if (mainHelp == null) {
        break missingId;
      }

      id = R.id.main_mode_cash_out;
      XLButton mainModeCashOut = ViewBindings.findChildViewById(rootView, id);
      if (mainModeCashOut == null) {
        break missingId;
      }

      id = R.id.main_mode_easy;
      XLButton mainModeEasy = ViewBindings.findChildViewById(rootView, id);
      if (mainModeEasy == null) {
        break missingId;
      }

      id = R.id.main_mode_hard;
      XLButton mainModeHard = ViewBindings.findChildViewById(rootView, id);
      if (mainModeHard == null) {
        break missingId;
      }

      id = R.id.main_mode_logout;
      XLButton mainModeLogout = ViewBindings.findChildViewById(rootView, id);
      if (mainModeLogout == null) {
        break missingId;
      }

      id = R.id.main_mode_min_game;
      XLButton mainModeMinGame = ViewBindings.findChildViewById(rootView, id);
      if (mainModeMinGame == null) {
        break missingId;
      }

      id = R.id.main_mode_normal;
      XLButton mainModeNormal = ViewBindings.findChildViewById(rootView, id);
      if (mainModeNormal == null) {
        break missingId;
      }

      id = R.id.main_setting;
      Button mainSetting = ViewBindings.findChildViewById(rootView, id);
      if (mainSetting == null) {
        break missingId;
      }

      id = R.id.main_store;
      Button mainStore = ViewBindings.findChildViewById(rootView, id);
      if (mainStore == null) {
        break missingId;
      }

      id = R.id.main_title;
      XLTextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast directly, and a root that is not a RelativeLayout
      // raises ClassCastException instead of the missing-view error.
      RelativeLayout rootMain = (RelativeLayout) rootView;

      return new ActivityMainFloatBinding((RelativeLayout) rootView, mainBanner, mainGameHelp,
          mainGameSetting, mainGameShare, mainHelp, mainModeCashOut, mainModeEasy, mainModeHard,
          mainModeLogout, mainModeMinGame, mainModeNormal, mainSetting, mainStore, mainTitle,
          rootMain);
    }
    // Reached only through a break; for example, if main_banner is found but main_game_help is
    // not, id still holds R.id.main_game_help and the message ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
