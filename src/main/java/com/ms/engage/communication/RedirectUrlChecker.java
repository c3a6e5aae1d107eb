/*
 * Fetches a URL synchronously with OkHttp and reports the result through one-element boolean
 * arrays owned by the caller. redirectFlag[0] is set when the request fails, returns a non-200
 * status or returns a usable body. validFlag[0] is set only for a 200 response whose body is not
 * "Unknown action".
 */
package com.ms.engage.communication;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RedirectUrlChecker implements Runnable {

	public final String		url;
	/**
	 * Out-parameters: only index 0 is written, and only to true, so the caller must reset them
	 * before reuse.
	 */
	public final boolean[]	validFlag, redirectFlag;

	public RedirectUrlChecker ( String url, boolean[] redirectFlag, boolean[] validFlag ) {
		this.url = url;
		this.redirectFlag = redirectFlag;
		this.validFlag = validFlag;
	}

	@Override
	public final void run ( ) {
		String url = this.url;
		final boolean redirectFlag[] = this.redirectFlag;
		final boolean validFlag[] = this.validFlag;
		
		try {
			OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
					.writeTimeout(10, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

			Request request = new Request.Builder().url(url).build();

			// execute blocks the calling thread until a response arrives or one of the timeouts
			// above expires.
			Response response = client.newCall(request).execute();

			if (null != response && response.isSuccessful() && response.code() == 200) {
				Log.d("isValidaRedirectUrl", "isSuccessful: " + response.isSuccessful());
				// A 200 response whose body equals "Unknown action", ignoring case, sets neither
				// flag.
				if (response.body() != null && !response.body().string().equalsIgnoreCase("Unknown action")) {
					redirectFlag[0] = true;
					validFlag[0] = true;
				}
			} else {
				redirectFlag[0] = true;
				if (null != response) {
					response.close();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			// A network failure sets redirectFlag but leaves validFlag unchanged.
			redirectFlag[0] = true;
		}
	}

}
