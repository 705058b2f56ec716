/*
 * Binds the fragment_calendar_details layout, exposing its ConstraintLayout root and twenty-three
 * child views. Both inflate overloads create the tree and pass it to bind, which looks up each ID
 * in a fixed order and throws at the first one missing. Only when all twenty-three lookups succeed
 * does bind cast the root and call the private constructor, which copies each view into a final
 * field, so every field of a returned holder is set.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;
import com.obdanor.workspadx.widget.WebViewWithAttachments;

/**
 * A holder is made only by inflate or bind; none of its final fields changes after the constructor
 * runs.
 */
@SuppressWarnings("all")
public final class FragmentCalendarDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accept;

  /**
   * bodyWebView uses the app's own WebViewWithAttachments type, so the view under this ID must be
   * that class or a subclass.
   */
  @NonNull
  public final WebViewWithAttachments bodyWebView;

  @NonNull
  public final LinearLayout calendarContainer;

  /**
   * calendarSeparator is typed as plain View, so the layout may use any view class under this ID.
   */
  @NonNull
  public final View calendarSeparator;

  @NonNull
  public final TextView calendarTitle;

  @NonNull
  public final TextView calendarType;

  @NonNull
  public final LinearLayout containerFab;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView decline;

  /**
   * hide is an ImageView, so the view under this ID must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView hide;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final TextView notificationItem;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final ImageView period;

  @NonNull
  public final LinearLayout periodContainer;

  @NonNull
  public final TextView removeEventBtn;

  /**
   * space is also typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView tentative;

  @NonNull
  public final TextView time;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView users;

  /**
   * Parameter order matches the single call in bind; adding or moving a view means changing both
   * places together, since many adjacent parameters share a type and a swap would still compile.
   */
  private FragmentCalendarDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accept, @NonNull WebViewWithAttachments bodyWebView,
      @NonNull LinearLayout calendarContainer, @NonNull View calendarSeparator,
      @NonNull TextView calendarTitle, @NonNull TextView calendarType,
      @NonNull LinearLayout containerFab, @NonNull TextView date, @NonNull TextView decline,
      @NonNull ImageView hide, @NonNull TextView location,
      @NonNull LinearLayout notificationContainer, @NonNull TextView notificationItem,
      @NonNull TextView notificationTitle, @NonNull ImageView period,
      @NonNull LinearLayout periodContainer, @NonNull TextView removeEventBtn, @NonNull View space,
      @NonNull TextView subject, @NonNull TextView tentative, @NonNull TextView time,
      @NonNull Toolbar toolbar, @NonNull RecyclerView users) {
    this.rootView = rootView;
    this.accept = accept;
    this.bodyWebView = bodyWebView;
    this.calendarContainer = calendarContainer;
    this.calendarSeparator = calendarSeparator;
    this.calendarTitle = calendarTitle;
    this.calendarType = calendarType;
    this.containerFab = containerFab;
    this.date = date;
    this.decline = decline;
    this.hide = hide;
    this.location = location;
    this.notificationContainer = notificationContainer;
    this.notificationItem = notificationItem;
    this.notificationTitle = notificationTitle;
    this.period = period;
    this.periodContainer = periodContainer;
    this.removeEventBtn = removeEventBtn;
    this.space = space;
    this.subject = subject;
    this.tentative = tentative;
    this.time = time;
    this.toolbar = toolbar;
    this.users = users;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so attachToParent true requires a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_calendar_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDetailsBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently searched, so any break below leaves the missing ID for
    // the error message.
    int id;
    missingId: {
      id = R.id.accept;
      TextView accept = rootView.findViewById(id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.bodyWebView;
      // The generic findViewById result is cast to the declared type on assignment, so a view of
      // another class under this ID throws ClassCastException instead of taking the missing-ID
      // path.
      WebViewWithAttachments bodyWebView = rootView.findViewById(id);
      if (bodyWebView == null) {
        break missingId;
      }

      id = R.id.calendarContainer;
      LinearLayout calendarContainer = rootView.findViewById(id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.calendarSeparator;
      // A null result means only that no view with this ID exists; any view class is accepted
      // because the variable is typed as View.
      View calendarSeparator = rootView.findViewById(id);
      if (calendarSeparator == null) {
        break missingId;
      }

      id = R.id.calendarTitle;
      TextView calendarTitle = rootView.findViewById(id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.calendarType;
      TextView calendarType = rootView.findViewById(id);
      if (calendarType == null) {
        break missingId;
      }

      id = R.id.containerFab;
      LinearLayout containerFab = rootView.findViewById(id);
      if (containerFab == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.decline;
      TextView decline = rootView.findViewById(id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.hide;
      ImageView hide = rootView.findViewById(id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      // The notification views are checked in the order container, item, title; if all three are
      // missing, the error names notificationContainer.
      id = R.id.notificationContainer;
      LinearLayout notificationContainer = rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notificationItem;
      TextView notificationItem = rootView.findViewById(id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.period;
      ImageView period = rootView.findViewById(id);
      if (period == null) {
        break missingId;
      }

      id = R.id.periodContainer;
      LinearLayout periodContainer = rootView.findViewById(id);
      if (periodContainer == null) {
        break missingId;
      }

      id = R.id.removeEventBtn;
      TextView removeEventBtn = rootView.findViewById(id);
      if (removeEventBtn == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.tentative;
      TextView tentative = rootView.findViewById(id);
      if (tentative == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // users is the last lookup, so reaching the constructor call below means all twenty-three
      // IDs were found.
      id = R.id.users;
      RecyclerView users = rootView.findViewById(id);
      if (users == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-ID error.
      return new FragmentCalendarDetailsBinding((ConstraintLayout) rootView, accept, bodyWebView,
          calendarContainer, calendarSeparator, calendarTitle, calendarType, containerFab, date,
          decline, hide, location, notificationContainer, notificationItem, notificationTitle,
          period, periodContainer, removeEventBtn, space, subject, tentative, time, toolbar, users);
    }
    // Turns the first missing numeric ID into its full resource name; for example, a missing
    // toolbar gives a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
