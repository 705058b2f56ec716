/*
 * Binds the item_file layout: a ConstraintLayout root with nine required child views, each looked
 * up by ID and held in a public final field. inflate builds the tree and calls bind. bind checks
 * the children in a fixed order and throws on the first absent one, so the returned binding never
 * holds a null view.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

/**
 * The implementation of the ViewBinding interface, it binds an abstract layout to its instances.
 */
public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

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
   * Same object as the private root, exposed publicly; bind assigns it by casting rather than by
   * an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sizeTextView;

  /**
   * Only bind calls this, after every view argument has passed its null check.
   */
  private ItemFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView conflictImageView,
      @NonNull TextView dateTextView, @NonNull FrameLayout formatContainer,
      @NonNull TextView formatTextView, @NonNull ImageView imageView,
      @NonNull TextView nameTextView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView sizeTextView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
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
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // Tracks the most recent ID looked up; after a break it still names the view that was null,
    // which the message after the block reports.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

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

      // The body of this binding is the root view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The root cast just above leaves id unchanged, so a missing sizeTextView is still reported
      // by its own ID; a root that is not a ConstraintLayout fails with ClassCastException instead
      // of the NullPointerException below.
      id = R.id.sizeTextView;
      TextView sizeTextView = rootView.findViewById(id);
      if (sizeTextView == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new ItemFileBinding((ConstraintLayout) rootView, checkbox, conflictImageView,
          dateTextView, formatContainer, formatTextView, imageView, nameTextView, progressBar,
          rootLayout, sizeTextView);
    }
    // For example, if the progress bar is absent, id holds R.id.progressBar and the message ends
    // with that resource's package:id/progressBar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
