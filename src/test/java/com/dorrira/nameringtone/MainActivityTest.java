/*
 * Checks MainActivity's launch screen under Robolectric: the privacy dialog's two buttons, the
 * double back press needed to exit, and the start button opening second_activity. The field
 * initializer sets up a fresh activity for each test.
 */
package com.dorrira.nameringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private AlertDialog privacyDialog() {
        // Each call taps the privacy text again and returns the newest dialog, so the second call
        // in a test gets a new dialog.
        activity.findViewById(R.id.txtPrivacyPolicy).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void privacyDialogYesOpensThePageAndNoDismisses() {
        privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so that work posted by the click runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy.example/home", intent.getDataString());

        AlertDialog dialog = privacyDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // No intent may be queued after the negative button. The earlier intent was already taken
        // by getNextStartedActivity, so it cannot be read again here.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinTwoSeconds() {
        activity.onBackPressed();
        assertEquals("Back Press Again To Exit App", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Advancing the clock 2000 ms lets the first press expire, so the next press only arms
        // exit again, and a third press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startOpensNameEntry() {
        activity.findViewById(R.id.txtStartApp).performClick();
        assertEquals(second_activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
