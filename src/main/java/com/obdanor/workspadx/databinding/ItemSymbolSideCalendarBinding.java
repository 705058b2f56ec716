/*
 * Wraps a layout whose only view is a TextView, so the root and symbolTextView are the same
 * object. bind needs no id lookup at all.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemSymbolSideCalendarBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView symbolTextView;

  private ItemSymbolSideCalendarBinding(@NonNull TextView rootView,
      @NonNull TextView symbolTextView) {
    this.rootView = rootView;
    this.symbolTextView = symbolTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymbolSideCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the TextView gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymbolSideCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_symbol_side_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymbolSideCalendarBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView symbolTextView = (TextView) rootView;

    return new ItemSymbolSideCalendarBinding((TextView) rootView, symbolTextView);
  }
}
