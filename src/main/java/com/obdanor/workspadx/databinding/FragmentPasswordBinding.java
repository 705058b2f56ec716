/*
 * Gives typed access to the views of the fragment_password layout: title and body text, old, new
 * and repeat password fields, a strength bar with its label, hint texts, and OK and Cancel buttons
 * in their groups. Either inflate overload builds the tree and calls bind. bind looks each view up
 * by id in a fixed order and hands all sixteen values to the private constructor. The first view
 * not found stops the lookups with a NullPointerException naming its id. The root ConstraintLayout
 * is both getRoot and the rootLayout field.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentPasswordBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind casts the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final LinearLayout buttonsGroup;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout inputGroup;

  @NonNull
  public final TextView insufficientLengthPassword;

  @NonNull
  public final TextView oftenUsedPasswordTextView;

  @NonNull
  public final Button okButton;

  /**
   * The three EditText fields share one type, so the compiler cannot catch a mix-up between them;
   * only the ids used in bind keep them apart.
   */
  @NonNull
  public final EditText oldPasswordEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ProgressBar passwordStrengthProgressBar;

  @NonNull
  public final TextView passwordStrengthTextView;

  @NonNull
  public final EditText repeatPasswordEditText;

  /**
   * Not looked up by id; bind casts the root view for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout strengthGroup;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameters are taken positionally in the same order as bind's arguments; with repeated
   * TextView, EditText and LinearLayout types, a reordered argument still compiles.
   */
  private FragmentPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyTextView, @NonNull LinearLayout buttonsGroup,
      @NonNull Button cancelButton, @NonNull LinearLayout inputGroup,
      @NonNull TextView insufficientLengthPassword, @NonNull TextView oftenUsedPasswordTextView,
      @NonNull Button okButton, @NonNull EditText oldPasswordEditText,
      @NonNull EditText passwordEditText, @NonNull ProgressBar passwordStrengthProgressBar,
      @NonNull TextView passwordStrengthTextView, @NonNull EditText repeatPasswordEditText,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout strengthGroup,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.buttonsGroup = buttonsGroup;
    this.cancelButton = cancelButton;
    this.inputGroup = inputGroup;
    this.insufficientLengthPassword = insufficientLengthPassword;
    this.oftenUsedPasswordTextView = oftenUsedPasswordTextView;
    this.okButton = okButton;
    this.oldPasswordEditText = oldPasswordEditText;
    this.passwordEditText = passwordEditText;
    this.passwordStrengthProgressBar = passwordStrengthProgressBar;
    this.passwordStrengthTextView = passwordStrengthTextView;
    this.repeatPasswordEditText = repeatPasswordEditText;
    this.rootLayout = rootLayout;
    this.strengthGroup = strengthGroup;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Every break follows an assignment to id, which both pins the reported view and satisfies
    // Java's definite-assignment rule at the error path.
    missingId: {
      id = R.id.bodyTextView;
      TextView bodyTextView = (TextView) rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.buttonsGroup;
      LinearLayout buttonsGroup = (LinearLayout) rootView.findViewById(id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = (Button) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.inputGroup;
      LinearLayout inputGroup = (LinearLayout) rootView.findViewById(id);
      if (inputGroup == null) {
        break missingId;
      }

      id = R.id.insufficientLengthPassword;
      TextView insufficientLengthPassword = (TextView) rootView.findViewById(id);
      if (insufficientLengthPassword == null) {
        break missingId;
      }

      id = R.id.oftenUsedPasswordTextView;
      TextView oftenUsedPasswordTextView = (TextView) rootView.findViewById(id);
      if (oftenUsedPasswordTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = (Button) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.oldPasswordEditText;
      EditText oldPasswordEditText = (EditText) rootView.findViewById(id);
      if (oldPasswordEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = (EditText) rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordStrengthProgressBar;
      // The explicit cast throws ClassCastException if the view under this id is not a
      // ProgressBar, even though it was found.
      ProgressBar passwordStrengthProgressBar = (ProgressBar) rootView.findViewById(id);
      if (passwordStrengthProgressBar == null) {
        break missingId;
      }

      id = R.id.passwordStrengthTextView;
      TextView passwordStrengthTextView = (TextView) rootView.findViewById(id);
      if (passwordStrengthTextView == null) {
        break missingId;
      }

      id = R.id.repeatPasswordEditText;
      EditText repeatPasswordEditText = (EditText) rootView.findViewById(id);
      if (repeatPasswordEditText == null) {
        break missingId;
      }

      // The root cast comes after twelve lookups, so a missing view earlier in the order is
      // reported before a wrong root type is noticed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.strengthGroup;
      LinearLayout strengthGroup = (LinearLayout) rootView.findViewById(id);
      if (strengthGroup == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new FragmentPasswordBinding((ConstraintLayout) rootView, bodyTextView, buttonsGroup,
          cancelButton, inputGroup, insufficientLengthPassword, oftenUsedPasswordTextView, okButton,
          oldPasswordEditText, passwordEditText, passwordStrengthProgressBar,
          passwordStrengthTextView, repeatPasswordEditText, rootLayout, strengthGroup,
          titleTextView);
    }
    // Builds the message from the full resource name, so a missing okButton gives one ending in
    // id/okButton; only the first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
