/*
 * Binds the item_message_compact_view_card layout. bind finds the body child and wraps it in an
 * ItemMailCompactBodyBinding, reuses the ConstraintLayout root as compactContainerLayout, then
 * finds stripeViewCompact. The resulting instance keeps the nested binding, the root and the
 * stripe view in final fields, all pointing into the one tree.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemMessageCompactViewCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose root is the view found under the body ID.
   */
  @NonNull
  public final ItemMailCompactBodyBinding body;

  @NonNull
  public final ConstraintLayout compactContainerLayout;

  @NonNull
  public final View stripeViewCompact;

  private ItemMessageCompactViewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemMailCompactBodyBinding body,
      @NonNull ConstraintLayout compactContainerLayout, @NonNull View stripeViewCompact) {
    this.rootView = rootView;
    this.body = body;
    this.compactContainerLayout = compactContainerLayout;
    this.stripeViewCompact = stripeViewCompact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCompactViewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCompactViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_compact_view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCompactViewCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      View body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }
      // The body is bound before stripeViewCompact is searched, so any exception from
      // ItemMailCompactBodyBinding.bind propagates first, even when the stripe is also missing.
      ItemMailCompactBodyBinding binding_body = ItemMailCompactBodyBinding.bind(body);

      // Root reused without a lookup; it is the same object that getRoot returns.
      ConstraintLayout compactContainerLayout = (ConstraintLayout) rootView;

      id = R.id.stripeViewCompact;
      // Plain View, so any widget with this ID is accepted.
      View stripeViewCompact = rootView.findViewById(id);
      if (stripeViewCompact == null) {
        break missingId;
      }

      return new ItemMessageCompactViewCardBinding((ConstraintLayout) rootView, binding_body,
          compactContainerLayout, stripeViewCompact);
    }
    // id holds either body or stripeViewCompact, whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
