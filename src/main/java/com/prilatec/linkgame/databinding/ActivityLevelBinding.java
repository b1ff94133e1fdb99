/*
 * Binds the activity_level layout to public final fields: a ConstraintLayout root holding a
 * HorizontalScrollView, two RelativeLayouts, an ImageButton, two Buttons and an XLTextView.
 * inflate creates the tree from the layout and hands the root to bind. bind resolves the seven
 * child ids one by one and builds an instance through the private constructor only once all of
 * them are found. The first absent id ends the lookup with a NullPointerException whose message
 * carries that id's resource name.
 */
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatec.linkgame.R;
import com.prilatec.linkgame.SelfView.XLTextView;

public final class ActivityLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView levelPager;

  @NonNull
  public final RelativeLayout levelRoot;

  @NonNull
  public final RelativeLayout pageController;

  @NonNull
  public final ImageButton pagerBack;

  @NonNull
  public final Button pagerDown;

  @NonNull
  public final XLTextView pagerText;

  @NonNull
  public final Button pagerUp;

  private ActivityLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView levelPager, @NonNull RelativeLayout levelRoot,
      @NonNull RelativeLayout pageController, @NonNull ImageButton pagerBack,
      @NonNull Button pagerDown, @NonNull XLTextView pagerText, @NonNull Button pagerUp) {
    this.rootView = rootView;
    this.levelPager = levelPager;
    this.levelRoot = levelRoot;
    this.pageController = pageController;
    this.pagerBack = pagerBack;
    this.pagerDown = pagerDown;
    this.pagerText = pagerText;
    this.pagerUp = pagerUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout parameters here. Adding to it happens afterwards,
    // so a call with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.level_pager;
      // findChildViewById returns a generic type. A view found under level_pager that is not a
      // HorizontalScrollView therefore fails with ClassCastException at this assignment instead of
      // reaching the null check.
      HorizontalScrollView levelPager = ViewBindings.findChildViewById(rootView, id);
      if (levelPager == null) {
        break missingId;
      }

      id = R.id.level_root;
      RelativeLayout levelRoot = ViewBindings.findChildViewById(rootView, id);
      if (levelRoot == null) {
        break missingId;
      }

      id = R.id.page_controller;
      RelativeLayout pageController = ViewBindings.findChildViewById(rootView, id);
      if (pageController == null) {
        break missingId;
      }

      id = R.id.pager_back;
      ImageButton pagerBack = ViewBindings.findChildViewById(rootView, id);
      if (pagerBack == null) {
        break missingId;
      }

      id = R.id.pager_down;
      Button pagerDown = ViewBindings.findChildViewById(rootView, id);
      if (pagerDown == null) {
        break missingId;
      }

      id = R.id.pager_text;
      XLTextView pagerText = ViewBindings.findChildViewById(rootView, id);
      if (pagerText == null) {
        break missingId;
      }

      id = R.id.pager_up;
      Button pagerUp = ViewBindings.findChildViewById(rootView, id);
      if (pagerUp == null) {
        break missingId;
      }

      // This runs only after every lookup has succeeded, so each field is non-null. The cast of
      // the root to ConstraintLayout is the one remaining type check.
      return new ActivityLevelBinding((ConstraintLayout) rootView, levelPager, levelRoot,
          pageController, pagerBack, pagerDown, pagerText, pagerUp);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the exception
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
