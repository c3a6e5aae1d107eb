package ms.imfusion.model;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * One entry of the launcher grid and menus: what it shows, which screen it opens and with what
 * extras, and its place in the grid and menu tree.
 */
public class BaseGridModel {

	public String name;
	public String displayName;
	public int iconResourceId;
	public boolean showUpdateIcon;
	public Class<?> actionClass;
	public Bundle intentData = new Bundle();
	public int type;
	public int screenNumber;
	public int level;
	public String modelParentID = "-1";
	public boolean hasChild;
	public ArrayList<BaseGridModel> childGridModels = new ArrayList<>();

	public BaseGridModel(String name) {
		this.name = name;
	}
}
