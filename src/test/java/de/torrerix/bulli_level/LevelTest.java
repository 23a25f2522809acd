/*
 * Drives the started app through AppHost: hold and tilt feed pitch and roll readings, idle lets
 * the main looper run, and the tests then read back the main page's labels, panels, beeper, speech
 * engine and dialogs. Each test starts its own app, so no state carries over between tests. The
 * idle after each checkbox change gives the page's posted work time to run before the asserts read
 * its results.
 */
package de.torrerix.bulli_level;

import static org.junit.Assert.*;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.LabelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Pitch, roll, colours and wheel heights from the phone's own sensors. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
    /**
     * Reads the first colour of the label's gradient background; the cast throws if the label
     * carries another kind of drawable, which fails the test instead of passing it.
     */
    private static int colour(LabelWrapper l) {
        return ((GradientDrawable) l.getObject().getBackground()).getColors()[0];
    }

    /**
     * Rotation in degrees; the asserts expect it to equal the shown angle, 2° for the pitch panel
     * and 1° for the roll panel.
     */
    private static float rotation(Object view) {
        return ((View) view).getRotation();
    }

    @Test
    public void tiltedReadingGivesAnglesHeightsAndPictures() throws Exception {
        AppHost h = AppHost.start();
        b4xmainpage p = h.page();
        h.hold(2, 1);
        assertEquals("2.0", p._lbl_pitch.getText());
        assertEquals("1.0", p._lbl_roll.getText());
        // tan(2°) x 3003 mm and tan(1°) x 1625 mm
        assertEquals("105 mm", p._lbl_pitch_mm_2.getText());
        assertEquals("28 mm", p._lbl_roll_mm_2.getText());
        assertEquals(2f, rotation(p._pnl_pitch.getObject()), 0.01);
        assertEquals(1f, rotation(p._pnl_roll.getObject()), 0.01);

        p._chk_beep.setChecked(true);
        AppHost.idle(300);
        // Checking the beep box must leave the beeper's AudioTrack playing after 300 ms.
        assertEquals(android.media.AudioTrack.PLAYSTATE_PLAYING, p._beep.getTrack().getPlayState());
        org.robolectric.shadows.ShadowTextToSpeech tts = org.robolectric.Shadows.shadowOf(p._tts1.getObject());
        // The shadow engine never reports its own init, so a successful one is signalled by hand
        // before speech is switched on.
        tts.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        p._chk_speek.setChecked(true);
        AppHost.idle(1500);
        // The spoken text carries the roll height of 28 mm, not the pitch height of 105 mm.
        assertEquals(starter._loc._localize("txt_rechts") + " 28 Millimeter", tts.getLastSpokenText());

        p._chk_topview.setChecked(true);
        AppHost.idle(300);
        assertEquals(View.VISIBLE, ((View) p._pnl_top.getObject()).getVisibility());
        // Only the leading digits are compared.
        assertTrue(p._lbl_h_r_mm.getText().startsWith("133"));
    }

    @Test
    public void speechGoesOnAfterATickWithoutValues() throws Exception {
        AppHost h = AppHost.start();
        b4xmainpage p = h.page();
        org.robolectric.shadows.ShadowTextToSpeech tts = org.robolectric.Shadows.shadowOf(p._tts1.getObject());
        tts.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        p._chk_speek.setChecked(true); // no reading yet: the heights are empty
        h.hold(2, 1);
        // Six seconds let the speech run past the tick that found no heights; the last text must
        // then hold the 28 mm from the later reading.
        AppHost.idle(6000);
        assertEquals(starter._loc._localize("txt_rechts") + " 28 Millimeter", tts.getLastSpokenText());
    }

    @Test
    public void medianSmoothsOneOutlier() throws Exception {
        AppHost h = AppHost.start();
        b4xmainpage p = h.page();
        h.hold(1, 0);
        // One 10° reading among 1° ones is the largest value in the window, so the median stays at
        // 1°.
        h.tilt(10, 0);
        AppHost.idle(200);
        assertEquals("1.0", p._lbl_pitch.getText());
    }

    @Test
    public void thresholdsColourTheLabels() throws Exception {
        AppHost h = AppHost.start();
        b4xmainpage p = h.page();
        // Pitch 0.3 lies in the green range and roll 1 in the yellow one.
        h.hold(0.3, 1);
        assertEquals(Colors.Green, colour(p._lbl_pitch));
        assertEquals(Colors.Yellow, colour(p._lbl_roll));
        // Pitch 2.5 lies past the yellow range.
        h.hold(2.5, 0.5);
        assertEquals(Colors.Red, colour(p._lbl_pitch));
        // a value at the green limit is yellow
        assertEquals(Colors.Yellow, colour(p._lbl_roll));
    }

    @Test
    public void swapExchangesTheAxes() throws Exception {
        AppHost h = AppHost.start();
        b4xmainpage p = h.page();
        p._rb_pr_swap.setChecked(true);
        AppHost.idle(100);
        assertTrue(p._swap_pr);
        // The two radio buttons exclude each other: checking swap clears norm.
        assertFalse(p._rb_pr_norm.getChecked());
        h.hold(2, 1);
        // Swapped, the phone's roll of 1 shows as pitch, and its pitch of 2 shows as roll with the
        // sign turned: -2.0.
        assertEquals(1.0, Double.parseDouble(p._lbl_pitch.getText()), 0.01);
        assertEquals(-2.0, Double.parseDouble(p._lbl_roll.getText()), 0.01);
        p._rb_pr_norm.setChecked(true);
        AppHost.idle(100);
        assertFalse(p._swap_pr);
    }

    @Test
    public void missingCompassShowsTheDialogAndReceivesOnly() throws Exception {
        // These start arguments lead to the sensor-failure dialog naming 'Kompass'; the later
        // asserts need it to be the latest dialog.
        AppHost h = AppHost.start(true, false);
        b4xmainpage p = h.page();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog d = org.robolectric.Shadows.shadowOf(dialog);
        assertEquals(starter._loc._localize("txt_SensorFail_T"), d.getTitle().toString());
        assertTrue(d.getMessage().toString().contains("'Kompass'"));
        // "don't show again"
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(200);
        // The negative button leaves the file NotShow_Sensor.udx in the internal folder.
        assertTrue(anywheresoftware.b4a.objects.streams.File.Exists(
                anywheresoftware.b4a.objects.streams.File.getDirInternal(), "NotShow_Sensor.udx"));
        // Without the sensor the page switches to receiving: chk_bt and the receive button are
        // checked and the send button is hidden.
        assertTrue(p._chk_bt.getChecked());
        assertTrue(p._rb_bt_rcvd.getChecked());
        assertFalse(p._rb_bt_send.getVisible());
    }
}
