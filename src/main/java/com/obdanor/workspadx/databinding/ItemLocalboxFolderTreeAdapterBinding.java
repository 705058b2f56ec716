/*
 * Binds the item_localbox_folder_tree_adapter layout, a LinearLayout root with four required
 * children reached by ID. Callers use inflate to create and bind a fresh tree, or bind to wrap an
 * existing one. Either way a binding is returned only when all four views exist.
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

/**
 * The implementation of the ViewBinding interface, it binds an abstract layout to its instances.
 */
public final class ItemLocalboxFolderTreeAdapterBinding implements ViewBinding {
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

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private ItemLocalboxFolderTreeAdapterBinding(@NonNull LinearLayout rootView,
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
  public static ItemLocalboxFolderTreeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalboxFolderTreeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters from it, while attaching stays with the
    // addView call below.
    View root = inflater.inflate(R.layout.item_localbox_folder_tree_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalboxFolderTreeAdapterBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's ID so the failure message can name the view whose absence broke
    // out of the block.
    int id;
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have passed.
      return new ItemLocalboxFolderTreeAdapterBinding((LinearLayout) rootView, iconImageView,
          nameContainer, nameTextView, pathTextView);
    }
    // Example: with pathTextView absent, the first three lookups pass, id holds R.id.pathTextView,
    // and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
