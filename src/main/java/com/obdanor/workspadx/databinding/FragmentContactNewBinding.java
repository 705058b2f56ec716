/*
 * Wraps the fragment_contact_new layout: a CoordinatorLayout root, seventeen views found by id,
 * and the root again as coordinatorLayout. The views include name and company editors, photo
 * views, containers for phones and emails, a remove button and a toolbar. inflate builds the tree
 * and passes the root to bind, which searches for each view in a fixed order and throws on the
 * first absent one. The private constructor is reached only after all lookups succeed.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentContactNewBinding implements ViewBinding {
  /**
   * This is the same object that bind also stores as coordinatorLayout, and getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same id name as the avatar in the contact card binding, but here it is a FrameLayout; each
   * binding types it from its own layout, and a view of another type would fail the implicit cast
   * in bind.
   */
  @NonNull
  public final FrameLayout avatar;

  @NonNull
  public final EditText companyEdit;

  @NonNull
  public final ImageView contactPhoto;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final TextView emptyPhoto;

  @NonNull
  public final EditText familyName;

  @NonNull
  public final EditText givenName;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final EditText middleName;

  @NonNull
  public final EditText notesEdit;

  @NonNull
  public final LinearLayout phonesContainer;

  @NonNull
  public final LinearLayout plusEmail;

  @NonNull
  public final LinearLayout plusPhone;

  @NonNull
  public final EditText positionEdit;

  @NonNull
  public final AppCompatButton removeContact;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: instances come only from bind, once all eighteen child arguments are non-null.
   */
  private FragmentContactNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout avatar, @NonNull EditText companyEdit, @NonNull ImageView contactPhoto,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout emailContainer,
      @NonNull TextView emptyPhoto, @NonNull EditText familyName, @NonNull EditText givenName,
      @NonNull LinearLayout layout, @NonNull EditText middleName, @NonNull EditText notesEdit,
      @NonNull LinearLayout phonesContainer, @NonNull LinearLayout plusEmail,
      @NonNull LinearLayout plusPhone, @NonNull EditText positionEdit,
      @NonNull AppCompatButton removeContact, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.companyEdit = companyEdit;
    this.contactPhoto = contactPhoto;
    this.coordinatorLayout = coordinatorLayout;
    this.emailContainer = emailContainer;
    this.emptyPhoto = emptyPhoto;
    this.familyName = familyName;
    this.givenName = givenName;
    this.layout = layout;
    this.middleName = middleName;
    this.notesEdit = notesEdit;
    this.phonesContainer = phonesContainer;
    this.plusEmail = plusEmail;
    this.plusPhone = plusPhone;
    this.positionEdit = positionEdit;
    this.removeContact = removeContact;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a non-null parent still supplies layout
    // params. The addView below runs only when attachToParent is true, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws with the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentContactNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups follow the constructor's parameter order; the first null exits with id set to that
    // view, and later ids are never tried.
    missingId: {
      id = R.id.avatar;
      FrameLayout avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.companyEdit;
      EditText companyEdit = rootView.findViewById(id);
      if (companyEdit == null) {
        break missingId;
      }

      id = R.id.contactPhoto;
      ImageView contactPhoto = rootView.findViewById(id);
      if (contactPhoto == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step cannot exit the block; a
      // non-CoordinatorLayout root throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.emailContainer;
      LinearLayout emailContainer = rootView.findViewById(id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emptyPhoto;
      TextView emptyPhoto = rootView.findViewById(id);
      if (emptyPhoto == null) {
        break missingId;
      }

      id = R.id.familyName;
      EditText familyName = rootView.findViewById(id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.givenName;
      EditText givenName = rootView.findViewById(id);
      if (givenName == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.middleName;
      EditText middleName = rootView.findViewById(id);
      if (middleName == null) {
        break missingId;
      }

      id = R.id.notesEdit;
      EditText notesEdit = rootView.findViewById(id);
      if (notesEdit == null) {
        break missingId;
      }

      id = R.id.phonesContainer;
      LinearLayout phonesContainer = rootView.findViewById(id);
      if (phonesContainer == null) {
        break missingId;
      }

      id = R.id.plusEmail;
      LinearLayout plusEmail = rootView.findViewById(id);
      if (plusEmail == null) {
        break missingId;
      }

      id = R.id.plusPhone;
      LinearLayout plusPhone = rootView.findViewById(id);
      if (plusPhone == null) {
        break missingId;
      }

      id = R.id.positionEdit;
      EditText positionEdit = rootView.findViewById(id);
      if (positionEdit == null) {
        break missingId;
      }

      id = R.id.removeContact;
      AppCompatButton removeContact = rootView.findViewById(id);
      if (removeContact == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and coordinatorLayout receive the same cast root, so the two fields always refer
      // to one view.
      return new FragmentContactNewBinding((CoordinatorLayout) rootView, avatar, companyEdit,
          contactPhoto, coordinatorLayout, emailContainer, emptyPhoto, familyName, givenName,
          layout, middleName, notesEdit, phonesContainer, plusEmail, plusPhone, positionEdit,
          removeContact, scrollView, toolbar);
    }
    // For example, a layout with every view up to positionEdit but no removeContact leaves id at
    // R.id.removeContact, and the message names id/removeContact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
