/*
 * Runs one queued transaction on a worker thread and picks one of three paths by its type: a plain
 * request through CommunicationManager, a multipart upload, or a download streamed to a file.
 * Uploads and downloads follow the same order: post a start notice, do the blocking network call,
 * update the attached model, then post the outcome. The cancelled flag, the in-flight call and
 * progressView are shared between the worker thread, whoever calls cancel, and the main thread.
 * The flag is read again at each stage, so a cancel at any point turns into a cancel outcome
 * rather than a success.
 */
package com.ms.engage.communication;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.MFile;
import com.ms.engage.R;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.Cache.Cache;
import com.ms.engage.callback.IFileUploadListener;
import com.ms.engage.model.DownloadTransaction;
import com.ms.engage.model.Transaction;
import com.ms.engage.model.UploadTransaction;
import com.ms.engage.model.VaultModel;
import com.ms.engage.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

import ms.imfusion.comm.ICacheModifiedListener;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Runs one transaction on a queue thread: a request, an upload or a download. Listeners are told
 * on the main thread; a request's response handler on this thread.
 * File status values (MFile.fileDownloadStatus, fileUploadStatus): 0 queued, 1 running,
 * 2 done, 3 failed, -1 cancelled. Upload outcomes for a chat message: "2" done, "0" failed,
 * "3" cancelled.
 */
public class ThreadTask implements Runnable {

	private static final String TAG = "ThreadTask";

	/** What the task works on. */
	public static class ThreadModel {
		private final Transaction transaction;

		ThreadModel(Transaction transaction) {
			this.transaction = transaction;
		}

		public Transaction getTransaction() {
			return transaction;
		}
	}

	public final ThreadModel threadModel;
	/**
	 * Copied from transaction.id. It is passed to the start listeners and compared with the
	 * progress view's tag, so a reused row only shows this task's percent.
	 */
	public final int viewId;
	/**
	 * Read on the worker thread by showProgress. It is volatile so that a view assigned from
	 * another thread is seen there; while it is null, no progress is posted.
	 */
	public volatile View progressView;
	/**
	 * Written by cancel from any thread. It is read by the download loop, after a request, and
	 * inside the posted outcome runnables.
	 */
	volatile boolean cancelled;
	private final Context context;
	private final CommunicationManager manager = new CommunicationManager();
	/**
	 * The OkHttp call of the running upload or download. It is stored before execute so that
	 * cancel from another thread can abort the blocking call.
	 */
	private volatile Call call;
	/**
	 * Percent last posted, used to drop repeats. It starts at -1 so that the first 0% still gets
	 * through.
	 */
	private int lastPercent = -1;
	/**
	 * One static handler on the main looper, shared by all tasks for every UI callback.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ThreadTask(Transaction transaction, Context context) {
		this.threadModel = new ThreadModel(transaction);
		this.viewId = transaction.id;
		this.context = context;
	}

	/**
	 * The flag is set first so that loops and posted runnables see the cancel before the call is
	 * aborted. The call is copied to a local so that the null check and cancel use the same
	 * reference even if another thread replaces the field.
	 */
	public void cancel() {
		cancelled = true;
		manager.cancel();
		Call c = call;
		if (c != null)
			c.cancel();
	}

	/** Stops an attachment's upload; the compose screen passes the attachment's own task. */
	public void cancelUpload(ThreadTask task) {
		// Cancels the task passed in, which need not be this one.
		task.cancel();
	}

	@Override
	public void run() {
		Transaction transaction = threadModel.getTransaction();
		// A task cancelled before it ran does nothing and sends no callbacks at all.
		if (cancelled)
			return;
		if (transaction instanceof UploadTransaction)
			upload((UploadTransaction) transaction);
		else if (transaction instanceof DownloadTransaction)
			download((DownloadTransaction) transaction);
		else
			request(transaction);
	}

