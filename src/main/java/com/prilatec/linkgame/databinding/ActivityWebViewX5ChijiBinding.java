/*
 * Wraps the activity_web_view_x5_chiji layout so callers get its FastWebView as a typed field
 * beside the ConstraintLayout root. Both inflate overloads end in bind, and bind can also take a
 * root inflated elsewhere. It looks the web view up by id and throws with the id's resource name
 * when the view is absent, so a returned binding never holds null.
 */
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ryan.github.view.FastWebView;
import com.prilatec.linkgame.R;

public final class ActivityWebViewX5ChijiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastWebView webView;

  /**
   * Private, so the only caller is bind, which has already null-checked the web view.
   */
  private ActivityWebViewX5ChijiBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewX5ChijiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewX5ChijiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while false leaves
    // attaching to the check below.
    View root = inflater.inflate(R.layout.activity_web_view_x5_chiji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewX5ChijiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.webView;
      FastWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewX5ChijiBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
