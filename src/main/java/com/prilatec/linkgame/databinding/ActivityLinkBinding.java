/*
 * Binds the activity_link layout, whose root is a RelativeLayout, to typed fields: an
 * XLRelativeLayout, two XLTextViews, an ImageView, two RelativeLayout containers, three
 * NumberOfItem views and a CircleProgress. inflate builds the tree and passes the root to bind.
 * bind finds each required child by id in a fixed order and returns an instance only when all ten
 * lookups succeed. rootLink is not looked up; it is the root view itself, so rootLink and getRoot
 * return the same object.
 */
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatec.linkgame.LinkGame.SelfView.XLRelativeLayout;
import com.prilatec.linkgame.R;
import com.prilatec.linkgame.SelfView.XLTextView;

import swu.xl.circleprogress.CircleProgress;
import swu.xl.numberitem.NumberOfItem;

public final class ActivityLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XLRelativeLayout linkLayout;

  @NonNull
  public final XLTextView linkLevelText;

  @NonNull
  public final XLTextView linkMoneyText;

  @NonNull
  public final ImageView linkPause;

  @NonNull
  public final RelativeLayout linkProps;

  @NonNull
  public final RelativeLayout messageShow;

  @NonNull
  public final NumberOfItem propBomb;

  @NonNull
  public final NumberOfItem propFight;

  @NonNull
  public final NumberOfItem propRefresh;

  @NonNull
  public final RelativeLayout rootLink;

  @NonNull
  public final CircleProgress timeShow;

  private ActivityLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull XLRelativeLayout linkLayout, @NonNull XLTextView linkLevelText,
      @NonNull XLTextView linkMoneyText, @NonNull ImageView linkPause,
      @NonNull RelativeLayout linkProps, @NonNull RelativeLayout messageShow,
      @NonNull NumberOfItem propBomb, @NonNull NumberOfItem propFight,
      @NonNull NumberOfItem propRefresh, @NonNull RelativeLayout rootLink,
      @NonNull CircleProgress timeShow) {
    this.rootView = rootView;
    this.linkLayout = linkLayout;
    this.linkLevelText = linkLevelText;
    this.linkMoneyText = linkMoneyText;
    this.linkPause = linkPause;
    this.linkProps = linkProps;
    this.messageShow = messageShow;
    this.propBomb = propBomb;
    this.propFight = propFight;
    this.propRefresh = propRefresh;
    this.rootLink = rootLink;
    this.timeShow = timeShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent used only for layout parameters. It is then
    // added to parent only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves it naming the view that failed. If
      // link_pause were missing, the message would name link_pause and the six lookups after it
      // would never run.
      id = R.id.link_layout;
      XLRelativeLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.link_level_text;
      XLTextView linkLevelText = ViewBindings.findChildViewById(rootView, id);
      if (linkLevelText == null) {
        break missingId;
      }

      id = R.id.link_money_text;
      XLTextView linkMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (linkMoneyText == null) {
        break missingId;
      }

      id = R.id.link_pause;
      ImageView linkPause = ViewBindings.findChildViewById(rootView, id);
      if (linkPause == null) {
        break missingId;
      }

      id = R.id.link_props;
      RelativeLayout linkProps = ViewBindings.findChildViewById(rootView, id);
      if (linkProps == null) {
        break missingId;
      }

      id = R.id.message_show;
      RelativeLayout messageShow = ViewBindings.findChildViewById(rootView, id);
      if (messageShow == null) {
        break missingId;
      }

      id = R.id.prop_bomb;
      // Because of the generic return, a view of another class under prop_bomb fails the implicit
      // cast with ClassCastException rather than producing the missing-view message.
      NumberOfItem propBomb = ViewBindings.findChildViewById(rootView, id);
      if (propBomb == null) {
        break missingId;
      }

      id = R.id.prop_fight;
      NumberOfItem propFight = ViewBindings.findChildViewById(rootView, id);
      if (propFight == null) {
        break missingId;
      }

      id = R.id.prop_refresh;
      NumberOfItem propRefresh = ViewBindings.findChildViewById(rootView, id);
      if (propRefresh == null) {
        break missingId;
      }

      // rootLink reuses the root without a lookup and leaves id unchanged, so a later miss still
      // reports time_show. A root that is not a RelativeLayout throws ClassCastException here,
      // before time_show is searched.
      RelativeLayout rootLink = (RelativeLayout) rootView;

      id = R.id.time_show;
      CircleProgress timeShow = ViewBindings.findChildViewById(rootView, id);
      if (timeShow == null) {
        break missingId;
      }

      return new ActivityLinkBinding((RelativeLayout) rootView, linkLayout, linkLevelText,
          linkMoneyText, linkPause, linkProps, messageShow, propBomb, propFight, propRefresh,
          rootLink, timeShow);
    }
    // The id left over from the failed lookup is converted to its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
