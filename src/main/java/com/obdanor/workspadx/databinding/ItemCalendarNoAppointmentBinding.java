/*
 * Binds the item_calendar_no_appointment layout: a ConstraintLayout root with one required
 * TextView, textNoEvents. inflate creates the layout and passes the root to bind. bind throws a
 * NullPointerException naming the ID if that TextView is absent.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemCalendarNoAppointmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textNoEvents;

  private ItemCalendarNoAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textNoEvents) {
    this.rootView = rootView;
    this.textNoEvents = textNoEvents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarNoAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarNoAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_no_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarNoAppointmentBinding bind(@NonNull View rootView) {
    // A single required view is checked directly, with no labelled block.
    int id = R.id.textNoEvents;
    TextView textNoEvents = rootView.findViewById(id);
    if (textNoEvents == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout, so any other root class throws ClassCastException.
    return new ItemCalendarNoAppointmentBinding((ConstraintLayout) rootView, textNoEvents);
  }
}
