/*
 * Gives typed access to the views of the fragment_mail_messages_list layout through public final
 * fields. Either inflate overload builds the view tree and hands it to bind. bind finds each
 * required view by id, wraps the two included sub-layouts in their own binding classes, and passes
 * everything to the private constructor. bind is the only way to get an instance. If a required
 * view is absent, bind stops at the first one in its lookup order and throws a
 * NullPointerException naming that id.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;
import com.obdanor.workspadx.widget.mailsidecalendar.MailSideCalendar;

public final class FragmentMailMessagesListBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the same object for coordinatorLayout, so both fields refer
   * to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout busyFrame;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds the binding of the included fab layout rather than the raw view, so its children are
   * reached through this object; progress below works the same way.
   */
  @NonNull
  public final FabMessageListBinding fab;

  @NonNull
  public final AppCompatTextView folderIsEmptyTextView;

  @NonNull
  public final MailSideCalendar mailSideCalendar;

  @NonNull
  public final LayoutProgressBinding progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMailMessagesListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout busyFrame, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FabMessageListBinding fab, @NonNull AppCompatTextView folderIsEmptyTextView,
      @NonNull MailSideCalendar mailSideCalendar, @NonNull LayoutProgressBinding progress,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.busyFrame = busyFrame;
    this.coordinatorLayout = coordinatorLayout;
    this.fab = fab;
    this.folderIsEmptyTextView = folderIsEmptyTextView;
    this.mailSideCalendar = mailSideCalendar;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from and are not applied at inflation.
   */
  @NonNull
  public static FragmentMailMessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and the view is added by hand when asked;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_mail_messages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailMessagesListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Every break comes right after an id assignment, which is what lets the compiler accept id as
    // assigned at the error path; a new break placed before any assignment would not compile.
    missingId: {
      id = R.id.busyFrame;
      FrameLayout busyFrame = (FrameLayout) rootView.findViewById(id);
      if (busyFrame == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself; the cast throws ClassCastException
      // for any other root type, and it runs only after busyFrame was found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fab;
      View fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }
      // Errors inside the included layout come from FabMessageListBinding.bind itself; this block
      // reports only the include's own id.
      FabMessageListBinding binding_fab = FabMessageListBinding.bind(fab);

      id = R.id.folderIsEmptyTextView;
      AppCompatTextView folderIsEmptyTextView = (AppCompatTextView) rootView.findViewById(id);
      if (folderIsEmptyTextView == null) {
        break missingId;
      }

      id = R.id.mailSideCalendar;
      MailSideCalendar mailSideCalendar = (MailSideCalendar) rootView.findViewById(id);
      if (mailSideCalendar == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      LayoutProgressBinding binding_progress = LayoutProgressBinding.bind(progress);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every field honours its NonNull
      // annotation.
      return new FragmentMailMessagesListBinding((CoordinatorLayout) rootView, busyFrame,
          coordinatorLayout, binding_fab, folderIsEmptyTextView, mailSideCalendar,
          binding_progress, recyclerView, swipeRefreshLayout, toolbar);
    }
    // getResourceName returns the package:id/name form, so a missing toolbar gives a message
    // ending in id/toolbar; with busyFrame and toolbar both absent, only busyFrame is reported
    // because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
