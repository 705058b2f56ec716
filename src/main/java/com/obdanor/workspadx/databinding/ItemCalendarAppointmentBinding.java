/*
 * Keeps typed references to the root and twelve child views of the calendar appointment item
 * layout so callers reach them without repeated lookups. Either inflate overload builds the layout
 * through a LayoutInflater and passes its root to bind, and bind can also be called on a view that
 * is already inflated. bind resolves each child by ID in declaration order and stops at the first
 * absent one, throwing a NullPointerException that names it. A binding object therefore exists
 * only when every view was found.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemCalendarAppointmentBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as the layout's
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final View fog;

  @NonNull
  public final ImageView iconRepeat;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView timerBottom;

  @NonNull
  public final TextView timerTop;

  @NonNull
  public final View userAvatarView;

  @NonNull
  public final ConstraintLayout userContainer;

  @NonNull
  public final TextView userName;

  private ItemCalendarAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView avatarContainer, @NonNull View fog, @NonNull ImageView iconRepeat,
      @NonNull TextView location, @NonNull TextView memberCount, @NonNull View separator,
      @NonNull TextView subject, @NonNull TextView timerBottom, @NonNull TextView timerTop,
      @NonNull View userAvatarView, @NonNull ConstraintLayout userContainer,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.fog = fog;
    this.iconRepeat = iconRepeat;
    this.location = location;
    this.memberCount = memberCount;
    this.separator = separator;
    this.subject = subject;
    this.timerBottom = timerBottom;
    this.timerTop = timerTop;
    this.userAvatarView = userAvatarView;
    this.userContainer = userContainer;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the inflater has no parent from which to derive
    // the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent, which is what bind needs. Attaching, if asked, happens separately below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarAppointmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed, for the error
    // message.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception.
    // Finishing every lookup returns from inside the block.
    missingId: {
      id = R.id.avatarContainer;
      // findViewById searches the root and its descendants. A view with this ID but of another
      // class fails the cast with ClassCastException rather than breaking out.
      CardView avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.fog;
      View fog = rootView.findViewById(id);
      if (fog == null) {
        break missingId;
      }

      id = R.id.icon_repeat;
      ImageView iconRepeat = rootView.findViewById(id);
      if (iconRepeat == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.memberCount;
      TextView memberCount = rootView.findViewById(id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.timerBottom;
      TextView timerBottom = rootView.findViewById(id);
      if (timerBottom == null) {
        break missingId;
      }

      id = R.id.timerTop;
      TextView timerTop = rootView.findViewById(id);
      if (timerTop == null) {
        break missingId;
      }

      id = R.id.userAvatarView;
      View userAvatarView = rootView.findViewById(id);
      if (userAvatarView == null) {
        break missingId;
      }

      id = R.id.userContainer;
      ConstraintLayout userContainer = rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemCalendarAppointmentBinding((ConstraintLayout) rootView, avatarContainer, fog,
          iconRepeat, location, memberCount, separator, subject, timerBottom, timerTop,
          userAvatarView, userContainer, userName);
    }
    // Turns the int ID into its full resource name. For example, a missing timerTop leaves id at
    // R.id.timerTop, and the message ends with its package:id/timerTop name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
