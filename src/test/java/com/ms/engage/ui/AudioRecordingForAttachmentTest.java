package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.KeyEvent;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/** Recording an audio attachment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioRecordingForAttachmentTest.DeviceRecorder.class)
public class AudioRecordingForAttachmentTest {

    /**
     * The phone's recorder: prepare() opens its output file, as MediaRecorder does; stop() throws when it is not
     * recording or, as on a phone, when it comes before any sound was taken; start() throws when the microphone is
     * busy or not allowed.
     */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        static boolean microphoneBusy, stopTooSoon;
        static DeviceRecorder last;

        @Implementation
        @Override
        protected void prepare() {
            super.prepare();
            last = this;
            try {
                new File(getOutputPath()).createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        @Override
        protected void start() {
            if (microphoneBusy)
                throw new IllegalStateException("start failed.");
            super.start();
        }

        @Implementation
        @Override
        protected void stop() {
            if (stopTooSoon || getState() != STATE_RECORDING)
                throw new IllegalStateException("stop failed.");
            super.stop();
        }
    }

    @Before
    public void phone() {
        DeviceRecorder.microphoneBusy = false;
        DeviceRecorder.stopTooSoon = false;
        DeviceRecorder.last = null;
    }

    /** Each case starts as a new process would, whatever the one before left running. */
    @After
    public void processEnds() throws Exception {
        Screens.processEnds();
    }

    /** Logged in as alice, the recorder opened from the Brewing thread's attach options, the microphone allowed. */
    static AudioRecordingForAttachment recorder() throws Exception {
        MAComposeScreen thread = (MAComposeScreen) Screens.openThread(Screens.openFromDrawer("Chat"), "Brewing");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        thread.findViewById(R.id.attachment_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_talk_layout).performClick();
        return (AudioRecordingForAttachment) StartApp.follow(thread);
    }

    /** The recorder brought back in a new process, before the push service runs, opens and waits for it. */
    @Test
    public void theRecorderOpenedBeforeThePushServiceRunsOpens() {
        assertFalse(PushService.isRunning);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioRecordingForAttachment.class).putExtra("isChat", true);
        Activity recorder = Robolectric.buildActivity(AudioRecordingForAttachment.class, intent).setup().get();
        assertFalse(recorder.isFinishing());
    }

    /** Back while recording, then Cancel on the discard question: the recording goes on, and its file is the one attached. */
    @Test
    public void aRecordingKeptAtTheDiscardQuestionIsAttachedWithItsFile() throws Exception {
        AudioRecordingForAttachment recorder = recorder();
        recorder.findViewById(R.id.record_btn).performClick();
        recorder.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.signout_no_btn_id).performClick();
        recorder.findViewById(R.id.record_btn).performClick();

        Intent preview = shadowOf(recorder).getNextStartedActivity();
        assertEquals(AttachmentPreviewActivity.class.getName(), preview.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        CustomGalleryItem item = ((ArrayList<CustomGalleryItem>) preview.getSerializableExtra("captured_list")).get(0);
        assertTrue(item.sdcardPath, new File(item.sdcardPath).exists());
    }

    /** Recording when the microphone is busy: the screen stays idle (nothing to stop or attach) and the recorder is let go. */
    @Test
    public void aRecordingThatCannotStartLeavesTheScreenIdle() throws Exception {
        AudioRecordingForAttachment recorder = recorder();
        DeviceRecorder.microphoneBusy = true;
        recorder.findViewById(R.id.record_btn).performClick();

        assertEquals(R.string.tap_to_record, recorder.findViewById(R.id.record_btn).getTag());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, DeviceRecorder.last.getState());
    }

    /**
     * Stop tapped right after record, so the phone's recorder refuses to stop: it is let go all the same, and its
     * unfinished file is not attached.
     */
    @Test
    public void aRecorderThatFailsToStopIsReleasedAndNothingAttached() throws Exception {
        AudioRecordingForAttachment recorder = recorder();
        DeviceRecorder.stopTooSoon = true;
        recorder.findViewById(R.id.record_btn).performClick();
        recorder.findViewById(R.id.record_btn).performClick();

        assertEquals(ShadowMediaRecorder.STATE_RELEASED, DeviceRecorder.last.getState());
        assertNull(shadowOf(recorder).getNextStartedActivity());
        assertEquals(R.string.tap_to_record, recorder.findViewById(R.id.record_btn).getTag());
    }
}
