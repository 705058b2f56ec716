/*
 * Binds the fab_calendar_appontments_list layout, whose contents are inflated straight into a
 * parent the caller gives instead of kept under a separate root. The binding's root is that
 * parent, and bind finds the FloatingActionButton fab inside it.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obdanor.workspadx.R;

public final class FabCalendarAppontmentsListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton fab;

  private FabCalendarAppontmentsListBinding(@NonNull View rootView,
      @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FabCalendarAppontmentsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is checked explicitly because the inflater call below attaches to it; a null parent
    // stops here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fab_calendar_appontments_list, parent);
    // The inflated content now lives inside parent, so parent is what gets searched and becomes
    // the binding's root.
    return bind(parent);
  }

  @NonNull
  public static FabCalendarAppontmentsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      return new FabCalendarAppontmentsListBinding(rootView, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
