/*
 * Binds the fragment_information layout: a CoordinatorLayout root with a Toolbar and seven
 * TextViews whose ids name build date, device id, email, server, server version, user and version.
 * inflate builds the tree, and bind resolves all eight children, returning a binding only when
 * every one exists. The first absent id ends the search and is reported by its resource name.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView buildDateInfo;

  @NonNull
  public final TextView deviceIdInfo;

  @NonNull
  public final TextView emailInfo;

  @NonNull
  public final TextView serverInfo;

  @NonNull
  public final TextView serverVersionInfo;

  /**
   * The toolbar id here is toolbarInformation, not toolbar, so the layout must use that id for
   * bind to succeed.
   */
  @NonNull
  public final Toolbar toolbarInformation;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final TextView versionInfo;

  private FragmentInformationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buildDateInfo, @NonNull TextView deviceIdInfo, @NonNull TextView emailInfo,
      @NonNull TextView serverInfo, @NonNull TextView serverVersionInfo,
      @NonNull Toolbar toolbarInformation, @NonNull TextView userInfo, @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.buildDateInfo = buildDateInfo;
    this.deviceIdInfo = deviceIdInfo;
    this.emailInfo = emailInfo;
    this.serverInfo = serverInfo;
    this.serverVersionInfo = serverVersionInfo;
    this.toolbarInformation = toolbarInformation;
    this.userInfo = userInfo;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order, and each break leaves id equal to the view just
    // searched for.
    missingId: {
      id = R.id.buildDateInfo;
      TextView buildDateInfo = rootView.findViewById(id);
      if (buildDateInfo == null) {
        break missingId;
      }

      id = R.id.deviceIdInfo;
      TextView deviceIdInfo = rootView.findViewById(id);
      if (deviceIdInfo == null) {
        break missingId;
      }

      id = R.id.emailInfo;
      TextView emailInfo = rootView.findViewById(id);
      if (emailInfo == null) {
        break missingId;
      }

      id = R.id.serverInfo;
      TextView serverInfo = rootView.findViewById(id);
      if (serverInfo == null) {
        break missingId;
      }

      id = R.id.serverVersionInfo;
      TextView serverVersionInfo = rootView.findViewById(id);
      if (serverVersionInfo == null) {
        break missingId;
      }

      // findViewById is generic, so if the view with this id is not a Toolbar, the assignment
      // throws ClassCastException instead of reaching the null check.
      id = R.id.toolbarInformation;
      Toolbar toolbarInformation = rootView.findViewById(id);
      if (toolbarInformation == null) {
        break missingId;
      }

      id = R.id.userInfo;
      TextView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.versionInfo;
      TextView versionInfo = rootView.findViewById(id);
      if (versionInfo == null) {
        break missingId;
      }

      // All eight lookups succeeded here. The root is cast, so a root that is not a
      // CoordinatorLayout throws ClassCastException at this point.
      return new FragmentInformationBinding((CoordinatorLayout) rootView, buildDateInfo,
          deviceIdInfo, emailInfo, serverInfo, serverVersionInfo, toolbarInformation, userInfo,
          versionInfo);
    }
    // For example, with no userInfo view, the six earlier lookups pass and id is left at that id.
    // The exception then reads "Missing required view with ID:" plus its package:id/userInfo name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
