/*
 * Binds the compact contact body layout: a ConstraintLayout root with avatar and starBadge
 * AppCompatImageViews and contactName and contactCompanyName TextViews. bind finds avatar,
 * contactCompanyName, contactName and starBadge by ID in that order. It also exposes the root
 * itself as header, so header and getRoot() are one object. Besides being inflated on its own, it
 * is used by ItemContactCompactViewCardBinding, whose bind passes it the included container view.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemContactsCompactBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView contactCompanyName;

  @NonNull
  public final TextView contactName;

  /**
   * The same instance as rootView; it is taken from the root, not found by ID.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView starBadge;

  private ItemContactsCompactBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull TextView contactCompanyName,
      @NonNull TextView contactName, @NonNull ConstraintLayout header,
      @NonNull AppCompatImageView starBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contactCompanyName = contactCompanyName;
    this.contactName = contactName;
    this.header = header;
    this.starBadge = starBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsCompactBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsCompactBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the ConstraintLayout root. Attaching is done afterwards
    // by addView on a non-null parent.
    View root = inflater.inflate(R.layout.item_contacts_compact_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsCompactBodyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the failure message can name it.
    int id;
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contactCompanyName;
      TextView contactCompanyName = rootView.findViewById(id);
      if (contactCompanyName == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      // Cast rather than looked up, so header never leads to the missing-ID path. A root that is
      // not a ConstraintLayout fails here with ClassCastException, before starBadge is checked.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.starBadge;
      AppCompatImageView starBadge = rootView.findViewById(id);
      if (starBadge == null) {
        break missingId;
      }

      return new ItemContactsCompactBodyBinding((ConstraintLayout) rootView, avatar,
          contactCompanyName, contactName, header, starBadge);
    }
    // For example, if starBadge is absent, id was last set to R.id.starBadge and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
