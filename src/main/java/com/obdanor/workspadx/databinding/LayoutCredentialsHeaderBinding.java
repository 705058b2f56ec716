/*
 * Binds a header with a ConstraintLayout root: an ImageView officeImage, a LinearLayout userCreds
 * and two text views, userSystem and userTitle. inflate creates the view from
 * layout_credentials_header and passes it to bind. bind resolves the four ids in order and builds
 * the binding only when every one is found.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class LayoutCredentialsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView officeImage;

  @NonNull
  public final LinearLayout userCreds;

  @NonNull
  public final TextView userSystem;

  @NonNull
  public final TextView userTitle;

  private LayoutCredentialsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView officeImage, @NonNull LinearLayout userCreds,
      @NonNull TextView userSystem, @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.officeImage = officeImage;
    this.userCreds = userCreds;
    this.userSystem = userSystem;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCredentialsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the header is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCredentialsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, and attaching happens below. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_credentials_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCredentialsHeaderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in 'id'.
    int id;
    missingId: {
      id = R.id.officeImage;
      ImageView officeImage = rootView.findViewById(id);
      if (officeImage == null) {
        break missingId;
      }

      // findViewById's generic result is assigned without an explicit check. A view of another
      // type under this id therefore throws ClassCastException on this line rather than being
      // treated as missing.
      id = R.id.userCreds;
      LinearLayout userCreds = rootView.findViewById(id);
      if (userCreds == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutCredentialsHeaderBinding((ConstraintLayout) rootView, officeImage, userCreds,
          userSystem, userTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
