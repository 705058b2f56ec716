/*
 * Wraps the fab_message layout so callers get typed references to its root ConstraintLayout and
 * five FloatingActionButtons. Either inflate overload builds the view tree and hands it to bind,
 * which looks up each button by ID in a fixed order and creates the holder only when all five are
 * found. Every field is final and set once in the private constructor, so a holder keeps pointing
 * at the views that existed when bind ran.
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
 * Holds one main button and four menu buttons found inside a single inflated tree; instances come
 * only from inflate or bind because the constructor is private.
 */
@SuppressWarnings("all")
public final class FabMessageBinding implements ViewBinding {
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

  private FabMessageBinding(@NonNull ConstraintLayout rootView,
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
  public static FabMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params, and the add
    // happens explicitly below; with attachToParent true the parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fab_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that was not found; for example, if menu3 is absent, id equals R.id.menu3 and
    // the message names that resource.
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

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException, but only after all five lookups succeed.
      return new FabMessageBinding((ConstraintLayout) rootView, floatingButton, menu1, menu2,
          menu3, menu4);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and
    // throwing instead of returning null means callers never receive a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
