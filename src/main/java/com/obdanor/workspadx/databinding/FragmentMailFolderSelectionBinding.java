/*
 * Binds the fragment_mail_folder_selection layout: under a CoordinatorLayout root sit a busy
 * frame, an included error-view sub-layout, a RecyclerView, a LinearLayout, a SwipeRefreshLayout
 * and a Toolbar. Both inflate overloads end in bind, which resolves the ids in the order the
 * fields are declared. It binds the included view through its own class as soon as that view is
 * found. The finished holder is immutable, and the first missing id aborts construction with an
 * exception naming it.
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

public final class FragmentMailFolderSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout busyFrame;

  /**
   * Not found by id: bind sets it to the root view, so it and getRoot return the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds the binding of the view under R.id.errorViewContainer rather than the raw view, so the
   * error layout's children are reached through it.
   */
  @NonNull
  public final LayoutErrorViewBinding errorViewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMailFolderSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout busyFrame, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LayoutErrorViewBinding errorViewContainer, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootLinearLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.busyFrame = busyFrame;
    this.coordinatorLayout = coordinatorLayout;
    this.errorViewContainer = errorViewContainer;
    this.recyclerView = recyclerView;
    this.rootLinearLayout = rootLinearLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailFolderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailFolderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_mail_folder_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailFolderSelectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      id = R.id.busyFrame;
      FrameLayout busyFrame = rootView.findViewById(id);
      if (busyFrame == null) {
        break missingId;
      }

      // This runs after busyFrame is found; a non-CoordinatorLayout root throws a
      // ClassCastException here, before the error container and later ids are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.errorViewContainer;
      View errorViewContainer = rootView.findViewById(id);
      if (errorViewContainer == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView is checked, so it has already executed even when
      // a later lookup fails.
      LayoutErrorViewBinding binding_errorViewContainer = LayoutErrorViewBinding.bind(errorViewContainer);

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

      // rootView is cast again here; it is the same object already held as coordinatorLayout, so
      // two fields refer to one view.
      return new FragmentMailFolderSelectionBinding((CoordinatorLayout) rootView, busyFrame,
          coordinatorLayout, binding_errorViewContainer, recyclerView, rootLinearLayout,
          swipeRefreshLayout, toolbar);
    }
    // For example, if every view up to rootLinearLayout is found but swipeRefreshLayout is
    // missing, id holds R.id.swipeRefreshLayout here and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
