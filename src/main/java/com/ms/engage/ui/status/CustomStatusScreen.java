package com.ms.engage.ui.status;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.databinding.CustomStatusLayoutBinding;
import com.ms.engage.model.CustomStatusModel;
import com.ms.engage.ui.EngageBaseActivity;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Sets my custom status: the list of suggested and recent statuses (CustomStatusListFragment),
 * then the status being set (SetCustomStatusFragment) with "Done" in the header. Started with
 * "isEdit" it opens the current status for editing at once.
 */
public class CustomStatusScreen extends EngageBaseActivity {

	private static final int DONE_TAG = R.string.done;

	private CustomStatusLayoutBinding binding;
	private MAToolBar headerBar;
	private CustomStatusModel selectedCustomStatus;
	private boolean editStatus;

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		binding = CustomStatusLayoutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		headerBar = new MAToolBar(this, binding.customToolBar);
		editStatus = getIntent().getBooleanExtra("isEdit", false);
		if (savedInstanceState == null) {
			if (editStatus) {
				selectedCustomStatus = Engage.customStatusModel;
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.container, SetCustomStatusFragment.Companion.getInstance(), SetCustomStatusFragment.TAG).commit();
				updateHeaderBar(false);
			} else {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.container, new CustomStatusListFragment(), CustomStatusListFragment.TAG).commit();
				updateHeaderBar(true);
			}
		}
	}

	public CustomStatusModel getSelectedCustomStatus() {
		return selectedCustomStatus;
	}

	public void setSelectedCustomStatus(CustomStatusModel status) {
		selectedCustomStatus = status;
	}

	public boolean isEditStatus() {
		return editStatus;
	}

	/** Opens the chosen (or a new, when none is selected) status for setting. */
	public void setCustomStatusFragment() {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, SetCustomStatusFragment.Companion.getInstance(), SetCustomStatusFragment.TAG)
				.addToBackStack(SetCustomStatusFragment.TAG).commit();
		updateHeaderBar(false);
	}

	/** The list has only the title; the status being set has "Done", off until it has an emoji. */
	public void updateHeaderBar(boolean isList) {
		headerBar.removeAllActionViews();
		headerBar.setActivityName(getString(R.string.str_status_txt), this, true);
		if (!isList) {
			headerBar.setLastActionTextBtn(DONE_TAG, getString(R.string.done), this);
			isEnableDone(false);
		}
	}

	public void isEnableDone(boolean enable) {
		TextView done = headerBar.getActionBtnTextByTag(DONE_TAG);
		if (done != null) {
			done.setEnabled(enable);
			done.setAlpha(enable ? 1f : 0.5f);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof Integer && (Integer) v.getTag() == DONE_TAG) {
			SetCustomStatusFragment fragment = (SetCustomStatusFragment) getSupportFragmentManager()
					.findFragmentByTag(SetCustomStatusFragment.TAG);
			if (fragment != null) {
				headerBar.showProgressLoaderInUI();
				fragment.onDoneClick();
			}
		} else {
			super.onClick(v);
		}
	}

	/** Setting (581) or deleting (582) a status: the answer reaches the UI thread as what 1. */
	@Override
	public MResponse cacheModified(MTransaction transaction) {
		MResponse response = super.cacheModified(transaction);
		if (!response.isHandled && (transaction.requestType == 581 || transaction.requestType == 582))
			mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, response.isError ? 4 : 3,
					response.isError ? response.errorString : transaction.extraInfo));
		return response;
	}

	@Override
	public void handleUI(Message msg) {
		if (msg.what != 1 || (msg.arg1 != 581 && msg.arg1 != 582)) {
			super.handleUI(msg);
			return;
		}
		headerBar.hideProgressLoaderInUI();
		if (msg.arg2 == 4) {
			if (msg.obj != null)
				MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT);
		} else if (msg.arg1 == 581) {
			CustomStatusModel status = (CustomStatusModel) msg.obj;
			Cache.recentStatus.remove(status);
			Cache.recentStatus.add(0, status);
			// the status set reaches the other members with my presence, over the push socket
			Utility.updateCustomStatusOnUI(Engage.myUser.presence, status.getName(), this, Cache.responseHandler);
			isActivityPerformed = true;
			finish();
			return;
		}
		CustomStatusListFragment list = (CustomStatusListFragment) getSupportFragmentManager()
				.findFragmentByTag(CustomStatusListFragment.TAG);
		if (list != null && list.getView() != null) {
			// The deleted status is already gone from the list's adapter.
			if (list.getAdapter() != null)
				Cache.recentStatus.retainAll(list.getAdapter().getDataList());
			list.setStatusList();
		}
	}
}
