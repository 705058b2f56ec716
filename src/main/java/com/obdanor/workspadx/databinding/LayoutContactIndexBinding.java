/*
 * Wraps a layout made of a single TextView, which is exposed both as the root and as index. bind
 * only checks for null and casts.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class LayoutContactIndexBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView index;

  private LayoutContactIndexBinding(@NonNull TextView rootView, @NonNull TextView index) {
    this.rootView = rootView;
    this.index = index;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the TextView gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contact_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactIndexBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a binding whose fields are both
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView index = (TextView) rootView;

    return new LayoutContactIndexBinding((TextView) rootView, index);
  }
}
