/*
 * Binds the fragment_bottom_sheet_file_viewer layout, whose ConstraintLayout root holds a TextView
 * for the page number and a Toolbar. Both inflate overloads build the view tree and call bind,
 * which uses the root as constraintLayout and then looks up pageNumber and toolbar in that order.
 * The first ID not found makes bind throw with its resource name, so a returned holder never has
 * an empty reference.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

@SuppressWarnings("all")
public final class FragmentBottomSheetFileViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBottomSheetFileViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView pageNumber,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.pageNumber = pageNumber;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root is not attached and gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; attachToParent true then adds the root explicitly and requires a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_file_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFileViewerBinding bind(@NonNull View rootView) {
    // constraintLayout is the root itself, cast before any lookup, so a root of another type
    // throws ClassCastException before the ID checks.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // pageNumber is checked before toolbar; if both are missing, the error names pageNumber.
      id = R.id.pageNumber;
      TextView pageNumber = rootView.findViewById(id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root object is stored twice, as the private root and as the public constraintLayout
      // field.
      return new FragmentBottomSheetFileViewerBinding((ConstraintLayout) rootView, constraintLayout,
          pageNumber, toolbar);
    }
    // Converts the failed numeric ID into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
