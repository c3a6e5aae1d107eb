package com.ms.engage.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ms.engage.widget.menudrawer.MenuDrawer;

import ms.imfusion.model.BaseGridModel;

/**
 * A tap on a module row of the side drawer: marks it selected, closes the drawer and opens the module,
 * unless it is the screen already shown.
 */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {

	private final BaseActivity activity;
	private final MenuDrawer menuDrawer;

	public MenuItemClickListener(BaseActivity activity, MenuDrawer menuDrawer) {
		this.activity = activity;
		this.menuDrawer = menuDrawer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BaseGridModel model = (BaseGridModel) parent.getItemAtPosition(position);
		MenuDrawer.setSelectedIndex(position);
		SlideMenuAdapter.selParentID = "-1";
		if (menuDrawer != null)
			menuDrawer.closeMenu();
		// two modules of one screen (quizzes, surveys) are told apart by their moduleName
		if (model.actionClass != activity.getClass()
				|| !java.util.Objects.equals(model.intentData.getString("moduleName"), activity.getIntent().getStringExtra("moduleName")))
			SlideMenuAdapter.open(activity, model);
	}
}
