/*
 * Binds the fab_message_list layout, which is inflated straight into a caller-supplied parent, and
 * exposes its single FloatingActionButton. The root returned by getRoot is whatever view was
 * passed to bind, which for inflate is that parent rather than a view from the layout, so bind
 * searches the whole parent for the fab ID.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obdanor.workspadx.R;

import java.util.Objects;

@SuppressWarnings("all")
public final class FabMessageListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton fab;

  private FabMessageListBinding(@NonNull View rootView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FabMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's contents are added to it; requireNonNull fails
    // early with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is not kept and bind is given parent itself.
    inflater.inflate(R.layout.fab_message_list, parent);
    return bind(parent);
  }

  @NonNull
  public static FabMessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      return new FabMessageListBinding(rootView, fab);
    }
    // Reached only when the fab lookup fails; the message carries the full resource name of that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
