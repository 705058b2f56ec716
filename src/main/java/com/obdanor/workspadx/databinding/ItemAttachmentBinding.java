/*
 * Inflates the attachment item layout, a CardView holding a content container, an image, name,
 * type and size texts, and a progress bar. inflate creates the views and passes the root to bind.
 * bind resolves all six children by ID and throws a NullPointerException naming the first one
 * absent. The root is cast to CardView only after every lookup succeeds.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemAttachmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final AppCompatImageView contentImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView sizeTextView;

  @NonNull
  public final TextView typeTextView;

  private ItemAttachmentBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout contentContainer, @NonNull AppCompatImageView contentImageView,
      @NonNull TextView nameTextView, @NonNull ProgressBar progressBar,
      @NonNull TextView sizeTextView, @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.contentImageView = contentImageView;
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
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The root is added to it only
    // when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the missing view. Order runs
    // from contentContainer to typeTextView, and only the first absent view is reported.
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

      // The cast happens after all lookups. A root that has all six IDs but is not a CardView
      // passes every check and then throws ClassCastException here.
      return new ItemAttachmentBinding((CardView) rootView, contentContainer, contentImageView,
          nameTextView, progressBar, sizeTextView, typeTextView);
    }
    // The message carries the resource name rather than the raw integer, which lets the failing
    // view be matched to its entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
