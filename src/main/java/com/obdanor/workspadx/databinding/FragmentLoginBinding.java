/*
 * Binds the fragment_login layout: a FrameLayout root with eleven required children, among them
 * three EditText fields, several buttons and image buttons, and a few text views. Both inflate
 * overloads route to bind, which checks the ids one by one in the order the fields are declared.
 * Only after every check passes does it build the holder, so a caller never receives a partly
 * filled binding. All fields are final and non-null for the life of the object, and the root is
 * exposed only through getRoot.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Backed by the id buttons_layout, so the id is spelled differently from this camel-case field
   * name.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView copyrightTextView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ImageButton fingerprintButton;

  /**
   * Declared as a plain Button, while loginOnlineButton is an AppCompatButton; each lookup result
   * is assigned to its declared type, so the layout must supply a view of a compatible class or
   * bind throws a ClassCastException.
   */
  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final AppCompatButton loginOnlineButton;

  @NonNull
  public final EditText loginPasswordEdit;

  @NonNull
  public final EditText loginServerUriEdit;

  @NonNull
  public final EditText loginUserNameEdit;

  @NonNull
  public final ImageButton qrCodeButton;

  @NonNull
  public final TextView versionTextView;

  private FragmentLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull TextView copyrightTextView,
      @NonNull TextView errorTextView, @NonNull ImageButton fingerprintButton,
      @NonNull Button forgotPasswordButton, @NonNull AppCompatButton loginOnlineButton,
      @NonNull EditText loginPasswordEdit, @NonNull EditText loginServerUriEdit,
      @NonNull EditText loginUserNameEdit, @NonNull ImageButton qrCodeButton,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.copyrightTextView = copyrightTextView;
    this.errorTextView = errorTextView;
    this.fingerprintButton = fingerprintButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginOnlineButton = loginOnlineButton;
    this.loginPasswordEdit = loginPasswordEdit;
    this.loginServerUriEdit = loginServerUriEdit;
    this.loginUserNameEdit = loginUserNameEdit;
    this.qrCodeButton = qrCodeButton;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately through addView, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      // This is the only lookup here that uses an underscore id, unlike the camel-case ids that
      // follow.
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.copyrightTextView;
      TextView copyrightTextView = rootView.findViewById(id);
      if (copyrightTextView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = rootView.findViewById(id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.fingerprintButton;
      ImageButton fingerprintButton = rootView.findViewById(id);
      if (fingerprintButton == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      Button forgotPasswordButton = rootView.findViewById(id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.loginOnlineButton;
      AppCompatButton loginOnlineButton = rootView.findViewById(id);
      if (loginOnlineButton == null) {
        break missingId;
      }

      // The three EditText lookups run password, server URI, then user name, which is the declared
      // field order and not the order the fields might appear on screen.
      id = R.id.loginPasswordEdit;
      EditText loginPasswordEdit = rootView.findViewById(id);
      if (loginPasswordEdit == null) {
        break missingId;
      }

      id = R.id.loginServerUriEdit;
      EditText loginServerUriEdit = rootView.findViewById(id);
      if (loginServerUriEdit == null) {
        break missingId;
      }

      id = R.id.loginUserNameEdit;
      EditText loginUserNameEdit = rootView.findViewById(id);
      if (loginUserNameEdit == null) {
        break missingId;
      }

      id = R.id.qrCodeButton;
      ImageButton qrCodeButton = rootView.findViewById(id);
      if (qrCodeButton == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = rootView.findViewById(id);
      if (versionTextView == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; another root type throws a ClassCastException only
      // after all eleven lookups have passed.
      return new FragmentLoginBinding((FrameLayout) rootView, buttonsLayout, copyrightTextView,
          errorTextView, fingerprintButton, forgotPasswordButton, loginOnlineButton,
          loginPasswordEdit, loginServerUriEdit, loginUserNameEdit, qrCodeButton,
          versionTextView);
    }
    // With errorTextView and qrCodeButton both missing, bind stops at the third lookup and the
    // message names errorTextView, so the absence of qrCodeButton is not reported in that call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
