/*
 * Binds the dialog_body_edittext layout, a FrameLayout root holding one EditText with id editText.
 * Both inflate variants end in bind, which checks for the field and returns a binding whose
 * rootLayout is the same object as getRoot.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class DialogBodyEdittextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout rootLayout;

  private DialogBodyEdittextBinding(@NonNull FrameLayout rootView, @NonNull EditText editText,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBodyEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and attaches nothing, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_body_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyEdittextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DialogBodyEdittextBinding((FrameLayout) rootView, editText, rootLayout);
    }
    // On this failure path id can only be R.id.editText, since that is the only id this binding
    // searches, so the message always names editText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
