/*
 * Wraps the single_row_special_msg_item layout: a LinearLayout root with an image, a text view and
 * a divider view, each found by id and exposed as a public final field. inflate builds the tree
 * and hands it to bind, and bind also accepts a view inflated elsewhere. A binding is created only
 * when every child is found; otherwise bind throws.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class SingleRowSpecialMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView singleSpclMsgImg;

  @NonNull
  public final TextView singleSpclMsgText;

  @NonNull
  public final View talkDividerView;

  private SingleRowSpecialMsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView singleSpclMsgImg, @NonNull TextView singleSpclMsgText,
      @NonNull View talkDividerView) {
    this.rootView = rootView;
    this.singleSpclMsgImg = singleSpclMsgImg;
    this.singleSpclMsgText = singleSpclMsgText;
    this.talkDividerView = talkDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowSpecialMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowSpecialMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // but leaves it detached until addView, and with attachToParent true a null parent fails
    // there.
    View root = inflater.inflate(R.layout.single_row_special_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowSpecialMsgItemBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id of the failed lookup. Lookups run image, text, divider,
    // so when several are missing only the first in that order is reported.
    missingId: {
      id = R.id.single_spcl_msg_img;
      ImageView singleSpclMsgImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (singleSpclMsgImg == null) {
        break missingId;
      }

      id = R.id.single_spcl_msg_text;
      TextView singleSpclMsgText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singleSpclMsgText == null) {
        break missingId;
      }

      id = R.id.talk_divider_view;
      View talkDividerView = ViewBindings.findChildViewById(rootView, id);
      if (talkDividerView == null) {
        break missingId;
      }

      return new SingleRowSpecialMsgItemBinding((LinearLayout) rootView, singleSpclMsgImg,
          singleSpclMsgText, talkDividerView);
    }
    // getResourceName turns the numeric id into its resource name, so a missing text view is
    // reported by the single_spcl_msg_text name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
