/*
 * Binds the fragment_files_tree_select layout: a CoordinatorLayout root whose tree has a
 * FrameLayout, a RecyclerView, a LinearLayout, a SwipeRefreshLayout and a Toolbar, each resolved
 * by id. Unlike the list bindings, this one does not expose the root as a separate
 * coordinatorLayout field, so callers reach it through getRoot. bind returns only when every
 * lookup succeeds and otherwise reports the first missing id.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentFilesTreeSelectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout busyFrame;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Despite its name, this is a LinearLayout looked up by id; the root itself is the
   * CoordinatorLayout held in rootView.
   */
  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFilesTreeSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout busyFrame, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootLinearLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.busyFrame = busyFrame;
    this.recyclerView = recyclerView;
    this.rootLinearLayout = rootLinearLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind received; this is the only handle on the root, since
    // there is no coordinatorLayout field.
    return rootView;
  }

  @NonNull
  public static FragmentFilesTreeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesTreeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added to parent before bind checks it, so a missing
    // id throws after the root is already attached.
    View root = inflater.inflate(R.layout.fragment_files_tree_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesTreeSelectBinding bind(@NonNull View rootView) {
    int id;
    // The search order is busyFrame, recyclerView, rootLinearLayout, swipeRefreshLayout, toolbar.
    // id is overwritten before each search, so it tracks the view currently being sought.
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

      id = R.id.rootLinearLayout;
      LinearLayout rootLinearLayout = rootView.findViewById(id);
      if (rootLinearLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentFilesTreeSelectBinding((CoordinatorLayout) rootView, busyFrame,
          recyclerView, rootLinearLayout, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