	/**
	 * A cancel during execute suppresses every callback. A response handler takes precedence and
	 * is called on this worker thread; the cache listener is used only when there is no handler,
	 * and is posted to the main thread.
	 */
	private void request(final Transaction transaction) {
		manager.execute(transaction, context);
		if (cancelled)
			return;
		if (transaction.responseHandler != null) {
			transaction.responseHandler.gotResponse(transaction);
		} else if (transaction.cacheModifiedListener != null) {
			final ICacheModifiedListener listener = transaction.cacheModifiedListener;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.cacheModified(transaction);
				}
			});
		}
	}

	// Upload

	private void upload(final UploadTransaction transaction) {
		// requestParam layout: [0] upload URL, [1] local file path, [2] optional md5 form field,
		// [3] optional name to upload under.
		final IFileUploadListener listener = transaction.uploadListener;
		final Object extra = transaction.extraInfo;
		String[] params = transaction.requestParam;
		// The start notice is posted before any bytes are sent, so the screen can attach a
		// progress view that ProgressBody then updates.
		postUi(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.OnUploadStarted(ThreadTask.this, viewId);
			}
		});
		// A non-null body means success. Otherwise error holds the HTTP code (for example "500")
		// or the exception's message.
		String body = null;
		String error = null;
		try {
			File file = new File(params[1]);
			// Without a usable params[3], the file is sent under its own name, so "/x/photo.jpg"
			// goes up as "photo.jpg".
			String name = params.length > 3 && params[3] != null ? params[3] : file.getName();
			RequestBody fileBody = new ProgressBody(RequestBody.create(MediaType.parse(mimeType(name)), file));
			MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM)
					.addFormDataPart("file", name, fileBody);
			if (params.length > 2 && params[2] != null)
				multipart.addFormDataPart("md5", params[2]);
			Request.Builder builder = new Request.Builder().url(params[0]).post(multipart.build());
			String cookie = Utility.getCookie();
			if (cookie != null && cookie.length() > 0)
				builder.header("Cookie", cookie);
			call = HttpsResponseUtil.getClient().newCall(builder.build());
			try (Response response = call.execute()) {
				String text = response.body() != null ? response.body().string() : "";
				if (response.isSuccessful())
					body = text;
				else
					error = "" + response.code();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Some exceptions carry no message; their toString is used instead, so the failure
			// text is not null in that case.
			error = e.getMessage() != null ? e.getMessage() : e.toString();
		}
		final String result = body;
		final String failure = error;
		if (extra instanceof EngageMMessage) {
			final EngageMMessage message = (EngageMMessage) extra;
			// The server id is read here on the worker thread, before the outcome is posted, so
			// the listener already sees the updated MFile. A cancelled or failed upload leaves the
			// file untouched.
			if (!cancelled && result != null && message.mfile != null)
				readUploadedFile(message.mfile, result);
			postUi(new Runnable() {
				@Override
				public void run() {
					if (listener == null)
						return;
					// Cancel is checked first, so an upload that finished but was cancelled
					// meanwhile still reports "3".
					if (cancelled) {
						listener.OnUploadCancel();
						listener.onUploadFileHandled(message, "3");
					} else if (result != null) {
						listener.OnUploadSuccess(message);
						listener.onUploadFileHandled(message, "2");
					} else {
						listener.OnUploadFailure(failure);
						listener.onUploadFileHandled(message, "0");
					}
				}
			});
			// Returns so that the chat-message outcome is not followed by the generic hashtable
			// outcome below.
			return;
		}
		postUi(new Runnable() {
			@Override
			public void run() {
				if (listener == null)
					return;
				if (cancelled) {
					listener.OnUploadCancel();
				} else if (result != null) {
					// The raw reply text is handed on wrapped under "extra_info".
					Hashtable<String, String> table = new Hashtable<>();
					table.put("extra_info", result);
					listener.OnUploadSuccess(table);
					listener.onUploadFileHandled(table, "hashtable");
					// The screen waiting on uploads (a new conversation's image) is told the file is up
					if (Cache.fileUploadStatusListener != null)
						Cache.fileUploadStatusListener.isUploadDone(table, "hashtable");
				} else {
					listener.OnUploadFailure(failure);
					// A failure sends null data with the "hashtable" tag, so listeners must allow
					// null here.
					listener.onUploadFileHandled(null, "hashtable");
				}
			}
		});
	}

	/**
	 * The upload reply {"uploaded", "status", "url", "info": [{"id"}]} gives the file its server
	 * id; a reply that reports a failure marks the file as failed (3).
	 */
	static void readUploadedFile(MFile file, String reply) {
		// Example: {"uploaded":true,"status":200,"url":"u","info":[{"id":"42"}]} sets id "42" and
		// documentUrl "u". A missing "uploaded" or "status" counts as success, and an entry
		// without "id" keeps the old id. {"status":500}, an empty info array, or unparseable text
		// sets status 3.
		try {
			JSONObject json = new JSONObject(reply);
			JSONArray info = json.optJSONArray("info");
			boolean uploaded = json.optBoolean("uploaded", true) && json.optInt("status", 200) == 200;
			if (uploaded && info != null && info.length() > 0 && info.optJSONObject(0) != null) {
				file.id = info.getJSONObject(0).optString("id", file.id);
				if (json.has("url"))
					file.documentUrl = json.optString("url");
			} else {
				file.fileUploadStatus = 3;
			}
		} catch (Exception e) {
			file.fileUploadStatus = 3;
		}
	}

	// Download

	private void download(final DownloadTransaction transaction) {
		// requestParam may hold [0] URL and [1] target path. Each missing one is taken from the
		// attached MFile or VaultModel.
		final IFileDownloadListener listener = transaction.downloadListener;
		final Object extra = transaction.extraInfo;
		String[] params = transaction.requestParam;
		String url = params.length > 0 ? params[0] : null;
		String path = params.length > 1 ? params[1] : null;
		String name = "";
		if (extra instanceof MFile) {
			MFile file = (MFile) extra;
			name = file.name;
			if (url == null)
				url = file.documentUrl;
			if (path == null)
				path = transaction.flag(5) ? file.id + file.name : localDocsPath(file.name);
			// The file is marked running before the start notice. No status is set here for a
			// VaultModel.
			file.fileDownloadStatus = 1;
		} else if (extra instanceof VaultModel) {
			VaultModel model = (VaultModel) extra;
			name = model.getName();
			if (url == null)
				url = model.getDownloadUrl();
			if (path == null && context != null)
				path = context.getFilesDir() + "/vault/" + model.getName();
		}
		postUi(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onDownloadStarted(ThreadTask.this, viewId);
			}
		});
		final File target = path != null ? new File(path) : null;
		boolean done = false;
		try {
			// With no URL or no path, the task goes straight to the failure outcome (status 3),
			// with nothing written.
			if (url == null || target == null)
				throw new IOException("Nothing to download for " + name);
			// With flag 4, an existing file at the target is deleted before the download.
			if (transaction.flag(4) && target.exists())
				target.delete();
			// Parent folders are created so that FileOutputStream can open the target.
			File parent = target.getParentFile();
			if (parent != null)
				parent.mkdirs();
			Request.Builder builder = new Request.Builder().url(url);
			String cookie = Utility.getCookie();
			if (cookie != null && cookie.length() > 0)
				builder.header("Cookie", cookie);
			call = HttpsResponseUtil.getClient().newCall(builder.build());
			try (Response response = call.execute()) {
				if (!response.isSuccessful() || response.body() == null)
					throw new IOException("HTTP " + response.code());
				// contentLength is -1 when the server sends no length; progress is then never
				// reported.
				long total = response.body().contentLength();
				InputStream in = response.body().byteStream();
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buffer = new byte[8192];
					long read = 0;
					int n;
					// The flag is checked before each 8 KB read, so a cancel stops writing at the
					// next chunk. An aborted call also makes read throw.
					while (!cancelled && (n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						read += n;
						if (total > 0)
							showProgress((int) (read * 100 / total));
					}
				} finally {
					out.close();
				}
			}
			// A stream that reached its end while cancelled still counts as not done.
			done = !cancelled;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A partial, cancelled or failed file is deleted, so no half-written file remains at the
		// target.
		if (!done && target != null)
			target.delete();
		// Cancel is checked before failure, so an exception caused by cancelling reports -1, not
		// 3.
		final int status = done ? 2 : cancelled ? -1 : 3;
		if (extra instanceof MFile) {
			MFile file = (MFile) extra;
			file.fileDownloadStatus = status;
			if (done) {
				// The viewing path and the downloaded path are both set to the same absolute path.
				file.localStorageDownloadedPath = file.localStorageViewPath = target.getAbsolutePath();
				file.isDownloaded = true;
			}
		} else if (extra instanceof VaultModel && done) {
			((VaultModel) extra).setLocalPath(target.getAbsolutePath());
			((VaultModel) extra).setDownloaded(true);
		}
		final boolean success = done;
		postUi(new Runnable() {
			@Override
			public void run() {
				if (listener == null)
					return;
				// Every outcome first reports the status as text, for example "2", before the
				// specific callback.
				listener.onFileHandled(extra, "" + status);
				if (success) {
					listener.OnDownloadSuccess();
					// The file is opened only when flag 0 is set and flag 2 is not. onFileOpened
					// follows only if a viewer actually started.
					if (transaction.flag(0) && !transaction.flag(2) && open(target))
						listener.onFileOpened();
				} else if (status == -1) {
					listener.OnDownloadCancel();
				} else {
					// The same failure code is reported for every failure, whatever its cause.
					listener.OnDownloadFailure("1003");
				}
			}
		});
	}

	private String localDocsPath(String name) {
		// Without a context, the folder "/Docs/Temp/" is used with no prefix, so "a.pdf" becomes
		// "/Docs/Temp/a.pdf".
		String folder = context != null ? context.getString(R.string.sdcard_docs_temp_path) : "/Docs/Temp/";
		return (context != null ? context.getFilesDir().getAbsolutePath() : "") + folder + name;
	}

	/** Opens the downloaded file in a viewer app; false when none can show it. */
	private boolean open(File file) {
		if (context == null)
			return false;
		try {
			// FileProvider throws IllegalArgumentException when the file lies outside the
			// provider's configured paths. That case returns false below.
			Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.str_file_provider_name), file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, mimeType(file.getName()));
			// NEW_TASK lets a non-activity context start the viewer. The read grant lets the
			// viewer open the content URI.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException | IllegalArgumentException e) {
			Log.w(TAG, "open() " + e);
			return false;
		}
	}

	static String mimeType(String name) {
		// Spaces are replaced because getFileExtensionFromUrl gives an empty extension for names
		// with spaces. Example: "my report.PDF" becomes "my_report.PDF", whose extension "pdf"
		// maps to "application/pdf". An unknown or empty extension falls back to octet-stream.
		String extension = MimeTypeMap.getFileExtensionFromUrl(name.replace(' ', '_'));
		String type = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()) : null;
		return type != null ? type : "application/octet-stream";
	}

	// Progress

	void showProgress(final int percent) {
		// The volatile field is read once, so the null check and the posted runnable use the same
		// view.
		final View view = progressView;
		// Only the worker thread running this task reads and writes lastPercent.
		if (view == null || percent == lastPercent)
			return;
		lastPercent = percent;
		postUi(new Runnable() {
			@Override
			public void run() {
				// A recycled row shows another item's progress: its tag says which
				if (view.getTag() != null && !view.getTag().equals(viewId))
					return;
				// The view may be the bar itself or a row that holds one.
				ProgressBar bar = findProgressBar(view);
				if (bar != null)
					bar.setProgress(percent);
			}
		});
	}

	/**
	 * Depth-first search that returns the first ProgressBar found, checking the view itself before
	 * its children.
	 */
	private static ProgressBar findProgressBar(View view) {
		if (view instanceof ProgressBar)
			return (ProgressBar) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ProgressBar bar = findProgressBar(group.getChildAt(i));
				if (bar != null)
					return bar;
			}
		}
		return null;
	}

	private static void postUi(Runnable runnable) {
		mainHandler.post(runnable);
	}

	/** Reports how much of the body has been written. */
	private class ProgressBody extends RequestBody {
		/**
		 * Wraps the real file body and delegates type and length to it, so the multipart headers
		 * stay unchanged.
		 */
		private final RequestBody body;

		ProgressBody(RequestBody body) {
			this.body = body;
		}

		@Override
		public MediaType contentType() {
			return body.contentType();
		}

		@Override
		public long contentLength() throws IOException {
			return body.contentLength();
		}

		@Override
		public void writeTo(final BufferedSink sink) throws IOException {
			// With an unknown length (-1), bytes still pass through but no percent is computed.
			final long total = contentLength();
			// Sits between the body and OkHttp's sink and counts each chunk as it is passed on.
			okio.ForwardingSink counting = new okio.ForwardingSink(sink) {
				long written;

				@Override
				public void write(okio.Buffer source, long byteCount) throws IOException {
					super.write(source, byteCount);
					written += byteCount;
					if (total > 0)
						showProgress((int) (written * 100 / total));
				}
			};
			// The final flush is needed: without it, bytes still in this buffer would never reach
			// the sink or be counted.
			BufferedSink buffered = Okio.buffer(counting);
			body.writeTo(buffered);
			buffered.flush();
		}
	}
}
