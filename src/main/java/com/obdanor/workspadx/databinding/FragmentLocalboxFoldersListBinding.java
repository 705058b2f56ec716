/*
 * Holds typed references to the children of the fragment_localbox_folders_list layout under its
 * CoordinatorLayout root: a busy frame, a RecyclerView, a LinearLayout, a SwipeRefreshLayout and a
 * Toolbar. Both inflate overloads end in bind, and bind looks up every id before it calls the
 * private constructor. A caller therefore gets either a fully filled, immutable binding or an
 * exception that names the first missing id.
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

public final class FragmentLocalboxFoldersListBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout busyFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentLocalboxFoldersListBinding(@NonNull CoordinatorLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static FragmentLocalboxFoldersListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container against which to resolve the root's XML
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalboxFoldersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view and addView runs afterwards, so attachToParent set to true
    // needs a non-null parent or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_localbox_folders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalboxFoldersListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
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

      // The cast expects the layout root to be a CoordinatorLayout; a root of another type makes
      // bind throw a ClassCastException even when all five ids are found.
      return new FragmentLocalboxFoldersListBinding((CoordinatorLayout) rootView, busyFrame,
          recyclerView, rootLinearLayout, swipeRefreshLayout, toolbar);
    }
    // Only a break reaches this line, so id still holds the first missing id in lookup order; if
    // recyclerView and toolbar are both absent, the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
