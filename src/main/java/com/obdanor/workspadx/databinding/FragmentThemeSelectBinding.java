/*
 * Inflates the theme selection layout: a toolbar, two titles, two image views each paired with a
 * caption, and a done button. inflate turns the layout into views and hands the root to bind. bind
 * checks the eight IDs in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. The root is kept as a plain View, so unlike the other bindings here, bind performs
 * no cast and accepts any root type.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentThemeSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final ImageView compact;

  @NonNull
  public final TextView compactTitle;

  @NonNull
  public final ImageView detail;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentThemeSelectBinding(@NonNull View rootView, @NonNull TextView bottomTitle,
      @NonNull ImageView compact, @NonNull TextView compactTitle, @NonNull ImageView detail,
      @NonNull TextView detailTitle, @NonNull AppCompatButton doneButton, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomTitle = bottomTitle;
    this.compact = compact;
    this.compactTitle = compactTitle;
    this.detail = detail;
    this.detailTitle = detailTitle;
    this.doneButton = doneButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params matching that parent. The view is
    // added only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_theme_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from bottomTitle to toolbar. With several views absent, only the earliest
    // appears in the message, because id is reassigned before each lookup and the break stops
    // further reassignment.
    missingId: {
      id = R.id.bottomTitle;
      TextView bottomTitle = rootView.findViewById(id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.compact;
      ImageView compact = rootView.findViewById(id);
      if (compact == null) {
        break missingId;
      }

      id = R.id.compactTitle;
      TextView compactTitle = rootView.findViewById(id);
      if (compactTitle == null) {
        break missingId;
      }

      id = R.id.detail;
      ImageView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.detailTitle;
      TextView detailTitle = rootView.findViewById(id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.doneButton;
      AppCompatButton doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is stored uncast, consistent with the View-typed field.
      return new FragmentThemeSelectBinding(rootView, bottomTitle, compact, compactTitle, detail,
          detailTitle, doneButton, title, toolbar);
    }
    // getResourceName turns the integer ID into its package:type/name form. It throws
    // Resources.NotFoundException if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
