/*
 * Wraps must_read_custome_msg, exposing a LinearLayout root with four TextViews and two
 * CustomClearEditText inputs. The inflate overloads create the view tree and defer to bind. bind
 * resolves the six children by ID in a fixed order and only then constructs the binding, so no
 * instance it returns has a field left unset.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;

public final class MustReadCustomeMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgCount;

  @NonNull
  public final CustomClearEditText msgTxt;

  @NonNull
  public final CustomClearEditText title;

  @NonNull
  public final TextView titleCount;

  @NonNull
  public final TextView titleMsg;

  private MustReadCustomeMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView msgContent,
      @NonNull TextView msgCount, @NonNull CustomClearEditText msgTxt,
      @NonNull CustomClearEditText title, @NonNull TextView titleCount,
      @NonNull TextView titleMsg) {
    this.rootView = rootView;
    this.msgContent = msgContent;
    this.msgCount = msgCount;
    this.msgTxt = msgTxt;
    this.title = title;
    this.titleCount = titleCount;
    this.titleMsg = titleMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MustReadCustomeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MustReadCustomeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, so bind searches the right tree. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.must_read_custome_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MustReadCustomeMsgBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    missingId: {
      // Each step first stores the ID in id and then searches. This order lets the shared exit
      // below name exactly the child that was absent; for example, a layout lacking titleCount
      // reports titleCount even though msgContent, msgCount, msgTxt and title were found.
      id = R.id.msgContent;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msgCount;
      TextView msgCount = ViewBindings.findChildViewById(rootView, id);
      if (msgCount == null) {
        break missingId;
      }

      id = R.id.msgTxt;
      // findChildViewById's generic result is cast to the declared type at assignment. A plain
      // TextView under msgTxt or title would throw ClassCastException here instead of being
      // reported as missing.
      CustomClearEditText msgTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.title;
      CustomClearEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleCount;
      TextView titleCount = ViewBindings.findChildViewById(rootView, id);
      if (titleCount == null) {
        break missingId;
      }

      id = R.id.titleMsg;
      TextView titleMsg = ViewBindings.findChildViewById(rootView, id);
      if (titleMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root class throws ClassCastException here, and
      // only after all six children were found.
      return new MustReadCustomeMsgBinding((LinearLayout) rootView, msgContent, msgCount, msgTxt,
          title, titleCount, titleMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
