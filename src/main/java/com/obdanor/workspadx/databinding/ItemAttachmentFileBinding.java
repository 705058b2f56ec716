/*
 * Inflates the attachment file item layout and resolves its text views, format container and
 * progress bar into final fields. inflate creates the views and delegates to bind. bind looks up
 * each required ID, throws a NullPointerException naming the first missing one, and otherwise
 * builds the binding. The root serves twice: it is stored as rootView for getRoot and exposed as
 * rootLayout, so both references point to one ConstraintLayout.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemAttachmentFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final FrameLayout formatContainer;

  @NonNull
  public final TextView formatTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the private rootView, because bind assigns both from the same root. Changes
   * made through rootLayout are therefore changes to getRoot's view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView senderTextView;

  @NonNull
  public final TextView sizeTextView;

  @NonNull
  public final TextView subjectTextView;

  private ItemAttachmentFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull FrameLayout formatContainer,
      @NonNull TextView formatTextView, @NonNull TextView nameTextView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView senderTextView, @NonNull TextView sizeTextView,
      @NonNull TextView subjectTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.formatContainer = formatContainer;
    this.formatTextView = formatTextView;
    this.nameTextView = nameTextView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.senderTextView = senderTextView;
    this.sizeTextView = sizeTextView;
    this.subjectTextView = subjectTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-appropriate layout params.
    // Attachment happens only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_attachment_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from dateTextView to subjectTextView, and id is reassigned before each one. The
    // message after a break therefore names the first absent view, even when later ones are also
    // missing.
    missingId: {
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

      // No lookup is made for rootLayout, so it cannot trigger the missing-view path. Its cast
      // throws ClassCastException if the root is not a ConstraintLayout, and that happens before
      // senderTextView is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.senderTextView;
      TextView senderTextView = rootView.findViewById(id);
      if (senderTextView == null) {
        break missingId;
      }

      id = R.id.sizeTextView;
      TextView sizeTextView = rootView.findViewById(id);
      if (sizeTextView == null) {
        break missingId;
      }

      id = R.id.subjectTextView;
      TextView subjectTextView = rootView.findViewById(id);
      if (subjectTextView == null) {
        break missingId;
      }

      // Both the first argument and rootLayout are the same rootView reference, each cast to
      // ConstraintLayout.
      return new ItemAttachmentFileBinding((ConstraintLayout) rootView, dateTextView, formatContainer, formatTextView, nameTextView, progressBar, rootLayout, senderTextView, sizeTextView, subjectTextView);
    }
    // getResourceName gives the package:type/name form for the message. It throws
    // Resources.NotFoundException instead if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
