/*
 * Binds the fab_files layout: a ConstraintLayout root with four FloatingActionButtons
 * (floatingButton, importPhotoFloatingButton, newFloatingButton, takePhotoFloatingButton) and a
 * plain View, shadowView. inflate creates the tree and passes it to bind. bind looks up the five
 * views in a fixed order and returns the binding, or throws a NullPointerException naming the
 * first id not found.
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

public final class FabFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final FloatingActionButton importPhotoFloatingButton;

  @NonNull
  public final FloatingActionButton newFloatingButton;

  /**
   * This field is typed as a plain View, so it only has to exist; no widget type is checked for
   * it.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final FloatingActionButton takePhotoFloatingButton;

  private FabFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingButton,
      @NonNull FloatingActionButton importPhotoFloatingButton,
      @NonNull FloatingActionButton newFloatingButton, @NonNull View shadowView,
      @NonNull FloatingActionButton takePhotoFloatingButton) {
    this.rootView = rootView;
    this.floatingButton = floatingButton;
    this.importPhotoFloatingButton = importPhotoFloatingButton;
    this.newFloatingButton = newFloatingButton;
    this.shadowView = shadowView;
    this.takePhotoFloatingButton = takePhotoFloatingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only provides layout params. addView does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fab_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabFilesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before findViewById, and a miss breaks out with id still pointing at that
    // view. For example, if only takePhotoFloatingButton is absent, the four earlier lookups
    // succeed and the message names takePhotoFloatingButton.
    missingId: {
      id = R.id.floatingButton;
      FloatingActionButton floatingButton = rootView.findViewById(id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.importPhotoFloatingButton;
      FloatingActionButton importPhotoFloatingButton = rootView.findViewById(id);
      if (importPhotoFloatingButton == null) {
        break missingId;
      }

      id = R.id.newFloatingButton;
      FloatingActionButton newFloatingButton = rootView.findViewById(id);
      if (newFloatingButton == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.takePhotoFloatingButton;
      FloatingActionButton takePhotoFloatingButton = rootView.findViewById(id);
      if (takePhotoFloatingButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup passes. A different
      // root type throws ClassCastException rather than the missing-view error.
      return new FabFilesBinding((ConstraintLayout) rootView, floatingButton,
          importPhotoFloatingButton, newFloatingButton, shadowView, takePhotoFloatingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
