package com.ms.engage.ui;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.microsoft.intune.mam.client.widget.MAMPopupWindow;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.R;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.IGotDocsList;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.PressEffectHelper;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import ms.imfusion.model.MModel;

public class DocsBaseActivity extends ProjectBaseActivity implements
		IGotDocsList, IPushNotifier, IUpdateFeedCountListener,IFileDownloadListener, OnHeaderItemClickListener,DialogInterface.OnCancelListener, SwipeRefreshLayout.OnRefreshListener, OnComposeActionTouch, OnLoadMoreListener {


    protected NewAdvancedDocsRecyclerAdapter adapter;

	protected WeakReference<DocsBaseActivity> _instance;
	protected MAToolBar headerBar;
	private final String logTag4;

	protected String docID;
	private PopupWindow filterPopup;
	private static final int ACTION_PREVIEW = 213;
	private static final int ACTION_ACCESS_HISTORY = 205;
	public static boolean isShareFlow=false;
	protected boolean fromLink;
	protected boolean isFromProjectAction=false;


	private PopupWindow popupWindow;


	/**
	 * Opens a breadcrumb flyout of the folders above docID. It does nothing for the root "0", for
	 * "Offline Files", or when docID is not cached.
	 */
	protected void showFlyout() {
		if (docID != null
				) {
			if(docID.equalsIgnoreCase("0") || docID.equalsIgnoreCase("Offline Files")) return;

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View menu = layoutInflater.inflate(R.layout.intranet_subpages_list, null, false);
			View arrowUp = menu.findViewById(R.id.arrow_up);
			arrowUp.setVisibility(View.GONE);

			View container = menu.findViewById(R.id.notifications_list_container);
			container.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_top));
			AdvancedDocument temp = DocsCache.masterDocsList.get(docID);
			ArrayList<AdvancedDocument> newTemp = new ArrayList<AdvancedDocument>();

            if(temp == null) return;

			// In the project flow, a folder sitting directly under a top-level marker has no
			// ancestors to show, so no flyout opens.
			if (isFromProjectAction&&(temp.parentDocID.equalsIgnoreCase("GROUP")||temp.parentDocID.equalsIgnoreCase("REPORTS_FOLDER_NAME") ||temp.parentDocID.equalsIgnoreCase("PROJECT")
                    ||temp.parentDocID.equalsIgnoreCase("DEPARTMENT")||temp.parentDocID.equalsIgnoreCase("0")||temp.parentDocID.equalsIgnoreCase("Offline Files")
                ||temp.parentDocID.equalsIgnoreCase("OPPORTUNITY"))){
			    return;
            }

			// collect the parent folders up to the top-level one
			while (!(isFromProjectAction?(temp.parentDocID.equalsIgnoreCase("GROUP")||temp.parentDocID.equalsIgnoreCase("REPORTS_FOLDER_NAME")
                    ||temp.parentDocID.equalsIgnoreCase("PROJECT")||temp.parentDocID.equalsIgnoreCase("DEPARTMENT")
                    ||temp.parentDocID.equalsIgnoreCase("0")||temp.parentDocID.equalsIgnoreCase("OPPORTUNITY")):temp.parentDocID.equalsIgnoreCase("0"))){
				// Walks one level up per pass and records that parent. Outside the project flow it
				// stops at the folder whose parent is "0". In the project flow it also stops below
				// a GROUP, PROJECT, DEPARTMENT, OPPORTUNITY or REPORTS_FOLDER_NAME marker. Each
				// ancestor id must be in DocsCache.masterDocsList, because the next pass reads its
				// parentDocID.
				temp=DocsCache.masterDocsList.get(temp.parentDocID);
				newTemp.add(temp);
			}

			// Example: docID C, whose parent is B, whose parent is A, whose parent is "0". The
			// loop collects [B, A], reversing gives [A, B], and the root then makes it [root, A,
			// B]. The current folder itself is never listed.
			Collections.reverse(newTemp);
			// Only the non-project flow prepends the "0" root entry. Project breadcrumbs begin at
			// the first folder under the marker.
			if(!isFromProjectAction) newTemp.add(0,DocsCache.masterDocsList.get("0"));
			final FileHierarchyAdapter hierarchyAdapter = new FileHierarchyAdapter(
					newTemp);
			final ListView pagesList = (ListView) menu
					.findViewById(R.id.subpages_list_id);
			pagesList.setAdapter(hierarchyAdapter);
			pagesList
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> arg0, View v,
												int arg2, long arg3) {
							// Navigation from a breadcrumb is ignored when the screen was opened
							// from a link.
							if (fromLink) {
								return;
							}
							// Picking a breadcrumb makes that folder current. The adapter items
							// are cast to MFolder, so every entry must be a folder.
							docID = ((MModel) hierarchyAdapter.getItem(arg2)).id;
							MFolder temp=(MFolder) hierarchyAdapter.getItem(arg2);

							// The share flow lists uploadFolders instead of folders. Files are the
							// same in both flows.
							if(isShareFlow){
								setDocsForList(((MFolder) temp).uploadFolders, ((MFolder) temp).files);
							}else
								setDocsForList(((MFolder) temp).folders, ((MFolder) temp).files);

							if(adapter!=null){
								adapter.setFooter(false);
							}
							buildDocsList();
							popupWindow.dismiss();
						}
					});
			// Any touch on the backdrop closes the flyout and clears popupWindow. Returning false
			// lets the touch reach the click listener set below.
			menu.findViewById(R.id.intranet_pages_layout).setOnTouchListener(
					new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							popupWindow.dismiss();
                            popupWindow=null;
							return false;
						}
					});

			// On API 25 and above, the list is pushed down by the header height.
			if(Build.VERSION.SDK_INT >=25){
				RelativeLayout.LayoutParams containerParam = (RelativeLayout.LayoutParams) container.getLayoutParams();
				containerParam.setMargins(0,(int) (getResources().getDimension(R.dimen.headerbar_height)),0,0);
				container.setLayoutParams(containerParam);
			}

			popupWindow = new MAMPopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// When this screen is hosted inside a ProjectDetailsView, the flyout is anchored to
			// the parent's toolbar.
			Toolbar toolbar = (getParent()!=null ? ((ProjectDetailsView) getParent()).headerBar : headerBar).toolbar;

			menu.findViewById(R.id.intranet_pages_layout).setOnClickListener(_instance.get());

			if (toolbar!=null){
				UiUtility.showPopupWindowWithPointer(BaseActivity.baseIntsance.get(), popupWindow, menu, toolbar, (int) getResources().getDimension(R.dimen.notification_popup_xoffset),(int) getResources().getDimension(R.dimen.notification_popup_xoffset));
			}

			// The title shows a tinted down arrow while the flyout is open.
			if(headerBar.toolbar!=null){
				TextView activityTitle = (TextView) headerBar.toolbar.findViewById(R.id.activity_title);
				Drawable ivCrossAction = ContextCompat.getDrawable(BaseActivity.baseIntsance.get(),R.drawable.nav_down_arrow);
				if (ivCrossAction != null && activityTitle != null) {
					ivCrossAction.setColorFilter(ContextCompat.getColor(BaseActivity.baseIntsance.get(), R.color.home_text_color), PorterDuff.Mode.SRC_ATOP);
					activityTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ivCrossAction, null);
				}
			}
			// dismissPopupWindow runs on every dismissal, whether from a selection or from the
			// backdrop.
			popupWindow.setOnDismissListener(() -> {
				DocsBaseActivity.this.dismissPopupWindow();
			});
		}
	}

	Dialog actionDialog;

	protected void showOptionDialog(MAToolBar toolbar) {
		actionDialog = new Dialog(_instance.get());
		actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		actionDialog.setContentView(R.layout.file_option_dialog_layout);
		actionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		actionDialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams wlp = actionDialog.getWindow().getAttributes();
		wlp.gravity = Gravity.CENTER;
		wlp.x = 10;
		// Places the dialog at the header height minus 60 px, and 10 px to the side of centre.
		wlp.y = (int) getResources().getDimension(R.dimen.headerbar_height)-60;
		actionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
			}
		});

		actionDialog.findViewById(R.id.create_folder).setOnClickListener(_instance.get());
		actionDialog.findViewById(R.id.arrow_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(actionDialog!=null) actionDialog.dismiss();
			}
		});
		actionDialog.findViewById(R.id.arrow_up).setVisibility(View.GONE);
		int[] pos=new int[2];


		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int screenWidth = size.x;
		Log.e(logTag4, "showOptionDialog: "+(screenWidth-pos[0])+" "+UiUtility.pxToDp(_instance.get(),(screenWidth-pos[0])));
		Log.e(logTag4, "showOptionDialog: "+UiUtility.dpToPx(_instance.get(),10.0F));


		actionDialog.findViewById(R.id.take_photo_layout).setOnClickListener(_instance.get());
		actionDialog.findViewById(R.id.pick_from_gallery_layout).setOnClickListener(_instance.get());
		actionDialog.findViewById(R.id.record_audio_layout).setOnClickListener(_instance.get());
		actionDialog.findViewById(R.id.choose_file_layout).setOnClickListener(_instance.get());


        // In the YMCA build, every option icon takes the theme colour.
        if(getResources().getBoolean(R.bool.isYMCAApp))
		{
			((TextAwesome) actionDialog.findViewById(R.id.create_folder_icon)).setTextColor(ContextCompat.getColor(_instance.get(), R.color.theme_color));
			((TextAwesome) actionDialog.findViewById(R.id.take_photo_icon)).setTextColor(ContextCompat.getColor(_instance.get(), R.color.theme_color));
			((TextAwesome) actionDialog.findViewById(R.id.pick_from_gallery_icon)).setTextColor(ContextCompat.getColor(_instance.get(), R.color.theme_color));
			((TextAwesome) actionDialog.findViewById(R.id.record_audio_icon)).setTextColor(ContextCompat.getColor(_instance.get(), R.color.theme_color));
			((TextAwesome) actionDialog.findViewById(R.id.choose_file_icon)).setTextColor(ContextCompat.getColor(_instance.get(), R.color.theme_color));
		}
		actionDialog.show();
	}

	protected void showPopWindowForSortOpt(int id, MAToolBar toolbar) {
		Dialog sortpopup;
		if (getParent() == null || !(getParent() instanceof ProjectDetailsView)) {
			toolbar.getActionBtnTextByTag(R.drawable.sort_action);
		} else {
			((ProjectDetailsView) getParent()).headerBar.getActionBtnTextByTag(R.drawable.sort_action);

		}

		sortpopup = new Dialog(_instance.get());
		// Kept in mSortPopup so it can be reached after this method returns.
		mSortPopup = sortpopup;
		sortpopup.setTitle(getString(R.string.str_sort_by));
		sortpopup.setContentView(R.layout.task_sort_layout);
		sortpopup.setCanceledOnTouchOutside(true);

		TextView byAlphaSort = (TextView) sortpopup.findViewById(R.id.by_sequence);
        TextView byModified = (TextView) sortpopup.findViewById(R.id.by_priority);
		TextView byAsc = (TextView) sortpopup.findViewById(R.id.by_due_date);
		TextView byDesc = (TextView) sortpopup.findViewById(R.id.sort_by_desc);
		sortpopup.findViewById(R.id.divider).setVisibility(View.VISIBLE);


        byModified.setText(R.string.str_updated_at);
		byAlphaSort.setText(getString(R.string.lbl_name).replace(":", ""));
        byAsc.setText(R.string.sort_by_asc);
        byDesc.setText(R.string.sort_by_desc);
		byDesc.setVisibility(View.VISIBLE);

        byAlphaSort.setOnClickListener(this);
        byModified.setOnClickListener(this);
        byAsc.setOnClickListener(this);
        byDesc.setOnClickListener(this);

        PressEffectHelper.attach(byAlphaSort);
		PressEffectHelper.attach(byModified);
		PressEffectHelper.attach(byAsc);
		PressEffectHelper.attach(byDesc);

        // id 0 marks "updated at" as the sort field; any other id marks name. A non-zero
        // DocsCache.currentSortOrder marks descending.
        applyCheckmarkStyle(id==0 ? byModified : byAlphaSort);
		applyCheckmarkStyle(DocsCache.currentSortOrder != 0 ? byDesc : byAsc);

		sortpopup.setOnDismissListener(di -> dismissDialog(di));
		sortpopup.show();
	}


	@Override
	public void updateCounts() {
		// Posts to mHandler only while the root folder "0" is shown.
		if(docID != null && docID.equalsIgnoreCase("0")){
			Message message = mHandler.obtainMessage(2, -133, -133);
			mHandler.sendMessage(message);
		}
	}

	protected void updateFilterUI() {

	}

	/**
	 * Both arguments are ignored; the whole list is redrawn.
	 */
	public void updateProgressUI(String fileId,int downdloadLimit){
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}

	private ArrayList<String> composeOptions3;

	@Override
	public void updateUniversalComposeOptions() {

		String[] composeOptions = Utility.getAppsRelatedShareActions(_instance.get(), "MangoDocs", false);
		composeOptions3 = new ArrayList<String>(Arrays.asList(composeOptions));
		// Hides the compose button when no share actions exist for "MangoDocs". Nothing in this
		// method shows it again.
		if (composeOptions3.isEmpty()) {
			findViewById(R.id.compose_btn).setVisibility(View.GONE);
		}
	}

	@Override
	public void updateWhatsNewChats() {

	}

	/**
	 * Handles the more-options list. Each row's tag holds a string resource id that serves as the
	 * action key.
	 */
	private class FileOptionsClickListener implements
			AdapterView.OnItemClickListener {

		MFile temp = null;

		FileOptionsClickListener(MFile object) {
			temp = object;
		}


		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
								long arg3) {
			if (arg0.getId() == R.id.more_option_list) {
				int position= (int) (view.getTag());

				// Filter is chosen from filterPopup. Every other action is chosen from
				// moreOptionsDialog, which is dismissed even when no file is bound.
				if (position == R.string.str_filter) {
					filterPopup.dismiss();
					showFileTypeDialog();
				} else if (position == R.string.str_like) {
					moreOptionsDialog.dismiss();
					if (temp != null) {
						sendLikeRequest(temp);
					}
				} else if (position == R.string.str_view_like) {
					moreOptionsDialog.dismiss();
					if (temp != null) {
						openLikeMembers(temp);
					}
				}else if (position == R.string.str_document_feeds) {
					moreOptionsDialog.dismiss();
					if (temp != null) {
						openDocumentComments(temp);
					}
				}
			}
		}

	}

	private Dialog moreOptionsDialog, mSortPopup;

}
