/*
 * Shows one cached folder's subfolders and files and lets the user move up through parent folders,
 * all inside a single activity instance. onMAMCreate builds the search box, stores a weak
 * reference to this instance in _instance, and, when PushService exists, runs handleIntent.
 * handleIntent dispatches on the launch action: ACTION_VIEW relaunches this screen for a folder,
 * ACTION_CREATE_SHORTCUT returns a shortcut result or opens login, and any other action goes to
 * loadDocsFromIntent. onServiceStartCompleted repeats a similar dispatch and attaches the adapter.
 * Back and home go through handleBackNavigation, which swaps docID and the list contents to the
 * parent folder until a stopping point is reached. The filter watcher rebuilds adapter data from
 * the current folder on each keystroke.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.GreaterThanElevenHelper;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.lang.ref.WeakReference;
import java.util.Vector;

/**
 ** @category 	Activity
 */
public class DocsListActivity extends DocsBaseActivity
{
	
	private static final String LOG_TAG = "DocsListActivity";	
	/**
	 * Cached launch intent read by handleIntent, loadDocsFromIntent and onStart; it is reassigned
	 * in onMAMCreate and onServiceStartCompleted.
	 */
	private Intent launchIntent;
	/**
	 * Static, so it is shared by every instance in the process. It records the first docID seen
	 * while it is empty, and isRootFolder clears it again.
	 */
	private static String initialDocId = "";
	
	/**
	 * Chooses a flow from the intent action; a null action falls through to loadDocsFromIntent.
	 */
	private void handleIntent(){
		launchIntent = getIntent();
		if(launchIntent!=null){
			if(launchIntent.getAction() != null && launchIntent.getAction().equalsIgnoreCase(Intent.ACTION_VIEW)){
				// The data string is used directly as the key into DocsCache.masterDocsList.
				String temk = launchIntent.getDataString();				
				AdvancedDocument tempObj = DocsCache.masterDocsList.get(temk);
				// A child screen is launched only for a cached entry flagged as a folder; in every
				// other case this activity just finishes.
				boolean fFlag = tempObj != null && tempObj.isFolder;
				if(fFlag){
					if(temk.equalsIgnoreCase("c") || temk.equalsIgnoreCase("p") || temk.equalsIgnoreCase("g") || temk.equalsIgnoreCase("op"))
						tempObj = tempObj;
					else
						tempObj = (MFolder) tempObj;
				
					// The child copies the share, project and folder-chooser flags so that its
					// back handling matches this screen's; 106 is the request code.
					Intent intent = new Intent(_instance.get(), DocsListActivity.class);
	    			intent.putExtra("intentDocId", temk);
					intent.putExtra("isShareFlow", isShareFlow);
					intent.putExtra("isFromProjectAction", isFromProjectAction);
					Bundle extras = getIntent().getExtras();
					if(extras != null){
						intent.putExtra("fromFolderChooser",extras.getBoolean("fromFolderChooser", false));
					}
	    			startActivityForResult(intent, 106);
				}
				this.finish();
			}//adding to home screen
			else if(launchIntent.getAction() != null && launchIntent.getAction().equalsIgnoreCase(Intent.ACTION_CREATE_SHORTCUT)){
				
				// When this preference is true, or absent because it defaults to true, the user
				// goes to LoginView instead of getting a shortcut.
				if (PulsePreferencesUtility.INSTANCE.get(_instance.get()).getBoolean("last_logged_in", true)) {

					Intent login = new Intent(getApplicationContext(), LoginView.class);

					login.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

					startActivity(login);

				}//If already logged in do below process.
				else {
					Bundle extras = launchIntent.getExtras();
		    		if(extras != null){	    			
		    			docID = extras.getString("intentDocId");
		    		}	    		
		    		// Both a null and an empty id map to "0", the top-level folder.
		    		if(docID==null || docID.equals(""))
		    			docID = "0";
					
					isShareFlow = false;
					isShortcutFlow = true;
					DocsCache.getInstance();
					Log.d(LOG_TAG, "onCreate() :: BEGIN "+DocsCache.masterDocsList.size());

					// An id that is not cached gives null, and the activity then finishes without
					// setting a result.
					AdvancedDocument tempObj = DocsCache.masterDocsList.get(docID);
					
					MFolder baseFolder = (MFolder) tempObj;
					Log.d(LOG_TAG, "onCreate() :: BEGIN "+baseFolder);
					if (baseFolder == null) {
						finish();
						return;
					}
					
					// The shortcut intent built from the folder is handed back to the requester
					// with RESULT_OK before finishing.
					Intent i = setupShortcut(tempObj);
					Log.d("", "i " + i);
					setResult(RESULT_OK, i);
					
				}
				this.finish();
			}
			else{
				loadDocsFromIntent();
			}
		}	
	}

