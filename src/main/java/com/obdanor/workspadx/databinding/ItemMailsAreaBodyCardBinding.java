/*
 * Binds the item_mails_area_body_card layout, whose CardView root wraps the mail detail body. bind
 * finds the detailContainerLayout child and builds an ItemMailDetailBodyBinding from it, so the
 * whole detail tree is resolved in one call. The card root is stored as both rootView and
 * rootLayout.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemMailsAreaBodyCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A nested binding, not a view: its getRoot is the child found under the detailContainerLayout
   * ID.
   */
  @NonNull
  public final ItemMailDetailBodyBinding detailContainerLayout;

  @NonNull
  public final CardView rootLayout;

  private ItemMailsAreaBodyCardBinding(@NonNull CardView rootView,
      @NonNull ItemMailDetailBodyBinding detailContainerLayout, @NonNull CardView rootLayout) {
    this.rootView = rootView;
    this.detailContainerLayout = detailContainerLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailsAreaBodyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailsAreaBodyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mails_area_body_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailsAreaBodyCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailContainerLayout;
      View detailContainerLayout = rootView.findViewById(id);
      if (detailContainerLayout == null) {
        break missingId;
      }
      // The found child becomes the nested binding's root, so it must be a ConstraintLayout. Any
      // view missing inside it makes that bind throw with the inner view's ID, not this one.
      ItemMailDetailBodyBinding binding_detailContainerLayout = ItemMailDetailBodyBinding.bind(detailContainerLayout);

      // rootLayout is the card root itself, taken without a lookup, so it always equals getRoot.
      CardView rootLayout = (CardView) rootView;

      return new ItemMailsAreaBodyCardBinding((CardView) rootView, binding_detailContainerLayout,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
