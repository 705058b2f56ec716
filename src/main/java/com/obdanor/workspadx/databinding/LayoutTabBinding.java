/*
 * Binds a tab item made of a title label inside a LinearLayout root, which is exposed both as the
 * root and as tabsLayout. The inflate overloads build R.layout.layout_tab and pass its root to
 * bind. bind throws if the title is missing and casts the root to LinearLayout.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class LayoutTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabTitle;

  /**
   * This is the same object as rootView. It is taken by casting the root, not by an id lookup, so
   * it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout tabsLayout;

  private LayoutTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tabTitle,
      @NonNull LinearLayout tabsLayout) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.tabsLayout = tabsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, addView attaches the view
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent view.
    int id;
    missingId: {
      id = R.id.tabTitle;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout. It runs only after
      // tabTitle has been found.
      LinearLayout tabsLayout = (LinearLayout) rootView;

      return new LayoutTabBinding((LinearLayout) rootView, tabTitle, tabsLayout);
    }
    // Only tabTitle is looked up by id, so this path can only name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
