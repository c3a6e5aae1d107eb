package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.feed.BaseFeedListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The first profile step after a first login on this device: name, phones and photo. */
@RunWith(RobolectricTestRunner.class)
public class MAChangePhotoScreenTest {

    @Test
    public void theProfileStepSavesTheNameAndPhonesAndGoesToTheFeed() throws Exception {
        Activity step = profileStep("bob", "bob-pass");
        ((TextView) step.findViewById(R.id.edit_name_txt)).setText("Bob Barleycorn");
        ((TextView) step.findViewById(R.id.edit_phone_txt)).setText("555-0142");
        ((TextView) step.findViewById(R.id.edit_mobile_phone_txt)).setText("555-0199");
        Activity top = Steps.tap(step, R.id.done_btn);
        assertEquals(BaseFeedListActivity.class, top.getClass());
        Map<String, Object> bob = SetPasswordScreenTest.user("bob");
        assertEquals("Bob Barleycorn", bob.get("name"));
        assertEquals("555-0142", ((Map<?, ?>) bob.get("work")).get("phone"));
        assertEquals("555-0199", ((Map<?, ?>) bob.get("work")).get("mobile"));
    }

    @Test
    public void aNameWithoutASurnameIsRefusedWithoutARequest() throws Exception {
        Activity step = profileStep("bob", "bob-pass");
        ((TextView) step.findViewById(R.id.edit_name_txt)).setText("Bob");
        int sent = StartApp.server.requestCount();
        Activity top = Steps.tap(step, R.id.done_btn);
        assertEquals(MAChangePhotoScreen.class, top.getClass());
        assertEquals(top.getString(R.string.str_enter_fname_lname), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, StartApp.server.requestCount());
    }

    /** From the start: logs in on a new install, which leads to the profile step. */
    static Activity profileStep(String id, String password) throws Exception {
        Activity login = StartApp.launch();
        ((TextView) login.findViewById(R.id.userid_edit)).setText(id);
        ((TextView) login.findViewById(R.id.pwd_edit)).setText(password);
        Activity step = Steps.tap(login, R.id.login_btn);
        assertEquals(MAChangePhotoScreen.class, step.getClass());
        return step;
    }
}
