/*
 * Inflates the attachment item layout used when composing a message: a CardView root with a
 * content container, an image, name, type and size texts, a progress bar, and an extra
 * deleteImageView. inflate builds the views and passes the root to bind. bind resolves the seven
 * children by ID and throws a NullPointerException naming the first one absent. The layout mirrors
 * ItemAttachmentBinding's view IDs, adding deleteImageView.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemAttachmentNewMessageBinding implements ViewBinding {
  /**
   * Typed as CardView for getRoot. bind casts the inflated root to this type, so the layout's root
   * element must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final AppCompatImageView contentImageView;

  /**
   * The one field beyond those in ItemAttachmentBinding. It is resolved third in bind, after
   * contentImageView and before nameTextView, and is required like the rest.
   */
  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView sizeTextView;

  @NonNull
  public final TextView typeTextView;

  private ItemAttachmentNewMessageBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout contentContainer, @NonNull AppCompatImageView contentImageView,
      @NonNull ImageView deleteImageView, @NonNull TextView nameTextView,
      @NonNull ProgressBar progressBar, @NonNull TextView sizeTextView,
      @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.contentImageView = contentImageView;
    this.deleteImageView = deleteImageView;
    this.nameTextView = nameTextView;
    this.progressBar = progressBar;
    this.sizeTextView = sizeTextView;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the inflated root but receives the view only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_attachment_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentNewMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each branch sets id before its lookup, so a break exits with id naming the missing view.
    // With several absent, only the earliest in the order from contentContainer to typeTextView is
    // reported.
    missingId: {
      id = R.id.contentContainer;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentImageView;
      AppCompatImageView contentImageView = rootView.findViewById(id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      ImageView deleteImageView = rootView.findViewById(id);
      if (deleteImageView == null) {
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

      id = R.id.sizeTextView;
      TextView sizeTextView = rootView.findViewById(id);
      if (sizeTextView == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = rootView.findViewById(id);
      if (typeTextView == null) {
        break missingId;
      }

      // The cast comes after all seven lookups succeed. A root that contains every ID but is not a
      // CardView throws ClassCastException here rather than the NullPointerException below.
      return new ItemAttachmentNewMessageBinding((CardView) rootView, contentContainer,
          contentImageView, deleteImageView, nameTextView, progressBar, sizeTextView, typeTextView);
    }
    // The message uses the resource name, e.g. "com.obdanor.workspadx:id/typeTextView", so the
    // failing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