	private void loadDocsFromIntent(){

		MFolder baseFolder;

		// When there are no extras, nothing is loaded and the screen stays as created.
		Bundle extras = launchIntent.getExtras();
		if(extras != null){
			// The pending-intent screen is opened before the extras are read, so it runs even when
			// the folder lookup later fails.
			openScreenFromPendingIntent(launchIntent);

			docID = extras.getString("intentDocId");
			isShareFlow = extras.getBoolean("isShareFlow");
			isFromProjectAction = extras.getBoolean("isFromProjectAction");
			projectId = extras.getString("projectId");
			Log.d(LOG_TAG, "onCreate() :: BEGIN "+docID);
			if(docID == null){
				docID = "0";
			}

			if(initialDocId.equals(""))
				initialDocId = docID;
			DocsCache.getInstance();
			Log.d(LOG_TAG, "onCreate() :: BEGIN "+DocsCache.masterDocsList.size());
			// The master list is checked first, then the search results list, so folders reached
			// through search still resolve.
			AdvancedDocument tempObj = DocsCache.masterDocsList.get(docID);
			if(tempObj == null){
				baseFolder = (MFolder) DocsCache.searchDocsList.getElement(docID);
			}else{
				baseFolder = (MFolder) tempObj;
			}

			Log.d(LOG_TAG, "onCreate() :: BEGIN basefolder "+baseFolder);
			Log.d(LOG_TAG, "onCreate() :: BEGIN intent "+launchIntent);

			// The screen continues when the folder is found, or when it was opened from the menu
			// drawer or from a link, even without a cached folder.
			if(baseFolder !=null || extras.containsKey("from_menu_drawer") || fromLink){				
				//to sync base folder with view.
				if(extras.containsKey("from_menu_drawer") || fromLink){
					// folderId marks where this screen started, and handleBackNavigation closes
					// the activity when it gets back to it.
					folderId = docID;
				}
				if(baseFolder == null){
					if(folderId!=null && !folderId.isEmpty()){
						// A placeholder folder titled with str_files is created under docID and
						// put into masterDocsList, so later lookups by docID (back, filter) find
						// it.
						baseFolder = new MFolder(docID,getString(R.string.str_files),"true");
						DocsCache.masterDocsList.put(baseFolder.id, baseFolder);
					}
					else{
						makeActivityPerfromed();
						this.finish();
						return;
					}
				}

				// Only a folder not named root gets a header title; project-action launches use
				// the generic Files title instead of the folder name.
				if (!baseFolder.name.equalsIgnoreCase("root")) {
					findViewById(R.id.search_box_layout).setVisibility(View.VISIBLE);
					Log.d(LOG_TAG, "onCreate() :: BEGIN "+baseFolder.name);
					if(isFromProjectAction) setDocHeaderTitle(getString(R.string.str_files));
					else setDocHeaderTitle(baseFolder.name);
				}

				// The share flow lists uploadFolders in place of folders; the files list is the
				// same in both flows.
				setDocsForList(isShareFlow ? baseFolder.uploadFolders : baseFolder.folders,baseFolder.files);			
				buildDocsList();

			}else{
				if(launchIntent.getAction() != null && launchIntent.getAction().equalsIgnoreCase("com.ms.engage.action.LAUNCH_DOC")){
					// For the LAUNCH_DOC action, a loading message is toasted before the screen
					// closes.
					MAToast.makeText(getApplicationContext(), getString(R.string.str_folder_shortcut_loading_msg), Toast.LENGTH_SHORT);
				}
				makeActivityPerfromed();
				this.finish();
				return;
			}
		}
	}

