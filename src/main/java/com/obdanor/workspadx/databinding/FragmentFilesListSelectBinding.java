/*
 * Binds the fragment_files_list_select layout, which needs the same ids and view types as
 * fragment_files_list: a FrameLayout busyFrame, an AppCompatTextView emptyTextView, a RecyclerView
 * and a Toolbar, all under a CoordinatorLayout root. bind checks them in declaration order and
 * throws on the first absent one. As a result, a layout edit that renames an id fails here at
 * inflation rather than later when the view is used.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentFilesListSelectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout busyFrame;

  /**
   * Assigned from the root itself, so it equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatTextView emptyTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFilesListSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout busyFrame, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatTextView emptyTextView, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.busyFrame = busyFrame;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyTextView = emptyTextView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params correct. Because
    // bind runs after addView, a missing-view exception leaves the view already added to parent.
    View root = inflater.inflate(R.layout.fragment_files_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesListSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.busyFrame;
      FrameLayout busyFrame = rootView.findViewById(id);
      if (busyFrame == null) {
        break missingId;
      }

      // There is no search here: if the inflated root is not a CoordinatorLayout, this cast throws
      // ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.emptyTextView;
      AppCompatTextView emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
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

      // The same root is passed twice, once as rootView and once as coordinatorLayout.
      return new FragmentFilesListSelectBinding((CoordinatorLayout) rootView, busyFrame,
          coordinatorLayout, emptyTextView, recyclerView, toolbar);
    }
    // The message ends with the resource name of the last id tried, for example
    // package:id/recyclerView when no view carries that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
