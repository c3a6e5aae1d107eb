/*
 * Resolves a media attachment's address through a server redirection request and passes the result
 * on for playback. onMAMCreate reads url, content_type, file_name, isGrp and videoMobileURL from
 * the intent, shows a processing dialog, and sends the request with this activity as its listener.
 * gotResponse then either opens StreamingView with the resolved address and finishes, or posts an
 * error message. startPlayback, reached through handleUI, plays video in a VideoView or audio in a
 * media player whose prepared callback wires up the MediaController. Callbacks share the static
 * weak instance and the static loading dialog, and both players are released on back or on
 * destroy.
 */
package com.ms.engage.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.microsoft.intune.mam.client.media.MAMMediaPlayer;
import com.ms.engage.R;
import com.ms.engage.callback.IHttpListener;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.CommunicationManager;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.AnalyticsUtility;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.exoplyer2.StreamingView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;

public class StreamingViewOld extends EngageBaseActivity implements
        IHttpListener, IPushNotifier,MediaController.MediaPlayerControl,
        MediaPlayer.OnPreparedListener {
	
    /**
     * Identifies the processing dialog to ProgressDialogHandler, so the show in onMAMCreate and
     * the dismiss in gotResponse refer to the same dialog.
     */
    private static final String processingTag = "1";
    /**
     * The static loading dialog is shared by the video and audio callbacks, and is cleared to null
     * only on back or destroy.
     */
    private static ProgressDialog progressDialog;

	/**
	 * Weak reference to the current activity. It is set first in onMAMCreate and then used as
	 * context, request listener, push notifier and media controller player by the later callbacks.
	 */
	public static WeakReference<StreamingViewOld> _instance;
	private String streamUrl;
	private MediaPlayer audioPlayer;
	private boolean isGroup;
	MediaController mediaController;
	VideoView videoView;
	String contentType = "";
	String fileName="";

	@Override
	public void onLowMemory() {
		Log.d("StreamingViewOld", "onLowMemory : BEGIN");
		Utility.handleLowMemory();
		super.onLowMemory();
		Log.d("StreamingViewOld", "onLowMemory : END");
	}

@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);

        // Must be set before the MediaController and the redirection request below, since both
        // take the activity through it.
        _instance = new WeakReference<>(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.streaming_view_layout);
		Intent streamingintent = getIntent();
		if (streamingintent.getExtras() != null) {

			streamUrl = streamingintent.getExtras().getString("url");
			contentType=streamingintent.getExtras().getString("content_type");
			fileName=streamingintent.getExtras().getString("file_name");
			mediaController = new MediaController(_instance.get());
			
			boolean isGrp = streamingintent.getExtras().getBoolean("isGrp");
			isGroup=isGrp;
			Log.d("Streamignview: onCreate", "streaming path is short url -- "+streamUrl);

			// A videoMobileURL extra, when present, replaces url as the address sent for
			// redirection.
			if(streamingintent.getExtras().getString("videoMobileURL")!=null)
			{
				streamUrl=streamingintent.getExtras().getString("videoMobileURL");
				Log.d("Streamignview: onCreate", "video url is  -- "+streamUrl);
			}

			// An empty url finishes at once. isActivityPerformed is set before each finish in this
			// class.
			if (streamUrl != null && streamUrl.isEmpty()) {
				isActivityPerformed=true;
				finish();
			} else {
				// The processing dialog is shown only while the activity is alive; the request is
				// sent either way.
				if(UiUtility.isActivityAlive(_instance.get()))
					ProgressDialogHandler.show(_instance.get(), getString(R.string.processing_str), true, false, processingTag);

				CommunicationManager communicationManager = new CommunicationManager();
				// The answer to this request arrives through gotResponse.
				communicationManager.sendRequestForRedirection(fileName,contentType,streamUrl,StreamingViewOld._instance.get());

			}
		} else {
			isActivityPerformed=true;
			finish();
		}
	}
	
	@Override
		protected void onStop() {
		super.onStop();
		// Push notifications are received only between resume and stop: they are registered in
		// onMAMResume and removed here.
		if (PushService.getPushService() != null) {
			PushService.getPushService().unRegisterPushNotifier(_instance.get());
		} 
	}
	
	@Override
	public void onMAMResume() {
		super.onMAMResume();
		if (PushService.getPushService() != null) {
			PushService.getPushService().registerPushNotifier(_instance.get());
		}
	}

	@Override
	public void handleUI(Message msg) {
		// what 2 with arg1 -188 is posted by onPrepared to enable and show the controller; what 2
		// with arg1 3 starts playback.
		if (msg.what == 2) {
			if (msg.arg1 == -188) {
				mediaController.setEnabled(true);
				mediaController.show();
			}
			else if(msg.arg1 == 3)
			{
				startPlayback();
			}
		}
	}

	@Override
	public void gotPush(HashMap map) {
	}

	@Override
	public MResponse gotResponse(HashMap map) {
		// The processing dialog is closed first, whatever the outcome.
		ProgressDialogHandler.dismiss(_instance.get(), processingTag);
		// A "200" key marks success, and its value is the resolved address. The response_code text
		// is parsed by FileUtility for a status.
		if (map.containsKey("200")) {
			String response = "" + map.get("response_code");

			Log.d("Streamignview:", "Response from server -- "+response);

			String status = FileUtility.getStatus(response);
			Log.d("StreamingViewOld","info "+response);
			// Status 304 is treated as an error: the info field, or a malformed URL string when
			// info is absent, is posted as a what -1 message, and the activity finishes.
			if (status.equals("304")) {
				String status1 = FileUtility.getJSONValue(response, "info");
				Message errorMsg = null;
				if (status1 != null) {
					errorMsg = mHandler.obtainMessage(-1, 0, 0,
						status1);
				} else {
					errorMsg = mHandler.obtainMessage(
							-1,
							0,
							0,
							_instance.get().getString(R.string.EXP_MALFORMED_URL));
				}
				mHandler.sendMessage(errorMsg);
				isActivityPerformed=true;
				finish();
			} else {
				// Any other status sends the resolved address to StreamingView and finishes this
				// activity. The success event names a team or coworker conversation according to
				// isGroup.
				streamUrl = "" + map.get("200");
					Intent _intent = new Intent(StreamingViewOld.this,
							StreamingView.class);
				_intent.putExtra("url", streamUrl);
				startActivity(_intent);
				isActivityPerformed=true;
				finish();
				if(isGroup)
				{
					AnalyticsUtility.sendEventOnScreen("a_team_conversation","attachment","server_response_success","attachment_download_success");
				}
				else
				{
					AnalyticsUtility.sendEventOnScreen("a_coworker_conversation","attachment","server_response_success","attachment_download_success");
				}
			}
		} else {
			// On failure the event and an error message are posted, but the activity is not
			// finished here.
			if(isGroup)
			{
				AnalyticsUtility.sendEventOnScreen("a_team_conversation","attachment","server_response_failure","attachment_download_failure");
			}
			else
			{
				AnalyticsUtility.sendEventOnScreen("a_coworker_conversation","attachment","server_response_failure","attachment_download_failure");
			}
			Message errorMsg = mHandler.obtainMessage(-1, 0, 0,
					_instance.get().getString(R.string.EXP_MALFORMED_URL));
			mHandler.sendMessage(errorMsg);
		}
		return null;
	}

	private void startPlayback() {
		Log.v("StreamingViewOld", "Streaming url is--- " + streamUrl+"content_type---"+contentType);
		// Video is chosen when content_type starts with video or equals 6. For example, video/mp4
		// plays in the VideoView, while audio/mpeg goes to the audio branch.
		if(contentType.startsWith("video") || contentType.equalsIgnoreCase("6")){
			if(UiUtility.isActivityAlive(_instance.get())) {
				progressDialog = ProgressDialog.show(_instance.get(), "", getString(R.string.loading_str), true);
				progressDialog.setCancelable(true);
			}
			videoView = (VideoView) findViewById(R.id.videoview);
			videoView.setVisibility(View.VISIBLE);

			mediaController.setAnchorView(videoView);
			Uri video = Uri.parse(streamUrl);

			if (video != null) {
				videoView.setMediaController(mediaController);
				videoView.setVideoURI(video);
				videoView.start();
			}

			// Once prepared, playback starts if it has not already, and an info listener is
			// installed whose first info event of any kind closes the loading dialog.
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					if(!videoView.isPlaying()) {
						videoView.start();
					}
					mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
						@Override
						public boolean onInfo(MediaPlayer mp, int what, int extra) {
							Log.d("Streaming View", "setOnInfoListener---::" + what + extra);
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
							if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
								Log.d("Streaming View", "setOnInfoListener---::" + what);
							} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
								Log.d("Streaming View", "setOnInfoListener---::" + what);
							}
							return false;
						}
					});
				}
			});
			// Finishing the activity when playback ends returns the user straight to the previous
			// screen.
			videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					isActivityPerformed=true;
					finish();
				}
			});

			// On error the loading dialog closes, and the view and the player are stopped, reset
			// and released, with any exception only printed. Returning false reports the error as
			// not handled by this listener.
			videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					try {
						videoView.stopPlayback();
						if (mp != null) {
							mp.stop();
						}
						if (mp != null) {
							mp.reset();
						}
						if (mp != null) {
							mp.release();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					return false;
				}
			});
		} else {
			// The audio branch hides the video view, shows the audio view and labels it with the
			// file name.
			findViewById(R.id.videoview).setVisibility(View.GONE);
			findViewById(R.id.audioview).setVisibility(View.VISIBLE);
			if(UiUtility.isActivityAlive(_instance.get())) {
				progressDialog = ProgressDialog.show(_instance.get(), "", getString(R.string.loading_str), true);
				progressDialog.setCancelable(true);
			}
			TextView now_playing_text=(TextView) findViewById(R.id.now_playing_text);
			now_playing_text.setText(fileName);

			audioPlayer = new MAMMediaPlayer();
			// The activity itself handles the prepared event, in onPrepared below.
			audioPlayer.setOnPreparedListener(_instance.get());
			audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{

				@Override
				public void onCompletion(MediaPlayer mp)
				{
					isActivityPerformed=true;
					finish();
					
				}
			
			});
			// prepareAsync returns at once, and playback begins in onPrepared. An IOException from
			// setDataSource closes the dialog and posts the malformed URL message.
			try {
				audioPlayer.setDataSource(streamUrl);
				audioPlayer.prepareAsync();
			} catch (IOException e) {
				if (progressDialog != null)
					progressDialog.dismiss();
				mHandler.sendMessage(mHandler.obtainMessage(-1, 0, 0, getString(R.string.EXP_MALFORMED_URL)));
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key releases both players and the loading dialog before the default back
		// handling. Exceptions from players in an unexpected state are ignored.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			try {
				if(videoView!=null)
					videoView.stopPlayback();
				if(audioPlayer!=null)
					audioPlayer.stop();
				if(audioPlayer!=null)
					audioPlayer.reset();
				if(audioPlayer!=null)
					audioPlayer.release();
				if(progressDialog!=null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			} catch (Exception e) { }
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMAMDestroy() {
		try{
			if(videoView!=null)
				videoView.stopPlayback();
			if(audioPlayer!=null)
				audioPlayer.stop();
			if(audioPlayer!=null)
				audioPlayer.reset();
			if(audioPlayer!=null)
				audioPlayer.release();
			if(progressDialog!=null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) { }
		super.onMAMDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch shows the controller, and returning false leaves the event unconsumed.
		mediaController.show();
		return false;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public int getBufferPercentage() {
		return 0;
	}

	/**
	 * These playback controls delegate to audioPlayer, which exists only after the audio branch of
	 * startPlayback. The controller is bound to this activity only in onPrepared.
	 */
	@Override
	public int getCurrentPosition() {
		return audioPlayer.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return audioPlayer.getDuration();
	}

	@Override
	public boolean isPlaying() {
		return audioPlayer.isPlaying();
	}

	@Override
	public void pause() {
		audioPlayer.pause();
	}

	@Override
	public void seekTo(int v) {
		audioPlayer.seekTo(v);
	}

	@Override
	public void start() {
		audioPlayer.start();
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		if (progressDialog != null)
			progressDialog.dismiss();
		player.start();
		mediaController.setMediaPlayer(_instance.get());
		mediaController.setAnchorView(findViewById(R.id.streaming_layout));
		Message msg = mHandler.obtainMessage(2, -188, -188);
		mHandler.sendMessage(msg);
	}
	
}
