/*
 * Walks the two name screens. second_activity takes the last name and third_Activity the first;
 * each rejects a blank entry and stores a valid one in AppState before opening the next screen.
 * The last test feeds the resulting intent to forth_activity to check that the two names are
 * joined.
 */
package com.dorrira.nameringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NameEntryTest {

    /**
     * Types name, taps the card and returns the next started intent, or null when the click
     * started nothing.
     */
    private static Intent enter(Activity activity, int field, int card, String name) {
        ((EditText) activity.findViewById(field)).setText(name);
        activity.findViewById(card).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void lastNameIsStoredAndThirdActivityOpensAfterTheAd() {
        second_activity activity = Robolectric.setupActivity(second_activity.class);
        assertNull(enter(activity, R.id.edtName, R.id.cardnextOne, "   "));
        assertEquals("Enter Valid Name", ShadowToast.getTextOfLatestToast());

        // InterstitialAd.shown is a static counter that carries over between tests, so counts are
        // compared with a baseline rather than with zero.
        int shown = InterstitialAd.shown;
        Intent next = enter(activity, R.id.edtName, R.id.cardnextOne, "Ann");
        assertEquals("Ann", AppState.getLastName());
        assertEquals(shown + 1, InterstitialAd.shown);
        assertEquals(third_Activity.class.getName(), next.getComponent().getClassName());

        activity.onBackPressed();
        // Back is expected to show another ad and then finish the screen.
        assertEquals(shown + 2, InterstitialAd.shown);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstNameIsStoredAndTheRingtoneScreenShowsBothNames() {
        // The last name is set directly because this test starts at third_Activity.
        AppState.setLastName("Ann");
        third_Activity activity = Robolectric.setupActivity(third_Activity.class);
        assertNull(enter(activity, R.id.edtFirstName, R.id.cardnextTwo, " "));
        assertEquals("Enter Valid Name", ShadowToast.getTextOfLatestToast());

        Intent next = enter(activity, R.id.edtFirstName, R.id.cardnextTwo, "Lee");
        assertEquals("Lee", AppState.getFirstName());
        // forth_activity is built from the exact intent third_Activity produced. A wrong target
        // class in that intent would show up here.
        forth_activity forth = Robolectric.buildActivity(forth_activity.class, next).setup().get();
        assertEquals("Ann Lee", ((TextView) forth.findViewById(R.id.txtResultString)).getText().toString());
    }
}
