/*
 * Shows a document's or wiki's name with its link, and offers four ways to pass the link on. The
 * extras are read once: the link comes straight from docLink, while the name is the wiki_name
 * extra for a wiki or, for a document, the name of the docId entry in DocsCache.masterDocsList.
 * Copy puts the link on the clipboard; the email, SMS and share buttons each build an intent and
 * hand it to send, which starts it and catches the case where no app can take it.
 */
package com.ms.engage.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.R;
import com.ms.engage.databinding.ShareDocLinkLayoutBinding;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

/**
 * Shows a document's (or wiki's) link and lets the user copy it or send it by email, SMS or any app.
 * Extras: docLink, and docId for a document or fromWiki with wiki_name for a wiki.
 */
public class ShareDocumentLink extends EngageBaseActivity {

	private ShareDocLinkLayoutBinding binding;
	private String link = "";
	private String name = "";

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		binding = ShareDocLinkLayoutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		MAToolBar headerBar = new MAToolBar(this, binding.headerBar);
		headerBar.setActivityName(getString(R.string.share_link), this, true);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			link = extras.getString("docLink", "");
			if (extras.getBoolean("fromWiki", false)) {
				name = extras.getString("wiki_name", "");
			} else {
				// An unknown docId or a document without a name leaves the name empty.
				AdvancedDocument doc = DocsCache.masterDocsList.get(extras.getString("docId", ""));
				if (doc != null && doc.name != null) {
					name = doc.name;
				}
			}
		}
		if (link == null) {
			link = "";
		}
		binding.fileNameView.setText(name);
		binding.fileDescTxt.setText(link);
		binding.copyBtn.setOnClickListener(v -> copyLink());
		// A mailto: Uri with no address targets email apps only; the subject is the name and the
		// body the link.
		binding.emailBtn.setOnClickListener(v -> send(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
				.putExtra(Intent.EXTRA_SUBJECT, name).putExtra(Intent.EXTRA_TEXT, link)));
		// SMS apps read the text from the sms_body extra.
		binding.smsBtn.setOnClickListener(v -> send(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
				.putExtra("sms_body", link)));
		binding.shareBtn.setOnClickListener(v -> send(Intent.createChooser(new Intent(Intent.ACTION_SEND)
				.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, name).putExtra(Intent.EXTRA_TEXT, link),
				getString(R.string.share_link))));
	}

	private void copyLink() {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip is labelled with the link_txt string.
		clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.link_txt), link));
		MAToast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT);
	}

	private void send(Intent intent) {
		try {
			// The flag is set before starting and put back to false when no app handles the
			// intent.
			isActivityPerformed = true;
			startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
			isActivityPerformed = false;
			e.printStackTrace();
		}
	}
}
