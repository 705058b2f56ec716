/*
 * Holds typed references to the toolbar and the types list of one inflated layout, so callers can
 * reach those views without looking them up again. Both inflate overloads build the view tree from
 * R.layout.layout_dialog_types and pass its root to bind. bind finds each child by id, throws as
 * soon as one is absent, and otherwise wraps the root and children in a new instance.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class LayoutDialogTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView typesRecycler;

  private LayoutDialogTypesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView typesRecycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.typesRecycler = typesRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent only supplies layout params
    // to the root, and attaching is done by addView below. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_dialog_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTypesBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent view.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typesRecycler;
      RecyclerView typesRecycler = rootView.findViewById(id);
      if (typesRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutDialogTypesBinding((LinearLayout) rootView, toolbar, typesRecycler);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    // getResourceName turns the int into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
