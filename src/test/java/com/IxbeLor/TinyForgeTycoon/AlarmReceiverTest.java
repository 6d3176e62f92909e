/*
 * Robolectric tests of the expansion-file trigger. The alarm receiver must start
 * OBBDownloaderService while the main OBB file is missing from the app's OBB folder, and start
 * nothing once the file exists. The download service, once created and sent a start command, must
 * stop itself.
 */
package com.IxbeLor.TinyForgeTycoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    @Test
    public void alarmStartsTheDownloadOnlyWhileTheExpansionFileIsMissing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's shared storage, where the OBB folder lies.
        ShadowEnvironment.addExternalDir("storage");
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        assertEquals(OBBDownloaderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // An empty file with the expected name counts as present. The name follows
        // main.<version>.<package>.obb, with version 1.
        assertTrue(new File(app.getObbDir(), "main.1.com.IxbeLor.TinyForgeTycoon.obb").createNewFile());
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        // Null means no service was started after the first one was taken from the queue.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void downloadServiceIsRefusedAndStopsItself() {
        // startCommand(0, 1) passes no flags and start id 1.
        OBBDownloaderService service = Robolectric.buildService(OBBDownloaderService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
