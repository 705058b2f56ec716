/*
 * Holds typed references to the views of the fragment_file_viewer layout, so callers read fields
 * instead of repeating findViewById lookups. inflate builds the view tree and hands it to bind.
 * bind looks up each required child by id and either returns a binding whose fields are all
 * non-null or throws, naming the first id it could not find. The root must be a CoordinatorLayout,
 * and getRoot returns it so a fragment can use it as its content view.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentFileViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView bottomTextView;

  /**
   * This view is not looked up: bind casts the root itself, so this field and getRoot refer to the
   * same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final HorizontalScrollView tabScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView topTextView;

  @NonNull
  public final FrameLayout viewerContainer;

  private FragmentFileViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView bottomTextView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView pageNumber,
      @NonNull LinearLayout tabBar, @NonNull HorizontalScrollView tabScrollView,
      @NonNull Toolbar toolbar, @NonNull TextView topTextView,
      @NonNull FrameLayout viewerContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomTextView = bottomTextView;
    this.coordinatorLayout = coordinatorLayout;
    this.pageNumber = pageNumber;
    this.tabBar = tabBar;
    this.tabScrollView = tabScrollView;
    this.toolbar = toolbar;
    this.topTextView = topTextView;
    this.viewerContainer = viewerContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from parent without adding the view; the add is then done explicitly below, only when asked.
    View root = inflater.inflate(R.layout.fragment_file_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a lookup returns null and breaks out of
    // this labeled block, id still names the missing view for the error message below.
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomTextView;
      TextView bottomTextView = rootView.findViewById(id);
      if (bottomTextView == null) {
        break missingId;
      }

      // If the inflated root is some other view type, this cast throws ClassCastException rather
      // than the NullPointerException below.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.pageNumber;
      TextView pageNumber = rootView.findViewById(id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.tabBar;
      LinearLayout tabBar = rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tabScrollView;
      HorizontalScrollView tabScrollView = rootView.findViewById(id);
      if (tabScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topTextView;
      TextView topTextView = rootView.findViewById(id);
      if (topTextView == null) {
        break missingId;
      }

      id = R.id.viewerContainer;
      FrameLayout viewerContainer = rootView.findViewById(id);
      if (viewerContainer == null) {
        break missingId;
      }

      return new FragmentFileViewerBinding((CoordinatorLayout) rootView, bottomContainer,
          bottomTextView, coordinatorLayout, pageNumber, tabBar, tabScrollView, toolbar,
          topTextView, viewerContainer);
    }
    // For example, if no pageNumber view exists, id still holds that id here, and the message ends
    // with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
