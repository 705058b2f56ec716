/*
 * Wraps the fragment_files_list layout. bind resolves a FrameLayout, an AppCompatTextView, a
 * RecyclerView and a Toolbar under a CoordinatorLayout root and keeps them in final fields for the
 * lifetime of the binding. The one-argument inflate inflates detached, while the three-argument
 * form can add the root to parent before binding.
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

public final class FragmentFilesListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout busyFrame;

  /**
   * This is the same object as rootView, because bind assigns it from the cast root rather than
   * from a search.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatTextView emptyTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFilesListBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentFilesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not create layout params for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_files_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id. findViewById searches rootView and all its
    // descendants, so these views may sit at any depth in the layout.
    missingId: {
      id = R.id.busyFrame;
      FrameLayout busyFrame = rootView.findViewById(id);
      if (busyFrame == null) {
        break missingId;
      }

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

      // Reached only when all four searches succeeded, so every field of the new binding is
      // non-null.
      return new FragmentFilesListBinding((CoordinatorLayout) rootView, busyFrame,
          coordinatorLayout, emptyTextView, recyclerView, toolbar);
    }
    // getResourceName itself throws Resources.NotFoundException if id is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
