/*
 * Binds the contact hint header layout: a FrameLayout root with one required AppCompatTextView,
 * headerTextView. inflate creates the layout and hands the root to bind. bind throws a
 * NullPointerException naming the ID if that view is absent.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemContactHintHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView headerTextView;

  private ItemContactHintHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactHintHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactHintHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Attaching is a separate addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_hint_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactHintHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.headerTextView;
    AppCompatTextView headerTextView = rootView.findViewById(id);
    if (headerTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemContactHintHeaderBinding((FrameLayout) rootView, headerTextView);
  }
}
