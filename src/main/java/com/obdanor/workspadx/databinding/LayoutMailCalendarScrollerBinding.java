/*
 * Binds the side-calendar scroller's views, which are inflated directly into a given parent.
 * inflate attaches the layout to parent and then binds parent itself as the root. bind looks up
 * the list, the scroller frame, the highlight image, the month label, the refresh layout and the
 * touch panel in that order, and throws on the first one missing. Because lookups start from
 * parent, any view with a matching id anywhere under parent can be picked up.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;
import com.obdanor.workspadx.widget.mailsidecalendar.SideCalendarSwipeRefreshLayout;

public final class LayoutMailCalendarScrollerBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view was given to bind; it is never a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView calendarListView;

  @NonNull
  public final FrameLayout calendarScrollerView;

  @NonNull
  public final ImageView highlightCircleImageView;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final SideCalendarSwipeRefreshLayout sideCalendarSwipeRefreshLayout;

  /**
   * This is typed as a plain View, so the layout may use any widget class for this id.
   */
  @NonNull
  public final View touchPanel;

  private LayoutMailCalendarScrollerBinding(@NonNull View rootView,
      @NonNull RecyclerView calendarListView, @NonNull FrameLayout calendarScrollerView,
      @NonNull ImageView highlightCircleImageView, @NonNull TextView monthTextView,
      @NonNull SideCalendarSwipeRefreshLayout sideCalendarSwipeRefreshLayout,
      @NonNull View touchPanel) {
    this.rootView = rootView;
    this.calendarListView = calendarListView;
    this.calendarScrollerView = calendarScrollerView;
    this.highlightCircleImageView = highlightCircleImageView;
    this.monthTextView = monthTextView;
    this.sideCalendarSwipeRefreshLayout = sideCalendarSwipeRefreshLayout;
    this.touchPanel = touchPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMailCalendarScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once, because the views are added to it and it then becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the views. bind then searches
    // from parent rather than from a separate layout root.
    inflater.inflate(R.layout.layout_mail_calendar_scroller, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMailCalendarScrollerBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent view.
    int id;
    // The order of these lookups decides which id is reported when more than one is missing. The
    // first break skips all later checks.
    missingId: {
      id = R.id.calendarListView;
      RecyclerView calendarListView = rootView.findViewById(id);
      if (calendarListView == null) {
        break missingId;
      }

      id = R.id.calendarScrollerView;
      FrameLayout calendarScrollerView = rootView.findViewById(id);
      if (calendarScrollerView == null) {
        break missingId;
      }

      id = R.id.highlightCircleImageView;
      ImageView highlightCircleImageView = rootView.findViewById(id);
      if (highlightCircleImageView == null) {
        break missingId;
      }

      id = R.id.monthTextView;
      TextView monthTextView = rootView.findViewById(id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.sideCalendarSwipeRefreshLayout;
      SideCalendarSwipeRefreshLayout sideCalendarSwipeRefreshLayout = rootView.findViewById(id);
      if (sideCalendarSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.touchPanel;
      View touchPanel = rootView.findViewById(id);
      if (touchPanel == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root.
      return new LayoutMailCalendarScrollerBinding(rootView, calendarListView, calendarScrollerView,
          highlightCircleImageView, monthTextView, sideCalendarSwipeRefreshLayout, touchPanel);
    }
    // id keeps the last value assigned before the break, so this names the first view that
    // findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