	/**
	 * Case-insensitive match on parentDocID against the container markers and "0". The caller must
	 * pass a non-null parentDocID (handleBackNavigation checks this first). A match also clears
	 * initialDocId so that the next launch records a fresh start.
	 */
	private boolean isRootFolder(AdvancedDocument parent) {
		if( parent.parentDocID.equalsIgnoreCase("GROUP") 
				|| parent.parentDocID.equalsIgnoreCase("REPORTS_FOLDER_NAME")
				|| parent.parentDocID.equalsIgnoreCase("PROJECT") 
				|| parent.parentDocID.equalsIgnoreCase("DEPARTMENT")
				|| parent.parentDocID.equalsIgnoreCase("OPPORTUNITY")
				|| parent.parentDocID.equalsIgnoreCase("0")
				){
			initialDocId = "";
			return true;
		}
		return false;
	}

	/**
	 * singleClick is true from the toolbar home item and false from the back key. Every path
	 * returns true, so both events are consumed here.
	 */
	private boolean handleBackNavigation(boolean singleClick){
			if(mMenuDrawer!=null)
			{
				int menuState = mMenuDrawer.getDrawerState();
				// An open drawer is closed first and nothing else happens for this press.
				if(menuState == 8 || menuState == 4)
				{
					mMenuDrawer.closeMenu();
					return true;
				}
			}

			// The move/delete panel is hidden before any navigation.
			findViewById(R.id.move_delete_panel).setVisibility(View.GONE);
			if (docID != null) {
				
				if(docID.equals("0")){
					// In the share flow, result code 501 is returned to the caller before closing.
					if(isShareFlow){
						setResult(501, null);
						makeActivityPerfromed();
						this.finish();
						
						return true;
					}else{			  
						Log.d(LOG_TAG, "onKeyDown() :: Setting result  BACK_KEY_PRESSED_RESULT_CODE !!!");
						Log.d(LOG_TAG, "onKeyDown() :: getCallingActivity() "+getCallingActivity());
						// At the top level the home item toggles the drawer instead of closing the
						// screen.
						if(singleClick){
							if(mMenuDrawer!=null){
								mMenuDrawer.toggleMenu();
								return true;
							}
						}		  
						setResult(RESULT_CANCELED);
						SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(_instance.get());
						String defaultPage = preferences.getString("domain_landing_page", "D");
						// The saved landing-page index is restored unless this came from
						// photo/video sharing or the domain landing page is FILE. A missing
						// preference reads as "D", so the index is restored.
						if(!isFromSharePhotoVideo && !defaultPage.equalsIgnoreCase("FILE")){
							int index = preferences.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
							MenuDrawer.setSelectedIndex(index);
							Utility.setActiveScreenPosition(_instance.get(), index);
						}
						
						makeActivityPerfromed();
						this.finish();
						
						return true;
					}
				}
				else{
					// The current folder is looked up in the master list first, then in the search
					// results, the same order used when loading.
					AdvancedDocument tempObj = DocsCache.masterDocsList.get(docID);
					if(tempObj == null){
						tempObj = (MFolder) DocsCache.searchDocsList.getElement(docID);
					}

					// An unknown folder, or one with no parent, closes the screen; a
					// side-navigation launch also restores the landing-page selection.
					if (tempObj == null || tempObj.parentDocID == null) {
						if(getIntent().hasExtra("from_side_navigation")) {
							SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(_instance.get());
							int index = preferences.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
							MenuDrawer.setSelectedIndex(index);
							Utility.setActiveScreenPosition(_instance.get(),index);
						}
						makeActivityPerfromed();
						this.finish();
						return true;
					}
					// A project-action launch closes once the current folder sits directly under a
					// container marker.
					if(isRootFolder(tempObj) && getIntent().getBooleanExtra("isFromProjectAction", false)){
						makeActivityPerfromed();
						this.finish();

						return true;
					}
					// close docs list activity when back is pressed for a folder shortcut
					if(folderId!=null && !folderId.isEmpty()){
						// When the user is back at the folder this screen started from, the
						// activity finishes instead of climbing further up.
						if(docID.equals(folderId)){
							
							if(getIntent()!= null && getIntent().hasExtra("from_menu_drawer")){
								SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(_instance.get());
								int index = preferences.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
								MenuDrawer.setSelectedIndex(index);
							}
							
							makeActivityPerfromed();
							this.finish();

							return true;
						}
					}
					
					String parentDocId = tempObj.parentDocID;
					AdvancedDocument parentObj = DocsCache.masterDocsList.get(parentDocId);
					
					// Paging is reset to page 1 and the footer is removed, so the parent list
					// starts fresh. Example: docID "12" with parent "5" becomes docID "5" and
					// shows folder 5's contents.
					isSavedDocsList = false;
					pageNumber = 1;
					if(adapter != null)
						adapter.setFooter(false);
					if(parentObj == null)
						parentObj = (MFolder) DocsCache.searchDocsList.getElement(parentDocId);

					// If the parent is in neither cache, docID and the list stay as they are, but
					// the press is still consumed.
					if(parentObj != null){
						if(swipeRefreshLayout!=null)
						{
							swipeRefreshLayout.setRefreshing(false);	
						}
						resetEmptyText(false);
						docID = parentObj.id;
						MFolder tempFolder = (MFolder) parentObj;
						// A root parent loses its header actions; any other parent shows its name
						// as the title.
						if(tempFolder.name.equalsIgnoreCase("root"))
							removeHeaderActions();
						else
							setDocHeaderTitle(tempFolder.name);

						setDocsForList(isShareFlow ? tempFolder.uploadFolders : tempFolder.folders, tempFolder.files);
						// Any pending selection is dropped when the folder changes.
						DocsCache.tempSelectionObj = null;
						buildDocsList();
					}
				}
				GreaterThanElevenHelper.invalidateOptionsMenu(_instance.get());
			}
			// The result label is hidden and the filter is cleared, so an old query does not carry
			// over to the new folder.
			findViewById(R.id.resultTextField).setVisibility(View.GONE);
			clearFilterText();
			return true;
	}

