/*
 * Holds typed references to the views of the fragment_mail_message_card layout, so callers can
 * reach them without repeated lookups. Callers get an instance either from inflate, which builds
 * the layout and hands its root to bind, or by calling bind directly on a view already inflated
 * from that layout. bind looks up each required id under the root and wraps the fabLayout and
 * modalBottomSheet subtrees in their own binding objects. It then passes everything to the private
 * constructor, so every public field is assigned once and is non-null. A layout that lacks any of
 * these ids makes bind throw rather than return a partial binding.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;
import com.obdanor.workspadx.widget.WebViewWithAttachments;
import com.obdanor.workspadx.widget.mailmessagechipgroup.ViewMessageCcContactChipGroup;
import com.obdanor.workspadx.widget.mailmessagechipgroup.ViewMessageToContactChipGroup;

/**
 * Implementing ViewBinding exposes the root through getRoot. The constructor is private, so
 * instances come only from bind or the inflate methods that call it.
 */
public final class FragmentMailMessageCardBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. It is the same object stored in coordinatorLayout,
   * because bind casts the root into both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final ImageView attachmentsView;

  @NonNull
  public final AppCompatButton btnMeetingAccept;

  @NonNull
  public final AppCompatButton btnMeetingDecline;

  @NonNull
  public final AppCompatButton btnMeetingTentative;

  @NonNull
  public final ViewMessageCcContactChipGroup ccChipGroup;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView contactLetter;

  /**
   * This field is not found by id. bind casts the root view itself into it, so it is the instance
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * This holds a nested binding over the subtree with id fabLayout, not the raw view found under
   * that id.
   */
  @NonNull
  public final FabMessageBinding fabLayout;

  @NonNull
  public final ImageView flagView;

  @NonNull
  public final ImageView forwardView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView importanceView;

  /**
   * A ConstraintLayout Guideline. It only serves as an anchor for constraints and draws nothing.
   * rightLine is the same kind of object.
   */
  @NonNull
  public final Guideline leftLine;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView mailDateText;

  @NonNull
  public final TextView mailFromText;

  @NonNull
  public final AppCompatImageButton mailMenu;

  @NonNull
  public final TextView mailSubjectText;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to the views it references;
   * it does not hold them as children.
   */
  @NonNull
  public final Group meetingGroup;

  @NonNull
  public final TextView meetingWhen;

  @NonNull
  public final TextView meetingWhere;

  /**
   * Like fabLayout, this is a nested binding built from the view with id modalBottomSheet, not
   * that view itself.
   */
  @NonNull
  public final ModalBottomSheetContentBinding modalBottomSheet;

  @NonNull
  public final ImageView replyView;

  @NonNull
  public final Guideline rightLine;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final View stripeView;

  @NonNull
  public final ViewMessageToContactChipGroup toChipGroup;

  @NonNull
  public final TextView toTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebViewWithAttachments webView;

  /**
   * The constructor only stores its arguments. It is reached from bind, which has already checked
   * that each looked-up view is present.
   */
  private FragmentMailMessageCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView attachmentsRecyclerView, @NonNull ImageView attachmentsView,
      @NonNull AppCompatButton btnMeetingAccept, @NonNull AppCompatButton btnMeetingDecline,
      @NonNull AppCompatButton btnMeetingTentative, @NonNull ViewMessageCcContactChipGroup ccChipGroup,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView contactLetter,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FabMessageBinding fabLayout,
      @NonNull ImageView flagView, @NonNull ImageView forwardView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView importanceView, @NonNull Guideline leftLine,
      @NonNull LinearLayout linearLayout2, @NonNull TextView mailDateText,
      @NonNull TextView mailFromText, @NonNull AppCompatImageButton mailMenu,
      @NonNull TextView mailSubjectText, @NonNull Group meetingGroup,
      @NonNull TextView meetingWhen, @NonNull TextView meetingWhere,
      @NonNull ModalBottomSheetContentBinding modalBottomSheet, @NonNull ImageView replyView,
      @NonNull Guideline rightLine, @NonNull ScrollView scrollView, @NonNull View shadowView,
      @NonNull View stripeView, @NonNull ViewMessageToContactChipGroup toChipGroup,
      @NonNull TextView toTextView, @NonNull Toolbar toolbar, @NonNull WebViewWithAttachments webView) {
    this.rootView = rootView;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.attachmentsView = attachmentsView;
    this.btnMeetingAccept = btnMeetingAccept;
    this.btnMeetingDecline = btnMeetingDecline;
    this.btnMeetingTentative = btnMeetingTentative;
    this.ccChipGroup = ccChipGroup;
    this.constraintLayout = constraintLayout;
    this.contactLetter = contactLetter;
    this.coordinatorLayout = coordinatorLayout;
    this.fabLayout = fabLayout;
    this.flagView = flagView;
    this.forwardView = forwardView;
    this.frameLayout = frameLayout;
    this.importanceView = importanceView;
    this.leftLine = leftLine;
    this.linearLayout2 = linearLayout2;
    this.mailDateText = mailDateText;
    this.mailFromText = mailFromText;
    this.mailMenu = mailMenu;
    this.mailSubjectText = mailSubjectText;
    this.meetingGroup = meetingGroup;
    this.meetingWhen = meetingWhen;
    this.meetingWhere = meetingWhere;
    this.modalBottomSheet = modalBottomSheet;
    this.replyView = replyView;
    this.rightLine = rightLine;
    this.scrollView = scrollView;
    this.shadowView = shadowView;
    this.stripeView = stripeView;
    this.toChipGroup = toChipGroup;
    this.toTextView = toTextView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Returns the CoordinatorLayout type rather than plain View, so callers can use coordinator
   * features without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. It behaves the
   * same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentMailMessageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and that root is what bind needs. Passing parent still lets the inflater build
    // layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_mail_message_card, parent, false);
    // Attachment is done explicitly after inflation, so a true attachToParent requires a non-null
    // parent for addView to be called on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must come from fragment_mail_message_card and must be a CoordinatorLayout; otherwise
   * a required id is missing or the root cast below throws ClassCastException.
   */
  @NonNull
  public static FragmentMailMessageCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id is set before each findViewById call, so after a break it still names the absent view.
    // Lookups run in a fixed order, and only the first missing id is reported even when several
    // are absent.
    missingId: {
      id = R.id.attachmentsRecyclerView;
      // findViewById searches the root and its descendants. If a view with this id exists but has
      // an incompatible class, the assignment's implicit cast throws ClassCastException instead of
      // reaching the null check.
      RecyclerView attachmentsRecyclerView = rootView.findViewById(id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.attachmentsView;
      ImageView attachmentsView = rootView.findViewById(id);
      if (attachmentsView == null) {
        break missingId;
      }

      id = R.id.btnMeetingAccept;
      AppCompatButton btnMeetingAccept = rootView.findViewById(id);
      if (btnMeetingAccept == null) {
        break missingId;
      }

      id = R.id.btnMeetingDecline;
      AppCompatButton btnMeetingDecline = rootView.findViewById(id);
      if (btnMeetingDecline == null) {
        break missingId;
      }

      id = R.id.btnMeetingTentative;
      AppCompatButton btnMeetingTentative = rootView.findViewById(id);
      if (btnMeetingTentative == null) {
        break missingId;
      }

      id = R.id.ccChipGroup;
      ViewMessageCcContactChipGroup ccChipGroup = rootView.findViewById(id);
      if (ccChipGroup == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.contactLetter;
      TextView contactLetter = rootView.findViewById(id);
      if (contactLetter == null) {
        break missingId;
      }

      // The root is cast instead of looked up. A root of another class therefore fails here, after
      // the ids above have already passed their checks.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fabLayout;
      View fabLayout = rootView.findViewById(id);
      if (fabLayout == null) {
        break missingId;
      }
      // Only the container's presence is checked here; its contents are handled by
      // FabMessageBinding.bind. The nested binding, not the view, is what the constructor
      // receives.
      FabMessageBinding binding_fabLayout = FabMessageBinding.bind(fabLayout);

      id = R.id.flagView;
      ImageView flagView = rootView.findViewById(id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.forwardView;
      ImageView forwardView = rootView.findViewById(id);
      if (forwardView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.importanceView;
      ImageView importanceView = rootView.findViewById(id);
      if (importanceView == null) {
        break missingId;
      }

      id = R.id.leftLine;
      Guideline leftLine = rootView.findViewById(id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mailDateText;
      TextView mailDateText = rootView.findViewById(id);
      if (mailDateText == null) {
        break missingId;
      }

      id = R.id.mailFromText;
      TextView mailFromText = rootView.findViewById(id);
      if (mailFromText == null) {
        break missingId;
      }

      id = R.id.mailMenu;
      AppCompatImageButton mailMenu = rootView.findViewById(id);
      if (mailMenu == null) {
        break missingId;
      }

      id = R.id.mailSubjectText;
      TextView mailSubjectText = rootView.findViewById(id);
      if (mailSubjectText == null) {
        break missingId;
      }

      id = R.id.meetingGroup;
      Group meetingGroup = rootView.findViewById(id);
      if (meetingGroup == null) {
        break missingId;
      }

      id = R.id.meetingWhen;
      TextView meetingWhen = rootView.findViewById(id);
      if (meetingWhen == null) {
        break missingId;
      }

      id = R.id.meetingWhere;
      TextView meetingWhere = rootView.findViewById(id);
      if (meetingWhere == null) {
        break missingId;
      }

      id = R.id.modalBottomSheet;
      View modalBottomSheet = rootView.findViewById(id);
      if (modalBottomSheet == null) {
        break missingId;
      }
      // Same pattern as fabLayout: presence of the container is checked first, then the view is
      // wrapped in ModalBottomSheetContentBinding.
      ModalBottomSheetContentBinding binding_modalBottomSheet = ModalBottomSheetContentBinding.bind(modalBottomSheet);

      id = R.id.replyView;
      ImageView replyView = rootView.findViewById(id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.rightLine;
      Guideline rightLine = rootView.findViewById(id);
      if (rightLine == null) {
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

      id = R.id.stripeView;
      View stripeView = rootView.findViewById(id);
      if (stripeView == null) {
        break missingId;
      }

      id = R.id.toChipGroup;
      ViewMessageToContactChipGroup toChipGroup = rootView.findViewById(id);
      if (toChipGroup == null) {
        break missingId;
      }

      id = R.id.toTextView;
      TextView toTextView = rootView.findViewById(id);
      if (toTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebViewWithAttachments webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // This line is reached only when every lookup above found its view. The root is cast again
      // for the rootView parameter, which is why rootView and coordinatorLayout refer to the same
      // object.
      return new FragmentMailMessageCardBinding((CoordinatorLayout) rootView,
          attachmentsRecyclerView, attachmentsView, btnMeetingAccept, btnMeetingDecline,
          btnMeetingTentative, ccChipGroup, constraintLayout, contactLetter, coordinatorLayout,
          binding_fabLayout, flagView, forwardView, frameLayout, importanceView, leftLine,
          linearLayout2, mailDateText, mailFromText, mailMenu, mailSubjectText, meetingGroup,
          meetingWhen, meetingWhere, binding_modalBottomSheet, replyView, rightLine, scrollView,
          shadowView, stripeView, toChipGroup, toTextView, toolbar, webView);
    }
    // For example, if every view up to importanceView is present but leftLine is absent, id holds
    // R.id.leftLine. getResourceName then returns the full name in package:id/entry form ending in
    // id/leftLine, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never hold a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
