/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * serves as the binding's root. inflate adds the layout's views to parent, then bind finds the
 * single error container beneath it and throws if it is not there.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class LayoutErrorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout errorViewContainer;

  private LayoutErrorViewBinding(@NonNull View rootView, @NonNull LinearLayout errorViewContainer) {
    this.rootView = rootView;
    this.errorViewContainer = errorViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate exception named "parent", because
    // this layout can only be inflated into an existing group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. The root kept by bind is therefore
    // parent, not a view from the layout.
    inflater.inflate(R.layout.layout_error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutErrorViewBinding bind(@NonNull View rootView) {
    // bind searches the whole subtree of rootView and takes the first match for this id.
    int id = R.id.errorViewContainer;
    LinearLayout errorViewContainer = rootView.findViewById(id);
    if (errorViewContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutErrorViewBinding(rootView, errorViewContainer);
  }
}
