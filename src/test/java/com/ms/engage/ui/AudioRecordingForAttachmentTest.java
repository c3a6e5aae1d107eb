package com.ms.engage.ui;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.ms.engage.communication.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recording an audio attachment. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordingForAttachmentTest {

    /** The recorder brought back in a new process, before the push service runs, opens and waits for it. */
    @Test
    public void theRecorderOpenedBeforeThePushServiceRunsOpens() {
        assertFalse(PushService.isRunning);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioRecordingForAttachment.class).putExtra("isChat", true);
        Activity recorder = Robolectric.buildActivity(AudioRecordingForAttachment.class, intent).setup().get();
        assertFalse(recorder.isFinishing());
    }
}
