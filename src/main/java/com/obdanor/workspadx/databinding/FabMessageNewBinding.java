/*
 * Wraps the fab_message_new layout, giving typed access to its root ConstraintLayout plus one main
 * and four menu FloatingActionButtons. Both inflate overloads create the view tree and pass it to
 * bind, which resolves the five IDs in the order floatingButton, menu1, menu2, menu3, menu4. bind
 * stops at the first absent ID and throws, so a returned holder has every field set, and all
 * fields are final after the private constructor runs.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obdanor.workspadx.R;

/**
 * Instances come only from inflate or bind, since the constructor is private and only stores the
 * views it is given.
 */
@SuppressWarnings("all")
public final class FabMessageNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final FloatingActionButton menu1;

  @NonNull
  public final FloatingActionButton menu2;

  @NonNull
  public final FloatingActionButton menu3;

  @NonNull
  public final FloatingActionButton menu4;

  private FabMessageNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingButton, @NonNull FloatingActionButton menu1,
      @NonNull FloatingActionButton menu2, @NonNull FloatingActionButton menu3,
      @NonNull FloatingActionButton menu4) {
    this.rootView = rootView;
    this.floatingButton = floatingButton;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu4 = menu4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attachToParent true then adds the root
    // explicitly and needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fab_message_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabMessageNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so a break out of this block leaves the exact
    // missing ID behind; for example, a missing menu1 ends the search before menu2 through menu4
    // are looked up.
    missingId: {
      id = R.id.floatingButton;
      FloatingActionButton floatingButton = rootView.findViewById(id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.menu1;
      FloatingActionButton menu1 = rootView.findViewById(id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      FloatingActionButton menu2 = rootView.findViewById(id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu3;
      FloatingActionButton menu3 = rootView.findViewById(id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.menu4;
      FloatingActionButton menu4 = rootView.findViewById(id);
      if (menu4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast happens only after all five buttons are
      // found, so a wrong root type throws ClassCastException rather than the missing-ID error.
      return new FabMessageNewBinding((ConstraintLayout) rootView, floatingButton, menu1, menu2,
          menu3, menu4);
    }
    // Converts the failed numeric ID into its full resource name so the NullPointerException
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
