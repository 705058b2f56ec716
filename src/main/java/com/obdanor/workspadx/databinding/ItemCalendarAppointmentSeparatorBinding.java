/*
 * Binds the calendar separator item layout, whose ConstraintLayout root holds one required
 * TextView with the date ID. inflate creates the layout and hands its root to bind. bind looks
 * that view up and fails with a NullPointerException naming the ID if it is absent.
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

public final class ItemCalendarAppointmentSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  private ItemCalendarAppointmentSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarAppointmentSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarAppointmentSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, reaches bind. If attachToParent
    // is true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_calendar_appointment_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarAppointmentSeparatorBinding bind(@NonNull View rootView) {
    // With only one required view, the ID is checked directly and no labelled block is needed.
    int id = R.id.date;
    TextView date = rootView.findViewById(id);
    if (date == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout, so a root of another class throws ClassCastException.
    return new ItemCalendarAppointmentSeparatorBinding((ConstraintLayout) rootView, date);
  }
}
