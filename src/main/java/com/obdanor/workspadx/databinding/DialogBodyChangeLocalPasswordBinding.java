/*
 * Exposes the three password fields of the dialog_body_change_local_password layout, whose root
 * must be a LinearLayout. inflate builds the view tree and hands it to bind. bind looks up the
 * fields by id and builds the binding, so callers read oldPasswordEditText, passwordEditText and
 * repeatPasswordEditText without their own lookups.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class DialogBodyChangeLocalPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText oldPasswordEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final EditText repeatPasswordEditText;

  /**
   * This refers to the same LinearLayout that getRoot returns; bind assigns both from rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private DialogBodyChangeLocalPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText oldPasswordEditText, @NonNull EditText passwordEditText,
      @NonNull EditText repeatPasswordEditText, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.oldPasswordEditText = oldPasswordEditText;
    this.passwordEditText = passwordEditText;
    this.repeatPasswordEditText = repeatPasswordEditText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBodyChangeLocalPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyChangeLocalPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the layout params. The addView
    // below does the attaching, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_body_change_local_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyChangeLocalPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a field is missing the break leaves id at that
    // field's id. For example, if passwordEditText is absent, the message names passwordEditText
    // and repeatPasswordEditText is never searched.
    missingId: {
      id = R.id.oldPasswordEditText;
      EditText oldPasswordEditText = rootView.findViewById(id);
      if (oldPasswordEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.repeatPasswordEditText;
      EditText repeatPasswordEditText = rootView.findViewById(id);
      if (repeatPasswordEditText == null) {
        break missingId;
      }

      // This field is not looked up: it is the root itself, cast rather than searched, so a root
      // that is not a LinearLayout fails with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new DialogBodyChangeLocalPasswordBinding((LinearLayout) rootView, oldPasswordEditText,
          passwordEditText, repeatPasswordEditText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
