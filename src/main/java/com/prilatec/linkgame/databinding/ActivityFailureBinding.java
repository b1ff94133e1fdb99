/*
 * Binds the activity_failure layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up btn_menu, btn_refresh and cry_pikaqiu under that root and stores
 * them with the root in a new instance. Because the constructor is private, inflate or bind is the
 * only way to get one, and a missing view ends bind with a NullPointerException naming its id.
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

public final class ActivityFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final ImageView cryPikaqiu;

  private ActivityFailureBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnMenu,
      @NonNull ImageButton btnRefresh, @NonNull ImageView cryPikaqiu) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnRefresh = btnRefresh;
    this.cryPikaqiu = cryPikaqiu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout parameters. Attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFailureBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_menu;
      // Lookups run in field order and stop at the first miss. If btn_menu is present but
      // btn_refresh is absent, id still holds btn_refresh when the block breaks, and cry_pikaqiu
      // is never searched.
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cry_pikaqiu;
      ImageView cryPikaqiu = ViewBindings.findChildViewById(rootView, id);
      if (cryPikaqiu == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new ActivityFailureBinding((LinearLayout) rootView, btnMenu, btnRefresh, cryPikaqiu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
