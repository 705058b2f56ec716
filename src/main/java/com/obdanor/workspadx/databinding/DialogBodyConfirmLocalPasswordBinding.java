/*
 * Binds the dialog_body_confirm_local_password layout: a FrameLayout root with one EditText,
 * passwordEditText. inflate creates the tree and passes it to bind. bind finds the field, reuses
 * the root as rootLayout and returns the binding, or throws if the field is absent.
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

public final class DialogBodyConfirmLocalPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final FrameLayout rootLayout;

  private DialogBodyConfirmLocalPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull EditText passwordEditText, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.passwordEditText = passwordEditText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBodyConfirmLocalPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyConfirmLocalPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, and attaching happens through addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_body_confirm_local_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyConfirmLocalPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      // rootLayout and rootView end up as the same FrameLayout; a root of another type throws
      // ClassCastException at this cast.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DialogBodyConfirmLocalPasswordBinding((FrameLayout) rootView, passwordEditText,
          rootLayout);
    }
    // This is reached only through the break. id holds the id that was searched and not found, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
