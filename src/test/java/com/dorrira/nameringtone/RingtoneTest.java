/*
 * Checks forth_activity's play and save actions with both names preset in AppState. It drives the
 * play and save cards and the permission callback, then reads the results from the shadowed
 * TextToSpeech, the content resolver and the toasts. Saving is checked with and without the
 * storage permission, including the MediaStore rows expected once synthesis reports done.
 */
package com.dorrira.nameringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    /**
     * Exact toast text expected after any successful save.
     */
    private static final String SAVED = "Saved in Sdcard/MyNameRingTone Folder";
    private forth_activity activity;

    @Before
    public void open() {
        AppState.setLastName("Ann");
        AppState.setFirstName("Lee");
        activity = Robolectric.setupActivity(forth_activity.class);
    }

    /**
     * Returns the shadow of the most recently created TextToSpeech, looked up afresh on every
     * call.
     */
    private static ShadowTextToSpeech tts() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void playSpeaksTheName() {
        activity.findViewById(R.id.cardPlay).performClick();
        assertEquals("Ann Lee", tts().getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts().getQueueMode());
    }

    @Test
    public void saveWritesTheFileAndRegistersItAsRingtone() {
        // Granting first lets the click save straight away, with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.cardSave).performClick();
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        File file = tts().getLastSynthesizeToFile();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "MyNameRingTone"), file.getParentFile());
        // Expects "Ringtone_", the last name, one or more digits, then ".mp3".
        assertTrue(file.getName().matches("Ringtone_Ann\\d+\\.mp3"));
        assertEquals("Ann Lee", tts().getLastSynthesizeToFileText());

        // Firing onDone with the file path as the utterance id is expected to delete any media row
        // for that path and then insert the ringtone entry.
        tts().getUtteranceProgressListener().onDone(file.getAbsolutePath());
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ShadowContentResolver.DeleteStatement delete = resolver.getDeleteStatements().get(0);
        // The delete must target only this file's path.
        assertArrayEquals(new String[]{file.getAbsolutePath()}, delete.getSelectionArgs());
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals(file.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals("MyNameRingTone", values.getAsString(MediaStore.Audio.Media.ARTIST));
    }

    @Test
    public void saveAsksForThePermissionAndSavesOnlyOnAGrant() {
        activity.findViewById(R.id.cardSave).performClick();
        // Without the grant, the click requests the permission with request code 89 instead of
        // saving.
        assertEquals(89, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        String denied = "For Proper Runninng of this App, You will need to allow this permission";
        activity.onRequestPermissionsResult(89, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(denied, ShadowToast.getTextOfLatestToast());
        // An empty result is expected to count as a denial as well.
        activity.onRequestPermissionsResult(89, new String[0], new int[0]);
        assertEquals(denied, ShadowToast.getTextOfLatestToast());
        // Neither denial may start synthesis.
        assertNull(tts().getLastSynthesizeToFile());

        // Only a grant for code 89 saves, giving the saved toast and a file named after the last
        // name.
        activity.onRequestPermissionsResult(89, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        assertTrue(tts().getLastSynthesizeToFile().getName().startsWith("Ringtone_Ann"));
    }

    @Test
    public void backGoesThroughTheAdAndFinishes() {
        // Baseline for the static ad counter, which carries over between tests.
        int shown = InterstitialAd.shown;
        activity.onBackPressed();
        assertEquals(shown + 1, InterstitialAd.shown);
        assertTrue(activity.isFinishing());
    }
}
