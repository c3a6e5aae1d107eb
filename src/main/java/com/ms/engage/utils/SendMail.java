package com.ms.engage.utils;

import android.content.Context;

import java.util.Properties;

/** Mails the app's logs to support when an admin asks for them (see sendLogs). */
public class SendMail {

	public final Context context;

	public SendMail(Context context) {
		this.context = context;
	}

	/** Sends the logs on a background thread, since SMTP does blocking network I/O. */
	public void doInBackground() {
		new Thread(() -> SendMailDoInBackgroundKt.sendLogs(this, new Properties(), this), "SendMail").start();
	}
}
