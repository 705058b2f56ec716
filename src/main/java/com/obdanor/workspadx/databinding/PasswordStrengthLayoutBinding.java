/*
 * Binds a password-strength indicator, a progress bar and a text label, that is inflated straight
 * into a caller-supplied parent. inflate attaches the layout to parent and binds parent as the
 * root. bind looks up the bar and then the label from that root, and throws on the first one
 * missing.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class PasswordStrengthLayoutBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view was passed to bind. No cast is applied,
   * so any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar passwordStrengthProgressBar;

  @NonNull
  public final TextView passwordStrengthTextView;

  private PasswordStrengthLayoutBinding(@NonNull View rootView,
      @NonNull ProgressBar passwordStrengthProgressBar,
      @NonNull TextView passwordStrengthTextView) {
    this.rootView = rootView;
    this.passwordStrengthProgressBar = passwordStrengthProgressBar;
    this.passwordStrengthTextView = passwordStrengthTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordStrengthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views must be added to an existing group, so a null parent is rejected at once with an
    // exception named "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the views, so the layout
    // contributes no root of its own.
    inflater.inflate(R.layout.password_strength_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PasswordStrengthLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent view.
    int id;
    // Lookups search the whole subtree under rootView, so a matching id elsewhere in parent can be
    // found first. The bar is checked before the label, so the bar is reported if both are absent.
    missingId: {
      id = R.id.passwordStrengthProgressBar;
      ProgressBar passwordStrengthProgressBar = rootView.findViewById(id);
      if (passwordStrengthProgressBar == null) {
        break missingId;
      }

      id = R.id.passwordStrengthTextView;
      TextView passwordStrengthTextView = rootView.findViewById(id);
      if (passwordStrengthTextView == null) {
        break missingId;
      }

      return new PasswordStrengthLayoutBinding(rootView, passwordStrengthProgressBar,
          passwordStrengthTextView);
    }
    // id keeps the value of the failing lookup, which getResourceName expands into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
