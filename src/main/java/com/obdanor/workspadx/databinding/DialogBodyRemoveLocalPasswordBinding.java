/*
 * Binds the dialog_body_remove_local_password layout, a FrameLayout root with one EditText,
 * passwordEditText. inflate builds the tree, adds it to parent when asked, and calls bind. bind
 * finds the field, reuses the root as rootLayout and returns the binding, or throws a
 * NullPointerException naming the missing id.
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

public final class DialogBodyRemoveLocalPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final FrameLayout rootLayout;

  private DialogBodyRemoveLocalPasswordBinding(@NonNull FrameLayout rootView,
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
  public static DialogBodyRemoveLocalPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyRemoveLocalPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that the addView below is the only attach step; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_body_remove_local_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyRemoveLocalPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The break exits this block with id set to the id that was not found, skipping the return.
    missingId: {
      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DialogBodyRemoveLocalPasswordBinding((FrameLayout) rootView, passwordEditText,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
