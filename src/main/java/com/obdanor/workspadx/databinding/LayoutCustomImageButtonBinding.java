/*
 * Binds a LinearLayout holding an ImageView and a TextView, whose layout ids are written in snake
 * case. Both inflate overloads build the view from layout_custom_image_button and hand it to bind.
 * bind resolves the two ids, image first, and throws naming the first one missing.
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

public final class LayoutCustomImageButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customImageView;

  @NonNull
  public final TextView customTextView;

  private LayoutCustomImageButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customImageView, @NonNull TextView customTextView) {
    this.rootView = rootView;
    this.customImageView = customImageView;
    this.customTextView = customTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the view is attached by hand. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomImageButtonBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in 'id'.
    int id;
    missingId: {
      // The snake-case ids map to camel-case fields, such as custom_image_view to customImageView.
      // Renaming an id in the layout changes the R.id constant this lookup needs.
      id = R.id.custom_image_view;
      ImageView customImageView = rootView.findViewById(id);
      if (customImageView == null) {
        break missingId;
      }

      id = R.id.custom_text_view;
      TextView customTextView = rootView.findViewById(id);
      if (customTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutCustomImageButtonBinding((LinearLayout) rootView, customImageView,
          customTextView);
    }
    // For example, a layout that has the image view but lacks the text view gives a message ending
    // in the full name for id/custom_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
