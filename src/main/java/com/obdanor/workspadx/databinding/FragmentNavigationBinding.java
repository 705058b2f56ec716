/*
 * Gives typed access to the views of the fragment_navigation layout: a row of image buttons, an
 * included credentials header, a divider and a container. Either inflate overload builds the tree
 * and hands it to bind, which finds each view by id and passes them to the private constructor.
 * Lookups run in a fixed order, and the first missing one throws a NullPointerException carrying
 * its resource name. The root RelativeLayout is returned by getRoot and is also exposed as
 * navigationLayout.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton assistantButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageButton calendarButton;

  @NonNull
  public final ImageButton contactsButton;

  /**
   * Holds the binding of the included header rather than its root view, so the header's children
   * are reached through it.
   */
  @NonNull
  public final LayoutCredentialsHeaderBinding credentialsHeader;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton filesButton;

  @NonNull
  public final ImageButton mailButton;

  @NonNull
  public final FrameLayout navigationContainer;

  /**
   * Same object as the root; bind casts rootView for it instead of looking it up.
   */
  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final ImageButton settingsButton;

  private FragmentNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton assistantButton, @NonNull LinearLayout buttonsLayout,
      @NonNull ImageButton calendarButton, @NonNull ImageButton contactsButton,
      @NonNull LayoutCredentialsHeaderBinding credentialsHeader, @NonNull View divider,
      @NonNull ImageButton filesButton, @NonNull ImageButton mailButton,
      @NonNull FrameLayout navigationContainer, @NonNull RelativeLayout navigationLayout,
      @NonNull ImageButton settingsButton) {
    this.rootView = rootView;
    this.assistantButton = assistantButton;
    this.buttonsLayout = buttonsLayout;
    this.calendarButton = calendarButton;
    this.contactsButton = contactsButton;
    this.credentialsHeader = credentialsHeader;
    this.divider = divider;
    this.filesButton = filesButton;
    this.mailButton = mailButton;
    this.navigationContainer = navigationContainer;
    this.navigationLayout = navigationLayout;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is set just before each lookup, so after a break it holds exactly the view that failed,
    // and every break follows such an assignment.
    missingId: {
      id = R.id.assistantButton;
      ImageButton assistantButton = (ImageButton) rootView.findViewById(id);
      if (assistantButton == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase; a rename has to change the
      // layout id and this line together.
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = (LinearLayout) rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.calendarButton;
      ImageButton calendarButton = (ImageButton) rootView.findViewById(id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.contactsButton;
      ImageButton contactsButton = (ImageButton) rootView.findViewById(id);
      if (contactsButton == null) {
        break missingId;
      }

      id = R.id.credentialsHeader;
      View credentialsHeader = rootView.findViewById(id);
      if (credentialsHeader == null) {
        break missingId;
      }
      // Any failure inside the header layout comes from its own bind call, not from this block's
      // id reporting.
      LayoutCredentialsHeaderBinding binding_credentialsHeader = LayoutCredentialsHeaderBinding.bind(credentialsHeader);

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filesButton;
      ImageButton filesButton = (ImageButton) rootView.findViewById(id);
      if (filesButton == null) {
        break missingId;
      }

      id = R.id.mailButton;
      ImageButton mailButton = (ImageButton) rootView.findViewById(id);
      if (mailButton == null) {
        break missingId;
      }

      id = R.id.navigationContainer;
      FrameLayout navigationContainer = (FrameLayout) rootView.findViewById(id);
      if (navigationContainer == null) {
        break missingId;
      }

      // Cast of the root, not a lookup; it throws ClassCastException for a non-RelativeLayout
      // root, and only after the earlier lookups succeeded.
      RelativeLayout navigationLayout = (RelativeLayout) rootView;

      id = R.id.settingsButton;
      ImageButton settingsButton = (ImageButton) rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the arguments are positional and several
      // share ImageButton, so swapping two would still compile but fill the wrong fields.
      return new FragmentNavigationBinding((RelativeLayout) rootView, assistantButton, buttonsLayout,
          calendarButton, contactsButton, binding_credentialsHeader, divider, filesButton,
          mailButton, navigationContainer, navigationLayout, settingsButton);
    }
    // A missing mailButton, for example, yields a message ending in id/mailButton in the
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
