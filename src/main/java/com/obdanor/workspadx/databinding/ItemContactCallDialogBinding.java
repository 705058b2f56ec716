/*
 * Binds the contact call dialog item layout, whose LinearLayout root contains the required
 * contentTextView and typeTextView. inflate creates the layout and hands the root to bind. bind
 * looks up the two text views by ID and also exposes the root as dialogLayout. As a result,
 * dialogLayout and getRoot() are the same object.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemContactCallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView typeTextView;

  private ItemContactCallDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTextView, @NonNull LinearLayout dialogLayout,
      @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.dialogLayout = dialogLayout;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A true attachToParent then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_contact_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactCallDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure path can name it.
    int id;
    missingId: {
      id = R.id.contentTextView;
      TextView contentTextView = rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      // Not looked up by ID, because the root is itself the dialogLayout view; this step can never
      // take the missing path. At this point id still holds contentTextView's ID.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.typeTextView;
      TextView typeTextView = rootView.findViewById(id);
      if (typeTextView == null) {
        break missingId;
      }

      // Both root references passed here are the same LinearLayout instance.
      return new ItemContactCallDialogBinding((LinearLayout) rootView, contentTextView, dialogLayout,
          typeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
