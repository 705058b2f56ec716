/*
 * Binds the item_mail_side_calendar layout. inflate builds the tree and hands its root to bind,
 * which finds the two required text views and reuses the root LinearLayout as mailSideItemLayout.
 * It returns an instance whose fields all point into that one tree, and a missing required view
 * ends in a NullPointerException naming its resource.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemMailSideCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mailSideItemDate;

  @NonNull
  public final TextView mailSideItemDayOfWeek;

  /**
   * Same object as rootView and getRoot; bind never looks it up by ID.
   */
  @NonNull
  public final LinearLayout mailSideItemLayout;

  private ItemMailSideCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mailSideItemDate, @NonNull TextView mailSideItemDayOfWeek,
      @NonNull LinearLayout mailSideItemLayout) {
    this.rootView = rootView;
    this.mailSideItemDate = mailSideItemDate;
    this.mailSideItemDayOfWeek = mailSideItemDayOfWeek;
    this.mailSideItemLayout = mailSideItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailSideCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailSideCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; a non-null parent only
    // supplies layout params, and adding to it happens next if requested.
    View root = inflater.inflate(R.layout.item_mail_side_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailSideCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the throw, with id still set to the view that was not
    // found. mailSideItemDate is checked first, so it is the one named when both are missing.
    missingId: {
      id = R.id.mailSideItemDate;
      TextView mailSideItemDate = (TextView) rootView.findViewById(id);
      if (mailSideItemDate == null) {
        break missingId;
      }

      id = R.id.mailSideItemDayOfWeek;
      TextView mailSideItemDayOfWeek = (TextView) rootView.findViewById(id);
      if (mailSideItemDayOfWeek == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type fails here with ClassCastException.
      LinearLayout mailSideItemLayout = (LinearLayout) rootView;

      return new ItemMailSideCalendarBinding((LinearLayout) rootView, mailSideItemDate,
          mailSideItemDayOfWeek, mailSideItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
