/*
 * Binds the item_mails_area_header layout: inflate builds the tree, and bind resolves the thirteen
 * required child views under the ConstraintLayout root and stores them in final fields.
 * ItemMailDetailBodyBinding calls bind directly on the view it finds under its header ID, so this
 * binding also serves a header nested inside the mail detail body. A header missing any of these
 * views makes that outer bind fail as well.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemMailsAreaHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other layouts here, no public field repeats it, so the root is
   * reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final ImageView flagView;

  @NonNull
  public final ImageView forwardView;

  /**
   * Kept as plain View, so bind accepts any view type under this ID without a cast.
   */
  @NonNull
  public final View headerStripeView;

  @NonNull
  public final ImageView importanceView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView mailDateText;

  @NonNull
  public final TextView mailLetter;

  @NonNull
  public final AppCompatImageButton mailMenu;

  @NonNull
  public final TextView mailNameText;

  @NonNull
  public final TextView mailSubjectText;

  @NonNull
  public final ImageView replyView;

  /**
   * Cast-checked like the others, so this ID must name a Space widget.
   */
  @NonNull
  public final Space spacer;

  /**
   * Reached only from bind, once all thirteen lookups have returned non-null.
   */
  private ItemMailsAreaHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarIcon, @NonNull ImageView flagView, @NonNull ImageView forwardView,
      @NonNull View headerStripeView, @NonNull ImageView importanceView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView mailDateText,
      @NonNull TextView mailLetter, @NonNull AppCompatImageButton mailMenu,
      @NonNull TextView mailNameText, @NonNull TextView mailSubjectText,
      @NonNull ImageView replyView, @NonNull Space spacer) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.flagView = flagView;
    this.forwardView = forwardView;
    this.headerStripeView = headerStripeView;
    this.importanceView = importanceView;
    this.linearLayout2 = linearLayout2;
    this.mailDateText = mailDateText;
    this.mailLetter = mailLetter;
    this.mailMenu = mailMenu;
    this.mailNameText = mailNameText;
    this.mailSubjectText = mailSubjectText;
    this.replyView = replyView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailsAreaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailsAreaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the header root itself; the parent, when given,
    // only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.item_mails_area_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ItemMailsAreaHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the first view not found.
    int id;
    // Labeled block: every failed lookup breaks to the throw below. Lookups run in a fixed order
    // from calendarIcon to spacer, so only the first missing one is reported.
    missingId: {
      id = R.id.calendarIcon;
      // A view with this ID but of another class fails the cast with ClassCastException instead of
      // reaching the missing-ID path.
      ImageView calendarIcon = (ImageView) rootView.findViewById(id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.flagView;
      ImageView flagView = (ImageView) rootView.findViewById(id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.forwardView;
      ImageView forwardView = (ImageView) rootView.findViewById(id);
      if (forwardView == null) {
        break missingId;
      }

      id = R.id.headerStripeView;
      View headerStripeView = rootView.findViewById(id);
      if (headerStripeView == null) {
        break missingId;
      }

      id = R.id.importanceView;
      ImageView importanceView = (ImageView) rootView.findViewById(id);
      if (importanceView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mailDateText;
      TextView mailDateText = (TextView) rootView.findViewById(id);
      if (mailDateText == null) {
        break missingId;
      }

      id = R.id.mailLetter;
      TextView mailLetter = (TextView) rootView.findViewById(id);
      if (mailLetter == null) {
        break missingId;
      }

      id = R.id.mailMenu;
      AppCompatImageButton mailMenu = (AppCompatImageButton) rootView.findViewById(id);
      if (mailMenu == null) {
        break missingId;
      }

      id = R.id.mailNameText;
      TextView mailNameText = (TextView) rootView.findViewById(id);
      if (mailNameText == null) {
        break missingId;
      }

      id = R.id.mailSubjectText;
      TextView mailSubjectText = (TextView) rootView.findViewById(id);
      if (mailSubjectText == null) {
        break missingId;
      }

      id = R.id.replyView;
      ImageView replyView = (ImageView) rootView.findViewById(id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = (Space) rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type fails only at this
      // point, after every child was found.
      return new ItemMailsAreaHeaderBinding((ConstraintLayout) rootView, calendarIcon, flagView,
          forwardView, headerStripeView, importanceView, linearLayout2, mailDateText, mailLetter,
          mailMenu, mailNameText, mailSubjectText, replyView, spacer);
    }
    // Resolves the numeric id to its resource name, so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
