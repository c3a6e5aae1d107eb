/*
 * Creates or edits a team of the kind named by the whichTeam extra (PRJ by default, or GRP or DEP)
 * in two steps shown in R.id.container: CreateTeamFragment for the details, then
 * TeamModuleListFragment for the modules. team is null in create mode and is loaded from
 * MATeamsCache when the projectID extra is present. The next button's text decides which step a
 * click submits. Requests go out through RequestUtility behind a progress dialog, and
 * cacheModified routes the responses by request id 433, 434 or 435. It posts mHandler messages
 * that handleUI turns into step changes or toasts, or it forwards them to the visible fragment.
 * isNextPending and createRequested carry the user's intent from the click to the response.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ms.engage.R;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;

public class AddEditTeamScreen extends EngageBaseActivity {

    /**
     * Set true by the next button and false by the header action; when a 433 success arrives, true
     * advances to the module list and false finishes the screen.
     */
    private boolean isNextPending = false;
    boolean isDutchLocale;
    /**
     * Set only after a create request goes out; afterwards, finishing opens ProjectDetailsView for
     * the new team only when this is true.
     */
    private boolean createRequested = false; 
    /**
     * The same tag is used for every show and for the single dismiss in cacheModified.
     */
    private static final String PROGRESS_TAG = "3" ;
    public String whichTeam = "PRJ";
    /**
     * Null while creating until a successful 433 response supplies the new Project.
     */
    Project team;
    WeakReference<AddEditTeamScreen> screenRef;
    MAToolBar headerToolBar;
	TextView nextButton;
	/**
	 * Picks the setActivityName overload in updateHeaderBar and records which fragment is current.
	 */
	boolean isModuleStep;
	String teamLabel = "";
    
    // Shows the create team fragment and updates the UI accordingly
	private void showCreateFragment() {
		isModuleStep = false;
		nextButton.setText(R.string.str_configure_modules);
		updateHeaderBar();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, new CreateTeamFragment(), "CreateTeamFragment")
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
				.commit();
	}
    	
	// Shows the module configuration list and updates UI
	private void showModuleList() {
		isModuleStep = true;
		Utility.hideKeyboard(screenRef.get());
		nextButton.setText(R.string.save_txt);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, new TeamModuleListFragment(), TeamModuleListFragment.Tag)
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.commit();
	}
	
	// Submits the create team request after validation
	private void submitCreateTeam() {
		Fragment createFragment = getSupportFragmentManager().findFragmentByTag("CreateTeamFragment");
		if (createFragment != null) {
			CreateTeamFragment fragment = (CreateTeamFragment) createFragment;
			if (fragment.validate() && !fragment.isPhotoUploading) {
				ArrayList<String> parameters = fragment.getData();
				RequestUtility.sendCreateTeam(whichTeam, parameters, screenRef.get());
				ProgressDialogHandler.show(screenRef.get(), getString(R.string.processing_str), true, false, PROGRESS_TAG);
				this.createRequested = true;
			}
		}
	}
	
	private void handleBackNavigation() {
		// Back from the module list returns to the details step; on the details step, unsaved
		// edits prompt a discard dialog, otherwise the screen finishes.
		Fragment moduleList = getSupportFragmentManager().findFragmentByTag(TeamModuleListFragment.Tag);
		if (moduleList != null && moduleList.isVisible()) {
			showCreateFragment();
		} else {
			Fragment createFragment = getSupportFragmentManager().findFragmentByTag("CreateTeamFragment");
			if (createFragment != null && ((CreateTeamFragment) createFragment).isDirty) {
				confirmDiscard();
			} else {
				isActivityPerformed = true;
				finish();
			}
		}
	}
    	
	//Submits module data if changed or exits screen if no changes
	private void submitModules() {
		if (getSupportFragmentManager() == null) return;
		TeamModuleListFragment moduleListFragment = (TeamModuleListFragment) getSupportFragmentManager().findFragmentByTag(TeamModuleListFragment.Tag);
		if (moduleListFragment != null && moduleListFragment.isVisible() && moduleListFragment.isDirty) {
			RequestUtility.sendTeamModule(whichTeam, screenRef.get(), moduleListFragment.getData(), team.id);
			ProgressDialogHandler.show(screenRef.get(), getString(R.string.processing_str), true, false, PROGRESS_TAG);
		} else {
			isActivityPerformed = true;
			finish();
			if (team != null && createRequested) {
                Intent intent = new Intent(screenRef.get(), ProjectDetailsView.class);
                intent.putExtra("projectId", team.id);
				isActivityPerformed = true;
				startActivity(intent);
			}
		}
	}
    	
	//Updates the header bar based on current mode (create/edit)
	private void updateHeaderBar() {
		headerToolBar.removeAllActionViews();
		// The last action reads Create with no team and Save with one; the team name replaces the
		// title only in edit mode, since the create title is set in onMAMCreate.
		headerToolBar.setLastActionTextBtn(team != null ? R.string.save_txt : R.string.create, getString(team != null ? R.string.save_txt : R.string.create), screenRef.get());
		if (team != null) {
            if (isModuleStep) {
				headerToolBar.setActivityName(((MConversation) team).name, screenRef.get(), true);
            } else {
				headerToolBar.setActivityName(((MConversation) team).name, screenRef.get(), true, true);
            }
        }
	}
	
	//Updates team in edit mode or moves to module screen if no changes
	private void updateTeam(boolean doneClicked) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("CreateTeamFragment");
		if (fragment != null) {
			if (team != null && !((CreateTeamFragment) fragment).isDirty) {
				if (!doneClicked) {
					showModuleList();
				} else {
					isActivityPerformed = true;
					finish();
				}
			} else {
                CreateTeamFragment createTeamFragment = (CreateTeamFragment) fragment;
				if (createTeamFragment.validate() && !createTeamFragment.isPhotoUploading) {
					ArrayList<String> parameters = createTeamFragment.getData();
					RequestUtility.sendUpdateTeam(whichTeam, parameters, screenRef.get(),team);
					ProgressDialogHandler.show(screenRef.get(), getString(R.string.processing_str), true, false, PROGRESS_TAG);
				}
			}
		}
	}
    	
	/**
	 * Yes finishes without saving anything; No only closes the dialog and keeps the edits.
	 */
	private void confirmDiscard() {
		AppCompatDialog dialog = UiUtility.getDialogBox(screenRef.get(), screenRef.get(), R.string.discard, R.string.str_cancel_edit_text);
        dialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                isActivityPerformed = true;
                finish();
            }
        });

        dialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
	}
    	
	@Override
	public MResponse cacheModified(MTransaction transaction) {
		android.support.v4.media.LogHelper.log("cacheModified() ", transaction.mResponse.response, "AddEditScreen");
		MResponse mResponse = super.cacheModified(transaction);
    	int requestId = transaction.requestType;

    	// When the base class already handled the response, the screen skips its own routing and
    	// the progress dismiss below.
    	if (mResponse.isHandled) {
			return super.cacheModified(transaction);
    	}

		if (!mResponse.isError) { //Determines no error
			if (requestId == 433) {
				// With a pending next, the team comes from data.teams and a message with arg1 433
				// and arg2 3 is posted so handleUI moves to the module list on the UI thread;
				// result 1016 is set either way.
				if (isNextPending) {
					if (mResponse.response.get("data") != null && ((HashMap)mResponse.response.get("data")).get("teams") != null) {
						team = (Project) ((HashMap)mResponse.response.get("data")).get("teams");
						Message msg = mHandler.obtainMessage(1, requestId, 3);
						mHandler.sendMessage(msg);
						setResult(1016);
					}
				} else {
					// Without a pending next, the screen finishes first and then, for a newly
					// created team, starts its details page.
					isActivityPerformed = true;
					setResult(1016);
					finish();
					team = (Project) ((HashMap)mResponse.response.get("data")).get("teams");
					if (team != null && createRequested) {
						Intent i = new Intent(screenRef.get(), ProjectDetailsView.class);
						i.putExtra("projectId", team.id);
						isActivityPerformed = true;
						startActivity(i);
					}
				}
			} else if (requestId == 434) {
				// The 434 success is posted with arg1 434 so handleUI hands it to the visible
				// module list fragment.
				Message msg = mHandler.obtainMessage(1, requestId, 3);
				mHandler.sendMessage(msg);
			} else if (requestId == 435) {
				isActivityPerformed = true;
				setResult(1016);
				finish();
				if (team != null && createRequested) {
					Intent i = new Intent(screenRef.get(),ProjectDetailsView.class);
					i.putExtra("projectId", team.id);
					isActivityPerformed = true;
					startActivity(i);
				}
			} else {
				// Any other request id goes straight to the visible CreateTeamFragment.
				if (getSupportFragmentManager() != null) {
					CreateTeamFragment fragment = (CreateTeamFragment) getSupportFragmentManager()
							.findFragmentByTag("CreateTeamFragment");
					if (fragment != null && fragment.isVisible()) {
						fragment.cacheModified(transaction);
					}
				}
			}
		} else {//Error
			String errorMessage = mResponse.errorString;
			if (requestId == 433) {
				// "errors.error" may be a list or a single map. In either shape, the text that
				// appendWithSuffix builds from the "field" entry (taken from the second element of
				// a two-element list) is joined in front of errorMessage when both are non-empty.
				HashMap<String, Object> error = (HashMap<String, Object>) mResponse.response.get("errors");
				if (error != null) {
					if(error.get("error") instanceof ArrayList<?>){//--If there are multiple errors
						ArrayList<HashMap<String,String>> err= (ArrayList<HashMap<String,String>>) error.get("error");
						if(!err.isEmpty() && err.size() == 2) {
							StringBuilder builder = new StringBuilder();
							String errorField = androidx.camera.camera2.internal.MapValueAppender.appendWithSuffix((HashMap) err.get(1), "field", builder, " ");
							if(errorMessage != null && !errorMessage.isEmpty() && errorField != null && !errorField.isEmpty()) {
								errorMessage = androidx.appcompat.view.StringConcatHelper.concat(errorField, errorMessage);
							}
						}
					}else if(error.get("error") instanceof HashMap<?,?>){//If there is only one error
						StringBuilder builder = new StringBuilder();
						String errorField = androidx.camera.camera2.internal.MapValueAppender.appendWithSuffix(((HashMap<String, String>)((HashMap<String, Object>)mResponse.response
								.get("errors")).get("error")), "field", builder, " ");
						if(errorMessage != null && !errorMessage.isEmpty() && errorField != null && !errorField.isEmpty()) {
							errorMessage = androidx.appcompat.view.StringConcatHelper.concat(errorField, errorMessage);
						}
					}
					// arg2 4 makes handleUI show the text as a toast; a 433 error without an
					// errors map is posted only when a message exists.
					Message msg = mHandler.obtainMessage(1, requestId, 4, errorMessage);
					mHandler.sendMessage(msg);
				} else if (errorMessage != null && !errorMessage.isEmpty()) {
					Message msg = mHandler.obtainMessage(1, requestId, 4, errorMessage);
					mHandler.sendMessage(msg);
				}
			 } else if (requestId == 435) {
				 if (errorMessage != null && !errorMessage.isEmpty()) {
					 // what -1 with arg1 0 lands in handleUI's last branch, so the visible
					 // CreateTeamFragment or the base class shows it.
					 Message msg = mHandler.obtainMessage(-1, 0, 0,errorMessage);
					 mHandler.sendMessage(msg);
				 }
			 } else {
				if (getSupportFragmentManager() != null) {
					CreateTeamFragment fragment = (CreateTeamFragment) getSupportFragmentManager()
							.findFragmentByTag("CreateTeamFragment");
					if (fragment != null && fragment.isVisible()) {
						fragment.cacheModified(transaction);
					}
				}
			 }
		}
		// Reached by every success and error path not handled by the base class, so the dialog
		// never outlives the response.
		ProgressDialogHandler.dismiss(screenRef.get(), PROGRESS_TAG);
    	return super.cacheModified(transaction);
	}

	@Override
	public void handleUI(Message msg) {
    	// arg1 holds the request id that cacheModified put into the message.
    	int transactionType = msg.arg1;

    	if (transactionType == 433) {
    		int responseStatus = msg.arg2;
			if (responseStatus == 4) {//Response Status
				String lErrorMessage = "";
				if (msg.obj != null) {
					// Appending to "" turns any message object into text; blank text shows no
					// toast.
					lErrorMessage = lErrorMessage + msg.obj;
				}
				if (lErrorMessage.trim().length() > 0) {
					MAToast.makeText(screenRef.get(), lErrorMessage,	Toast.LENGTH_SHORT);
				}
			}
			if (responseStatus == 3) {
				// showModuleList sets isModuleStep before updateHeaderBar runs, so the header
				// picks the module-step form.
				showModuleList();
				updateHeaderBar();
			}
		} else if (transactionType == 434) {
			if (getSupportFragmentManager() == null) return;
			TeamModuleListFragment fragment = (TeamModuleListFragment)getSupportFragmentManager()
					.findFragmentByTag(TeamModuleListFragment.Tag);
			if (fragment != null && fragment.isVisible()) {
				fragment.handleUI(msg);
			} else {
				super.handleUI(msg);
			}
		} else {
			if (getSupportFragmentManager() != null) {
				CreateTeamFragment fragment = (CreateTeamFragment) getSupportFragmentManager()
						.findFragmentByTag("CreateTeamFragment");
				if (fragment != null && fragment.isVisible()) {
					fragment.handleUI(msg);
					return;
				}
			}
			super.handleUI(msg);
		}
	}
    	
	public void handleUIParent(Message msg) {
		super.handleUI(msg);
	}

	protected void onActivityParentResult(int requestCode, int resultCode, Intent data) {
		super.onMAMActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {

    	int viewID = view.getId();

    	if (viewID == R.id.next_btn) {

			// The step is chosen by comparing the button text, case-insensitively, with the
			// configure-modules string that showCreateFragment sets.
			if(nextButton.getText().toString().equalsIgnoreCase(getString(R.string.str_configure_modules))) {
				isNextPending = true;
				Utility.hideKeyboard(screenRef.get());
				if (team == null) {
					submitCreateTeam();
				} else {
					updateTeam(false);
				}
			} else {
				submitModules();
			}
			updateHeaderBar();
    	} else if(viewID == R.id.action_btn) {
    		if (getSupportFragmentManager().findFragmentByTag("CreateTeamFragment") != null) {
    			Utility.hideKeyboard(screenRef.get());
    			isNextPending = false;
				// The header action's tag is the save string only in edit mode, which updates the
				// team; otherwise it creates one.
				if((Integer)view.getTag() == R.string.save_txt) {
					updateTeam(true);
					return;
				}
				submitCreateTeam();
    		}else {
				submitModules();
    		}
    	} else {
    		super.onClick(view);
    	}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackNavigation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		if (getSupportFragmentManager() != null) {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("CreateTeamFragment");
			// A visible details fragment takes the activity result exclusively, and the base class
			// does not see it.
			if(fragment != null && fragment.isVisible()) {
				((CreateTeamFragment)fragment).onActivityResult(requestCode, resultCode, data);
				return;
			}
		}
		super.onMAMActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		setContentView(R.layout.add_edit_team);
		screenRef = new WeakReference<>(this);
        Toolbar headerBar = (Toolbar) findViewById(R.id.headerBar);
		headerToolBar = new MAToolBar(screenRef.get(),headerBar);

		// For the Dutch locale the singular name in the title is lowercased for PRJ and GRP but
		// not for DEP, and teamLabel is lowercased for every kind.
		String preferredLanguage = SettingPreferencesUtility.INSTANCE.get(screenRef.get()).getString("user_locale", getString(R.string.default_lang));
		this.isDutchLocale = preferredLanguage.equalsIgnoreCase(Constants.LANGUAGE_DUTCH);
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("whichTeam") != null) {
			whichTeam = extras.getString("whichTeam");
		}
		
		// The project title is the default, so a missing or unknown whichTeam still shows a
		// project title.
		String title = getString(R.string.str_create_a) + " " + (this.isDutchLocale ? ConfigurationCache.ProjectSingularName.toLowerCase() : ConfigurationCache.ProjectSingularName);
		teamLabel = ConfigurationCache.ProjectSingularName;
		if (whichTeam != null && whichTeam.equalsIgnoreCase("GRP")) {
			title = getString(R.string.str_create_a) + " " + (this.isDutchLocale ? ConfigurationCache.GroupSingularName.toLowerCase() : ConfigurationCache.GroupSingularName);
			teamLabel = ConfigurationCache.GroupSingularName;
		} else if (whichTeam != null && whichTeam.equalsIgnoreCase("PRJ")) {
			title = getString(R.string.str_create_a) + " " + (this.isDutchLocale ? ConfigurationCache.ProjectSingularName.toLowerCase() : ConfigurationCache.ProjectSingularName);
		} else if (whichTeam != null && whichTeam.equalsIgnoreCase("DEP")) {
			teamLabel = ConfigurationCache.DepartmentSingularName;
			title = getString(R.string.str_create_a) + " " + ConfigurationCache.DepartmentSingularName;
		}
		if (this.isDutchLocale) {
			teamLabel = teamLabel.toLowerCase();
		}

		headerToolBar.setActivityName(title, screenRef.get(), true, true);

		nextButton = (TextView) findViewById(R.id.next_btn);
		MAThemeUtil.INSTANCE.setButtonBackgroundColor(nextButton, screenRef.get());
		nextButton.setTextColor(MAThemeUtil.INSTANCE.getButtonTextColor(screenRef.get()));

        // Taps on the next button arrive in this activity's onClick.
        nextButton.setOnClickListener(screenRef.get());

        // The team is loaded after the create title is set, so the following updateHeaderBar
        // replaces it with the team name in edit mode.
        if(extras != null && extras.containsKey("projectID")) {
        	team = MATeamsCache.getProject(extras.getString("projectID",""));
        }
		updateHeaderBar();
		showCreateFragment();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			handleBackNavigation();
		}
		// Always returns true, consuming every menu item, not just home.
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,	String[] permissions, int[] grantResults) {
		// Permission results go to the visible details fragment and then also to the base class.
		CreateTeamFragment fragment = (CreateTeamFragment) getSupportFragmentManager().findFragmentByTag("CreateTeamFragment");
		if(fragment != null && fragment.isVisible()) {
			fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
