/*
 * View binding for the balloon content layout: a root FrameLayout, also exposed as container, plus
 * five child views found by id. bind looks them up in a fixed order and stops at the first one
 * that is missing. inflate inflates unattached, adds the view to the parent only when asked, and
 * then binds.
 */
package ui.balloon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.skydoves.balloon.a0_2;
import com.skydoves.balloon.b0_2;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

public final class BalloonContentBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final AppCompatImageView imageView;

  public final RadiusLayout radiusLayout;

  public final FrameLayout innerLayout;

  public final VectorTextView textView;

  public final FrameLayout footerLayout;

  private BalloonContentBinding(FrameLayout rootView, FrameLayout container,
      AppCompatImageView imageView, RadiusLayout radiusLayout,
      FrameLayout innerLayout, VectorTextView textView,
      FrameLayout footerLayout) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.radiusLayout = radiusLayout;
    this.innerLayout = innerLayout;
    this.textView = textView;
    this.footerLayout = footerLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static BalloonContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(b0_2.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BalloonContentBinding bind(View rootView) {
    // The root doubles as the container field, so both hold the same FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    // Each break skips the return and lands on the error path with id still holding the lookup
    // that failed, so the message names exactly that view.
    missingId: {
      id = a0_2.a;
      AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = a0_2.b;
      RadiusLayout radiusLayout = (RadiusLayout) rootView.findViewById(id);
      if (radiusLayout == null) {
        break missingId;
      }

      id = a0_2.c;
      FrameLayout innerLayout = (FrameLayout) rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = a0_2.d;
      VectorTextView textView = (VectorTextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = a0_2.e;
      FrameLayout footerLayout = (FrameLayout) rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      return new BalloonContentBinding((FrameLayout) rootView, container, imageView, radiusLayout,
          innerLayout, textView, footerLayout);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
