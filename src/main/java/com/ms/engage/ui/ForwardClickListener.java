package com.ms.engage.ui;

import android.content.Intent;
import android.view.View;

import com.ms.engage.model.WikiViewer;

/**
 * A list row's click, forwarded by kind to what the row shows. Kind 3: the profile of a wiki
 * viewer (target the WikiViewerAdapter, item the WikiViewer).
 */
class ForwardClickListener implements View.OnClickListener {
	final Object target;
	final Object item;
	final int kind;

	ForwardClickListener(Object target, Object item, int kind) {
		this.target = target;
		this.item = item;
		this.kind = kind;
	}

	@Override
	public void onClick(View view) {
		if (kind == 3 && ((WikiViewer) item).userId != null) {
			Intent intent = new Intent(view.getContext(), ColleagueProfileView.class);
			intent.putExtra("felixId", ((WikiViewer) item).userId);
			view.getContext().startActivity(intent);
		}
	}
}
