/*
 * Binds a LinearLayout row that holds an ImageView named selected and a TextView named title.
 * inflate builds the row from layout_contact_type_holder and passes it to bind. bind resolves both
 * ids, selected first, and throws naming the first one missing.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class LayoutContactTypeHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView title;

  private LayoutContactTypeHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selected, @NonNull TextView title) {
    this.rootView = rootView;
    this.selected = selected;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactTypeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactTypeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the row is attached by hand. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_contact_type_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactTypeHolderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in 'id'.
    int id;
    missingId: {
      id = R.id.selected;
      ImageView selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutContactTypeHolderBinding((LinearLayout) rootView, selected, title);
    }
    // For example, a row that has selected but lacks title fails with a message ending in its full
    // name, such as package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
