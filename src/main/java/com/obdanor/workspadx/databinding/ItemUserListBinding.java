/*
 * Binds a user list row with a LinearLayout root: an avatar card, its container, an avatar view,
 * and text views for email and name. inflate feeds the inflated row to bind. bind resolves the
 * five ids in order and builds the binding, or throws naming the first id not found.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView userAvatar;

  @NonNull
  public final ConstraintLayout userAvatarContainer;

  /**
   * Typed as plain View, so the layout may use any view class for this id without a cast failing
   * in bind.
   */
  @NonNull
  public final View userAvatarView;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  private ItemUserListBinding(@NonNull LinearLayout rootView, @NonNull CardView userAvatar,
      @NonNull ConstraintLayout userAvatarContainer, @NonNull View userAvatarView,
      @NonNull TextView userEmail, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userAvatarContainer = userAvatarContainer;
    this.userAvatarView = userAvatarView;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row is built without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. The row is attached by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in 'id'.
    int id;
    missingId: {
      // findViewById checks the root itself as well as its descendants, so an id placed on the
      // root would match too.
      id = R.id.userAvatar;
      CardView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarContainer;
      ConstraintLayout userAvatarContainer = rootView.findViewById(id);
      if (userAvatarContainer == null) {
        break missingId;
      }

      id = R.id.userAvatarView;
      View userAvatarView = rootView.findViewById(id);
      if (userAvatarView == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemUserListBinding((LinearLayout) rootView, userAvatar, userAvatarContainer,
          userAvatarView, userEmail, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
