/*
 * Rows are drawn live from the static Cache.customStatusOptions list, and a row is checked when
 * its text equals Engage.myCustomStatus. A long press opens an Edit/Delete menu. Edit starts
 * AddCustomStatusScreen with the row's position. Delete asks first, and its buttons are handled by
 * CustomStatusDeleteListener and DismissAndRefreshClickListener.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertDialog;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.databinding.CustomStatusMainItemBinding;

/**
 * My saved custom statuses (Cache.customStatusOptions), the current one checked. A tap sets the
 * status, a long press edits it (AddCustomStatusScreen) or deletes it after asking.
 */
public class CustomStatusListAdapter extends BaseAdapter {

	/**
	 * Context and activity are the same object, set from the one constructor argument.
	 */
	final Context context;
	final Activity activity;
	/** Where the current status is shown. */
	final View customStatusView;

	public CustomStatusListAdapter(Activity activity, View customStatusView) {
		this.context = activity;
		this.activity = activity;
		this.customStatusView = customStatusView;
	}

	@Override
	public int getCount() {
		// The count is read from the shared cache on each call, so changes to that list appear
		// after notifyDataSetChanged.
		return Cache.customStatusOptions.size();
	}

	@Override
	public Object getItem(int position) {
		return Cache.customStatusOptions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, which also indexes the cache list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is re-bound, not inflated again.
		CustomStatusMainItemBinding binding = convertView != null ? CustomStatusMainItemBinding.bind(convertView)
				: CustomStatusMainItemBinding.inflate(LayoutInflater.from(context), parent, false);
		String status = Cache.customStatusOptions.get(position).toString();
		binding.customStatusTextView.setText(status);
		// The check compares the status text exactly, so two saved statuses with the same text
		// would both be checked.
		binding.customStatusCheckedView.setVisibility(status.equals(Engage.myCustomStatus) ? View.VISIBLE : View.GONE);
		binding.singleListItemLayout.setOnClickListener(v -> {
			// The activity's result is set to RESULT_OK, and the list is redrawn so the check
			// follows the current status.
			com.ms.engage.utils.Utility.updateCustomStatusOnUI(Engage.myUser.presence, status, activity, customStatusView);
			activity.setResult(Activity.RESULT_OK);
			notifyDataSetChanged();
		});
		binding.singleListItemLayout.setOnLongClickListener(v -> {
			new AlertDialog.Builder(activity)
					.setItems(new CharSequence[]{context.getString(R.string.str_edit), context.getString(R.string.str_delete)}, (dialog, which) -> {
						// Index 0 is Edit, the first entry of the items array. Any other index is
						// Delete.
						if (which == 0) {
							Intent intent = new Intent(activity, AddCustomStatusScreen.class);
							// The position tells the edit screen which cached status to change.
							// The result comes back with request code 1.
							intent.putExtra("SELECTED_STATUS_POS", position);
							((BaseActivity) activity).isActivityPerformed = true;
							activity.startActivityForResult(intent, 1);
						} else {
							new AlertDialog.Builder(activity)
									.setMessage(context.getString(R.string.delete_alert_are_you_sure_you) + " " + status + "?")
									.setPositiveButton(R.string.str_delete, new CustomStatusDeleteListener(this, position))
									.setNegativeButton(android.R.string.cancel, new DismissAndRefreshClickListener(this))
									.show();
						}
					}).show();
			// Returning true consumes the long press, so the tap handler does not also set the
			// status.
			return true;
		});
		return binding.getRoot();
	}
}
