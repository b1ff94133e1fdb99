/*
 * Binds the activity_login layout, whose root is a ConstraintLayout, to fields for an ImageView,
 * two LinearLayouts, two XLEditorText inputs, an XLButton and four XLTextViews. inflate inflates
 * that layout and forwards the root to bind. bind resolves ten child ids in declaration order,
 * keeping the current id in one variable so the first failure can be reported by name. An instance
 * exists only after every lookup succeeds, so no field is null.
 */
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatec.linkgame.R;
import com.prilatec.linkgame.SelfView.XLButton;
import com.prilatec.linkgame.SelfView.XLEditorText;
import com.prilatec.linkgame.SelfView.XLTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final XLEditorText password;

  @NonNull
  public final XLButton submit;

  @NonNull
  public final XLTextView textView3;

  @NonNull
  public final XLTextView textView4;

  @NonNull
  public final XLTextView textViewForgetPassword;

  @NonNull
  public final XLTextView textViewRegister;

  @NonNull
  public final XLEditorText username;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already resolved as non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull XLEditorText password, @NonNull XLButton submit, @NonNull XLTextView textView3,
      @NonNull XLTextView textView4, @NonNull XLTextView textViewForgetPassword,
      @NonNull XLTextView textViewRegister, @NonNull XLEditorText username) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.password = password;
    this.submit = submit;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textViewForgetPassword = textViewForgetPassword;
    this.textViewRegister = textViewRegister;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root gets no layout parameters from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only contributes layout parameters. Attaching
    // is done by the explicit addView below, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.imageView2;
      // Lookups stop at the first miss. If imageView2 and linearLayout are found but linearLayout3
      // is missing, the block breaks with id set to linearLayout3 and the remaining seven ids are
      // never searched.
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.password;
      XLEditorText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.submit;
      XLButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textView3;
      XLTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      XLTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView_forget_password;
      XLTextView textViewForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgetPassword == null) {
        break missingId;
      }

      id = R.id.textView_register;
      XLTextView textViewRegister = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegister == null) {
        break missingId;
      }

      id = R.id.username;
      XLEditorText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all ten
      // children were already found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, imageView2, linearLayout,
          linearLayout3, password, submit, textView3, textView4, textViewForgetPassword,
          textViewRegister, username);
    }
    // getResourceName maps the id left by the failed lookup to its package:type/entry name, and
    // concat appends that name to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
