/*
 * Gives typed access to the views of the fragment_server_files_list layout: error, loading and
 * empty-folder texts, the list with its refresh wrapper, and two included layouts for the floating
 * buttons and the sorting app bar. Either inflate overload builds the tree and passes it to bind.
 * bind resolves each view by id and builds the instance through the private constructor. A view
 * not found ends the lookups with a NullPointerException carrying its resource name.
 * CoordinatorLayout is always written fully qualified here, and the root doubles as the
 * coordinatorLayout field.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentServerFilesListBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView errorTextView;

  /**
   * Holds the binding of the included layout, not the raw view; sortAppBarLayout below is handled
   * the same way.
   */
  @NonNull
  public final FabFilesBinding fabLayout;

  @NonNull
  public final AppCompatTextView folderIsEmptyTextView;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutAppbarWithSortingBinding sortAppBarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentServerFilesListBinding(
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
      @NonNull TextView errorTextView, @NonNull FabFilesBinding fabLayout,
      @NonNull AppCompatTextView folderIsEmptyTextView, @NonNull TextView loadingTextView,
      @NonNull RecyclerView recyclerView, @NonNull LayoutAppbarWithSortingBinding sortAppBarLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.errorTextView = errorTextView;
    this.fabLayout = fabLayout;
    this.folderIsEmptyTextView = folderIsEmptyTextView;
    this.loadingTextView = loadingTextView;
    this.recyclerView = recyclerView;
    this.sortAppBarLayout = sortAppBarLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerFilesListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerFilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_server_files_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerFilesListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Casting the root first means a root of another type fails with ClassCastException before
      // any missing id can be reported.
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

      id = R.id.errorTextView;
      TextView errorTextView = (TextView) rootView.findViewById(id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.fabLayout;
      View fabLayout = rootView.findViewById(id);
      if (fabLayout == null) {
        break missingId;
      }
      // Failures inside the floating-button layout surface from FabFilesBinding.bind; this block
      // only checks that the include itself exists.
      FabFilesBinding binding_fabLayout = FabFilesBinding.bind(fabLayout);

      id = R.id.folderIsEmptyTextView;
      AppCompatTextView folderIsEmptyTextView = (AppCompatTextView) rootView.findViewById(id);
      if (folderIsEmptyTextView == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingTextView = (TextView) rootView.findViewById(id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sortAppBarLayout;
      View sortAppBarLayout = rootView.findViewById(id);
      if (sortAppBarLayout == null) {
        break missingId;
      }
      // Errors inside the app bar layout come from its own bind call, after its id was found.
      LayoutAppbarWithSortingBinding binding_sortAppBarLayout = LayoutAppbarWithSortingBinding.bind(sortAppBarLayout);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so no field is left null.
      return new FragmentServerFilesListBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
          coordinatorLayout, errorTextView, binding_fabLayout, folderIsEmptyTextView, loadingTextView,
          recyclerView, binding_sortAppBarLayout, swipeRefreshLayout);
    }
    // Reports the first missing view in lookup order, so with both errorTextView and recyclerView
    // absent, only errorTextView is named, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
