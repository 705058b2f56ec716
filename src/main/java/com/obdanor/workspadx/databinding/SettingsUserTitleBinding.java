/*
 * Holds typed references to the two TextViews of the settings_user_title layout under its
 * LinearLayout root. Both inflate overloads end in bind, and bind also accepts a view that was
 * inflated elsewhere. bind looks up each child by id and fails at once if one is absent, so a
 * binding never holds a missing view.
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

public final class SettingsUserTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userSystem;

  @NonNull
  public final TextView userTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already found.
   */
  private SettingsUserTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView userSystem,
      @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.userSystem = userSystem;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsUserTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsUserTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it returns the parent
    // rather than the layout root. Attaching is done on the next line instead, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.settings_user_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsUserTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to the error path while id still holds the
    // missing id. For example, if userTitle is absent, the exception names the userTitle resource.
    missingId: {
      id = R.id.userSystem;
      TextView userSystem = rootView.findViewById(id);
      if (userSystem == null) {
        break missingId;
      }

      id = R.id.userTitle;
      TextView userTitle = rootView.findViewById(id);
      if (userTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SettingsUserTitleBinding((LinearLayout) rootView, userSystem, userTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
