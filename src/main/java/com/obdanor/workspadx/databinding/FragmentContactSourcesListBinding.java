/*
 * Wraps the fragment_contact_sources_list layout, a LinearLayout root with one TextView,
 * deviceText. inflate builds the tree and passes the root to bind, which finds deviceText by id or
 * throws naming it.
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

public final class FragmentContactSourcesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceText;

  private FragmentContactSourcesListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceText) {
    this.rootView = rootView;
    this.deviceText = deviceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSourcesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSourcesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent supplies layout params.
    // When attachToParent is true, the root is then added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_sources_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSourcesListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.deviceText;
      TextView deviceText = rootView.findViewById(id);
      if (deviceText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException rather
      // than the missing-view error.
      return new FragmentContactSourcesListBinding((LinearLayout) rootView, deviceText);
    }
    // With one lookup, id can only be R.id.deviceText here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
