package com.ms.andrews;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ms.engage.ui.LoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start on a new install: the launcher goes through Engage's routing to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newInstallStartsAtLogin() throws Exception {
        Activity top = StartApp.launch();
        assertEquals(LoginView.class, top.getClass());
    }
}
