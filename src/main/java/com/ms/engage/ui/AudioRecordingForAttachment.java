/*
 * Records one voice clip from the microphone into a temporary file and passes it as a
 * CustomGalleryItem to an attachment preview screen, which is started for a result. Setup runs in
 * callOnCreate and callOnStart, either directly from creation when PushService is already running
 * or later from onServiceStartCompleted. The record button's tag holds the screen's state. A tap
 * in the tap_to_record state starts MediaRecorder and the timer. A tap in the tap_to_stop state,
 * or the recorder's max-duration event in onInfo, ends the take through stopAndAttach, which opens
 * the preview. The preview's result either finishes this screen, passing an OK result and its data
 * back to the caller, or, for result code 2012, clears the captured list so another take can
 * start. The back key, the cancel action and the discard buttons decide whether the temporary file
 * is deleted on the way out.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.microsoft.intune.mam.client.media.MAMMediaRecorder;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.service.AudioExoService;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.PressEffectHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own MediaRecorder info listener, so the recorder's max-duration event
 * reaches onInfo. Its onClick handles the record button, the cancel action and the two discard
 * button ids.
 */
public class AudioRecordingForAttachment extends EngageBaseActivity implements MediaRecorder.OnInfoListener {
    private static final String TAG4 = "AudioRecordingForAttachment";
    /**
     * Set in onMAMCreate. The other methods reach the activity as Context and listener through it,
     * so they rely on onMAMCreate having run first.
     */
    protected WeakReference<AudioRecordingForAttachment> _instance;
    /**
     * Matches the request code that stopAndAttach passes to startActivityForResult.
     * onMAMActivityResult closes the screen on a cancelled result only for this code.
     */
    private final int requestCode = 1;
    private Chronometer recordTimer;
    private ImageButton recordButton;
    private MediaRecorder mediaRecorder;
    /**
     * Output file of the current or last take. A new one is made on each tap to record, and it is
     * deleted on discard, cancel, back or a failed stop.
     */
    private File tempAudioFile;
    /**
     * True only between a successful start() and the next stopRecording. The back key uses it to
     * choose between the discard dialog and an immediate exit.
     */
    private boolean isRecording;
    private String convId = "";
    private boolean isChat, fromMediaUpload;
    /**
     * Items sent to the preview. stopAndAttach fills it, and a 2012 result from the preview
     * empties it.
     */
    private final ArrayList<CustomGalleryItem> capturedItems = new ArrayList<>();
    /**
     * Taken from the preview's isFromAttachment extra on result 2012. While it is true and
     * capturedItems is non-empty, back and cancel return to idle instead of leaving.
     */
    private boolean fromAttachment = false;

    /**
     * System.nanoTime() at the tap to record. stopAndAttach subtracts it from the stop time, so
     * the stored length includes the recorder's prepare and start time.
     */
    private long recordStartNanos = 0L;
    private LinearLayout headerBarLayout;
    /**
     * getString is given "" as its default, so this stays non-null until the first stopAndAttach
     * sets it to null.
     */
    private String defaultMessage = "";
    AppCompatDialog discardDialog;
    private ImageView micIcon;
    private ImageView micIconInside;

    MAToolBar maToolBar;

    /**
     * Needs _instance and the content view, so it can only run after onMAMCreate. Without intent
     * extras there is nothing to record for, and the screen closes at once.
     */
    protected void callOnCreate() {
        View headerBarView = findViewById(R.id.headerBar);
        Toolbar tool = (Toolbar) headerBarView;
        maToolBar = new MAToolBar(_instance.get(), tool);
        maToolBar.setActivityName("", _instance.get(), true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString without a default returns null when the key is absent, so convId can be
            // null. It is forwarded unchanged to the preview.
            convId = bundle.getString("convId");
            defaultMessage = bundle.getString("defaultMessage", "");
            isChat = bundle.getBoolean("isChat");
            fromMediaUpload = bundle.getBoolean("fromMediaUpload");
            init();
            setRecordClickListener();
        } else {
            handleBackKey();
        }
    }

    /**
     * Runs the setup that onMAMCreate and onStart skip while PushService is not yet running.
     */
    @Override
    public void onServiceStartCompleted() {
        Log.d(TAG4, "onServiceStartCompleted() : BEGIN ");
        super.onServiceStartCompleted();
        callOnCreate();
        callOnStart();
        Log.d(TAG4, "onServiceStartCompleted() : END ");
    }

