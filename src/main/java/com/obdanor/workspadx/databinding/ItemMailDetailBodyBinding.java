/*
 * Holds typed references to the views of the item_mail_detail_body layout, so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves each required ID under that root, binds the nested header layout through
 * ItemMailsAreaHeaderBinding.bind, and passes everything to the private constructor. Once built,
 * the object only stores references: getRoot and the public fields all point into that one tree,
 * and the root itself serves as both rootView and detailContainerLayout.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

/**
 * Every field is final and set once by the constructor, which only bind calls, so an instance
 * exists only when every required view was found.
 */
public final class ItemMailDetailBodyBinding implements ViewBinding {
  /**
   * Exposed through getRoot and typed as ConstraintLayout because bind casts the root view to that
   * type; a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  /**
   * Typed as plain View, so bind accepts whatever widget carries this ID without a cast.
   */
  @NonNull
  public final View bodyStripeView;

  @NonNull
  public final AppCompatImageButton btnForward;

  @NonNull
  public final AppCompatImageButton btnMeetingAccept;

  @NonNull
  public final AppCompatImageButton btnMeetingDecline;

  @NonNull
  public final AppCompatImageButton btnMeetingTentative;

  @NonNull
  public final AppCompatImageButton btnQuickReply;

  @NonNull
  public final AppCompatImageButton btnReply;

  @NonNull
  public final AppCompatImageButton btnReplyAll;

  @NonNull
  public final AppCompatImageButton btnSendReply;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout detailContainerLayout;

  @NonNull
  public final EditText etQuickReply;

  @NonNull
  public final View gradient;

  /**
   * Nested binding for the header layout; its own bind has already resolved that layout's views,
   * so a missing header child fails while this binding is being built.
   */
  @NonNull
  public final ItemMailsAreaHeaderBinding header;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView mailBodyAbstract;

  /**
   * Like quickActionsGroup, a ConstraintLayout Group: changing its visibility applies to every
   * view it references, so those views can be shown or hidden as one.
   */
  @NonNull
  public final Group meetingGroup;

  @NonNull
  public final TextView meetingWhen;

  @NonNull
  public final TextView meetingWhere;

  @NonNull
  public final Group quickActionsGroup;

  @NonNull
  public final RelativeLayout rlQuickReply;

  @NonNull
  public final TextView seeMoreTextView;

  @NonNull
  public final FrameLayout sendReplyButtonContainer;

  @NonNull
  public final TextView thereIsOriginalMessageTextView;

