/*
 * Binds the contact field item layout: a LinearLayout root with required contactField and
 * contactType TextViews and a star AppCompatImageView. inflate creates the layout and passes its
 * root to bind. bind finds the three views in that order and throws a NullPointerException naming
 * the first missing ID.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemContactFieldViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactField;

  @NonNull
  public final TextView contactType;

  @NonNull
  public final AppCompatImageView star;

  private ItemContactFieldViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactField, @NonNull TextView contactType,
      @NonNull AppCompatImageView star) {
    this.rootView = rootView;
    this.contactField = contactField;
    this.contactType = contactType;
    this.star = star;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactFieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. When attachToParent is true, parent
    // receives the root via addView and must be non-null.
    View root = inflater.inflate(R.layout.item_contact_field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactFieldViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on failure it names the view that was not found. For
    // example, if only star is absent, the message names the star ID.
    int id;
    missingId: {
      id = R.id.contactField;
      TextView contactField = rootView.findViewById(id);
      if (contactField == null) {
        break missingId;
      }

      id = R.id.contactType;
      TextView contactType = rootView.findViewById(id);
      if (contactType == null) {
        break missingId;
      }

      id = R.id.star;
      AppCompatImageView star = rootView.findViewById(id);
      if (star == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemContactFieldViewBinding((LinearLayout) rootView, contactField, contactType,
          star);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
