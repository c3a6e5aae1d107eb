/*
 * Drives a two-level picker: the user first chooses a category, then a subcategory, in award mode
 * or greeting mode as set by the "isGreeting" extra. On each resume the category list comes from
 * Cache when it is non-empty; otherwise a list request is sent. Responses come back through
 * cacheModified, which posts handler messages that handleUI turns into fragment swaps.
 * selectedSubCat is null at category level and holds the chosen category at subcategory level, and
 * back, refresh and the Select button all branch on it.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.model.AwardCategoryModel;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class AwardCategoryListScreen extends EngageBaseActivity implements SwipeRefreshLayout.OnRefreshListener
{

    /**
     * Supplies the activity as context for the toolbar and for the colour lookup in
     * enableSelectBtn; it is set before setupToolbar runs, because setupToolbar reads it.
     */
    private WeakReference<AwardCategoryListScreen> screenRef;
    private ProgressBar progressBar;
	private FrameLayout contentFrame;
	/**
	 * Null means the category list is showing. Non-null means the subcategory list for this
	 * category is showing or loading.
	 */
	private String selectedSubCat;
    private MAToolBar toolBar;
    public String selSubCat;
    /**
     * Set when back is pressed from the subcategory level and cleared by requestSubCategory, so
     * that a subcategory response arriving after back does not replace the category list.
     */
    public boolean isSubCategoryRequestCanceled = false;
    public boolean isGreeting = false;
    public boolean isTeam = false;
    public boolean isTeamSelected = false;

	@Override
	public void onMAMCreate(Bundle icicle) {
		super.onMAMCreate(icicle);
        // Must come before setupToolbar, which calls screenRef.get().
        screenRef = new WeakReference<>(this);
		setContentView(R.layout.activity_award_category_list);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);

		// Extras are read before setupToolbar because the toolbar title depends on isGreeting.
		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle.containsKey("selSubCat")) {
                selSubCat = bundle.getString("selSubCat");
			}
			if (bundle.containsKey("isGreeting")) {
                isGreeting = bundle.getBoolean("isGreeting",false);
			}
            if (bundle.containsKey("isTeam")) {
                isTeam = bundle.getBoolean("isTeam",false);
            }
            if (bundle.containsKey("isTeamSelected")) {
                isTeamSelected = bundle.getBoolean("isTeamSelected",false);
            }
		}
        setupToolbar();


	}

	@Override
	public void onMAMResume() {
		super.onMAMResume();
		// Runs on every resume, and both loaders reset selectedSubCat, so returning to this screen
		// always starts again at category level.
		if (isGreeting){
			loadGreetingCategories();
		} else {
			loadAwardCategories();
		}
	}

	private void loadAwardCategories(){
        // Removes the Select button that showSubCategoryFragment may have added.
        toolBar.removeAllActionViews();
        // Resetting to category level makes back finish the activity and makes refresh target the
        // category list.
        selectedSubCat = null;
        showProgressBar();
        // A null or empty cached list both fall through to a network request. The false flag marks
        // this as a plain load, while onRefresh passes true.
        if (Cache.awardCategoryList != null && Cache.awardCategoryList.size()!=0 ){
            showCategoryFragment();
        }
        else{
            RequestUtility.sendAwardCategoryListRequest(this,false);
        }
	}

	private void loadGreetingCategories(){
        toolBar.removeAllActionViews();
        selectedSubCat = null;
        showProgressBar();
        if (Cache.greetingCategoryList != null && Cache.greetingCategoryList.size()!=0 ){
            showCategoryFragment();
        }
        else{
            RequestUtility.sendGreetingCategoryListRequest(this,false);
        }
	}

    private void setupToolbar() {
        Toolbar headerBar = (Toolbar) findViewById(R.id.headerBar);
        toolBar = new MAToolBar(screenRef.get(), headerBar);
        // The title depends on isGreeting, so the extras must already be parsed here.
        toolBar.setActivityName(getString(isGreeting?R.string.send_a_greeting:R.string.str_give_an_award), this, true);
        headerBar.setNavigationOnClickListener(view -> handleNavigationBack(view));
    }

    /**
     * Back from a subcategory view reloads the current mode's category list instead of finishing. The
     * cancel flag stops a pending subcategory response from replacing that list.
     */
    private void handleNavigationBack(View view){
        // A non-null selection means the subcategory level is showing, so back returns to
        // categories instead of leaving.
        if (selectedSubCat != null) {
            isSubCategoryRequestCanceled = true;
            if (isGreeting) {
                loadGreetingCategories();
            } else {
                loadAwardCategories();
            }
        } else {
            // The inherited flag is set before finish().
            isActivityPerformed = true;
            finish();
        }
    }

	@Override
	public void onRefresh() {
		// Chooses among four requests by mode and level. For example, greeting mode with a
		// category selected sends the greeting subcategory request for that category, with the
		// refresh flag set to true.
		if (isGreeting){
			if (selectedSubCat == null){
                RequestUtility.sendGreetingCategoryListRequest(this,true);
			} else {
                RequestUtility.sendGreetingSubCategoryListRequest(this, selectedSubCat, true);
			}
		} else {
			if (selectedSubCat == null) {
                RequestUtility.sendAwardCategoryListRequest(this,true);
			} else {
                RequestUtility.sendAwardSubCategoryListRequest(this, selectedSubCat, true);
			}
		}
	}

	private void showCategoryFragment() {
        updateTitleView(getString(R.string.str_select_category));
        // The tag differs from the one used for the subcategory fragment, so onClick only finds a
        // fragment while the subcategory list is showing.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SelectAwardCategoryFragment(), "SelectAwardCategoryFragment").commit();
    }

	/**
	 * Called with the chosen category's key. It records the key, clears any earlier cancel and
	 * shows the progress bar before deciding whether to fetch.
	 */
	public void requestSubCategory(String selectedSubCat) {
        this.selectedSubCat = selectedSubCat;
        isSubCategoryRequestCanceled = false;
        showProgressBar();

        if(isGreeting) {
            updateTitleView(getString(R.string.str_select_greeting));
            // The model is looked up in the greeting cache by the key, so this assumes the key
            // came from that list.
            AwardCategoryModel awardCategoryModel = (AwardCategoryModel) Cache.greetingCategoryList.getElement(this.selectedSubCat);
            // An empty subAwards list is treated as not yet fetched. For example, a category with
            // 0 subawards sends a request, while one with 3 goes straight to
            // showSubCategoryFragment.
            if (awardCategoryModel.subAwards.size() == 0) {
                RequestUtility.sendGreetingSubCategoryListRequest(this,selectedSubCat, false);
            } else {
                showSubCategoryFragment();
            }
        } else {
            updateTitleView(getString(R.string.str_select_award));
            AwardCategoryModel awardCategoryModel = (AwardCategoryModel) Cache.awardCategoryList.getElement(this.selectedSubCat);
            if (awardCategoryModel.subAwards.size() == 0) {
                RequestUtility.sendAwardSubCategoryListRequest(this,selectedSubCat,false);
            } else {
                showSubCategoryFragment();
            }
        }
    }

	private void showSubCategoryFragment() {
        SelectAwardCategoryFragment fragment = new SelectAwardCategoryFragment();
		// The fragment is put into subcategory mode before it is committed.
		fragment.setIsSubCategoryView(true, selectedSubCat);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "SelectAwardSubCategoryFragment").commit();
        toolBar.removeAllActionViews();
        // The Select text button uses this activity as its listener, so its clicks reach onClick
        // under the id action_btn.
        toolBar.setTextButtonAction(R.string.select_str,getString(R.string.select_str),this);
    }

	@Override
	public MResponse cacheModified(MTransaction mtran) {
		// The base class sees the response first, and only responses it leaves unhandled are acted
		// on here.
		MResponse mres = super.cacheModified(mtran);
		int rtype = mtran.requestType;
		if (!mres.isHandled) {
			// category (77, 512) and subcategory (78, 513) list requests
			if (mres.isError) {
				String errorMsg = mres.errorString;
				if (rtype == 77
						|| rtype == 78
                        || rtype == 512
                        || rtype == 513) {
					if (errorMsg != null && errorMsg.trim().length() > 0) {
						// Message code -1 carries a non-blank error text for display. A blank or
						// null error text skips this message.
						Message message = mHandler.obtainMessage(
								-1, 0, 0,errorMsg);
						mHandler.sendMessage(message);
					}
					// Message code 2 carries the request type in arg1 and 4 in arg2 on error, or 3
					// on success. handleUI ignores arg2, so a failed request still swaps in the
					// fragment for its level.
					Message msg = mHandler.obtainMessage(2,rtype,4);
					mHandler.sendMessage(msg);
				}

			} else if (rtype == 77
					|| rtype == 78
                    || rtype == 512
                    || rtype == 513) {
                // The transaction's extraInfo rides along as the message object.
                Message msg = mHandler.obtainMessage(2,rtype,3,mtran.extraInfo);
				mHandler.sendMessage(msg);
			}
		}
		return mres;
	}

    public void updateTitleView(String title){
        ((TextView) findViewById(R.id.title_view)).setText(title);
    }

    public void enableSelectBtn(boolean state){
        // The button exists only after showSubCategoryFragment has added it, which is why the
        // result is checked for null.
        TextView sendButtonIcon = (TextView) toolBar.toolbar.findViewById(R.id.action_btn);
        if (sendButtonIcon != null) {
            // Only the text colour changes between the title colour and a transparent white; the
            // click listener stays attached either way.
            sendButtonIcon.setTextColor(ContextCompat.getColor(screenRef.get(), state ? R.color.header_bar_title_txt_color : R.color.white_transparent));
        }
    }

	@Override
	public void handleUI(Message msg) {
        if (msg.what == 2) {
            // Request types 77 and 512 are the category lists and 78 and 513 are the subcategory
            // lists. For example, a 78 response arriving after back has set the cancel flag shows
            // nothing.
            if(msg.arg1 == 77 || msg.arg1 == 512) {
                showCategoryFragment();
            }
            if((msg.arg1 == 78 || msg.arg1 == 513 )&& !isSubCategoryRequestCanceled) {
                showSubCategoryFragment();
            }
        }
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        // The progress bar and the content frame are always toggled together, so exactly one of
        // them is visible.
        contentFrame.setVisibility(View.VISIBLE);
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the frame's layout space while the list loads.
        contentFrame.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_btn){
            // The lookup returns null while the category list is showing, so the Select button
            // does nothing until the subcategory fragment is in place.
            Fragment visible = getSupportFragmentManager().findFragmentByTag("SelectAwardSubCategoryFragment");
            if (visible != null)
                ((SelectAwardCategoryFragment)visible).handleSelected();
        } else {
            super.onClick(v);
        }
    }

    /**
     * A static bridge that lets code outside this class run the same back logic as the toolbar
     * arrow.
     */
    public static void handleBackClick(AwardCategoryListScreen screen, View view) {
        screen.handleNavigationBack(view);
    }
}