  private ItemMailDetailBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attachmentsRecyclerView, @NonNull View bodyStripeView,
      @NonNull AppCompatImageButton btnForward, @NonNull AppCompatImageButton btnMeetingAccept,
      @NonNull AppCompatImageButton btnMeetingDecline,
      @NonNull AppCompatImageButton btnMeetingTentative,
      @NonNull AppCompatImageButton btnQuickReply, @NonNull AppCompatImageButton btnReply,
      @NonNull AppCompatImageButton btnReplyAll, @NonNull AppCompatImageButton btnSendReply,
      @NonNull ConstraintLayout detailContainerLayout, @NonNull EditText etQuickReply,
      @NonNull View gradient, @NonNull ItemMailsAreaHeaderBinding header,
      @NonNull ConstraintLayout headerContainer, @NonNull TextView mailBodyAbstract,
      @NonNull Group meetingGroup, @NonNull TextView meetingWhen, @NonNull TextView meetingWhere,
      @NonNull Group quickActionsGroup, @NonNull RelativeLayout rlQuickReply,
      @NonNull TextView seeMoreTextView, @NonNull FrameLayout sendReplyButtonContainer,
      @NonNull TextView thereIsOriginalMessageTextView) {
    this.rootView = rootView;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.bodyStripeView = bodyStripeView;
    this.btnForward = btnForward;
    this.btnMeetingAccept = btnMeetingAccept;
    this.btnMeetingDecline = btnMeetingDecline;
    this.btnMeetingTentative = btnMeetingTentative;
    this.btnQuickReply = btnQuickReply;
    this.btnReply = btnReply;
    this.btnReplyAll = btnReplyAll;
    this.btnSendReply = btnSendReply;
    this.detailContainerLayout = detailContainerLayout;
    this.etQuickReply = etQuickReply;
    this.gradient = gradient;
    this.header = header;
    this.headerContainer = headerContainer;
    this.mailBodyAbstract = mailBodyAbstract;
    this.meetingGroup = meetingGroup;
    this.meetingWhen = meetingWhen;
    this.meetingWhere = meetingWhere;
    this.quickActionsGroup = quickActionsGroup;
    this.rlQuickReply = rlQuickReply;
    this.seeMoreTextView = seeMoreTextView;
    this.sendReplyButtonContainer = sendReplyButtonContainer;
    this.thereIsOriginalMessageTextView = thereIsOriginalMessageTextView;
  }

  /**
   * Returns the stored root without any lookup; it is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the root stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ItemMailDetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailDetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout params for that root, and attaching is done
    // by hand below when requested.
    View root = inflater.inflate(R.layout.item_mail_detail_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws only after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemMailDetailBodyBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step assigns it before searching, so when a lookup
    // returns null and breaks out, it still names the missing view for the error message.
    int id;
    // Labeled block: any break skips past the return straight to the throw below, and only a run
    // where every lookup succeeds reaches the constructor. Lookups go in a fixed order, so when
    // several views are missing only the first in this order is reported.
    missingId: {
      id = R.id.attachmentsRecyclerView;
      // findViewById searches the root and its descendants. If the view with this ID has another
      // type, the cast throws ClassCastException rather than taking the missing-ID path.
      RecyclerView attachmentsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.bodyStripeView;
      View bodyStripeView = rootView.findViewById(id);
      if (bodyStripeView == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      AppCompatImageButton btnForward = (AppCompatImageButton) rootView.findViewById(id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnMeetingAccept;
      AppCompatImageButton btnMeetingAccept = (AppCompatImageButton) rootView.findViewById(id);
      if (btnMeetingAccept == null) {
        break missingId;
      }

      id = R.id.btnMeetingDecline;
      AppCompatImageButton btnMeetingDecline = (AppCompatImageButton) rootView.findViewById(id);
      if (btnMeetingDecline == null) {
        break missingId;
      }

      id = R.id.btnMeetingTentative;
      AppCompatImageButton btnMeetingTentative = (AppCompatImageButton) rootView.findViewById(id);
      if (btnMeetingTentative == null) {
        break missingId;
      }

      id = R.id.btn_quick_reply;
      AppCompatImageButton btnQuickReply = (AppCompatImageButton) rootView.findViewById(id);
      if (btnQuickReply == null) {
        break missingId;
      }

      id = R.id.btn_reply;
      AppCompatImageButton btnReply = (AppCompatImageButton) rootView.findViewById(id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.btn_reply_all;
      AppCompatImageButton btnReplyAll = (AppCompatImageButton) rootView.findViewById(id);
      if (btnReplyAll == null) {
        break missingId;
      }

      id = R.id.btn_send_reply;
      AppCompatImageButton btnSendReply = (AppCompatImageButton) rootView.findViewById(id);
      if (btnSendReply == null) {
        break missingId;
      }

      // No lookup here: the root is reused as detailContainerLayout, so id still holds
      // btn_send_reply and no failure can be reported for this field.
      ConstraintLayout detailContainerLayout = (ConstraintLayout) rootView;

      id = R.id.et_quick_reply;
      EditText etQuickReply = (EditText) rootView.findViewById(id);
      if (etQuickReply == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = rootView.findViewById(id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Delegates to the header binding, which checks the header's own children and throws its own
      // missing-ID exception. A failure there surfaces before headerContainer and the later views
      // are checked.
      ItemMailsAreaHeaderBinding binding_header = ItemMailsAreaHeaderBinding.bind(header);

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = (ConstraintLayout) rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.mail_body_abstract;
      TextView mailBodyAbstract = (TextView) rootView.findViewById(id);
      if (mailBodyAbstract == null) {
        break missingId;
      }

      id = R.id.meetingGroup;
      Group meetingGroup = (Group) rootView.findViewById(id);
      if (meetingGroup == null) {
        break missingId;
      }

      id = R.id.meetingWhen;
      TextView meetingWhen = (TextView) rootView.findViewById(id);
      if (meetingWhen == null) {
        break missingId;
      }

      id = R.id.meetingWhere;
      TextView meetingWhere = (TextView) rootView.findViewById(id);
      if (meetingWhere == null) {
        break missingId;
      }

      id = R.id.quickActionsGroup;
      Group quickActionsGroup = (Group) rootView.findViewById(id);
      if (quickActionsGroup == null) {
        break missingId;
      }

      id = R.id.rl_quick_reply;
      RelativeLayout rlQuickReply = (RelativeLayout) rootView.findViewById(id);
      if (rlQuickReply == null) {
        break missingId;
      }

      id = R.id.see_more_text_view;
      TextView seeMoreTextView = (TextView) rootView.findViewById(id);
      if (seeMoreTextView == null) {
        break missingId;
      }

      id = R.id.sendReplyButtonContainer;
      FrameLayout sendReplyButtonContainer = (FrameLayout) rootView.findViewById(id);
      if (sendReplyButtonContainer == null) {
        break missingId;
      }

      id = R.id.there_is_original_message_text_view;
      TextView thereIsOriginalMessageTextView = (TextView) rootView.findViewById(id);
      if (thereIsOriginalMessageTextView == null) {
        break missingId;
      }

      // The root is cast again here for rootView; it is the same object already stored as
      // detailContainerLayout.
      return new ItemMailDetailBodyBinding((ConstraintLayout) rootView, attachmentsRecyclerView,
          bodyStripeView, btnForward, btnMeetingAccept, btnMeetingDecline, btnMeetingTentative,
          btnQuickReply, btnReply, btnReplyAll, btnSendReply, detailContainerLayout, etQuickReply,
          gradient, binding_header, headerContainer, mailBodyAbstract, meetingGroup, meetingWhen,
          meetingWhere, quickActionsGroup, rlQuickReply, seeMoreTextView,
          sendReplyButtonContainer, thereIsOriginalMessageTextView);
    }
    // getResourceName turns the numeric ID into its resource name for the message. A missing
    // see_more_text_view, for example, is reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time, before any field could be
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
