/*
 * Binds one contact-field row: an active toggle button, a fields container, two remove controls,
 * an edit box and a type label, all held under a LinearLayout root. The inflate overloads build
 * R.layout.layout_edit_contact_field_view and pass the root to bind. bind checks the six children
 * in a fixed order and throws on the first missing one, so a successfully built instance has all
 * of them set.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class LayoutEditContactFieldViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton activeImageButton;

  @NonNull
  public final LinearLayout fieldsContainer;

  /**
   * This is typed AppCompatImageView, while removeBtn is a plain ImageView. Code that uses
   * AppCompat-only methods can only rely on finallyRemove.
   */
  @NonNull
  public final AppCompatImageView finallyRemove;

  @NonNull
  public final EditText newContact;

  @NonNull
  public final ImageView removeBtn;

  @NonNull
  public final TextView typeTextView;

  private LayoutEditContactFieldViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton activeImageButton, @NonNull LinearLayout fieldsContainer,
      @NonNull AppCompatImageView finallyRemove, @NonNull EditText newContact,
      @NonNull ImageView removeBtn, @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.activeImageButton = activeImageButton;
    this.fieldsContainer = fieldsContainer;
    this.finallyRemove = finallyRemove;
    this.newContact = newContact;
    this.removeBtn = removeBtn;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditContactFieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditContactFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only supplies layout params. The view joins
    // parent through addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_contact_field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditContactFieldViewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent view.
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id on the exact view that
    // was not found. For example, if newContact and removeBtn are both absent, only newContact is
    // named.
    missingId: {
      id = R.id.activeImageButton;
      ImageButton activeImageButton = rootView.findViewById(id);
      if (activeImageButton == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.finallyRemove;
      AppCompatImageView finallyRemove = rootView.findViewById(id);
      if (finallyRemove == null) {
        break missingId;
      }

      id = R.id.newContact;
      EditText newContact = rootView.findViewById(id);
      if (newContact == null) {
        break missingId;
      }

      id = R.id.removeBtn;
      ImageView removeBtn = rootView.findViewById(id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = rootView.findViewById(id);
      if (typeTextView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root and throws ClassCastException otherwise. It
      // runs only after all six lookups have succeeded.
      return new LayoutEditContactFieldViewBinding((LinearLayout) rootView, activeImageButton,
          fieldsContainer, finallyRemove, newContact, removeBtn, typeTextView);
    }
    // getResourceName converts the int id into its resource name so the exception names the layout
    // entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