	private void setFilterUI() {
		findViewById(R.id.search_box_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.search_box_layout).setBackgroundResource(R.color.cardWhite);

		if (filterEditText == null)
			filterEditText = (EditText) findViewById(R.id.filter_edit_text);
		filterEditText.setHint(getString(R.string.str_search_file));
		filterEditText.setBackgroundResource(R.drawable.search_background_grey);		

		// Three leading spaces are added to the hint, and the first one is replaced by the search
		// icon.
		SpannableString str = new SpannableString("   " + filterEditText.getHint());
		Drawable drawable = ContextCompat.getDrawable(_instance.get(), R.drawable.search_icon);
		// The icon is 1.25 times the text size, for example a 16px text size gives a 20px square
		// icon.
		int size = (int) (filterEditText.getTextSize() * 1.25);

		drawable.setBounds(0, 0, size, size);
		ImageSpan image = new ImageSpan(drawable);
		str.setSpan(image, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		filterEditText.setHint(str);
	}

	/**
	 * Cursor and focusability are switched together; false keeps the keyboard from opening until
	 * the field is touched.
	 */
	private void updateFilterCursorVisibility(final boolean visible) {
		if (filterEditText != null) {
			filterEditText.setCursorVisible(visible);
			filterEditText.setFocusable(visible);
			filterEditText.setFocusableInTouchMode(visible);
		}
	}

	/* (non-Javadoc)
	 * @see com.ms.engage.ui.DocsBaseActivity#clearFilterText()
	 */
	@Override
	protected void clearFilterText() {
		if (filterEditText != null){
			// The watcher is detached around setText so that clearing the text does not refilter
			// the list. The filter's oldConstraint is then reset so the next query is not compared
			// against the old one.
			filterEditText.removeTextChangedListener(filterTextWatcher);
			filterEditText.setText("");
			filterEditText.addTextChangedListener(filterTextWatcher);
			if(adapter != null) {
				((NewAdvancedDocsRecyclerAdapter.docsFilter) adapter.getFilter()).oldConstraint = "";
			}
		}
	}

	/**
	 * On each text change, the current folder's folders and files are reloaded into the adapter
	 * and then filtered, so every query runs on the full list.
	 */
	private final TextWatcher filterTextWatcher = new TextWatcher()
	{
		public void afterTextChanged(Editable s) {}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			if (s != null)
			{
				if(adapter != null){
					resetEmptyText(true);
					final TextView tv = findViewById(R.id.empty_list_label);
					tv.setText(emptyDocTypeMessage);
					
					AdvancedDocument tempObj = (AdvancedDocument) DocsCache.masterDocsList.get(docID);
					MFolder baseFolder = tempObj != null ? (MFolder) tempObj : (MFolder) DocsCache.searchDocsList.getElement(docID);

					Vector<AdvancedDocument> adviceAll =  new Vector<AdvancedDocument>();

					if(baseFolder != null){
						// For the "Offline Files" id, the downloaded documents are filtered
						// instead of subfolders, and the folder's own files are cleared, so only
						// downloads appear.
						if(docID.equalsIgnoreCase("Offline Files")){
							adviceAll.addAll(DocsCache.downloadDocuments);
							baseFolder.files.clear();
						}else{
							adviceAll.addAll(isShareFlow ? baseFolder.uploadFolders : baseFolder.folders);
						}
						// Data is replaced only when files is non-null. The query is trimmed, so "
						// report " filters on "report".
						if(baseFolder.files != null){
							adviceAll.addAll(baseFolder.files);						
							adapter.setData(adviceAll);
							adapter.setFooter(false);
							adapter.getFilter().filter(s.toString().trim());
						}
					}
				}
			}
		}
	};

