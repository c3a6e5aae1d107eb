/*
 * Binds the views of the ma_group_settings_layout resource to typed final fields, so callers reach
 * each view without doing their own lookups. Either inflate overload loads the layout and passes
 * the new root to bind. A caller that already has an inflated root can call bind directly. bind
 * looks up every child id beneath that root, fails fast on the first one it cannot find, and only
 * then builds the object. The binding keeps no state beyond these references, which are fixed at
 * construction, and it neither registers listeners nor changes any view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * Instances can be created only through bind, so code holding a binding can rely on every public
 * field being non-null.
 */
public final class MaGroupSettingsLayoutBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed through getRoot. bind searches beneath this view, so it is
   * never one of the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionHeader;

  @NonNull
  public final LinearLayout addCoworkerSettingsLayout;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrowNotify;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Found by the resource id bottomNavigation. A separate id, bottom_navigation, belongs to the
   * CardView below.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Holds the CardView with id bottom_navigation. Its camel-case name would clash with the
   * RelativeLayout field above, so the name carries a trailing 1.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final TextView chatLabel;

  @NonNull
  public final ImageView chatRightArrow;

  @NonNull
  public final TextView chatSelectedSound;

  @NonNull
  public final TextView convEmailView;

  @NonNull
  public final RelativeLayout convEmailViewLayout;

  @NonNull
  public final Button deleteConvBtn;

  @NonNull
  public final LinearLayout deleteTeamLayout;

  @NonNull
  public final RelativeLayout deleteTeamLayoutLine;

  @NonNull
  public final TextView deleteTeamTxt;

  @NonNull
  public final TextView deleteTeamTxtLine;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editTeam;

  /**
   * Found by the id edit_team_layout. The id editTeamLayout is a different view, held in the next
   * field.
   */
  @NonNull
  public final RelativeLayout editTeamLayout;

  /**
   * Holds the view with id editTeamLayout. The trailing 1 avoids a clash with the field above,
   * whose id edit_team_layout has the same camel-case form.
   */
  @NonNull
  public final RelativeLayout editTeamLayout1;

  @NonNull
  public final RelativeLayout getLink;

  /**
   * Typed as SwitchCompat, so the view with id grp_settings_checkbox must be a SwitchCompat or a
   * subclass, or bind fails at that lookup with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat grpSettingsCheckbox;

  /**
   * This is the AppCompat Toolbar, so the layout must use that class for id headerBar. A framework
   * Toolbar under that id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final Button leaveConvBtn;

  @NonNull
  public final LinearLayout leaveTeamLayout;

  @NonNull
  public final RelativeLayout leaveTeamLayoutLine;

  @NonNull
  public final TextView leaveTeamTxtLine;

  /**
   * Also a SwitchCompat, with the same type requirement on the view with id mute_conv_checkview.
   */
  @NonNull
  public final SwitchCompat muteConvCheckview;

  @NonNull
  public final RelativeLayout muteConvLayout;

  @NonNull
  public final TextView muteConvTextview;

  @NonNull
  public final TextView muteTeamText;

  @NonNull
  public final TextView newMemberSettingTxt;

  @NonNull
  public final TextView notifSoundLabel;

  @NonNull
  public final LinearLayout notifSoundLabelLayout;

  @NonNull
  public final RelativeLayout notifSoundlayout;

  @NonNull
  public final RelativeLayout notifyDetails;

  @NonNull
  public final TextView notifyLabel;

  @NonNull
  public final TextView notifySummary;

  @NonNull
  public final TextView notifyTitle;

  /**
   * Here the trailing 1 is part of the id pin_header_layout1 itself, unlike the suffixed fields
   * above.
   */
  @NonNull
  public final RelativeLayout pinHeaderLayout1;

  @NonNull
  public final TextView pinIt;

  /**
   * Stores the references exactly as given, with no checks. bind has already rejected every null
   * before it calls this, and bind is the only caller because the constructor is private.
   */
  private MaGroupSettingsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionHeader, @NonNull LinearLayout addCoworkerSettingsLayout,
      @NonNull ImageView arrow, @NonNull ImageView arrowNotify,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull TextView chatLabel,
      @NonNull ImageView chatRightArrow, @NonNull TextView chatSelectedSound,
      @NonNull TextView convEmailView, @NonNull RelativeLayout convEmailViewLayout,
      @NonNull Button deleteConvBtn, @NonNull LinearLayout deleteTeamLayout,
      @NonNull RelativeLayout deleteTeamLayoutLine, @NonNull TextView deleteTeamTxt,
      @NonNull TextView deleteTeamTxtLine, @NonNull TextView deleteText, @NonNull TextView editTeam,
      @NonNull RelativeLayout editTeamLayout, @NonNull RelativeLayout editTeamLayout1,
      @NonNull RelativeLayout getLink, @NonNull SwitchCompat grpSettingsCheckbox,
      @NonNull Toolbar headerBar, @NonNull Button leaveConvBtn,
      @NonNull LinearLayout leaveTeamLayout, @NonNull RelativeLayout leaveTeamLayoutLine,
      @NonNull TextView leaveTeamTxtLine, @NonNull SwitchCompat muteConvCheckview,
      @NonNull RelativeLayout muteConvLayout, @NonNull TextView muteConvTextview,
      @NonNull TextView muteTeamText, @NonNull TextView newMemberSettingTxt,
      @NonNull TextView notifSoundLabel, @NonNull LinearLayout notifSoundLabelLayout,
      @NonNull RelativeLayout notifSoundlayout, @NonNull RelativeLayout notifyDetails,
      @NonNull TextView notifyLabel, @NonNull TextView notifySummary,
      @NonNull TextView notifyTitle, @NonNull RelativeLayout pinHeaderLayout1,
      @NonNull TextView pinIt) {
    // Field order follows parameter order. Many parameters share a type, so a swapped argument in
    // bind would still compile but silently bind the wrong view.
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.addCoworkerSettingsLayout = addCoworkerSettingsLayout;
    this.arrow = arrow;
    this.arrowNotify = arrowNotify;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.chatLabel = chatLabel;
    this.chatRightArrow = chatRightArrow;
    this.chatSelectedSound = chatSelectedSound;
    this.convEmailView = convEmailView;
    this.convEmailViewLayout = convEmailViewLayout;
    this.deleteConvBtn = deleteConvBtn;
    this.deleteTeamLayout = deleteTeamLayout;
    this.deleteTeamLayoutLine = deleteTeamLayoutLine;
    this.deleteTeamTxt = deleteTeamTxt;
    this.deleteTeamTxtLine = deleteTeamTxtLine;
    this.deleteText = deleteText;
    this.editTeam = editTeam;
    this.editTeamLayout = editTeamLayout;
    this.editTeamLayout1 = editTeamLayout1;
    this.getLink = getLink;
    this.grpSettingsCheckbox = grpSettingsCheckbox;
    this.headerBar = headerBar;
    this.leaveConvBtn = leaveConvBtn;
    this.leaveTeamLayout = leaveTeamLayout;
    this.leaveTeamLayoutLine = leaveTeamLayoutLine;
    this.leaveTeamTxtLine = leaveTeamTxtLine;
    this.muteConvCheckview = muteConvCheckview;
    this.muteConvLayout = muteConvLayout;
    this.muteConvTextview = muteConvTextview;
    this.muteTeamText = muteTeamText;
    this.newMemberSettingTxt = newMemberSettingTxt;
    this.notifSoundLabel = notifSoundLabel;
    this.notifSoundLabelLayout = notifSoundLabelLayout;
    this.notifSoundlayout = notifSoundlayout;
    this.notifyDetails = notifyDetails;
    this.notifyLabel = notifyLabel;
    this.notifySummary = notifySummary;
    this.notifyTitle = notifyTitle;
    this.pinHeaderLayout1 = pinHeaderLayout1;
    this.pinIt = pinIt;
  }

  /**
   * Returns the root narrowed to RelativeLayout, so callers get that type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static MaGroupSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Handing parent to LayoutInflater lets the root's layout_ attributes be resolved against it.
   * attachToRoot is always false, so inflate returns the layout root rather than the parent, and
   * bind needs that root.
   */
  @NonNull
  public static MaGroupSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ma_group_settings_layout, parent, false);
    // Attachment is done by hand here. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws only once the root may already
    // sit in parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, not only one from inflate. The root
   * must be a RelativeLayout, checked only by the cast when the object is built.
   */
  @NonNull
  public static MaGroupSettingsLayoutBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // id is declared outside this labeled block, so after any break it still holds the id of the
    // lookup that failed. The block's only normal exit is the return, so reaching the code after
    // it always means a child was missing.
    missingId: {
      id = R.id.action_header;
      // findChildViewById searches only the descendants of rootView, so the root's own id never
      // matches. A view that has the right id but the wrong type throws ClassCastException here
      // instead of yielding null.
      TextView actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      // Example: if action_header is present but add_coworker_settings_layout is not, id is set to
      // the latter here, the null check breaks out, and the exception names
      // add_coworker_settings_layout. When an id occurs more than once, the first match in child
      // order is used.
      id = R.id.add_coworker_settings_layout;
      LinearLayout addCoworkerSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCoworkerSettingsLayout == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrowNotify;
      ImageView arrowNotify = ViewBindings.findChildViewById(rootView, id);
      if (arrowNotify == null) {
        break missingId;
      }

      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // bottomNavigation and bottom_navigation are two separate ids, looked up in turn, and each
      // is required.
      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.chatLabel;
      TextView chatLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatLabel == null) {
        break missingId;
      }

      id = R.id.chatRightArrow;
      ImageView chatRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (chatRightArrow == null) {
        break missingId;
      }

      id = R.id.chatSelectedSound;
      TextView chatSelectedSound = ViewBindings.findChildViewById(rootView, id);
      if (chatSelectedSound == null) {
        break missingId;
      }

      id = R.id.conv_email_view;
      TextView convEmailView = ViewBindings.findChildViewById(rootView, id);
      if (convEmailView == null) {
        break missingId;
      }

      id = R.id.conv_email_view_layout;
      RelativeLayout convEmailViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (convEmailViewLayout == null) {
        break missingId;
      }

      id = R.id.delete_conv_btn;
      Button deleteConvBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteConvBtn == null) {
        break missingId;
      }

      id = R.id.delete_team_layout;
      LinearLayout deleteTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteTeamLayout == null) {
        break missingId;
      }

      id = R.id.delete_team_layout_line;
      RelativeLayout deleteTeamLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteTeamLayoutLine == null) {
        break missingId;
      }

      id = R.id.delete_team_txt;
      TextView deleteTeamTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteTeamTxt == null) {
        break missingId;
      }

      id = R.id.delete_team_txt_line;
      TextView deleteTeamTxtLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteTeamTxtLine == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.edit_team;
      TextView editTeam = ViewBindings.findChildViewById(rootView, id);
      if (editTeam == null) {
        break missingId;
      }

      id = R.id.edit_team_layout;
      RelativeLayout editTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTeamLayout == null) {
        break missingId;
      }

      // Likewise, edit_team_layout and editTeamLayout are distinct ids, and both must be present.
      id = R.id.editTeamLayout;
      RelativeLayout editTeamLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (editTeamLayout1 == null) {
        break missingId;
      }

      id = R.id.getLink;
      RelativeLayout getLink = ViewBindings.findChildViewById(rootView, id);
      if (getLink == null) {
        break missingId;
      }

      id = R.id.grp_settings_checkbox;
      SwitchCompat grpSettingsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (grpSettingsCheckbox == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.leave_conv_btn;
      Button leaveConvBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveConvBtn == null) {
        break missingId;
      }

      id = R.id.leave_team_layout;
      LinearLayout leaveTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveTeamLayout == null) {
        break missingId;
      }

      id = R.id.leave_team_layout_line;
      RelativeLayout leaveTeamLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (leaveTeamLayoutLine == null) {
        break missingId;
      }

      id = R.id.leave_team_txt_line;
      TextView leaveTeamTxtLine = ViewBindings.findChildViewById(rootView, id);
      if (leaveTeamTxtLine == null) {
        break missingId;
      }

      id = R.id.mute_conv_checkview;
      SwitchCompat muteConvCheckview = ViewBindings.findChildViewById(rootView, id);
      if (muteConvCheckview == null) {
        break missingId;
      }

      id = R.id.mute_conv_layout;
      RelativeLayout muteConvLayout = ViewBindings.findChildViewById(rootView, id);
      if (muteConvLayout == null) {
        break missingId;
      }

      id = R.id.mute_conv_textview;
      TextView muteConvTextview = ViewBindings.findChildViewById(rootView, id);
      if (muteConvTextview == null) {
        break missingId;
      }

      id = R.id.mute_team_text;
      TextView muteTeamText = ViewBindings.findChildViewById(rootView, id);
      if (muteTeamText == null) {
        break missingId;
      }

      id = R.id.new_member_setting_txt;
      TextView newMemberSettingTxt = ViewBindings.findChildViewById(rootView, id);
      if (newMemberSettingTxt == null) {
        break missingId;
      }

      id = R.id.notifSoundLabel;
      TextView notifSoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (notifSoundLabel == null) {
        break missingId;
      }

      id = R.id.notifSoundLabelLayout;
      LinearLayout notifSoundLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifSoundLabelLayout == null) {
        break missingId;
      }

      id = R.id.notifSoundlayout;
      RelativeLayout notifSoundlayout = ViewBindings.findChildViewById(rootView, id);
      if (notifSoundlayout == null) {
        break missingId;
      }

      id = R.id.notify_details;
      RelativeLayout notifyDetails = ViewBindings.findChildViewById(rootView, id);
      if (notifyDetails == null) {
        break missingId;
      }

      id = R.id.notify_label;
      TextView notifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (notifyLabel == null) {
        break missingId;
      }

      id = R.id.notify_summary;
      TextView notifySummary = ViewBindings.findChildViewById(rootView, id);
      if (notifySummary == null) {
        break missingId;
      }

      id = R.id.notify_title;
      TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      id = R.id.pin_header_layout1;
      RelativeLayout pinHeaderLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (pinHeaderLayout1 == null) {
        break missingId;
      }

      id = R.id.pin_it;
      TextView pinIt = ViewBindings.findChildViewById(rootView, id);
      if (pinIt == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a missing child is
      // reported before a wrong root type would be.
      return new MaGroupSettingsLayoutBinding((RelativeLayout) rootView, actionHeader,
          addCoworkerSettingsLayout, arrow, arrowNotify, bottomListView, bottomNavigation,
          bottomNavigation1, chatLabel, chatRightArrow, chatSelectedSound, convEmailView,
          convEmailViewLayout, deleteConvBtn, deleteTeamLayout, deleteTeamLayoutLine, deleteTeamTxt,
          deleteTeamTxtLine, deleteText, editTeam, editTeamLayout, editTeamLayout1, getLink,
          grpSettingsCheckbox, headerBar, leaveConvBtn, leaveTeamLayout, leaveTeamLayoutLine,
          leaveTeamTxtLine, muteConvCheckview, muteConvLayout, muteConvTextview, muteTeamText,
          newMemberSettingTxt, notifSoundLabel, notifSoundLabelLayout, notifSoundlayout,
          notifyDetails, notifyLabel, notifySummary, notifyTitle, pinHeaderLayout1, pinIt);
    }
    // getResourceName returns the full package:type/entry form, so a missing pin_it shows up with
    // an id/pin_it suffix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause to
    // propagate it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
