/*
 * Binds the fragment_calendar_appointments_list layout, whose CoordinatorLayout root holds a busy
 * FrameLayout, a RecyclerView and a Toolbar. The inflate overloads create the tree and delegate to
 * bind, which resolves busyFrame, recyclerView and toolbar in that order. bind throws at the first
 * ID it cannot find, and casts the root to CoordinatorLayout only when all three lookups succeed,
 * so a holder exists only when every view is present.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

@SuppressWarnings("all")
public final class FragmentCalendarAppointmentsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout busyFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCalendarAppointmentsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout busyFrame, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.busyFrame = busyFrame;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarAppointmentsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarAppointmentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; with attachToParent true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_calendar_appointments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarAppointmentsListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block carries the
    // missing ID to the error path; for example, a missing busyFrame stops the search at the first
    // step.
    missingId: {
      id = R.id.busyFrame;
      FrameLayout busyFrame = rootView.findViewById(id);
      if (busyFrame == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, so a wrong root type throws
      // ClassCastException after all three lookups have already passed.
      return new FragmentCalendarAppointmentsListBinding((CoordinatorLayout) rootView, busyFrame,
          recyclerView, toolbar);
    }
    // The message names the single ID that was missing, never a list of all absent views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