    private void callOnStart() {
        updateHeaderBar();
    }

    /**
     * Only builds the path: a folder from FileUtility.getTempDocsFolder and a name from
     * getAttachmentFileName(3). Nothing is written to disk here.
     */
    private File createTempFile() {
        File file = new File(FileUtility.getTempDocsFolder(_instance.get()), FileUtility.getAttachmentFileName(3));
        return file;
    }

    /**
     * Shared exit path. It sets the base class's isActivityPerformed flag before finish() and then
     * plays the slide-to-bottom transition. It does not delete the temporary file.
     */
    private void handleBackKey() {
        isActivityPerformed = true;
        finish();
        UiUtility.endActivityTransitionToBottom(_instance.get());
    }

    /**
     * Puts the views into the idle state that resetRecordingViews and stopAndAttach later return
     * to. The timer is based at now, the button is tagged tap_to_record, the rotating mic is
     * hidden, and the inner mic is shown on a tinted ring.
     */
    private void init() {
        recordTimer = findViewById(R.id.record_time_txt);
        recordTimer.setVisibility(View.VISIBLE);
        recordTimer.setBase(SystemClock.elapsedRealtime());
        recordButton = findViewById(R.id.record_btn);
        recordButton.setImageResource(R.drawable.capture);
        // The tag is the state flag that onClick reads. setTag boxes the resource id as an
        // Integer, and onClick parses it back from its string form.
        recordButton.setTag(R.string.tap_to_record);
        PressEffectHelper.attach(recordButton);
        micIcon = findViewById(R.id.mic_img);
        micIconInside = findViewById(R.id.mic_img_inside);
        Drawable shapeDrawable1 = ContextCompat.getDrawable(_instance.get(), R.drawable.theme_ring);
        // SRC_ATOP tints only the ring drawable's visible pixels and keeps its transparent areas.
        shapeDrawable1.setColorFilter(ContextCompat.getColor(_instance.get(), R.color.home_text_color), PorterDuff.Mode.SRC_ATOP);
        micIconInside.setBackground(shapeDrawable1);

        micIconInside.setVisibility(View.VISIBLE);
        micIcon.setVisibility(View.GONE);
        headerBarLayout = findViewById(R.id.headerbar_lyt);

        micIconInside.setImageResource(R.drawable.microphone_unfill);
        micIconInside.setColorFilter(ContextCompat.getColor(_instance.get(), R.color.home_text_color));
        micIcon.setColorFilter(ContextCompat.getColor(_instance.get(), R.color.home_text_color));

        // The tooltip is shown only when Utility.isToolTipVisible allows it. onClick hides it once
        // a recording has started.
        if (Utility.isToolTipVisible(_instance.get())) {
            findViewById(R.id.lyt_tooltip).setVisibility(View.VISIBLE);
            findViewById(R.id.tooltip_arrow).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lyt_tooltip).setVisibility(View.GONE);
            findViewById(R.id.tooltip_arrow).setVisibility(View.GONE);
        }
    }


    /**
     * Returns to idle without attaching. stopRecording releases any live or half-set-up recorder
     * first. The file on disk is kept unless that stop() fails.
     */
    private void resetRecordingViews() {
        stopRecording();
        recordTimer.stop();
        micIcon.setVisibility(View.GONE);
        micIconInside.setVisibility(View.VISIBLE);
        recordTimer.setTextColor(getResources().getColor(R.color.gray_holo_light));
        micIcon.setAnimation(null);
        micIconInside.setImageResource(R.drawable.microphone_unfill);
        recordButton.setTag(R.string.tap_to_record);
        recordButton.setImageResource(R.drawable.capture);
        // Re-basing at now makes the chronometer show zero again before its next start.
        recordTimer.setBase(SystemClock.elapsedRealtime());
    }


    /**
     * @param elapsedNanos elapsed recording time in nanoseconds
     * @return formatted label e.g. "00:45 sec"
     */
    private String formatElapsed(long elapsedNanos) {
        // TimeUnit.convert truncates, so 45.9 seconds' worth of nanoseconds gives 45.
        long elapsedSeconds = TimeUnit.SECONDS.convert(elapsedNanos, TimeUnit.NANOSECONDS);
        // 45 s is not above 60, so it formats as minutes 0 and remainder 45 with the unit sec,
        // giving "00:45 sec". 90 s takes the min branch and gives "01:30 min".
        if (elapsedSeconds > 60) {
            if (TimeUnit.MINUTES.convert(elapsedNanos, TimeUnit.NANOSECONDS) > 60) {
                return String.format("%02d:%02d",
                        TimeUnit.SECONDS.toMinutes(elapsedSeconds),
                        elapsedSeconds % 60) + " " + "hrs";
            } else {
                return String.format("%02d:%02d",
                        TimeUnit.SECONDS.toMinutes(elapsedSeconds),
                        elapsedSeconds % 60) + " " + "min";
            }
        } else {
            return String.format("%02d:%02d",
                    TimeUnit.SECONDS.toMinutes(elapsedSeconds),
                    elapsedSeconds % 60) + " " + "sec";
        }
    }

    /**
     * Only the record button is wired here. The activity itself is the listener, so taps arrive in
     * onClick.
     */
    private void setRecordClickListener() {
        recordButton.setOnClickListener(_instance.get());
    }

    /**
     * Any exception is only logged. isRecording becomes true only after start() returns, so a
     * failed prepare or start leaves it false, onClick then returns the screen to idle, and the
     * back key exits without the discard dialog.
     */
    private void startRecording(File tempAudioFile) {
        Log.d(TAG4, "startAudioRecording() - START");

        try {
            // Stop any playback before recording
            AudioExoService.Companion.stopPlaying(_instance.get());

            this.tempAudioFile = tempAudioFile;

            // A new recorder is made for each take. stopRecording releases and nulls it, so no
            // recorder is reused.
            mediaRecorder = new MAMMediaRecorder();
            mediaRecorder.reset();
            // Registering this activity is what lets the max-duration event reach onInfo, which
            // ends the take through stopAndAttach.
            mediaRecorder.setOnInfoListener(_instance.get());

            // MediaRecorder needs its source, format and output set before setMaxDuration and
            // prepare(), so this setup call must stay ahead of both.
            Utility.setAudioRecording(tempAudioFile, mediaRecorder);

            // Allow up to 4 min recording
            mediaRecorder.setMaxDuration(240000);

            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG4, "startAudioRecording() - END");
    }

    /**
     * Once the recorder has been released the field is null, so repeated calls do nothing. A
     * stop() failure is caught, and the recorder is released and nulled all the same.
     */
    private void stopRecording() {
        Log.d(TAG4, "stopAudioRecording() - START ");

        try {
            if (mediaRecorder != null) {
                Log.d("AudioRecording", "Stop Audio Recording!!!");
                try {
                    // The finally block releases the recorder even when stop() throws, as Android
                    // does when no valid audio was captured. The outer catch then handles the same
                    // exception.
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.release();
                    mediaRecorder = null;
                    // Clearing isRecording here lets the back key exit afterwards without the
                    // discard dialog.
                    isRecording = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed stop() leaves no usable file: it is removed, so nothing attaches it.
            if (tempAudioFile != null) {
                tempAudioFile.delete();
            }
        }
        Log.d(TAG4, "stopAudioRecording() - END ");
    }

    /**
     * Protected, so a subclass can return a different target. stopAndAttach adds all its extras to
     * whichever intent comes back.
     */
    protected Intent attachmentPreviewIntent() {
        return new Intent(_instance.get(), AttachmentPreviewActivity.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.record_btn) {
            // The tag is either tap_to_record or tap_to_stop, stored as an Integer resource id.
            int tag = Integer.parseInt(v.getTag().toString());
            if (tag == R.string.tap_to_record) {
                // The attachment limit applies only outside chat and when the app type is not 6. A
                // count of 10 or more shows the dialog and nothing is recorded; 9 lets the take go
                // ahead.
                if (EngageApp.getAppType() != 6){
                    if (!isChat && Cache.SELECTED_ATTACHMENT_COUNT >= 10) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(_instance.get(), R.style.customMaterialDialogNoTiitle);
                        builder.setMessage(R.string.str_max_attachment_reached);
                        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        UiUtility.showThemeAlertDialog(alertDialog, _instance.get(), null);
                        return;
                    }
                }
                micIcon.setVisibility(View.VISIBLE);
                micIconInside.setBackground(null);
                recordTimer.setTextColor(getResources().getColor(R.color.gray_holo_dark));
                recordButton.setImageResource(R.drawable.start_record);
                recordButton.setTag(R.string.tap_to_stop);
                // The timer base and recordStartNanos are both taken before startRecording, so the
                // displayed time and the stored length both include the recorder's setup.
                recordTimer.setBase(SystemClock.elapsedRealtime());
                recordTimer.start();
                // Each take gets a fresh file, and the previous reference is replaced.
                tempAudioFile = createTempFile();
                recordStartNanos = System.nanoTime();
                startRecording(tempAudioFile);
                // A failed prepare or start leaves isRecording false: the screen goes back to idle
                // and says so, and nothing is attached.
                if (!isRecording) {
                    // resetRecordingViews goes through stopRecording, which releases any recorder
                    // left by the failed attempt.
                    resetRecordingViews();
                    Utility.showHeaderToast(_instance.get(), getString(R.string.reminder_str_error), Toast.LENGTH_SHORT);
                    return;
                }

                // Rotating animation
                startMicRotation();
                Utility.updateToolTipVisibility(_instance.get());
                findViewById(R.id.lyt_tooltip).setVisibility(View.GONE);
                findViewById(R.id.tooltip_arrow).setVisibility(View.GONE);
            } else {
                // Any other tag, that is tap_to_stop, ends the take and opens the preview.
                stopAndAttach();
            }

        } else if (v.getId() == R.id.action_cancel) {
            // When an attachment context is pending, the cancel action only returns to idle.
            // Otherwise the take's file is deleted, the recorder is stopped and the screen closes.
            if (fromAttachment && capturedItems.size() > 0) {
                fromAttachment = false;
                resetRecordingViews();
            } else {
                if (tempAudioFile != null) {
                    tempAudioFile.delete();
                }
                stopRecording();
                handleBackKey();
            }
        } else if (v.getId() == R.id.signout_yes_btn_id) {
            // discardDialog is assigned only when the back key is pressed during a take, so it can
            // still be null here.
            if (discardDialog != null) {
                discardDialog.dismiss();
            }
            // The recorder is released before its output file is deleted. The screen then closes
            // without attaching anything.
            stopRecording();
            if (tempAudioFile != null) {
                tempAudioFile.delete();
            }
            handleBackKey();
        } else if (v.getId() == R.id.signout_no_btn_id) {
            if (discardDialog != null) {
                discardDialog.dismiss();
            }
        } else {
            // Ids not handled above go to the base activity.
            super.onClick(v);
        }
    }

    private void startMicRotation() {
        // Spins the outer mic about its own centre, one full turn every 1200 ms, repeating until
        // resetRecordingViews or stopAndAttach sets micIcon's animation to null.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(1200);

        micIcon.setAnimation(rotate);
        micIcon.startAnimation(rotate);
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        Log.d("CHATAudioRecording", "onInfo() - START ");

        // Only the max-duration event, raised once the limit set in startRecording is reached, is
        // acted on. It ends the take exactly as a tap on stop would.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            Log.d("CHATAudioRecording", "onInfo() - MEDIA_RECORDER_INFO_MAX_DURATION_REACHED ");

            stopAndAttach();
        }

        Log.d("AudioRecording", "onInfo() - END ");
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from the preview is passed unchanged to this screen's caller, and this
        // screen finishes.
        if (resultCode == RESULT_OK) {
            isActivityPerformed = true;
            Log.d("AudioRecorder", "onActivityResult() data - " + data);
            setResult(resultCode, data);
            finish();
            UiUtility.endActivityTransitionToBottom(_instance.get());
            fromAttachment = false;
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled result closes this screen only for request code 1, which is the preview
            // that stopAndAttach starts.
            if (requestCode == AudioRecordingForAttachment.this.requestCode) {
                handleBackKey();
            }
            fromAttachment = false;
        }

        // Result code 2012 is checked independently of the branches above. The captured list is
        // emptied, and fromAttachment comes from the isFromAttachment extra, or stays false when
        // there is no data. The timer display also restarts from zero.
        if (resultCode == 2012){
            capturedItems.clear();
            if (data != null){
                fromAttachment = data.getBooleanExtra("isFromAttachment",false);
            }
            recordTimer.setBase(SystemClock.elapsedRealtime());
            if (!isChat) {
                recordTimer.setBase(SystemClock.elapsedRealtime());
            }
        }
        // The base class still receives every result, whichever branch ran.
        super.onMAMActivityResult(requestCode, resultCode, data);
    }

    private void updateHeaderBar() {
        TextView actTitle = (TextView) maToolBar.getTitleView();
        // The title depends only on isChat: voice_message in chat, audio otherwise.
        actTitle.setText(getString(isChat ? R.string.voice_message : R.string.audio));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG4, "onStart() - START ");
        // Header setup waits for PushService. If it is not running yet, onServiceStartCompleted
        // does this later.
        if (PushService.isRunning) {
            callOnStart();
        }
        // The audio permission is checked on every start, so the app asks again when the user
        // comes back without having granted it.
        if (!PermissionUtil.checkAudioPermission(_instance.get())) {
            PermissionUtil.askAudioPermission(_instance.get());
        } else {
            Log.d(TAG4, "onStart() - END ");
        }
    }

    @Override
    protected void onStop() {
        Log.d("AudioRecording", "onStop() - START");
        super.onStop();
        Log.d("AudioRecording", "onStop() - END");
    }

    @Override
    public void onMAMPause() {
        Log.d("AudioRecording", "onPause() - START ");
        super.onMAMPause();
        // Leaving the screen during a take stops it without opening the preview, and the file
        // stays on disk. After stopAndAttach the recorder is already null, so nothing happens
        // here.
        if (mediaRecorder != null) {
            resetRecordingViews();
        }
        Log.d("AudioRecording", "onPause() - END ");
    }

    @Override
    public void onMAMResume() {
        Log.d(TAG4, "onResume() - START ");
        super.onMAMResume();
        // Clears the toolbar actions, including the Attach button that stopAndAttach adds, each
        // time the screen comes back.
        if (maToolBar != null)
            maToolBar.removeAllActionViews();
        Log.d(TAG4, "onResume() - END ");
    }

    @Override
    public void onMAMDestroy() {
        Log.d("AudioRecording", "onDestroy() - START");
        super.onMAMDestroy();
        Log.d("AudioRecording", "onDestroy() - END");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            // Every menu item is reported as handled. Only home leaves, and it skips the discard
            // dialog that the back key shows.
            handleBackKey();
        }
        return true;
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Calling super after request window in before setContentView
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.chat_audio_recorder_layout);
        Log.d(TAG4, "onCreate() - BEGIN ");
        // Must be set before callOnCreate, which passes it to the toolbar and the views.
        _instance = new WeakReference<>(this);
        // Setup runs now only if PushService is already running. Otherwise onServiceStartCompleted
        // runs it.
        if (PushService.isRunning) {
            callOnCreate();
        }
        Log.d(TAG4, "onCreate() - END ");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1000 is examined. Permissions are checked in order, and the loop stops
        // at the first one that needs a rationale, which finishes the screen, or that is still not
        // granted, which opens the settings dialog. A granted permission moves on to the next one.
        if (requestCode == 1000) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions.length > 0) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        isActivityPerformed = true;
                        finish();
                        break;
                    }
                    if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtil.showPermissionDialogSetting(_instance.get(), permissions[i], true);
                        break;
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Stops the MediaRecorder, adds the recorded file as a captured item
     * and opens the attachment preview.
     * Used by both the user-initiated tap branch and the auto-stop path
     * (MAX_DURATION_REACHED).
     */
    private void stopAndAttach() {
        // Needs tempAudioFile to be set already. Both callers meet this, because the tap handler
        // creates the file before recording starts and onInfo only fires for a started recorder.
        stopRecording();
        recordTimer.stop();
        // The recorder failed to stop (e.g. stop right after start): back to idle, nothing attached.
        if (!tempAudioFile.exists()) {
            resetRecordingViews();
            Utility.showHeaderToast(_instance.get(), getString(R.string.reminder_str_error), Toast.LENGTH_SHORT);
            return;
        }
        CustomGalleryItem item = new CustomGalleryItem();
        // Example: 150.4 s truncates to 150 s. duration becomes "02:30" from 150 / 60 and 150 %
        // 60, and durationStr becomes "02:30 min".
        long recordedNanos = System.nanoTime() - recordStartNanos;
        long recordedSecs = TimeUnit.SECONDS.convert(recordedNanos, TimeUnit.NANOSECONDS);
        item.durationStr = formatElapsed(recordedNanos);
        micIcon.setVisibility(View.GONE);
        micIconInside.setVisibility(View.VISIBLE);
        Drawable shapeDrawable = ContextCompat.getDrawable(_instance.get(), R.drawable.theme_ring);
        shapeDrawable.setColorFilter(ContextCompat.getColor(_instance.get(), R.color.home_text_color), PorterDuff.Mode.SRC_ATOP);
        micIconInside.setBackground(shapeDrawable);
        recordTimer.setTextColor(getResources().getColor(R.color.gray_holo_light));
        micIcon.setAnimation(null);
        micIconInside.setImageResource(R.drawable.microphone_unfill);
        recordButton.setTag(R.string.tap_to_record);
        recordButton.setImageResource(R.drawable.capture);
        // The item describes the file on disk: its path, its name, its byte length at this moment,
        // and an id from File.hashCode, which Java derives from the path.
        item.sdcardPath = tempAudioFile.getPath();
        item.mimeType = "audio";
        item.id = String.valueOf(tempAudioFile.hashCode());
        item.fileName = tempAudioFile.getName();
        item.fileSize = String.valueOf(tempAudioFile.length());
        item.updatedAt = System.currentTimeMillis();
        item.isSeleted = false;
        item.type = FileUtility.getExtentionOfFile(item.fileName);
        item.duration = String.format("%02d:%02d",
                recordedSecs / 60,
                recordedSecs % 60);
        // contains uses CustomGalleryItem's equality, so an equal item is not added twice. Every
        // item is then marked unselected before the list is sent.
        if (!capturedItems.contains(item))
            capturedItems.add(item);
        for (int i = 0; i < capturedItems.size(); i++) {
            capturedItems.get(i).isSeleted = false;
        }
        isActivityPerformed = true;
        Intent intent1 = attachmentPreviewIntent();
        intent1.putExtra("headerName", "Audio");
        // The ArrayList goes through putExtra's Serializable overload, so its items are serialized
        // along with it.
        intent1.putExtra("captured_list", capturedItems);
        intent1.putExtra("convId", convId);
        intent1.putExtra("fromAudio", true);
        intent1.putExtra("fromChat", isChat);
        intent1.putExtra("fromMediaUpload", fromMediaUpload);
        Bundle mBundle = getIntent().getExtras();
        // Routing extras from the original intent are copied with defaults, so a missing key
        // becomes false or an empty string.
        if (mBundle != null) {
            intent1.putExtra("fromCompose", mBundle.getBoolean("fromCompose", false));
            intent1.putExtra("fromUploadFile", mBundle.getBoolean("fromUploadFile", false));
            intent1.putExtra("folderId", mBundle.getString("folderId", ""));
            intent1.putExtra("currentSelDocID", mBundle.getString("currentSelDocID", ""));
            intent1.putExtra("fromUploadNewVersion", mBundle.getBoolean("fromUploadNewVersion", false));
        }
        if (defaultMessage != null) intent1.putExtra("defaultMessage", defaultMessage);
        defaultMessage = null;
        // Request code 1 is the value onMAMActivityResult compares with the requestCode field.
        startActivityForResult(intent1, 1);
        UiUtility.startActivityTransition(_instance.get());
        // The toolbar then shows an Attach text button. onMAMResume removes it again when this
        // screen returns.
        maToolBar.removeAllActionViews();
        maToolBar.setTextButtonAction(R.string.str_attach, getString(R.string.str_attach), _instance.get());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a pending attachment context, back only returns to idle. Otherwise a stopped take's
        // file is deleted and the screen closes. During a take the discard dialog asks first, and
        // the yes branch in onClick stops, deletes and exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromAttachment && capturedItems.size() > 0) {
                fromAttachment = false;
                resetRecordingViews();
            } else {
                // While recording, the file is kept until the discard dialog is confirmed.
                if (tempAudioFile != null && !isRecording) {
                    tempAudioFile.delete();
                }
                if (isRecording) {
                    discardDialog = UiUtility.getDialogBox(_instance.get(), _instance.get(), getString(R.string.discard), getString(R.string.stop_recording));
                    discardDialog.show();
                } else {
                    stopRecording();
                    handleBackKey();
                }
            }
        }
        // The key event is always passed on to the base class afterwards, whichever branch ran.
        return super.onKeyDown(keyCode, event);
    }
}
