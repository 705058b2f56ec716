/*
 * Inflates the bot list item layout: a LinearLayout root with an icon, a name container, and name
 * and path texts. inflate creates the views and delegates to bind. bind resolves the four children
 * by ID and throws a NullPointerException naming the first one it cannot find. Only after all
 * lookups succeed is the root cast to LinearLayout.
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

public final class ItemBotBinding implements ViewBinding {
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

  private ItemBotBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImageView,
      @NonNull LinearLayout nameContainer, @NonNull TextView nameTextView,
      @NonNull TextView pathTextView) {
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
  public static ItemBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root, and the view is added to the parent only
    // when attachToParent is true, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iconImageView to pathTextView, and id is updated before each one. After a
    // break, id therefore holds the first missing ID, and later absent views go unreported.
    missingId: {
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

      // A root that is not a LinearLayout throws ClassCastException here, even though all four
      // lookups passed.
      return new ItemBotBinding((LinearLayout) rootView, iconImageView, nameContainer, nameTextView,
          pathTextView);
    }
    // The message uses the package:type/name resource name instead of the integer. getResourceName
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
