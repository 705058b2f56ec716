/*
 * Binds the fragment_localbox_list layout to typed fields: a busy frame, an empty-state text view,
 * a RecyclerView and two included sub-layouts, each wrapped in its own binding class. Both inflate
 * overloads pass through bind, which resolves children by id in the order the fields are declared.
 * It hands each included view to that sub-layout's own bind before it moves on. The holder is
 * immutable, and a missing id stops bind at the first gap.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentLocalboxListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout busyFrame;

  /**
   * Never looked up by id: bind assigns the root itself, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatTextView emptyTextView;

  /**
   * Wraps the view found under R.id.fabLayout, so its children are reached through this nested
   * binding and not through fields of this class.
   */
  @NonNull
  public final FabFilesBinding fabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutAppbarWithSortingBinding sortAppBarLayout;

  private FragmentLocalboxListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout busyFrame, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatTextView emptyTextView, @NonNull FabFilesBinding fabLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull LayoutAppbarWithSortingBinding sortAppBarLayout) {
    this.rootView = rootView;
    this.busyFrame = busyFrame;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyTextView = emptyTextView;
    this.fabLayout = fabLayout;
    this.recyclerView = recyclerView;
    this.sortAppBarLayout = sortAppBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalboxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_localbox_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalboxListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      id = R.id.busyFrame;
      FrameLayout busyFrame = rootView.findViewById(id);
      if (busyFrame == null) {
        break missingId;
      }

      // This runs only after busyFrame is found; a root that is not a CoordinatorLayout throws a
      // ClassCastException here, before emptyTextView and the later ids are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.emptyTextView;
      AppCompatTextView emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.fabLayout;
      View fabLayout = rootView.findViewById(id);
      if (fabLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before recyclerView is checked,
      // so FabFilesBinding.bind has already run even if a later id turns out to be missing.
      FabFilesBinding binding_fabLayout = FabFilesBinding.bind(fabLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sortAppBarLayout;
      View sortAppBarLayout = rootView.findViewById(id);
      if (sortAppBarLayout == null) {
        break missingId;
      }
      // Like fabLayout, this included view is bound through its own class, and the resulting
      // binding object is stored instead of the raw view.
      LayoutAppbarWithSortingBinding binding_sortAppBarLayout = LayoutAppbarWithSortingBinding.bind(sortAppBarLayout);

      return new FragmentLocalboxListBinding((CoordinatorLayout) rootView, busyFrame,
          coordinatorLayout, emptyTextView, binding_fabLayout, recyclerView,
          binding_sortAppBarLayout);
    }
    // For example, with busyFrame, emptyTextView and fabLayout present but recyclerView absent, id
    // still holds R.id.recyclerView when the break lands here, and that resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
