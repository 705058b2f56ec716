/*
 * Binds the modal bottom sheet's user details: an email label, a name label and the avatar card
 * with its inner view, all under a CoordinatorLayout root. The inflate overloads build
 * R.layout.modal_bottom_sheet_content and pass the root to bind. bind first takes the root itself
 * as bottomSheet, then looks up the four children and throws on the first missing one.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ModalBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the same object as rootView, obtained by casting the root inside bind rather than by
   * an id lookup.
   */
  @NonNull
  public final CoordinatorLayout bottomSheet;

  @NonNull
  public final TextView bottomSheetUserEmail;

  @NonNull
  public final TextView bottomSheetUserName;

  @NonNull
  public final CardView userAvatar;

  @NonNull
  public final View userAvatarView;

  private ModalBottomSheetContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomSheet, @NonNull TextView bottomSheetUserEmail,
      @NonNull TextView bottomSheetUserName, @NonNull CardView userAvatar,
      @NonNull View userAvatarView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetUserEmail = bottomSheetUserEmail;
    this.bottomSheetUserName = bottomSheetUserName;
    this.userAvatar = userAvatar;
    this.userAvatarView = userAvatarView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, addView attaches the view
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.modal_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomSheetContentBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException before a missing view could be reported.
      CoordinatorLayout bottomSheet = (CoordinatorLayout) rootView;

      // The resource ids are snake_case, while the fields are camelCase. A rename in the layout
      // must be matched here, not in the field names.
      id = R.id.bottom_sheet_user_email;
      TextView bottomSheetUserEmail = rootView.findViewById(id);
      if (bottomSheetUserEmail == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_user_name;
      TextView bottomSheetUserName = rootView.findViewById(id);
      if (bottomSheetUserName == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CardView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarView;
      // This is typed as a plain View, so any widget class for this id is accepted.
      View userAvatarView = rootView.findViewById(id);
      if (userAvatarView == null) {
        break missingId;
      }

      // The second cast of rootView repeats the one above and cannot fail once execution reaches
      // this point.
      return new ModalBottomSheetContentBinding((CoordinatorLayout) rootView, bottomSheet,
          bottomSheetUserEmail, bottomSheetUserName, userAvatar, userAvatarView);
    }
    // id holds the value assigned just before the failed lookup. The earlier root cast never sets
    // id, so the message always names one of the four children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
