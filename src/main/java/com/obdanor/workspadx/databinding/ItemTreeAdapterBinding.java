/*
 * Binds a tree row with a LinearLayout root: a checkbox, an icon, a name container and three text
 * views for format, name and path. inflate builds the row from item_tree_adapter and passes it to
 * bind. bind resolves all six ids or throws, naming the first one it could not find.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemTreeAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView formatTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView pathTextView;

  private ItemTreeAdapterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView formatTextView, @NonNull ImageView iconImageView,
      @NonNull LinearLayout nameContainer, @NonNull TextView nameTextView,
      @NonNull TextView pathTextView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.formatTextView = formatTextView;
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
  public static ItemTreeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false only sets layout params. The row is added by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tree_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreeAdapterBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in 'id'.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. For example, a row
      // missing both iconImageView and pathTextView reports iconImageView.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.formatTextView;
      TextView formatTextView = rootView.findViewById(id);
      if (formatTextView == null) {
        break missingId;
      }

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

      // The root cast expects a LinearLayout. Other root types throw ClassCastException only after
      // all six lookups pass.
      return new ItemTreeAdapterBinding((LinearLayout) rootView, checkbox, formatTextView,
          iconImageView, nameContainer, nameTextView, pathTextView);
    }
    // getResourceName turns the int id into its full name for the message. If the id has no entry
    // in these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
