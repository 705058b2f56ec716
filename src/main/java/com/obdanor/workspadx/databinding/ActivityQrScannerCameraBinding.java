/*
 * Gives typed access to the activity_qr_scanner_camera layout, whose root must be a
 * ConstraintLayout holding a PreviewView with id viewFinder. Both inflate variants create the
 * layout and lead into bind, which looks up the view and either wraps it with the root or throws.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

public final class ActivityQrScannerCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView viewFinder;

  private ActivityQrScannerCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScannerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScannerCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent used only for layout params. Attaching is
    // done afterwards by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_scanner_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScannerCameraBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, a missing view breaks out with id still holding the failing id, so
    // the code after the block can report that name. If the root is not a ConstraintLayout, the
    // cast in the return throws ClassCastException instead.
    missingId: {
      id = R.id.viewFinder;
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      return new ActivityQrScannerCameraBinding((ConstraintLayout) rootView, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
