/*
 * Gives typed access to the drawer screen's views: the bottom sheet, the content container and its
 * coordinator, the navigation fragment host and the pager container. The inflate overloads build
 * R.layout.layout_drawer and hand its root to bind. bind looks up the five children in a fixed
 * order and throws on the first one missing. The root must itself be a CustomDrawerLayout, because
 * it is cast to that type and stored twice.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;
import com.obdanor.workspadx.widget.CustomDrawerLayout;

public final class LayoutDrawerBinding implements ViewBinding {
  @NonNull
  private final CustomDrawerLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout containerCoordinatorLayout;

  /**
   * This is the same object as rootView. bind takes it from the root by a cast, not by an id
   * lookup, so it can never be missing.
   */
  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView navigationContainerView;

  @NonNull
  public final LinearLayout pagerContainer;

  private LayoutDrawerBinding(@NonNull CustomDrawerLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull FrameLayout container,
      @NonNull CoordinatorLayout containerCoordinatorLayout,
      @NonNull CustomDrawerLayout drawerLayout,
      @NonNull FragmentContainerView navigationContainerView,
      @NonNull LinearLayout pagerContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.container = container;
    this.containerCoordinatorLayout = containerCoordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.navigationContainerView = navigationContainerView;
    this.pagerContainer = pagerContainer;
  }

  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching, if asked for, is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent view.
    int id;
    // The lookups run in field order, so when several views are absent only the first one in this
    // order is reported.
    missingId: {
      id = R.id.bottomSheet;
      FrameLayout bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerCoordinatorLayout;
      CoordinatorLayout containerCoordinatorLayout = rootView.findViewById(id);
      if (containerCoordinatorLayout == null) {
        break missingId;
      }

      // The cast comes between lookups, so a root of the wrong type throws ClassCastException only
      // after the first three views were found, and before the last two are checked.
      CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

      id = R.id.navigationContainerView;
      FragmentContainerView navigationContainerView = rootView.findViewById(id);
      if (navigationContainerView == null) {
        break missingId;
      }

      id = R.id.pagerContainer;
      LinearLayout pagerContainer = rootView.findViewById(id);
      if (pagerContainer == null) {
        break missingId;
      }

      // rootView and drawerLayout are both passed here and refer to the same view, which getRoot
      // returns.
      return new LayoutDrawerBinding((CustomDrawerLayout) rootView, bottomSheet, container,
          containerCoordinatorLayout, drawerLayout, navigationContainerView, pagerContainer);
    }
    // id holds the last value assigned before the break, which is the id of the first absent view.
    // getResourceName expands it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
