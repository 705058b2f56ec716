/*
 * Turns a file row laid out in a ConstraintLayout into one object whose final fields hold the
 * row's views, so callers look each view up only once. Both inflate overloads build the row from
 * R.layout.item_select_list_file and pass it to bind. bind resolves every id in a fixed order and
 * calls the constructor only when all are found. Otherwise it throws, naming the first id that is
 * missing.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemSelectListFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView conflictImageView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final FrameLayout formatContainer;

  @NonNull
  public final TextView formatTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the private rootView, exposed again as a public field under the layout's root
   * id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sizeTextView;

  private ItemSelectListFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView conflictImageView, @NonNull TextView dateTextView,
      @NonNull FrameLayout formatContainer, @NonNull TextView formatTextView,
      @NonNull ImageView imageView, @NonNull TextView nameTextView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView sizeTextView) {
    this.rootView = rootView;
    this.conflictImageView = conflictImageView;
    this.dateTextView = dateTextView;
    this.formatContainer = formatContainer;
    this.formatTextView = formatTextView;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.sizeTextView = sizeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectListFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row gets no layout params from a container, so use the three-argument
    // form when the row goes into a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can derive layout params from
    // it without adding the row. Attaching is done by hand below, and attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_select_list_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectListFileBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in 'id'.
    int id;
    missingId: {
      id = R.id.conflictImageView;
      ImageView conflictImageView = rootView.findViewById(id);
      if (conflictImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.formatContainer;
      FrameLayout formatContainer = rootView.findViewById(id);
      if (formatContainer == null) {
        break missingId;
      }

      id = R.id.formatTextView;
      TextView formatTextView = rootView.findViewById(id);
      if (formatTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself serves as rootLayout. A root that is not a ConstraintLayout throws
      // ClassCastException here, before sizeTextView is ever looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.sizeTextView;
      TextView sizeTextView = rootView.findViewById(id);
      if (sizeTextView == null) {
        break missingId;
      }

      return new ItemSelectListFileBinding((ConstraintLayout) rootView, conflictImageView,
          dateTextView, formatContainer, formatTextView, imageView, nameTextView, progressBar,
          rootLayout, sizeTextView);
    }
    // Reached only through a break, with id holding the first failed lookup. For example, a row
    // lacking dateTextView gives a message ending in its full resource name, such as
    // package:id/dateTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
