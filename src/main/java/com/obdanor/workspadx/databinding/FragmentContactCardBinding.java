/*
 * Wraps the fragment_contact_card layout in an object exposing its CoordinatorLayout root and
 * fifteen views found by id, from the avatar and name fields to the notes editor and toolbar.
 * inflate builds the tree and passes the root to bind. bind finds each view by id in a fixed order
 * and throws on the first one absent, so an instance exists only when every view was found.
 * coordinatorLayout is the root itself rather than a looked-up child.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentContactCardBinding implements ViewBinding {
  /**
   * This is the same object that bind also stores in coordinatorLayout, and getRoot hands it out.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView contactCompany;

  @NonNull
  public final LinearLayout contactData;

  @NonNull
  public final AppCompatImageButton contactMenu;

  @NonNull
  public final TextView contactMiddleName;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final EditText contactNotes;

  @NonNull
  public final LinearLayout contactNotesBlock;

  @NonNull
  public final TextView contactPosition;

  @NonNull
  public final LinearLayout contacts;

  /**
   * Not a separate view: bind sets it to the cast root, so it always equals rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView starBadge;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every lookup succeeded.
   */
  private FragmentContactCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull TextView contactCompany,
      @NonNull LinearLayout contactData, @NonNull AppCompatImageButton contactMenu,
      @NonNull TextView contactMiddleName, @NonNull TextView contactName,
      @NonNull EditText contactNotes, @NonNull LinearLayout contactNotesBlock,
      @NonNull TextView contactPosition, @NonNull LinearLayout contacts,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout header,
      @NonNull LinearLayout linearLayout, @NonNull ScrollView scrollView,
      @NonNull AppCompatImageView starBadge, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contactCompany = contactCompany;
    this.contactData = contactData;
    this.contactMenu = contactMenu;
    this.contactMiddleName = contactMiddleName;
    this.contactName = contactName;
    this.contactNotes = contactNotes;
    this.contactNotesBlock = contactNotesBlock;
    this.contactPosition = contactPosition;
    this.contacts = contacts;
    this.coordinatorLayout = coordinatorLayout;
    this.header = header;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.starBadge = starBadge;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies layout
    // params. The manual addView below runs only when attachToParent is true, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentContactCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in the order of the constructor's parameters; the first null leaves the block
    // with id naming that view, and later views are not searched.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contactCompany;
      TextView contactCompany = rootView.findViewById(id);
      if (contactCompany == null) {
        break missingId;
      }

      id = R.id.contactData;
      LinearLayout contactData = rootView.findViewById(id);
      if (contactData == null) {
        break missingId;
      }

      id = R.id.contactMenu;
      AppCompatImageButton contactMenu = rootView.findViewById(id);
      if (contactMenu == null) {
        break missingId;
      }

      id = R.id.contactMiddleName;
      TextView contactMiddleName = rootView.findViewById(id);
      if (contactMiddleName == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactNotes;
      EditText contactNotes = rootView.findViewById(id);
      if (contactNotes == null) {
        break missingId;
      }

      id = R.id.contactNotesBlock;
      LinearLayout contactNotesBlock = rootView.findViewById(id);
      if (contactNotesBlock == null) {
        break missingId;
      }

      id = R.id.contactPosition;
      TextView contactPosition = rootView.findViewById(id);
      if (contactPosition == null) {
        break missingId;
      }

      id = R.id.contacts;
      LinearLayout contacts = rootView.findViewById(id);
      if (contacts == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step cannot break out; a root of another
      // type fails here with ClassCastException instead of the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.starBadge;
      AppCompatImageView starBadge = rootView.findViewById(id);
      if (starBadge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Every local here is non-null, matching the @NonNull fields.
      return new FragmentContactCardBinding((CoordinatorLayout) rootView, avatar, contactCompany,
          contactData, contactMenu, contactMiddleName, contactName, contactNotes,
          contactNotesBlock, contactPosition, contacts, coordinatorLayout, header, linearLayout,
          scrollView, starBadge, toolbar);
    }
    // getResourceName turns the saved int id into its full resource name; for example, a missing
    // star badge yields a message ending in id/starBadge after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