	/**
	 * A back press inside the folder chooser cancels and drops the selection; any other back press
	 * goes through handleBackNavigation. The search key is consumed at the top level, and all
	 * other keys return false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Log.d(LOG_TAG, "onKeyDown() :: BEGIN "+docID);
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				Bundle extras = getIntent().getExtras();
				if(extras != null){
					if(extras.getBoolean("fromFolderChooser", false)){
						DocsCache.tempSelectionObj = null;
						setResult(RESULT_CANCELED);
						makeActivityPerfromed();
						this.finish();
						return true;
					}
				}
				
				return handleBackNavigation(false) || super.onKeyDown(keyCode, event);
			case KeyEvent.KEYCODE_SEARCH:
				if(docID.equals("0")) {
					return true;
				}else {
					return super.onKeyDown(keyCode, event);
				}
	
			default:
				Log.d(LOG_TAG, "onKeyDown() :: END");
				return false;
		}
	}
	
	@Override
	public void onMAMCreate(Bundle savedInstanceState)
	{
		final String METHOD_NAME = "onCreate()";
		Log.d(LOG_TAG, METHOD_NAME + " :: BEGIN ");
		
		// The search box is built before the intent is handled, so the list code can use
		// filterEditText.
		super.onMAMCreate(savedInstanceState);
		
		setFilterUI();
		_instance = new WeakReference<>(this);
		launchIntent = getIntent();
		// The intent is dispatched here only when PushService already exists; otherwise only the
		// pending-intent screen opens, and onServiceStartCompleted holds the loading dispatch.
		if(PushService.getPushService() != null){
			handleIntent();
		}else{
			if(launchIntent!=null){
				openScreenFromPendingIntent(launchIntent);
			}
		}
		Log.d(LOG_TAG, METHOD_NAME + " :: END isShareFlow " + isShareFlow);
	}
	
	@Override
	public void onMAMDestroy() 
	{
		final String METHOD_NAME = "onDestroy()";
		Log.d(LOG_TAG, METHOD_NAME + " :: BEGIN ");
		
		super.onMAMDestroy();
		
		Log.d(LOG_TAG, METHOD_NAME + " :: BEGIN ");
	}
	
	@Override
	public void onMAMPause()
	{
		final String METHOD_NAME = "onPause()";
		Log.d(LOG_TAG, METHOD_NAME + " :: BEGIN ");
		
		super.onMAMPause();
				
		Log.d(LOG_TAG, METHOD_NAME + " :: END ");
	}
	
	@Override
	public void onMAMResume() {
		final String METHOD_NAME = "onResume()";
		Log.d(LOG_TAG, METHOD_NAME + " :: BEGIN ");
		
		super.onMAMResume();
		// For a search-action launch while the service runs, header action views are removed and
		// the options menu is rebuilt.
		if (PushService.isRunning){
			if (launchIntent != null) {
				if (launchIntent.getAction() == null
						|| !Intent.ACTION_VIEW.equals(launchIntent.getAction())) {
					if(launchIntent.getAction() != null && Intent.ACTION_SEARCH.equals(launchIntent.getAction())){
						Log.d(LOG_TAG, METHOD_NAME + " :: search action ");
						headerBar.removeAllActionViews();
						GreaterThanElevenHelper.invalidateOptionsMenu(_instance.get());
					}
				}
			}
		}
		Log.d(LOG_TAG, METHOD_NAME + " :: END ");
		
		// Outside search mode, updateFilterUI empties the filter box on every resume.
		if (!isInSearchMode()) {
			updateFilterUI();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		// The toolbar home item navigates up in the same way as back, but at the top level it
		// toggles the drawer.
		case android.R.id.home:{			
			getIntent().getExtras();
			boolean isDone = handleBackNavigation(true);
			return isDone || super.onOptionsItemSelected(item);
		}
		default:{
			return super.onOptionsItemSelected(item);
		}
		}
	}
	
	@Override
	public void onServiceStartCompleted() {	
		// Repeats the launch dispatch once the service is up: VIEW only finishes, and the shortcut
		// branch fills the list here instead of returning a shortcut result.
		super.onServiceStartCompleted();
		launchIntent = getIntent();
		if(launchIntent!=null){
			if(launchIntent.getAction() != null && launchIntent.getAction().equalsIgnoreCase(Intent.ACTION_VIEW)){
				this.finish();
			}//adding to home screen
			else if(launchIntent.getAction() != null && launchIntent.getAction().equalsIgnoreCase(Intent.ACTION_CREATE_SHORTCUT)){
				
				if (PulsePreferencesUtility.INSTANCE.get(_instance.get()).getBoolean("last_logged_in", true)) {

					Intent login = new Intent(getApplicationContext(), LoginView.class);

					login.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

					startActivity(login);

					this.finish();
					return;
				}//If already logged in do below process.
				else {
					Bundle extras = launchIntent.getExtras();
		    		if(extras != null){	    			
		    			docID = extras.getString("intentDocId");
		    		}	    		
		    		// Only a null id falls back to "0" here; an empty id is looked up as is.
		    		if(docID==null)
		    			docID = "0";
					
					isShareFlow = false;
					isShortcutFlow = true;
					DocsCache.getInstance();
					Log.d(LOG_TAG, "onCreate() :: BEGIN "+DocsCache.masterDocsList.size());

					MFolder baseFolder = (MFolder) DocsCache.masterDocsList.get(docID);
					Log.d(LOG_TAG, "onCreate() :: BEGIN "+baseFolder);
					if (baseFolder == null) {
						// The performed flag is set directly here, not through
						// makeActivityPerfromed.
						isActivityPerformed = true;
						this.finish();
						return;
					}
					
					if(baseFolder.name.equalsIgnoreCase("root"))
						removeHeaderActions();
					else{
						if(isFromProjectAction) setDocHeaderTitle(getString(R.string.str_files));
						else setDocHeaderTitle(baseFolder.name);
					}
					setDocsForList(isShareFlow ? baseFolder.uploadFolders : baseFolder.folders,baseFolder.files);
					
				}
			}
			else{
				Bundle extras = launchIntent.getExtras();
				MFolder baseFolder = null;
				if(extras != null){
	    			docID = extras.getString("intentDocId");
	    			isShareFlow = extras.getBoolean("isShareFlow");
	    			Log.d(LOG_TAG, "onCreate() :: BEGIN "+docID);
	    			if(docID == null)
	    				docID = "0";
	    			
	    			if(initialDocId.equals(""))
						initialDocId = docID;
	    			
	    			Log.d(LOG_TAG, "onCreate() :: docID "+docID);
	    			DocsCache.getInstance();
	    			Log.d(LOG_TAG, "onCreate() ::  "+DocsCache.masterDocsList.size());
					// This path reads only masterDocsList; a folder that exists only in search
					// results, or has no name, closes the screen.
					baseFolder = (MFolder) DocsCache.masterDocsList.get(docID);
					if (baseFolder == null || baseFolder.name == null) {
						if(launchIntent.getAction()!=null && launchIntent.getAction().equalsIgnoreCase("com.ms.engage.action.LAUNCH_DOC"))
							MAToast.makeText(getApplicationContext(), getString(R.string.str_folder_shortcut_loading_msg), Toast.LENGTH_SHORT);
						this.finish();
						return;
					}
					
					if (baseFolder.name.equalsIgnoreCase("root"))
						removeHeaderActions();
					else{
						if(isFromProjectAction) setDocHeaderTitle(getString(R.string.str_files));
						else setDocHeaderTitle(baseFolder.name);
					}
					setDocsForList(isShareFlow ? baseFolder.uploadFolders : baseFolder.folders,baseFolder.files);
				}else{
					// With no extras, the docID already held by this instance is reused to refill
					// the list.
					if (docID != null && DocsCache.masterDocsList != null) {
						Log.d(LOG_TAG, "onCreate() :: docID--2 "+docID);
		    			Log.d(LOG_TAG, "onCreate() ::  "+DocsCache.masterDocsList.size());
		    			baseFolder = (MFolder) DocsCache.masterDocsList.get(docID);
		    			if (baseFolder != null){
							if (baseFolder.name.equalsIgnoreCase("root"))
								removeHeaderActions();
							else{
								if(isFromProjectAction) setDocHeaderTitle(getString(R.string.str_files));
								else setDocHeaderTitle(baseFolder.name);
							}
							// The same folder choice as the other branches, written with the
							// condition inverted.
							setDocsForList(!isShareFlow ? baseFolder.folders : baseFolder.uploadFolders,baseFolder.files);
		    			}
					}
				}
			}
			// The list is rebuilt on every intent path that did not finish and return early.
			buildDocsList();
		}
		_instance = new WeakReference<>(this);		
		Intent iIntent = getIntent();		
		if (iIntent.getAction() != null){
			Intent.ACTION_VIEW.equals(iIntent.getAction());
		}
		// The adapter is attached last, after the list data has been set.
		setAdapterToDocList();
	}

	@Override
	protected void onStart() {
		final String METHOD_NAME = "onStart()";
		Log.d(LOG_TAG, METHOD_NAME + " :: BEGIN ");
		
		super.onStart();
		
		// The weak reference is refreshed only while the push service is running.
		if(PushService.isRunning){
			_instance = new WeakReference<>(this);
		}
		if(launchIntent!=null){
			Bundle extras = launchIntent.getExtras();
	    	if(extras!=null){
		    	// The share and project flags are re-read from the launch intent on each start; a
		    	// missing key reads as false.
		    	isShareFlow = extras.getBoolean("isShareFlow");
	    		isFromProjectAction = extras.getBoolean("isFromProjectAction");
					Log.d(LOG_TAG, METHOD_NAME + " :: BEGIN " + isShareFlow);
	    	}
		}
		
		Log.d(LOG_TAG, METHOD_NAME + " :: END ");
	}
	
	@Override
	protected void onStop() {
		final String METHOD_NAME = "onStop()";
		Log.d(LOG_TAG, METHOD_NAME + " :: BEGIN ");
		
		super.onStop();
		
		Log.d(LOG_TAG, METHOD_NAME + " :: END ");
	}

	/* (non-Javadoc)
	 * @see com.ms.engage.ui.DocsBaseActivity#removeFilterText()
	 */
	@Override
	protected void removeFilterText() {
		// The watcher is removed without being added back, so typing does not filter until
		// updateFilterUI or clearFilterText attaches it again.
		if (filterEditText != null){
			filterEditText.removeTextChangedListener(filterTextWatcher);
			filterEditText.setText("");
		}
	}

	/* (non-Javadoc)
	 * @see com.ms.engage.ui.DocsBaseActivity#updateFilterUI()
	 */
	@Override
	protected void updateFilterUI() {
		// filterEditText must already be set, which setFilterUI in onMAMCreate does.
		filterEditText.setVisibility(View.VISIBLE);
		filterEditText.removeTextChangedListener(filterTextWatcher);
		filterEditText.setText("");
		filterEditText.addTextChangedListener(filterTextWatcher);
		updateFilterCursorVisibility(false);
		// The first touch turns the cursor back on; returning false lets the normal touch handling
		// go ahead.
		filterEditText.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				updateFilterCursorVisibility(true);
				return false;
			}
		});
	}

}
