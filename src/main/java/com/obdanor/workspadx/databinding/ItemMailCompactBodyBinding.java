/*
 * Binds the item_mail_compact_body layout, a ConstraintLayout root with twelve required child
 * views, each held in a public final field. inflate creates the tree and passes it to bind. bind
 * looks each view up by ID in declaration order and throws on the first absent one. A returned
 * binding therefore holds non-null references in every field, and callers reach the root through
 * getRoot.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

/**
 * The implementation of the ViewBinding interface, it binds an abstract layout to its instances.
 */
public final class ItemMailCompactBodyBinding implements ViewBinding {
  /**
   * Returned by getRoot; not looked up by ID, only cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are assigned once in the constructor and never change, so the binding stays tied to one
   * view tree.
   */
  @NonNull
  public final ImageView attachmentsView;

  @NonNull
  public final ImageView flagView;

  @NonNull
  public final ImageView forwardView;

  @NonNull
  public final ImageView importanceView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView mailBodyTextView;

  @NonNull
  public final TextView mailDateTextView;

  @NonNull
  public final TextView mailNameTextView;

  @NonNull
  public final TextView mailSubjectTextView;

  @NonNull
  public final TextView nameLettersTextView;

  @NonNull
  public final FrameLayout replyForwardContainer;

  @NonNull
  public final ImageView replyView;

  /**
   * Only bind calls this, and only after all twelve lookups succeed.
   */
  private ItemMailCompactBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachmentsView, @NonNull ImageView flagView,
      @NonNull ImageView forwardView, @NonNull ImageView importanceView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView mailBodyTextView,
      @NonNull TextView mailDateTextView, @NonNull TextView mailNameTextView,
      @NonNull TextView mailSubjectTextView, @NonNull TextView nameLettersTextView,
      @NonNull FrameLayout replyForwardContainer, @NonNull ImageView replyView) {
    this.rootView = rootView;
    this.attachmentsView = attachmentsView;
    this.flagView = flagView;
    this.forwardView = forwardView;
    this.importanceView = importanceView;
    this.linearLayout2 = linearLayout2;
    this.mailBodyTextView = mailBodyTextView;
    this.mailDateTextView = mailDateTextView;
    this.mailNameTextView = mailNameTextView;
    this.mailSubjectTextView = mailSubjectTextView;
    this.nameLettersTextView = nameLettersTextView;
    this.replyForwardContainer = replyForwardContainer;
    this.replyView = replyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailCompactBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailCompactBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens only through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mail_compact_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailCompactBodyBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the ID of the missing view for the
    // message below.
    int id;
    // Checks run in the order the fields are declared; the first null result breaks out and skips
    // all remaining lookups.
    missingId: {
      id = R.id.attachmentsView;
      ImageView attachmentsView = rootView.findViewById(id);
      if (attachmentsView == null) {
        break missingId;
      }

      id = R.id.flagView;
      ImageView flagView = rootView.findViewById(id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.forwardView;
      ImageView forwardView = rootView.findViewById(id);
      if (forwardView == null) {
        break missingId;
      }

      id = R.id.importanceView;
      ImageView importanceView = rootView.findViewById(id);
      if (importanceView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mailBodyTextView;
      TextView mailBodyTextView = rootView.findViewById(id);
      if (mailBodyTextView == null) {
        break missingId;
      }

      id = R.id.mailDateTextView;
      TextView mailDateTextView = rootView.findViewById(id);
      if (mailDateTextView == null) {
        break missingId;
      }

      id = R.id.mailNameTextView;
      TextView mailNameTextView = rootView.findViewById(id);
      if (mailNameTextView == null) {
        break missingId;
      }

      id = R.id.mailSubjectTextView;
      TextView mailSubjectTextView = rootView.findViewById(id);
      if (mailSubjectTextView == null) {
        break missingId;
      }

      id = R.id.nameLettersTextView;
      TextView nameLettersTextView = rootView.findViewById(id);
      if (nameLettersTextView == null) {
        break missingId;
      }

      // Another missing-view case: with replyForwardContainer absent, the exception names it even
      // though the ten earlier views were found.
      id = R.id.replyForwardContainer;
      FrameLayout replyForwardContainer = rootView.findViewById(id);
      if (replyForwardContainer == null) {
        break missingId;
      }

      id = R.id.replyView;
      ImageView replyView = rootView.findViewById(id);
      if (replyView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, which is
      // separate from the missing-view path.
      return new ItemMailCompactBodyBinding((ConstraintLayout) rootView, attachmentsView, flagView,
          forwardView, importanceView, linearLayout2, mailBodyTextView, mailDateTextView,
          mailNameTextView, mailSubjectTextView, nameLettersTextView, replyForwardContainer,
          replyView);
    }
    // For example, if flagView is absent, attachmentsView passes, id is then R.id.flagView, the
    // break skips the other ten lookups, and the exception names that ID in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
