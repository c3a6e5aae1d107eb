package com.ms.engage.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ms.engage.callback.IGotOKTAResponse;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Signs in again at the identity provider with the stored credentials (JSON request, web view
 * cookies). A reply with a session token stores it in the preferences; any other reply is handed
 * to the listener as an error, on the main thread.
 */
public class OkHttpHandler {

	private static final String TAG = "OkHttpHandler";
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	private final Context context;
	private final IGotOKTAResponse listener;

	public OkHttpHandler(Context context, IGotOKTAResponse listener) {
		this.context = context;
		this.listener = listener;
	}

	/** Sends the request: method is "GET" or "POST", body is the JSON text of a POST. */
	public void execute(String url, String method, String body, final int requestType) {
		OkHttpClient client = new OkHttpClient.Builder().cookieJar(new WebViewCookieHandler()).build();
		Request.Builder builder = new Request.Builder().url(url)
				.addHeader("Accept", "application/json")
				.addHeader("Content-Type", "application/json");
		if (Constants.REQUEST_TYPE_POST.equalsIgnoreCase(method))
			builder.post(RequestBody.create(JSON, body == null ? "" : body));
		else
			builder.get();
		client.newCall(builder.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.w(TAG, "execute " + requestType + " " + e);
				report("Error: " + e.getMessage(), "" + requestType);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String text = response.body() != null ? response.body().string() : "";
				try {
					JSONObject root = new JSONObject(text);
					if (response.isSuccessful() && root.has("sessionToken")) {
						PulsePreferencesUtility.INSTANCE.get(context).edit().putString("SessionToken", root.getString("sessionToken")).apply();
						return;
					}
					report("Error: " + root.optString("errorSummary", root.optString("status", "" + response.code())), "" + requestType);
				} catch (Exception e) {
					report("Error: " + response.code(), "" + requestType);
				}
			}
		});
	}

	private void report(final String message, final String event) {
		if (listener != null)
			new Handler(Looper.getMainLooper()).post(() -> listener.gotOKTAResponse(message, event));
	}
}
