/*
 * Wraps the fragment_contact_list layout: a CoordinatorLayout root, nine views found by id, the
 * root again as coordinatorLayout, and a nested binding built from the view with id fab. inflate
 * builds the tree and passes the root to bind, which looks each view up in order and throws on the
 * first one absent. The fab view is not stored directly; bind stores the result of
 * FabMessageListBinding.bind on it instead.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;
import com.obdanor.workspadx.widget.mailsidecalendar.SymbolSideCalendar;

public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SymbolSideCalendar alphabetPanel;

  /**
   * Set to the cast root in bind, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds a nested binding, not a view; it is built from the child with id fab.
   */
  @NonNull
  public final FabMessageListBinding fab;

  @NonNull
  public final ImageView favoriteBtn;

  @NonNull
  public final ConstraintLayout noAccessLayout;

  @NonNull
  public final TextView noCont;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final Toolbar toolbar;

  private FragmentContactListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SymbolSideCalendar alphabetPanel, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FabMessageListBinding fab, @NonNull ImageView favoriteBtn,
      @NonNull ConstraintLayout noAccessLayout, @NonNull TextView noCont,
      @NonNull RecyclerView recyclerView, @NonNull TextView settingsButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView text,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.alphabetPanel = alphabetPanel;
    this.coordinatorLayout = coordinatorLayout;
    this.fab = fab;
    this.favoriteBtn = favoriteBtn;
    this.noAccessLayout = noAccessLayout;
    this.noCont = noCont;
    this.recyclerView = recyclerView;
    this.settingsButton = settingsButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies layout
    // params. addView below runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Checks run in the order below; the first null leaves the block with id naming that view, and
    // views after it are never searched.
    missingId: {
      id = R.id.alphabetPanel;
      SymbolSideCalendar alphabetPanel = rootView.findViewById(id);
      if (alphabetPanel == null) {
        break missingId;
      }

      // Cast, not looked up, so it cannot trigger the missing-view error; a root of another type
      // throws ClassCastException here, after only alphabetPanel has been checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fab;
      // Typed as a plain View since it is handed on to FabMessageListBinding.bind rather than
      // stored.
      View fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }
      // Runs only after the null check, so bind never receives null here; any error it raises
      // surfaces before the remaining views are checked.
      FabMessageListBinding binding_fab = FabMessageListBinding.bind(fab);

      id = R.id.favoriteBtn;
      ImageView favoriteBtn = rootView.findViewById(id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.noAccessLayout;
      ConstraintLayout noAccessLayout = rootView.findViewById(id);
      if (noAccessLayout == null) {
        break missingId;
      }

      id = R.id.noCont;
      TextView noCont = rootView.findViewById(id);
      if (noCont == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      TextView settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentContactListBinding((CoordinatorLayout) rootView, alphabetPanel,
          coordinatorLayout, binding_fab, favoriteBtn, noAccessLayout, noCont, recyclerView,
          settingsButton, swipeRefreshLayout, text, toolbar);
    }
    // id is the last one assigned; for example, a layout lacking the settings button reports
    // id/settingsButton even though the views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
