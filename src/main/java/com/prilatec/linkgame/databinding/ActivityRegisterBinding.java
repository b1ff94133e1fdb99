/*
 * Binds the views of the activity_register layout into typed fields, with a ConstraintLayout as
 * the root. Callers either inflate the layout through one of the two inflate methods or hand an
 * existing root to bind. bind fetches each required child by id in a fixed order and casts the
 * root. It throws with the name of the first id it cannot find, so no binding is ever built with a
 * null field.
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

/**
 * The fields are final and set once, so the binding keeps pointing at the views found when it was
 * created.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field shares its name with its type.
   */
  @NonNull
  public final XLTextView XLTextView;

  @NonNull
  public final XLEditorText againPassword;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final XLEditorText password;

  @NonNull
  public final XLButton submit;

  @NonNull
  public final XLTextView textView3;

  @NonNull
  public final XLTextView textView4;

  @NonNull
  public final XLTextView textView5;

  @NonNull
  public final XLTextView textViewRegister2;

  @NonNull
  public final XLEditorText username;

  /**
   * Private; instances come only from bind, after every argument has been checked for null.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull XLTextView XLTextView, @NonNull XLEditorText againPassword,
      @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout4,
      @NonNull XLEditorText password, @NonNull XLButton submit, @NonNull XLTextView textView3,
      @NonNull XLTextView textView4, @NonNull XLTextView textView5,
      @NonNull XLTextView textViewRegister2, @NonNull XLEditorText username) {
    this.rootView = rootView;
    this.XLTextView = XLTextView;
    this.againPassword = againPassword;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.password = password;
    this.submit = submit;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textViewRegister2 = textViewRegister2;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind was given, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against one and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent;
    // the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the add happens after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out of this block with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.XLTextView;
      // The local variable is named like its type; in later declarations such as textView3, Java
      // still reads XLTextView as the type because those positions allow only a type name.
      XLTextView XLTextView = ViewBindings.findChildViewById(rootView, id);
      if (XLTextView == null) {
        break missingId;
      }

      id = R.id.again_password;
      // findChildViewById yields null for an id absent under rootView, which sends control
      // straight to the exception.
      XLEditorText againPassword = ViewBindings.findChildViewById(rootView, id);
      if (againPassword == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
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

      id = R.id.textView5;
      XLTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView_register2;
      XLTextView textViewRegister2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegister2 == null) {
        break missingId;
      }

      id = R.id.username;
      XLEditorText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type raises ClassCastException even
      // when every child was found.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, XLTextView, againPassword,
          imageView3, linearLayout, linearLayout2, linearLayout4, password, submit, textView3,
          textView4, textView5, textViewRegister2, username);
    }
    // For example, if every view up to password is present but submit is absent, id equals
    // R.id.submit and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
