package com.ms.engage.communication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ms.engage.callback.IHttpListener;
import com.ms.engage.model.Transaction;
import com.ms.engage.utils.Utility;

import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends requests over HTTPS with the session cookie. A transaction's body is built from its type
 * and parameters: JsonEncoder for JSON requests, RequestEncoder for the legacy XML ones.
 */
public class CommunicationManager {

	private static final String TAG = "CommunicationManager";
	public static final String UNKNOWNHOSTEXCEPTION = "UnknownHostException";
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static final MediaType XML = MediaType.parse("text/xml; charset=utf-8");

	/** The call in flight, so that a cancel can stop it. */
	volatile Call call;

	/**
	 * Sends the transaction and waits for the reply, which ends up in transaction.mResponse. Does
	 * nothing to the response of a call that was cancelled.
	 */
	public void execute(Transaction transaction, Context context) {
		// A transaction sent again starts with a fresh response
		transaction.mResponse = new MResponse();
		transaction.mResponse.response = new HashMap<>();
		if (!isNetworkAvailable(context)) {
			HttpsResponseUtil.fillFailure(transaction, null, context);
			return;
		}
		boolean isXml = transaction.format == 0;
		try {
			Request.Builder builder = new Request.Builder().url(transaction.url);
			if (transaction.cookie != null && transaction.cookie.length() > 0)
				builder.header("Cookie", transaction.cookie);
			String method = transaction.method == null || transaction.method.isEmpty() ? "GET" : transaction.method.toUpperCase();
			String body = null;
			if (!method.equals("GET")) {
				body = isXml ? RequestEncoder.getInstance().encode(transaction.requestType, transaction.requestParam)
						: JsonEncoder.getInstance().encode(transaction.requestType, transaction.requestParam, transaction.extraInfo);
			}
			if (body != null && body.length() > 0) {
				builder.method(method, RequestBody.create(isXml ? XML : JSON, body));
			} else if (method.equals("POST") || method.equals("PUT")) {
				builder.method(method, RequestBody.create(JSON, ""));
			} else {
				builder.method(method, null);
			}
			Log.d(TAG, "execute() " + method + " " + transaction.url + " type " + transaction.requestType);
			call = HttpsResponseUtil.getClient().newCall(builder.build());
			try (Response response = call.execute()) {
				String text = response.body() != null ? response.body().string() : "";
				HttpsResponseUtil.fillResponse(transaction, response.code(), text, isXml, context);
			}
		} catch (Exception e) {
			if (call != null && call.isCanceled())
				return;
			e.printStackTrace();
			HttpsResponseUtil.fillFailure(transaction, e, context);
		}
	}

	public void cancel() {
		Call c = call;
		if (c != null)
			c.cancel();
	}

	public static boolean isNetworkAvailable(Context context) {
		if (context == null)
			return true;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}

	/**
	 * POSTs a JSON body to an outside url. The listener gets, on the main thread, "requestType",
	 * "gotResponse" ("success", "exception" or UNKNOWNHOSTEXCEPTION), "response_code" (the HTTP
	 * status) and "response" (the reply text).
	 */
	public void sendRequest(final String url, final IHttpListener listener, final int requestType, final String[] params,
							final String body) {
		new Thread() {
			@Override
			public void run() {
				final HashMap<String, Object> map = new HashMap<>();
				map.put("requestType", requestType);
				try {
					Request request = new Request.Builder().url(url)
							.post(RequestBody.create(JSON, body != null ? body : "")).build();
					try (Response response = HttpsResponseUtil.getClient().newCall(request).execute()) {
						map.put("response_code", "" + response.code());
						map.put("response", response.body() != null ? response.body().string() : "");
						map.put("gotResponse", response.isSuccessful() ? "success" : "exception");
					}
				} catch (java.net.UnknownHostException e) {
					map.put("gotResponse", UNKNOWNHOSTEXCEPTION);
				} catch (Exception e) {
					e.printStackTrace();
					map.put("gotResponse", "exception");
				}
				deliver(listener, map);
			}
		}.start();
	}

	/**
	 * Asks the server where a file is really served from. On an answer the listener gets the url
	 * to play under "200" (the redirect target, or the url itself) and, under "response_code",
	 * the JSON text the server sent instead of a redirect ("" when it sent none). Nothing under
	 * "200" means the request failed.
	 */
	public void sendRequestForRedirection(final String fileName, final String contentType, final String url,
										  final IHttpListener listener) {
		new Thread() {
			@Override
			public void run() {
				final HashMap<String, Object> map = new HashMap<>();
				map.put("fileName", fileName);
				map.put("contentType", contentType);
				try {
					OkHttpClient noRedirects = HttpsResponseUtil.getClient().newBuilder().followRedirects(false)
							.followSslRedirects(false).build();
					Request.Builder builder = new Request.Builder().url(url);
					String cookie = Utility.getCookie();
					if (cookie != null && cookie.length() > 0)
						builder.header("Cookie", cookie);
					try (Response response = noRedirects.newCall(builder.build()).execute()) {
						if (response.isRedirect() && response.header("Location") != null) {
							map.put("200", response.request().url().resolve(response.header("Location")).toString());
							map.put("response_code", "");
						} else if (response.isSuccessful()) {
							map.put("200", url);
							MediaType type = response.body() != null ? response.body().contentType() : null;
							boolean isJson = type != null && "json".equalsIgnoreCase(type.subtype());
							map.put("response_code", isJson ? response.body().string() : "");
						} else {
							map.put("response_code", "" + response.code());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					map.put("gotResponse", "exception");
				}
				deliver(listener, map);
			}
		}.start();
	}

	private static void deliver(final IHttpListener listener, final HashMap<String, Object> map) {
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.gotResponse(map);
			}
		});
	}
}
