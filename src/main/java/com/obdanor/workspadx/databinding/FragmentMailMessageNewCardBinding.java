/*
 * Holds typed references to the views of the fragment_mail_message_new_card layout. inflate builds
 * that layout and passes the root to bind, or bind can be called on a view already inflated from
 * it. bind finds each required id under the root, wraps the fabLayout subtree in a
 * FabMessageNewBinding, and hands all results to the private constructor, so each public field is
 * assigned once and is non-null. If any required id is absent, bind throws a NullPointerException
 * naming the first one missing in lookup order.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;
import com.obdanor.workspadx.widget.WebViewWithAttachments;
import com.obdanor.workspadx.widget.spannableedittext.ContactChipGroup;
import com.obdanor.workspadx.widget.spannableedittext.SpannableEditText;

/**
 * Implements ViewBinding with a CoordinatorLayout root. The private constructor limits creation to
 * bind and the inflate methods that delegate to it.
 */
public final class FragmentMailMessageNewCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public coordinatorLayout field, because both
   * come from casting the root passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final ContactChipGroup bccChipGroup;

  @NonNull
  public final SpannableEditText bccEditText;

  @NonNull
  public final ContactChipGroup ccChipGroup;

  @NonNull
  public final SpannableEditText ccEditText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar contentProgressBar;

  @NonNull
  public final WebViewWithAttachments contentWebView;

  /**
   * This field is filled from the root itself, not from an id lookup, so it aliases rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * This is a FabMessageNewBinding built over the view with id fabLayout, not that view itself.
   */
  @NonNull
  public final FabMessageNewBinding fabLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final EditText mailSubject;

  @NonNull
  public final AppCompatImageView optionsButton;

  @NonNull
  public final AppCompatImageView priorityFlag;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ContactChipGroup toChipGroup;

  @NonNull
  public final SpannableEditText toEditText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMailBcc;

  @NonNull
  public final TextView tvMailCc;

  @NonNull
  public final TextView tvMailTo;

  /**
   * The constructor only stores its arguments. Every argument has already been null-checked or
   * cast by bind.
   */
  private FragmentMailMessageNewCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView attachmentsRecyclerView, @NonNull ContactChipGroup bccChipGroup,
      @NonNull SpannableEditText bccEditText, @NonNull ContactChipGroup ccChipGroup,
      @NonNull SpannableEditText ccEditText, @NonNull ConstraintLayout constraintLayout,
      @NonNull ProgressBar contentProgressBar, @NonNull WebViewWithAttachments contentWebView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View divider1, @NonNull View divider2,
      @NonNull FabMessageNewBinding fabLayout, @NonNull FrameLayout frameLayout,
      @NonNull EditText mailSubject, @NonNull AppCompatImageView optionsButton,
      @NonNull AppCompatImageView priorityFlag, @NonNull ScrollView scrollView,
      @NonNull View shadowView, @NonNull ContactChipGroup toChipGroup,
      @NonNull SpannableEditText toEditText, @NonNull Toolbar toolbar, @NonNull TextView tvMailBcc,
      @NonNull TextView tvMailCc, @NonNull TextView tvMailTo) {
    this.rootView = rootView;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.bccChipGroup = bccChipGroup;
    this.bccEditText = bccEditText;
    this.ccChipGroup = ccChipGroup;
    this.ccEditText = ccEditText;
    this.constraintLayout = constraintLayout;
    this.contentProgressBar = contentProgressBar;
    this.contentWebView = contentWebView;
    this.coordinatorLayout = coordinatorLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.fabLayout = fabLayout;
    this.frameLayout = frameLayout;
    this.mailSubject = mailSubject;
    this.optionsButton = optionsButton;
    this.priorityFlag = priorityFlag;
    this.scrollView = scrollView;
    this.shadowView = shadowView;
    this.toChipGroup = toChipGroup;
    this.toEditText = toEditText;
    this.toolbar = toolbar;
    this.tvMailBcc = tvMailBcc;
    this.tvMailCc = tvMailCc;
    this.tvMailTo = tvMailTo;
  }

  /**
   * The narrowed return type lets callers use the root as a CoordinatorLayout without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent is used, so the root gets no container
   * layout params and is not attached.
   */
  @NonNull
  public static FragmentMailMessageNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailMessageNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot fixed to false, the inflater returns the layout root, which bind requires.
    // The parent, if given, is used only to create matching layout params.
    View root = inflater.inflate(R.layout.fragment_mail_message_new_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_mail_message_new_card and a CoordinatorLayout. Otherwise
   * a lookup fails or the cast below throws ClassCastException.
   */
  @NonNull
  public static FragmentMailMessageNewCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Because id is updated before each lookup, a break leaves it holding the first id that
    // findViewById could not find. Later ids are never checked after that point.
    missingId: {
      id = R.id.attachmentsRecyclerView;
      // The implicit cast to the declared type happens on assignment, so a view with this id but
      // an unrelated class throws ClassCastException rather than being reported as missing.
      RecyclerView attachmentsRecyclerView = rootView.findViewById(id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.bccChipGroup;
      ContactChipGroup bccChipGroup = rootView.findViewById(id);
      if (bccChipGroup == null) {
        break missingId;
      }

      id = R.id.bccEditText;
      SpannableEditText bccEditText = rootView.findViewById(id);
      if (bccEditText == null) {
        break missingId;
      }

      id = R.id.ccChipGroup;
      ContactChipGroup ccChipGroup = rootView.findViewById(id);
      if (ccChipGroup == null) {
        break missingId;
      }

      id = R.id.ccEditText;
      SpannableEditText ccEditText = rootView.findViewById(id);
      if (ccEditText == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.contentProgressBar;
      ProgressBar contentProgressBar = rootView.findViewById(id);
      if (contentProgressBar == null) {
        break missingId;
      }

      id = R.id.contentWebView;
      WebViewWithAttachments contentWebView = rootView.findViewById(id);
      if (contentWebView == null) {
        break missingId;
      }

      // The root is taken directly by cast and is not looked up. If the root has another class,
      // failure happens here, after the eight lookups before it have succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.fabLayout;
      View fabLayout = rootView.findViewById(id);
      if (fabLayout == null) {
        break missingId;
      }
      // Only the container's presence is checked here before wrapping it; its inner views are left
      // to FabMessageNewBinding.bind.
      FabMessageNewBinding binding_fabLayout = FabMessageNewBinding.bind(fabLayout);

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.mailSubject;
      EditText mailSubject = rootView.findViewById(id);
      if (mailSubject == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      AppCompatImageView optionsButton = rootView.findViewById(id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.priorityFlag;
      AppCompatImageView priorityFlag = rootView.findViewById(id);
      if (priorityFlag == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toChipGroup;
      ContactChipGroup toChipGroup = rootView.findViewById(id);
      if (toChipGroup == null) {
        break missingId;
      }

      id = R.id.toEditText;
      SpannableEditText toEditText = rootView.findViewById(id);
      if (toEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMailBcc;
      TextView tvMailBcc = rootView.findViewById(id);
      if (tvMailBcc == null) {
        break missingId;
      }

      id = R.id.tvMailCc;
      TextView tvMailCc = rootView.findViewById(id);
      if (tvMailCc == null) {
        break missingId;
      }

      id = R.id.tvMailTo;
      TextView tvMailTo = rootView.findViewById(id);
      if (tvMailTo == null) {
        break missingId;
      }

      // This line is reached only if no lookup broke out of the block. rootView is cast once more
      // for the first parameter, matching the coordinatorLayout argument.
      return new FragmentMailMessageNewCardBinding((CoordinatorLayout) rootView,
          attachmentsRecyclerView, bccChipGroup, bccEditText, ccChipGroup, ccEditText,
          constraintLayout, contentProgressBar, contentWebView, coordinatorLayout, divider1,
          divider2, binding_fabLayout, frameLayout, mailSubject, optionsButton, priorityFlag,
          scrollView, shadowView, toChipGroup, toEditText, toolbar, tvMailBcc, tvMailCc, tvMailTo);
    }
    // For example, if toEditText is absent while all earlier lookups succeed, the break leaves id
    // at R.id.toEditText. toolbar, tvMailBcc, tvMailCc and tvMailTo are then never checked, and
    // the message names only toEditText in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a binding with a
    // field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
