/*
 * Wraps one inflated item_contacts_detail_body view tree and exposes its child views as public
 * final fields, so callers skip repeated lookups. Instances come from inflate, which creates the
 * tree and hands it to bind, or from bind directly when the tree is already inflated. bind
 * resolves each required child by ID and either returns a fully populated binding or throws. A
 * constructed binding therefore never holds a null view.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

/**
 * The implementation of the ViewBinding interface, it binds an abstract layout to its instances.
 */
public final class ItemContactsDetailBodyBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind casts the given view to ConstraintLayout, so
   * any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * Same object as rootView, since bind assigns the root itself here instead of looking it up by
   * ID.
   */
  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final AppCompatImageButton btnCalendar;

  @NonNull
  public final AppCompatImageButton btnMail;

  @NonNull
  public final AppCompatImageButton btnPhone;

  @NonNull
  public final TextView contactCompanyName;

  @NonNull
  public final GridLayout contactGrid;

  @NonNull
  public final AppCompatImageButton contactMenu;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout contactViews;

  @NonNull
  public final TextView contactWorkPosition;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView starBadge;

  /**
   * Private, so instances come only from bind, which has already null-checked every view argument.
   */
  private ItemContactsDetailBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull ConstraintLayout body,
      @NonNull AppCompatImageButton btnCalendar, @NonNull AppCompatImageButton btnMail,
      @NonNull AppCompatImageButton btnPhone, @NonNull TextView contactCompanyName,
      @NonNull GridLayout contactGrid, @NonNull AppCompatImageButton contactMenu,
      @NonNull TextView contactName, @NonNull LinearLayout contactViews,
      @NonNull TextView contactWorkPosition, @NonNull ConstraintLayout header,
      @NonNull AppCompatImageView starBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.body = body;
    this.btnCalendar = btnCalendar;
    this.btnMail = btnMail;
    this.btnPhone = btnPhone;
    this.contactCompanyName = contactCompanyName;
    this.contactGrid = contactGrid;
    this.contactMenu = contactMenu;
    this.contactName = contactName;
    this.contactViews = contactViews;
    this.contactWorkPosition = contactWorkPosition;
    this.header = header;
    this.starBadge = starBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsDetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsDetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is left to the explicit addView below; with attachToParent true the parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_contacts_detail_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsDetailBodyBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so that when a lookup fails and the block is left,
    // the message below names exactly that view.
    int id;
    // Lookups run in a fixed order and any null result breaks out of this block; leaving the block
    // by a break is the only way to reach the throw.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // The body of this binding is the root view.
      ConstraintLayout body = (ConstraintLayout) rootView;

      id = R.id.btnCalendar;
      AppCompatImageButton btnCalendar = rootView.findViewById(id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btnMail;
      AppCompatImageButton btnMail = rootView.findViewById(id);
      if (btnMail == null) {
        break missingId;
      }

      id = R.id.btnPhone;
      AppCompatImageButton btnPhone = rootView.findViewById(id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.contactCompanyName;
      TextView contactCompanyName = rootView.findViewById(id);
      if (contactCompanyName == null) {
        break missingId;
      }

      id = R.id.contactGrid;
      GridLayout contactGrid = rootView.findViewById(id);
      if (contactGrid == null) {
        break missingId;
      }

      id = R.id.contactMenu;
      AppCompatImageButton contactMenu = rootView.findViewById(id);
      if (contactMenu == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactViews;
      LinearLayout contactViews = rootView.findViewById(id);
      if (contactViews == null) {
        break missingId;
      }

      id = R.id.contactWorkPosition;
      TextView contactWorkPosition = rootView.findViewById(id);
      if (contactWorkPosition == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.starBadge;
      AppCompatImageView starBadge = rootView.findViewById(id);
      if (starBadge == null) {
        break missingId;
      }

      // Reached only when all twelve ID lookups returned non-null views.
      return new ItemContactsDetailBodyBinding((ConstraintLayout) rootView, avatar, body,
          btnCalendar, btnMail, btnPhone, contactCompanyName, contactGrid, contactMenu, contactName,
          contactViews, contactWorkPosition, header, starBadge);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, if
    // btnMail is absent, id still holds R.id.btnMail and the message ends with a name of the form
    // package:id/btnMail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
