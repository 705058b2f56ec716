/*
 * Maps a source row with a LinearLayout root to typed fields: an icon, a name container and two
 * text views for name and path. inflate creates the row and hands it to bind. bind looks up the
 * four ids in order and builds the binding only when all of them are present.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemSelectListSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView pathTextView;

  private ItemSelectListSourceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImageView, @NonNull LinearLayout nameContainer,
      @NonNull TextView nameTextView, @NonNull TextView pathTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.nameContainer = nameContainer;
    this.nameTextView = nameTextView;
    this.pathTextView = pathTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectListSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectListSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to size the root for that container; attaching stays manual.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_list_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectListSourceBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in 'id'.
    int id;
    missingId: {
      // Lookups run icon, name container, name, then path. The first absent one ends the block, so
      // each failing call reports exactly one missing id.
      id = R.id.iconImageView;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      LinearLayout nameContainer = rootView.findViewById(id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.pathTextView;
      TextView pathTextView = rootView.findViewById(id);
      if (pathTextView == null) {
        break missingId;
      }

      // Assumes a LinearLayout root. Any other root type throws ClassCastException, and only after
      // all four lookups have succeeded.
      return new ItemSelectListSourceBinding((LinearLayout) rootView, iconImageView, nameContainer,
          nameTextView, pathTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
