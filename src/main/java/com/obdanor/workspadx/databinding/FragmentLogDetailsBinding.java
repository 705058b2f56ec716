/*
 * Binds the fragment_log_details layout, whose ConstraintLayout root holds a WebView and a
 * Toolbar. Either inflate overload leads to bind, which looks up both ids in order and builds the
 * immutable holder only when both are found.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentLogDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView logs;

  @NonNull
  public final Toolbar toolbar;

  private FragmentLogDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull WebView logs,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.logs = logs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view, so attachToParent set to true with a null parent
    // fails at the addView call.
    View root = inflater.inflate(R.layout.fragment_log_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      id = R.id.logs;
      WebView logs = rootView.findViewById(id);
      if (logs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
      return new FragmentLogDetailsBinding((ConstraintLayout) rootView, logs, toolbar);
    }
    // If logs is absent, the message names it even when toolbar is also absent, because lookup
    // stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
