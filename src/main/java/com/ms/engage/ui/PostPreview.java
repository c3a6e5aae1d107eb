/*
 * Shows a post preview, or a screen for customizing a message, depending on the intent extras.
 * onMAMCreate builds the toolbar first and then reads the extras. If there is no "description"
 * extra and the server version check passes, it hosts MustReadCustomMsgFragment with a Save
 * action. Otherwise it shows the announcement, must-read and alert badges, the title and the
 * rendered HTML description. Both the toolbar Save button and an action_btn click end in the
 * fragment's setResult. The back key and the home button finish the activity.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.chinalwb.are.android.inner.Html;
import com.chinalwb.are.render.AreTagHandler;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.ui.post.MustReadCustomMsgFragment;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;

public class PostPreview extends EngageBaseActivity  {

	/**
	 * Static, and set in onMAMCreate before updateHeaderBar runs, because the toolbar setup passes
	 * weakSelf.get() as its context.
	 */
	private static WeakReference<PostPreview> weakSelf;
    private MAToolBar maToolBar;

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		setContentView(R.layout.activity_post_preview);
		weakSelf = new WeakReference<>(this);
		// Must come before initCustomMsgScreen, which dereferences the maToolBar created here.
		updateHeaderBar();
		Bundle params = getIntent().getExtras();
        // Tints the tab-to-view control from two colour resources, the compose final-action colour
        // and grey, through the theme utility.
        findViewById(R.id.tabToView).setBackgroundTintList(MAThemeUtil.INSTANCE.getLastBtnColorState(ContextCompat.getColor(weakSelf.get(), R.color.compose_final_action_color), ContextCompat.getColor(weakSelf.get(), R.color.grey)));

		// With no extras at all, the else branch closes the screen at once.
		if(params!=null){
            String desc = "description";
            if (!params.containsKey(desc) && Utility.isServerVersion15_6(weakSelf.get())) {
                initCustomMsgScreen();
            } else {
                if(params.containsKey(Constants.ANNOUNCEMENT) && params.getBoolean(Constants.ANNOUNCEMENT))
                    findViewById(R.id.announcement_txt).setVisibility(View.VISIBLE);

                if(params.containsKey(Constants.MUST_READ) && params.getBoolean(Constants.MUST_READ))
                    findViewById(R.id.mustread_txt).setVisibility(View.VISIBLE);

                // An alert preview hides tab-to-view and shows the signed-in user's header, as if
                // the post were made now.
                if(params.containsKey("is_alert") && params.getBoolean("is_alert")){
                    findViewById(R.id.alert_txt).setVisibility(View.VISIBLE);
                    findViewById(R.id.tabToView).setVisibility(View.GONE);
                    bindProfileHeader();
                }

                if(params.containsKey("name") && !params.getString("name","").isEmpty())
                    ((TextView)findViewById(R.id.post_title)).setText(params.getString("name",""));

                if(params.containsKey(desc) && !params.getString(desc,"").isEmpty()){
                    TextView shortDescTV = findViewById(R.id.post_short_desc);
                    // The context is assigned before fromHtml is called, so it is already in place
                    // while the description is parsed.
                    Html.sContext = this;
                    AreTagHandler areTagHandler = new AreTagHandler();
                    // Pipeline: decodeTags on the raw extra, then fromHtml with flag 1 and the
                    // AreTagHandler, then linkify all link kinds, then trim trailing blank lines
                    // before display.
                    Spanned s = Html.fromHtml(Utility.decodeTags(params.getString(desc,"")),
                            1, null, areTagHandler);
                    shortDescTV.setText(Html.noTrailingwhiteLines(Utility.linkifyHtml(s,
                            Linkify.ALL)));
                }
            }
         }else{
            // Set before finish(), as on every other exit path in this class.
            isActivityPerformed = true;
			finish();
		}
	}

	private void initCustomMsgScreen() {
		// Replaces the "View" title that updateHeaderBar set with the customize-message title, and
		// adds a Save text button tagged by R.string.save_txt.
		maToolBar.setActivityName(getString(R.string.str_customize_msg),weakSelf.get(),true);
		maToolBar.setLastActionTextBtn(R.string.save_txt, getString(R.string.save_txt), view -> onSaveClicked(this, view));
        // The fragment tag used here is the one that sendResult and onClick look up later.
        getSupportFragmentManager().beginTransaction().replace(R.id.post_container, new MustReadCustomMsgFragment(), "MustReadCustomMsgFragment").commit();
    }

	private void updateHeaderBar() {
		Toolbar headerBar = findViewById(R.id.headerBar);
        maToolBar = new MAToolBar(weakSelf.get(), headerBar);
        // Clears any action views before the default title is set, so the toolbar starts with no
        // buttons.
        maToolBar.removeAllActionViews();
		String title= getString(R.string.view_txt);
		maToolBar.setActivityName(title,weakSelf.get(), true);
		maToolBar.setTitleTextColor(R.color.header_bar_title_txt_color);
	}

	/**
	 * Finds the Save button by the tag that initCustomMsgScreen registered. Only maToolBar is
	 * null-checked.
	 */
	public void enableLastBtn(boolean enable){
	    if(maToolBar!=null)
	        maToolBar.getActionBtnTextByTag(R.string.save_txt).setEnabled(enable);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so super never sees it and handleBackKey is the
		// only handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackKey();
			return true;
		}
		else
            return super.onKeyDown(keyCode, event);
	}


	private void handleBackKey() {
	        isActivityPerformed = true;
	    	finish();
	}
	 
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
			// Home goes through the same close path as back, but the switch falls through to super
			// afterwards.
			case android.R.id.home:
				handleBackKey();
	            break;
	    }
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int i = view.getId();
		// An action_btn click forwards to the fragment. Outside custom-message mode the lookup
		// returns null and nothing happens.
		if (i == R.id.action_btn) {
			Fragment _fragment = getSupportFragmentManager().
					findFragmentByTag("MustReadCustomMsgFragment");
			if (_fragment != null)
				((MustReadCustomMsgFragment) _fragment).setResult();
		}
    }

	/**
	 * Static bridge that the toolbar's Save lambda calls with this activity.
	 */
	public static void onSaveClicked(PostPreview preview, View view){
        preview.sendResult(view);
	}

	private void sendResult(View view) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("MustReadCustomMsgFragment");
		if (fragment != null)
			((MustReadCustomMsgFragment) fragment).setResult();
	}

	private void bindProfileHeader() {
		findViewById(R.id.user_profile).setVisibility(View.VISIBLE);
		SimpleDraweeView userImage = findViewById(R.id.profile_img);
		// The header is filled from the signed-in user's image and name, with the current time
		// formatted in feed style.
		userImage.setImageURI(Engage.myUser.imageUrl);
		((TextView)findViewById(R.id.created_by)).setText(Engage.myName);
		((TextView)findViewById(R.id.created_at)).setText(TimeUtility.formatTimeOfFeedToString(System.currentTimeMillis()));
	}
}
