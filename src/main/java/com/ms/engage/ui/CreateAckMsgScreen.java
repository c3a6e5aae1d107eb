package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.ms.engage.R;
import com.ms.engage.widget.MAToolBar;

import java.util.Vector;

/**
 * Picks how the recipients of a message acknowledge it: by a tap ("T", ack type 1) or with yes or
 * no ("D", ack type 3). Started for a result; the pick comes back as "ack_type" (the code) and
 * "ack_type_value".
 */
public class CreateAckMsgScreen extends EngageBaseActivity {

	/** An acknowledgement type of the list. */
	public static class AckType {
		public final String code;
		public final int value;
		public final String name;
		public final String summary;
		public boolean selected;

		AckType(String code, int value, String name, String summary) {
			this.code = code;
			this.value = value;
			this.name = name;
			this.summary = summary;
		}
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		Toolbar toolbar = new Toolbar(this);
		content.addView(toolbar);
		ListView list = new ListView(this);
		content.addView(list);
		setContentView(content);
		new MAToolBar(this, toolbar).setActivityName(getString(R.string.str_ack_type_title), this, true);

		String current = getIntent().getStringExtra("ack_type");
		Vector<AckType> types = new Vector<>();
		types.add(new AckType("T", 1, getString(R.string.str_ack_type_tap), getString(R.string.str_ack_type_tap_summary)));
		types.add(new AckType("D", 3, getString(R.string.str_ack_type_decision), getString(R.string.str_ack_type_decision_summary)));
		for (AckType type : types)
			type.selected = type.code.equals(current);
		list.setAdapter(new CreateAckTypeMsgAdapter(this, R.layout.single_choice_checkmark_with_summary_item_layout, types));
		list.setOnItemClickListener((parent, view, position, id) -> {
			AckType type = types.get(position);
			setResult(RESULT_OK, new Intent().putExtra("ack_type", type.code).putExtra("ack_type_value", type.value));
			isActivityPerformed = true;
			finish();
		});
	}
}
