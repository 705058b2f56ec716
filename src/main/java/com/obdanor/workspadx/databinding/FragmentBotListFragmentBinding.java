/*
 * Binds the fragment_bot_list_fragment layout, whose root is a FrameLayout holding a RecyclerView
 * and a SwipeRefreshLayout. inflate creates the tree and delegates to bind, which treats the root
 * itself as the container view and then resolves the recyclerView and swipeRefreshLayout IDs in
 * that order. A missing ID ends the search and throws with that resource's name, so a returned
 * holder has all four references set.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

@SuppressWarnings("all")
public final class FragmentBotListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentBotListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBotListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBotListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true the root is added
    // explicitly, which needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bot_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBotListFragmentBinding bind(@NonNull View rootView) {
    // The container field is the root itself, not a looked-up child, so a root of any type other
    // than FrameLayout throws ClassCastException here, before the ID lookups.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      // If recyclerView is missing, the break leaves id at R.id.recyclerView and
      // swipeRefreshLayout is never searched.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root appears twice, as the private root and as the public container field.
      return new FragmentBotListFragmentBinding((FrameLayout) rootView, container, recyclerView,
          swipeRefreshLayout);
    }
    // Builds the error message from the resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
