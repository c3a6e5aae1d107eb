/*
 * Lists who reacted to a feed post or comment. Six pager pages, one per reaction type, each hold a
 * ListMemberReactionFragmentNew that gets the intent extras plus its type key. Tab labels start
 * from the reactionCount extra and are refreshed when a fragment reports its loaded count through
 * onReactionListloaded. For posts in the two single-list categories, when no comment id is given,
 * the tabs are hidden and one liked_list fragment goes into a separate container instead. Each
 * page change tells the visible fragment through FragmentVisibilityListener.
 */
package com.ms.engage.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ms.engage.R;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class ListMemberReactionListView extends EngageBaseActivity implements ViewPager.OnPageChangeListener,
		OnReactionListLoadedListener {

	/**
	 * Argument and extra keys shared with the fragments and with the callers that start this
	 * screen.
	 */
	public static final String REACTION_FRAGMENT_POS = "fragment_pos";
	public static final String REACTION_TYPE = "reaction_type_fragment";
	public static final String INITIAL_REACTION_TYPE = "inital_reaction_type";

	private TabLayout tabLayout;
	private ViewPager viewPager;
	private ReactionViewPagerAdapter pagerAdapter;
	/**
	 * initialPosition comes from the initial reaction type extra (0 to 5). selectedPosition is the
	 * page last confirmed visible, and only that page's count updates are shown.
	 */
	private int initialPosition = 0;
	private int selectedPosition = 0;
	private FrameLayout ideaContainer;
	private boolean isIdeaMode = false;
	private Feed currentFeed;
	private WeakReference<ListMemberReactionListView> weakActivity;
	private MAToolBar toolBar;

	@Override
	public MResponse cacheModified(MTransaction transaction) {
		return super.cacheModified(transaction);
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		// With the bottom bar enabled, the layout is placed inside the menu drawer; otherwise it
		// is set directly.
		if (ConfigurationCache.isBottomBarEnabledForInnerViews)
			setMenuDrawer(R.layout.activity_list_member_reaction_list_view);
		else
			setContentView(R.layout.activity_list_member_reaction_list_view);
		CardView cardNav = findViewById(R.id.bottom_navigation);
		KUtility.INSTANCE.showHideBottomBarNav(cardNav);
		weakActivity = new WeakReference<>(this);
		Toolbar headerBar = findViewById(R.id.headerBar);
		toolBar = new MAToolBar(weakActivity.get(), headerBar);
		toolBar.setActivityName(getString(R.string.str_reactions), weakActivity.get(), true);
		headerBar.setNavigationOnClickListener(v -> closeActivity(v));

		tabLayout = findViewById(R.id.reaction_tabs);
		tabLayout.setSelectedTabIndicatorColor(MAThemeUtil.INSTANCE.getThemeColor(weakActivity.get()));
		viewPager = findViewById(R.id.reaction_pager);
		pagerAdapter = new ReactionViewPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(ListMemberReactionListView.this);
		// This creates one tab per adapter page, six in all, so setupTabs and
		// applyInitialReactionType must run after it to find tabs at positions 0 to 5.
		tabLayout.setupWithViewPager(viewPager);

		// Only tabs with a custom view are restyled: black and bold when selected or reselected,
		// grey and normal when unselected.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (tab.getCustomView() != null) {
					((TextView) tab.getCustomView().findViewById(R.id.title_tab))
							.setTextColor(ContextCompat.getColor(weakActivity.get(), R.color.black));
					((TextView) tab.getCustomView().findViewById(R.id.title_tab))
							.setTypeface(null, Typeface.BOLD);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				if (tab.getCustomView() != null) {
					((TextView) tab.getCustomView().findViewById(R.id.title_tab))
							.setTextColor(ContextCompat.getColor(weakActivity.get(), R.color.grey));
					((TextView) tab.getCustomView().findViewById(R.id.title_tab))
							.setTypeface(null, Typeface.NORMAL);
				}
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				if (tab.getCustomView() != null) {
					((TextView) tab.getCustomView().findViewById(R.id.title_tab))
							.setTextColor(ContextCompat.getColor(weakActivity.get(), R.color.black));
					((TextView) tab.getCustomView().findViewById(R.id.title_tab))
							.setTypeface(null, Typeface.BOLD);
				}
			}
		});
		setupTabs();
		applyInitialReactionType();

		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		// The indicator height is 12 pixels.
		tabLayout.setSelectedTabIndicatorHeight((int) (2 * 6));

		// The intent must carry extras with a feedId. A feed missing from the cache skips the
		// block below and keeps the tabbed layout.
		currentFeed =  FeedsCache.getInstance(). getFeed(getIntent().getExtras().getString("feedId"));
		String commentId = getIntent().getExtras().getString("commentId");
		if (currentFeed != null) {
			// Posts of category "I" or "S" show a single voter list instead of the reaction tabs
			if (currentFeed.category != null && (currentFeed.category.equalsIgnoreCase("I") || currentFeed.category.equalsIgnoreCase("S")) && commentId == null) {
				toolBar.setActivityName(getString(R.string.ppl_who_u_vote), weakActivity.get(), true);
				tabLayout.setVisibility(View.GONE);
				viewPager.setVisibility(View.GONE);
				isIdeaMode = true;

				ideaContainer = findViewById(R.id.ideaFragmentContainer);
				ideaContainer.setVisibility(View.VISIBLE);

				Fragment ideaFragment = new ListMemberReactionFragmentNew();
				Bundle args = new Bundle();
				// The single list gets every intent extra, and its reaction type is then
				// overwritten to the liked list.
				args.putAll(getIntent().getExtras());
				args.putString(REACTION_TYPE, "liked_list");
				args.putInt(REACTION_FRAGMENT_POS, 0);

				ideaFragment.setArguments(args);


				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.ideaFragmentContainer, ideaFragment, "ideaFragment")
						.commit();

			} else {
				toolBar.setActivityName(getString(R.string.str_reactions), weakActivity.get(), true);
			}
		}
		// Posting puts the first selection on the pager's message queue, behind the current
		// creation pass, so that onPageSelected can look up the page's fragment.
		viewPager.post(() -> selectInitialPage());
	}

	@Override
	public void onMAMDestroy() {
		super.onMAMDestroy();
		isActivityPerformed = true;
	}

	/**
	 * Builds a tab showing a reaction icon and a label such as Haha(3) for positions 0 to 5; any
	 * other position keeps the layout's defaults.
	 */
	private View createReactionTab(int position, String count) {
		View reactionTab = LayoutInflater.from(this).inflate(R.layout.custom_tab_reaction, null);
		ImageView tabIcon = reactionTab.findViewById(R.id.custom_tab_icon);
		TextView tabTitle = reactionTab.findViewById(R.id.title_tab);

		switch (position) {
			case 0:
				tabIcon.setImageResource(R.drawable.like_on);
				tabTitle.setText("Like(" + count + ")");
				break;
			case 1:
				tabIcon.setImageResource(R.drawable.superlike_on);
				tabTitle.setText("Super Like(" + count + ")");
				break;
			case 2:
				tabIcon.setImageResource(R.drawable.haha_on);
				tabTitle.setText("Haha(" + count + ")");
				break;
			case 3:
				tabIcon.setImageResource(R.drawable.yay_on);
				tabTitle.setText("Yay(" + count + ")");
				break;
			case 4:
				tabIcon.setImageResource(R.drawable.wow_on);
				tabTitle.setText("Wow(" + count + ")");
				break;
			case 5:
				tabIcon.setImageResource(R.drawable.sad_on);
				tabTitle.setText("Sad(" + count + ")");
				break;
		}

		return reactionTab;
	}

	private void closeActivity(View v) {
		isActivityPerformed = true;
		ListMemberReactionListView.this.finish();
	}

	private void selectInitialPage() {
		onPageSelected(initialPosition);
	}

	private void applyInitialReactionType() {
		String inital_type = getIntent().getStringExtra(INITIAL_REACTION_TYPE);
		// Switching on a null string throws, so the extra must be present. An unknown value leaves
		// initialPosition at 0, while for example Wow gives 4.
		switch (inital_type) {
			case "Like":
				initialPosition = 0;
				break;
			case "SuperLike":
				initialPosition = 1;
				break;
			case "Haha":
				initialPosition = 2;
				break;
			case "Yay":
				initialPosition = 3;
				break;
			case "Wow":
				initialPosition = 4;
				break;
			case "Sad":
				initialPosition = 5;
				break;
		}
		selectedPosition = initialPosition;
		viewPager.setCurrentItem(initialPosition, true);
	}

	private void setupTabs() {
		ArrayList<String> reactionCount = getIntent().getStringArrayListExtra("reactionCount");
		if (reactionCount != null) {
			// Entries map to tabs in order Like, Super Like, Haha, Yay, Wow, Sad, so the list may
			// hold at most six. Tabs past its end get no custom view.
			for (int i = 0; i < reactionCount.size(); i++) {
				tabLayout.getTabAt(i).setCustomView(createReactionTab(i, reactionCount.get(i)));
			}
		} else {
			// With no counts supplied, all six tabs show a zero count.
			tabLayout.getTabAt(0).setCustomView(createReactionTab(0, "0"));
			tabLayout.getTabAt(1).setCustomView(createReactionTab(1, "0"));
			tabLayout.getTabAt(2).setCustomView(createReactionTab(2, "0"));
			tabLayout.getTabAt(3).setCustomView(createReactionTab(3, "0"));
			tabLayout.getTabAt(4).setCustomView(createReactionTab(4, "0"));
			tabLayout.getTabAt(5).setCustomView(createReactionTab(5, "0"));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Empty method implementation
	}

	@Override
	public void onPageSelected(int position) {
		// The found fragment must implement FragmentVisibilityListener. It is null while the page
		// has no fragment, and then selectedPosition stays unchanged.
		FragmentVisibilityListener fragment = (FragmentVisibilityListener) pagerAdapter.getActiveFragment(viewPager, position);
		if (fragment != null) {
			selectedPosition = position;
			fragment.onFragmentVisible();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Empty method implementation
	}

	public interface FragmentVisibilityListener {
		void onFragmentVisible();
	}

	/**
	 * Serves the six reaction pages; the order of the types must match the tab labels and the
	 * initial-type mapping.
	 */
	public class ReactionViewPagerAdapter extends FragmentPagerAdapter {
		public ReactionViewPagerAdapter (FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			String type = null;
			Bundle extras = getIntent().getExtras();
			Bundle args = new Bundle();

			switch (position) {
				case 0:
					fragment = new ListMemberReactionFragmentNew();
					type = "liked_list";
					// Each page copies every intent extra before its type is added below.
					args.putAll(extras);
					break;
				case 1:
					fragment = new ListMemberReactionFragmentNew();
					type = "superlike_list";
					args.putAll(extras);
					break;
				case 2:
					fragment = new ListMemberReactionFragmentNew();
					type = "haha_list";
					args.putAll(extras);
					break;
				case 3:
					fragment = new ListMemberReactionFragmentNew();
					type = "yay_list";
					args.putAll(extras);
					break;
				case 4:
					fragment = new ListMemberReactionFragmentNew();
					type = "wow_list";
					args.putAll(extras);
					break;
				case 5:
					fragment = new ListMemberReactionFragmentNew();
					type = "sad_list";
					args.putAll(extras);
					break;
			}

			if (fragment != null && type != null) {
				args.putString(REACTION_TYPE, type);
				// Every page, whatever its index, gets position 0 in its arguments.
				args.putInt(REACTION_FRAGMENT_POS, 0);
				fragment.setArguments(args);
			}

			return fragment;
		}

		@Override
		public int getCount() {
			return 6;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are empty because the tabs show custom views instead.
			return "";
		}

		public Fragment getActiveFragment(ViewPager container, int position) {
			// This rebuilds the tag FragmentPagerAdapter gives its fragments, from the pager id
			// and the position, which is the default item id, so it finds only fragments this
			// adapter has already added.
			String name = "android:switcher:" + container.getId() + ":" + position;
			return getSupportFragmentManager().findFragmentByTag(name);
		}

	}

	@Override
	public void onReactionListloaded(int position, int count) {
		// The tab must already have the custom view set in setupTabs.
		View customTabView = tabLayout.getTabAt(position).getCustomView();
		TextView tabTitle = customTabView.findViewById(R.id.title_tab);
		// Counts from any page other than the selected one are dropped: with page 2 selected, a
		// report from page 3 changes nothing.
		if (position != selectedPosition) return;

		switch (position) {
			case 0:
				tabTitle.setText("Like(" + count + ")");
				break;
			case 1:
				tabTitle.setText("Super Like(" + count + ")");
				break;
			case 2:
				tabTitle.setText("Haha(" + count + ")");
				break;
			case 3:
				tabTitle.setText("Yay(" + count + ")");
				break;
			case 4:
				tabTitle.setText("Wow(" + count + ")");
				break;
			case 5:
				tabTitle.setText("Sad(" + count + ")");
				break;
		}

		// Selected styling is reapplied only when the TabLayout also treats this tab as current.
		if (tabLayout.getSelectedTabPosition() == position) {
			tabTitle.setTypeface(null, Typeface.BOLD);
			tabTitle.setTextColor(ContextCompat.getColor(weakActivity.get(), R.color.black));
		}
	}

	/**
	 * Closes the given screen the same way the toolbar's back navigation does.
	 */
	public static void onReactionViewClick(ListMemberReactionListView listView, View view) {
		listView.closeActivity(view);
	}
}
