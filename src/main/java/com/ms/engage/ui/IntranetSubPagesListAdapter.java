/*
 * Fills a list of intranet sub pages: one row per CompanyInfoModel with its short name, a colored
 * icon and a visible arrow. Rows reuse convertView when given, and each item's icon color is
 * picked once and stored on the model so it stays the same across rebinds.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ms.engage.R;
import com.ms.engage.model.CompanyInfoModel;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.TextAwesome;

import java.util.ArrayList;

public class IntranetSubPagesListAdapter extends BaseAdapter {

	private final ArrayList<CompanyInfoModel> items;
	private final Context context;

	public IntranetSubPagesListAdapter(ArrayList<CompanyInfoModel> subPages,Context context) {
		this.context = context;
		items = subPages;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		View view = convertview;
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent only when there is no recycled view to reuse.
			view = vi.inflate(R.layout.intranet_subpages_list_item, null);
		}

		TextView title = view.findViewById(R.id.title);
		TextAwesome icon = view.findViewById(R.id.icon);

		View arrowImg = view.findViewById(R.id.arrow_img);
		arrowImg.setVisibility(View.VISIBLE);

		CompanyInfoModel item = items.get(position);
		title.setText(item.shortName);
		// A photo-shape setting of 2 gives a circle background, and anything else gives a rounded
		// square. The cast below relies on both drawables being GradientDrawable at runtime.
		icon.setBackgroundResource((Utility.getPhotoShape(context)==2) ? R.drawable.gray_circle1 : R.drawable.gray_round_couner);
		GradientDrawable mGradientDrawable = (GradientDrawable) icon.getBackground();
		// Assign a color once so the item keeps it on later binds
		if (item.iconColor == 0) {
			item.iconColor = ContextCompat.getColor(context, UiUtility.getNextColor());
		}
		mGradientDrawable.setColor(item.iconColor);

		String iconClass = item.iconClass;
		if (iconClass != null && !iconClass.isEmpty()) {
			Utility.getStringResourceByName(context, item.iconClass, icon);
			// The icon's font follows the class prefix: "fa " selects the empty font name, "fab"
			// selects the fab font, and any other class calls init.
			if (item.iconClass.startsWith("fa ")) {
				icon.setFont("");
			}
			else if (item.iconClass.startsWith("fab")) {
				icon.setFont("fab");
			}
			else {
				icon.init();
			}

		} else {
			// A null or empty icon class shows the scroll glyph instead.
			icon.setText(R.string.far_fa_scroll);
		}

		return view;
	}

}
