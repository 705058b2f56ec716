/*
 * Binds the fragment_mail_login layout, whose LinearLayout root holds an AppCompatButton, an
 * ImageView, two EditText fields, a TextView and a ProgressBar. Both inflate overloads pass the
 * inflated root to bind, which looks up the six ids in the order the fields are declared and calls
 * the private constructor only when all are present. The resulting holder is immutable, and each
 * field stays non-null for its lifetime.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentMailLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dialogOkButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText mailEditText;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ProgressBar progress;

  private FragmentMailLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dialogOkButton, @NonNull ImageView logo,
      @NonNull EditText mailEditText, @NonNull TextView messageTextView,
      @NonNull EditText passwordEditText, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.dialogOkButton = dialogOkButton;
    this.logo = logo;
    this.mailEditText = mailEditText;
    this.messageTextView = messageTextView;
    this.passwordEditText = passwordEditText;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so attachToParent set to true needs a non-null parent for
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_mail_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      id = R.id.dialogOkButton;
      AppCompatButton dialogOkButton = rootView.findViewById(id);
      if (dialogOkButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mailEditText;
      EditText mailEditText = rootView.findViewById(id);
      if (mailEditText == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException after all six
      // lookups succeed.
      return new FragmentMailLoginBinding((LinearLayout) rootView, dialogOkButton, logo,
          mailEditText, messageTextView, passwordEditText, progress);
    }
    // With dialogOkButton present but logo missing, id holds R.id.logo here and the four later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
