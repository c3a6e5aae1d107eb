/*
 * Binds the reminder_slide layout, a LinearLayout root holding one SimpleDraweeView image from the
 * Fresco library, to a holder with a typed reference to that image. The inflate overloads inflate
 * and delegate to bind, which checks for the image and throws an exception naming its id when it
 * is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class ReminderSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView inroImage;

  private ReminderSlideBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView inroImage) {
    this.rootView = rootView;
    this.inroImage = inroImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the attach step below is controlled only by attachToParent.
    View root = inflater.inflate(R.layout.reminder_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderSlideBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.inroImage;
      // findChildViewById searches the root's descendants and returns null rather than throwing,
      // which is why the null check below leads to the error path.
      SimpleDraweeView inroImage = ViewBindings.findChildViewById(rootView, id);
      if (inroImage == null) {
        break missingId;
      }

      return new ReminderSlideBinding((LinearLayout) rootView, inroImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
