package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TodoPriorityItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root. It is also a CardView, so callers can style the card through either
   * reference.
   */
  @NonNull
  public final CardView container;

  /**
   * A separate child found by the container1 id, not the root.
   */
  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView todoLabelItem;

  @NonNull
  public final View todoPriorityImg;

  @NonNull
  public final TextView todoVisibilty;

  private TodoPriorityItemBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull RelativeLayout container1, @NonNull ImageView icon, @NonNull ImageView rightIcon,
      @NonNull TextView todoLabelItem, @NonNull View todoPriorityImg,
      @NonNull TextView todoVisibilty) {
    this.rootView = rootView;
    this.container = container;
    this.container1 = container1;
    this.icon = icon;
    this.rightIcon = rightIcon;
    this.todoLabelItem = todoLabelItem;
    this.todoPriorityImg = todoPriorityImg;
    this.todoVisibilty = todoVisibilty;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoPriorityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes set on the card are dropped, which matters when the card
    // goes into a list; the three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoPriorityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens below. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.todo_priority_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoPriorityItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException at once, even if every child is present.
      CardView container = (CardView) rootView;

      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.todo_label_item;
      TextView todoLabelItem = ViewBindings.findChildViewById(rootView, id);
      if (todoLabelItem == null) {
        break missingId;
      }

      id = R.id.todo_priority_img;
      View todoPriorityImg = ViewBindings.findChildViewById(rootView, id);
      if (todoPriorityImg == null) {
        break missingId;
      }

      // Last of the six checks; if both icon and this view are absent, only icon is reported,
      // because lookups stop at the first miss.
      id = R.id.todo_visibilty;
      TextView todoVisibilty = ViewBindings.findChildViewById(rootView, id);
      if (todoVisibilty == null) {
        break missingId;
      }

      return new TodoPriorityItemBinding((CardView) rootView, container, container1, icon, rightIcon,
          todoLabelItem, todoPriorityImg, todoVisibilty);
    }
    // Runs only after a break; id still holds the failing lookup, whose full resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
