/*
 * Binds the compact contact card layout, a FrameLayout root that includes a nested layout with the
 * container ID. bind exposes the root as compactBody as well as through getRoot. It then looks up
 * container and wraps it in an ItemContactsCompactBodyBinding, so the card's inner views are
 * reached through that nested binding.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ItemContactCompactViewCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout compactBody;

  @NonNull
  public final ItemContactsCompactBodyBinding container;

  private ItemContactCompactViewCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout compactBody, @NonNull ItemContactsCompactBodyBinding container) {
    this.rootView = rootView;
    this.compactBody = compactBody;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactCompactViewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactCompactViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the FrameLayout root. Attaching is a separate addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_compact_view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactCompactViewCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is itself compactBody. It is cast, not looked up, so only container can lead to
      // the missing-ID path here.
      FrameLayout compactBody = (FrameLayout) rootView;

      id = R.id.container;
      View container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      // The nested bind does its own lookups and casts container to ConstraintLayout. A failure
      // there throws with the nested view's ID, not container's.
      ItemContactsCompactBodyBinding binding_container = ItemContactsCompactBodyBinding.bind(container);

      return new ItemContactCompactViewCardBinding((FrameLayout) rootView, compactBody,
          binding_container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
