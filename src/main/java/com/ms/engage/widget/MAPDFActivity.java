package com.ms.engage.widget;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ms.engage.R;
import com.ms.engage.databinding.MaPdfViewBinding;
import com.ms.engage.ui.EngageBaseActivity;
import com.ms.engage.ui.ProgressDialogHandler;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Screen that shows one PDF with MAPdfViewer. Extras: DownloadUrl, filename and docID. A document id
 * turns on the header's action menu (the viewer builds the header through headerBar and showAction).
 */
public class MAPDFActivity extends EngageBaseActivity {

	private static final String TAG_PDF = "MA_PDF";

	public MAToolBar headerBar;
	/** True when the PDF is a document with an id, so the document actions can be offered. */
	public boolean showAction;
	private String docId = "";
	private MaPdfViewBinding binding;

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		binding = MaPdfViewBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		headerBar = new MAToolBar(this, binding.toolbar);
		Bundle extras = getIntent().getExtras();
		String url = "";
		String filename = null;
		if (extras != null) {
			url = extras.getString("DownloadUrl", "");
			filename = extras.getString("filename");
			docId = extras.getString("docID", "");
		}
		showAction = docId != null && !docId.isEmpty();
		headerBar.setActivityName(filename != null ? filename : "", this, true);
		if (url == null || url.isEmpty()) {
			isActivityPerformed = true;
			finish();
			return;
		}
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			args.putString("DownloadUrl", url);
			if (filename != null && !filename.isEmpty()) {
				args.putString("filename", filename);
			}
			if (showAction) {
				args.putString("id", docId);
			}
			Fragment viewer = new MAPdfViewer();
			viewer.setArguments(args);
			getSupportFragmentManager().beginTransaction().replace(R.id.container, viewer, TAG_PDF).commit();
		}
	}

	private MAPdfViewer getViewer() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_PDF);
		return fragment instanceof MAPdfViewer ? (MAPdfViewer) fragment : null;
	}

	/**
	 * 381 (document actions), 347 (like), 371 (rename), 368 (delete) and 369 (move) go to handleUI with the request
	 * type in arg1 and 3 for success or 4 for error in arg2.
	 */
	@Override
	@NonNull
	public MResponse cacheModified(@NonNull MTransaction transaction) {
		MResponse response = super.cacheModified(transaction);
		int type = transaction.requestType;
		if (!response.isHandled && (type == 381 || type == 347 || type == 371 || type == 368 || type == 369)) {
			Message message = mHandler.obtainMessage(1, type, response.isError ? 4 : 3, response.isError ? response.errorString : null);
			mHandler.sendMessage(message);
		}
		return response;
	}

	@Override
	public void handleUI(Message msg) {
		int type = msg.arg1;
		if (msg.what == 1 && (type == 381 || type == 347 || type == 371 || type == 368 || type == 369)) {
			if (type != 381) {
				ProgressDialogHandler.dismiss(this, "1");
			}
			if (msg.arg2 == 4) {
				if (msg.obj != null) {
					MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG);
				}
			} else if (type == 368) {
				isActivityPerformed = true;
				finish();
			} else {
				MAPdfViewer viewer = getViewer();
				if (viewer != null && viewer.getView() != null) {
					viewer.updatedFileAction(docId);
				}
			}
		} else {
			super.handleUI(msg);
		}
	}

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		// 100: the move destination picked for the viewer's move action (the chooser returns 555 for a move).
		if (requestCode == 100 && resultCode == 555 && data != null && data.getExtras() != null) {
			MAPdfViewer viewer = getViewer();
			if (viewer != null) {
				viewer.sendMoveFilesRequest(data.getExtras().getString("folderId", "0"));
			}
		} else {
			super.onMAMActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The viewer asked for storage access; load the file once it is granted.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			MAPdfViewer viewer = getViewer();
			if (viewer != null && viewer.getView() != null) {
				viewer.startDownload();
			}
		}
	}
}
