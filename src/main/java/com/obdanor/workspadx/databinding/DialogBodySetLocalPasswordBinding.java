/*
 * Binds the dialog_body_set_local_password layout, a ConstraintLayout root holding two password
 * fields, a strength progress bar with a text label, ok and cancel buttons, and the buttonsGroup
 * and strengthLayout containers. inflate creates the tree and passes it to bind. bind looks up
 * eight views by id in a fixed order, casts the root to ConstraintLayout and returns the binding.
 * The first view not found ends the search, and its id goes into a NullPointerException.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class DialogBodySetLocalPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsGroup;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ProgressBar passwordStrengthProgressBar;

  @NonNull
  public final TextView passwordStrengthTextView;

  @NonNull
  public final EditText repeatPasswordEditText;

  /**
   * This is the same object as rootView: the cast root, not a looked-up view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout strengthLayout;

  private DialogBodySetLocalPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsGroup, @NonNull Button cancelButton, @NonNull Button okButton,
      @NonNull EditText passwordEditText, @NonNull ProgressBar passwordStrengthProgressBar,
      @NonNull TextView passwordStrengthTextView, @NonNull EditText repeatPasswordEditText,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout strengthLayout) {
    this.rootView = rootView;
    this.buttonsGroup = buttonsGroup;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.passwordEditText = passwordEditText;
    this.passwordStrengthProgressBar = passwordStrengthProgressBar;
    this.passwordStrengthTextView = passwordStrengthTextView;
    this.repeatPasswordEditText = repeatPasswordEditText;
    this.rootLayout = rootLayout;
    this.strengthLayout = strengthLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBodySetLocalPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodySetLocalPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation and attaching is left to addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_body_set_local_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodySetLocalPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and stop at the first miss. If both okButton and
    // strengthLayout are absent, the error names okButton, since it is searched first.
    missingId: {
      id = R.id.buttonsGroup;
      LinearLayout buttonsGroup = rootView.findViewById(id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordStrengthProgressBar;
      ProgressBar passwordStrengthProgressBar = rootView.findViewById(id);
      if (passwordStrengthProgressBar == null) {
        break missingId;
      }

      id = R.id.passwordStrengthTextView;
      TextView passwordStrengthTextView = rootView.findViewById(id);
      if (passwordStrengthTextView == null) {
        break missingId;
      }

      id = R.id.repeatPasswordEditText;
      EditText repeatPasswordEditText = rootView.findViewById(id);
      if (repeatPasswordEditText == null) {
        break missingId;
      }

      // The root is cast, not searched, between the repeatPasswordEditText and strengthLayout
      // lookups. A root that is not a ConstraintLayout throws ClassCastException here, before
      // strengthLayout is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.strengthLayout;
      LinearLayout strengthLayout = rootView.findViewById(id);
      if (strengthLayout == null) {
        break missingId;
      }

      // The arguments must match the constructor: the root first, then the views in the order the
      // fields are declared.
      return new DialogBodySetLocalPasswordBinding((ConstraintLayout) rootView, buttonsGroup,
          cancelButton, okButton, passwordEditText, passwordStrengthProgressBar,
          passwordStrengthTextView, repeatPasswordEditText, rootLayout, strengthLayout);
    }
    // id here is the last one assigned before the break, which is the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
