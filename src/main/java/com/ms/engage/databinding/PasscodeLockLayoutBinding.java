/*
 * Binds the passcode_lock_layout screen: buttons button0 to button9, an erase button, four
 * EditText pin boxes and their LinearLayout, another LinearLayout, a Toolbar, several texts and a
 * summary RelativeLayout. inflate creates the layout and passes it to bind. bind finds the 23
 * child views in a fixed order and builds the binding only when all of them exist. The first
 * missing id ends the search and is reported in a NullPointerException.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PasscodeLockLayoutBinding implements ViewBinding {
  /**
   * The root of the layout, cast in bind; it is not one of the 23 children that bind looks up.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field from button0 to button9 is found by the id of the same name, one lookup per button.
   */
  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button buttonErase;

  @NonNull
  public final TextView failAttempt;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout keyboardLyt;

  @NonNull
  public final LinearLayout lytPinbox;

  @NonNull
  public final TextView passcodeMoreInfoPrompt;

  @NonNull
  public final TextView passcodelockPrompt;

  /**
   * pinBox0 to pinBox3 are separate required EditText fields. A layout with fewer boxes fails,
   * naming the first one missing.
   */
  @NonNull
  public final EditText pinBox0;

  @NonNull
  public final EditText pinBox1;

  @NonNull
  public final EditText pinBox2;

  @NonNull
  public final EditText pinBox3;

  /**
   * Found by id below the root, so it is never the root itself even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout summary;

  @NonNull
  public final TextView touchidError;

  /**
   * Private, and called only from bind after every lookup has succeeded, so no field here is ever
   * null.
   */
  private PasscodeLockLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button button0,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull Button button4, @NonNull Button button5, @NonNull Button button6,
      @NonNull Button button7, @NonNull Button button8, @NonNull Button button9,
      @NonNull Button buttonErase, @NonNull TextView failAttempt, @NonNull Toolbar headerBar,
      @NonNull LinearLayout keyboardLyt, @NonNull LinearLayout lytPinbox,
      @NonNull TextView passcodeMoreInfoPrompt, @NonNull TextView passcodelockPrompt,
      @NonNull EditText pinBox0, @NonNull EditText pinBox1, @NonNull EditText pinBox2,
      @NonNull EditText pinBox3, @NonNull RelativeLayout summary, @NonNull TextView touchidError) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonErase = buttonErase;
    this.failAttempt = failAttempt;
    this.headerBar = headerBar;
    this.keyboardLyt = keyboardLyt;
    this.lytPinbox = lytPinbox;
    this.passcodeMoreInfoPrompt = passcodeMoreInfoPrompt;
    this.passcodelockPrompt = passcodelockPrompt;
    this.pinBox0 = pinBox0;
    this.pinBox1 = pinBox1;
    this.pinBox2 = pinBox2;
    this.pinBox3 = pinBox3;
    this.summary = summary;
    this.touchidError = touchidError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root have no container to produce
    // layout params and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a non-null parent only supplies layout params at this step.
    View root = inflater.inflate(R.layout.passcode_lock_layout, parent, false);
    // Attaches only on request. attachToParent true with a null parent throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasscodeLockLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Each lookup first stores its id, so after a break id tells which view was missing, and no
    // later view is searched.
    missingId: {
      id = R.id.button0;
      // findChildViewById is generic, so the assignment casts the result. A view of another type
      // under this id throws ClassCastException rather than the missing-view message.
      Button button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.button_erase;
      Button buttonErase = ViewBindings.findChildViewById(rootView, id);
      if (buttonErase == null) {
        break missingId;
      }

      id = R.id.failAttempt;
      TextView failAttempt = ViewBindings.findChildViewById(rootView, id);
      if (failAttempt == null) {
        break missingId;
      }

      id = R.id.headerBar;
      // The target type is the androidx.appcompat Toolbar, so a view of another class under
      // headerBar fails at this assignment with ClassCastException.
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.keyboard_lyt;
      LinearLayout keyboardLyt = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLyt == null) {
        break missingId;
      }

      id = R.id.lyt_pinbox;
      LinearLayout lytPinbox = ViewBindings.findChildViewById(rootView, id);
      if (lytPinbox == null) {
        break missingId;
      }

      id = R.id.passcode_more_info_prompt;
      TextView passcodeMoreInfoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (passcodeMoreInfoPrompt == null) {
        break missingId;
      }

      id = R.id.passcodelock_prompt;
      TextView passcodelockPrompt = ViewBindings.findChildViewById(rootView, id);
      if (passcodelockPrompt == null) {
        break missingId;
      }

      id = R.id.pinBox0;
      // The four pin boxes are looked up in index order, 0 to 3, after all the buttons and texts
      // above.
      EditText pinBox0 = ViewBindings.findChildViewById(rootView, id);
      if (pinBox0 == null) {
        break missingId;
      }

      id = R.id.pinBox1;
      EditText pinBox1 = ViewBindings.findChildViewById(rootView, id);
      if (pinBox1 == null) {
        break missingId;
      }

      id = R.id.pinBox2;
      EditText pinBox2 = ViewBindings.findChildViewById(rootView, id);
      if (pinBox2 == null) {
        break missingId;
      }

      id = R.id.pinBox3;
      EditText pinBox3 = ViewBindings.findChildViewById(rootView, id);
      if (pinBox3 == null) {
        break missingId;
      }

      id = R.id.summary;
      RelativeLayout summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.touchid_error;
      TextView touchidError = ViewBindings.findChildViewById(rootView, id);
      if (touchidError == null) {
        break missingId;
      }

      // All 23 lookups passed, so the RelativeLayout cast of the root is the last check. It throws
      // ClassCastException for any other root type.
      return new PasscodeLockLayoutBinding((RelativeLayout) rootView, button0, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, buttonErase, failAttempt,
          headerBar, keyboardLyt, lytPinbox, passcodeMoreInfoPrompt, passcodelockPrompt, pinBox0,
          pinBox1, pinBox2, pinBox3, summary, touchidError);
    }
    // Reached only through a break. If pinBox2 is missing, pinBox0 and pinBox1 were found and id
    // holds R.id.pinBox2. getResourceName turns it into a readable name in the form
    // package:id/pinBox2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
