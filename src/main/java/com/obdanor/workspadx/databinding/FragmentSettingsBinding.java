/*
 * Inflates the settings screen layout and resolves its required child views into final public
 * fields, so callers reach them without repeated lookups. Both inflate overloads feed the new root
 * into bind. bind looks up each ID in turn, stops at the first one it cannot find, and throws with
 * that view's resource name. The root itself is also exposed as navigationLayout, and the
 * credentials header subtree is wrapped in its own nested binding.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;
import com.obdanor.workspadx.widget.CustomButton;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton addAccountButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LayoutCredentialsHeaderBinding credentialsHeader;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final AppCompatButton settingsButton;

  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton addAccountButton, @NonNull LinearLayout buttonsLayout,
      @NonNull LayoutCredentialsHeaderBinding credentialsHeader,
      @NonNull RelativeLayout navigationLayout, @NonNull AppCompatButton settingsButton) {
    this.rootView = rootView;
    this.addAccountButton = addAccountButton;
    this.buttonsLayout = buttonsLayout;
    this.credentialsHeader = credentialsHeader;
    this.navigationLayout = navigationLayout;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // the parent without adding the view. The add happens below only when requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it holding the ID that was missing.
    // When several views are absent, only the earliest in this order is reported, addAccountButton
    // first and settingsButton last.
    missingId: {
      id = R.id.addAccountButton;
      CustomButton addAccountButton = rootView.findViewById(id);
      if (addAccountButton == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.credentialsHeader;
      View credentialsHeader = rootView.findViewById(id);
      if (credentialsHeader == null) {
        break missingId;
      }
      // The header view is passed to its own binding's bind, which checks that layout's required
      // children and throws in the same way if one is absent.
      LayoutCredentialsHeaderBinding binding_credentialsHeader = LayoutCredentialsHeaderBinding.bind(credentialsHeader);

      // No lookup happens here, so this step can never break out. navigationLayout is the root
      // cast to RelativeLayout, which makes it the same object that getRoot returns. A root of any
      // other type throws ClassCastException at this cast.
      RelativeLayout navigationLayout = (RelativeLayout) rootView;

      id = R.id.settingsButton;
      AppCompatButton settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((RelativeLayout) rootView, addAccountButton,
          buttonsLayout, binding_credentialsHeader, navigationLayout, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
