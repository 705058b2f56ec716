/*
 * Binds an app bar with a sorting row: a toolbar, an AppBarLayout, a sort container and three sort
 * text views for date, name and type. Its only inflate inflates straight into a required parent
 * and then binds against that parent. The binding's root is therefore the caller's container, not
 * a view taken from the layout.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.obdanor.workspadx.R;

public final class LayoutAppbarWithSortingBinding implements ViewBinding {
  /**
   * Typed as View because it holds whatever container was given to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dateSortTextView;

  @NonNull
  public final TextView nameSortTextView;

  @NonNull
  public final AppBarLayout sortAppBarLayout;

  @NonNull
  public final LinearLayout sortContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView typeSortTextView;

  private LayoutAppbarWithSortingBinding(@NonNull View rootView,
      @NonNull TextView dateSortTextView, @NonNull TextView nameSortTextView,
      @NonNull AppBarLayout sortAppBarLayout, @NonNull LinearLayout sortContainer,
      @NonNull Toolbar toolbar, @NonNull TextView typeSortTextView) {
    this.rootView = rootView;
    this.dateSortTextView = dateSortTextView;
    this.nameSortTextView = nameSortTextView;
    this.sortAppBarLayout = sortAppBarLayout;
    this.sortContainer = sortContainer;
    this.toolbar = toolbar;
    this.typeSortTextView = typeSortTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppbarWithSortingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a null parent, the inflater would return a detached view that is then dropped, and
    // bind(null) would fail at the first lookup. This check reports the problem up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root, the two-argument inflate attaches the layout's views to parent. The
    // return value is not kept because bind searches parent itself.
    inflater.inflate(R.layout.layout_appbar_with_sorting, parent);
    // Lookups search all of parent, so a view elsewhere in parent with one of these ids may be
    // returned instead of the one just added.
    return bind(parent);
  }

  @NonNull
  public static LayoutAppbarWithSortingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in 'id'.
    int id;
    missingId: {
      id = R.id.dateSortTextView;
      TextView dateSortTextView = rootView.findViewById(id);
      if (dateSortTextView == null) {
        break missingId;
      }

      id = R.id.nameSortTextView;
      TextView nameSortTextView = rootView.findViewById(id);
      if (nameSortTextView == null) {
        break missingId;
      }

      id = R.id.sortAppBarLayout;
      AppBarLayout sortAppBarLayout = rootView.findViewById(id);
      if (sortAppBarLayout == null) {
        break missingId;
      }

      id = R.id.sortContainer;
      LinearLayout sortContainer = rootView.findViewById(id);
      if (sortContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typeSortTextView;
      TextView typeSortTextView = rootView.findViewById(id);
      if (typeSortTextView == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type works as the root as long as all six
      // ids are found under it.
      return new LayoutAppbarWithSortingBinding(rootView, dateSortTextView, nameSortTextView,
          sortAppBarLayout, sortContainer, toolbar, typeSortTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
