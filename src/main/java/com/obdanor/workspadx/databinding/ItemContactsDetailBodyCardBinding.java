/*
 * Binds the item_contacts_detail_body_card layout, a FrameLayout root that contains one nested
 * view with ID container. bind finds that nested view and delegates to
 * ItemContactsDetailBodyBinding.bind, so the outer binding exposes the inner item's views through
 * its container field.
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

/**
 * The implementation of the ViewBinding interface, it binds an abstract layout to its instances.
 */
public final class ItemContactsDetailBodyCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemContactsDetailBodyBinding container;

  /**
   * Same object as rootView; bind assigns the root itself rather than looking it up.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ItemContactsDetailBodyCardBinding(@NonNull FrameLayout rootView,
      @NonNull ItemContactsDetailBodyBinding container, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.container = container;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsDetailBodyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsDetailBodyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contacts_detail_body_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsDetailBodyCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      View container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      // Because of this delegation, a view missing inside the nested layout makes the inner bind
      // throw, and its message names that inner view's ID, not container.
      ItemContactsDetailBodyBinding binding_container = ItemContactsDetailBodyBinding.bind(container);

      // The body of this binding is the root view.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ItemContactsDetailBodyCardBinding((FrameLayout) rootView, binding_container,
          rootLayout);
    }
    // Reached only when no view with ID container exists under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
