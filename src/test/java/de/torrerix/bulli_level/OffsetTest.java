/*
 * Exercises the calibration page end to end: AppHost holds the readings, the drawer and buttons
 * are pressed by resource id, and the labels of the calibration and main pages are read back.
 * Offsets come out as the negated reading, so applying them to the same reading gives 0.0. The
 * tests check that saving keeps the offsets across AppHost.restart, that cancelling leaves the
 * stored ones in place, and that chk_offset comes back checked after any page.
 */
package de.torrerix.bulli_level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Issue 5: the calibration page, opened from the drawer; its offsets on the main page and after a restart. */
@RunWith(RobolectricTestRunner.class)
public class OffsetTest {

    /**
     * Looks the view up by its resource name and asserts it is shown before pressing it, so a
     * hidden button fails with its id instead of being clicked silently; the 300 ms idle lets the
     * click's work run.
     */
    private static void click(AppHost h, String id) {
        View v = h.activity.findViewById(h.activity.getResources().getIdentifier(id, "id", h.activity.getPackageName()));
        assertTrue(id + " shown", v.isShown());
        v.performClick();
        AppHost.idle(300);
    }

    /** Opens the drawer and presses a view in it. */
    private static void drawer(AppHost h, String id) throws Exception {
        // The drawer must be open first, or click finds its views not shown.
        h.page()._drawer._setleftopen(true);
        AppHost.idle(300);
        click(h, id);
    }

    /** Presses "Kalibrieren" in the drawer; the phone keeps its reading meanwhile. */
    private static offset openCalibration(AppHost h, double pitch, double roll) throws Exception {
        drawer(h, "btn_Offset");
        // The reading is held after the page opens, so its input labels show exactly these values.
        h.hold(pitch, roll);
        assertEquals("Bulli Level, Kalibrierung", String.valueOf(h.activity.getTitle()));
        return h.page()._offset_page;
    }

    /** The main page's angles with the phone held at 1.5 / -0.8. */
    private static void assertAngles(AppHost h, double pitch, double roll) throws Exception {
        // The tolerance of 0.051 admits the labels' one-decimal rounding, 0.05, plus float slack.
        h.hold(1.5, -0.8);
        assertEquals(pitch, Double.parseDouble(h.page()._lbl_pitch.getText()), 0.051);
        assertEquals(roll, Double.parseDouble(h.page()._lbl_roll.getText()), 0.051);
    }

    @Test
    public void applySaveApplyThroughRestart() throws Exception {
        AppHost h = AppHost.start();
        h.hold(1.5, -0.8);
        drawer(h, "chk_offset");
        offset o = openCalibration(h, 1.5, -0.8);
        // Opening the calibration clears chk_offset so the page works on raw readings, although it
        // was checked just before.
        assertFalse("uncorrected while calibrating", h.page()._chk_offset.getChecked());
        assertEquals("1.5", o._lbl_k_pitch_i.getText());
        assertEquals("-0.8", o._lbl_k_roll_i.getText());
        click(h, "btn_k_anwenden");
        // Apply turns the reading into its negative, 1.5 to -1.5 and -0.8 to 0.8; the corrected
        // rest, 1.5 + -1.5, is 0.0, so the pitch panel lies flat.
        assertEquals("-1.5", o._lbl_k_pitch_o.getText());
        assertEquals("0.8", o._lbl_k_roll_o.getText());
        assertEquals("0.0", o._lbl_k_pitch_r.getText());
        assertEquals("0.0", o._lbl_k_roll_r.getText());
        assertEquals(0f, ((View) o._panel_k_p.getObject()).getRotation(), 0.01f);
        click(h, "btn_k_save");
        assertEquals("Bulli Level", String.valueOf(h.activity.getTitle()));
        // Save returns to the main page and checks chk_offset again.
        assertTrue("chk_offset put back", h.page()._chk_offset.getChecked());
        assertAngles(h, 0.0, 0.0);
        drawer(h, "chk_offset");
        // With chk_offset cleared the raw 1.5 / -0.8 show; it is checked again before the restart
        // so the stored state has it on.
        assertAngles(h, 1.5, -0.8);
        drawer(h, "chk_offset");
        h = h.restart();
        assertTrue(h.page()._chk_offset.getChecked());
        // After a restart the stored offsets still cancel the reading, and the calibration page
        // reopens showing -1.5.
        assertAngles(h, 0.0, 0.0);
        assertEquals("-1.5", openCalibration(h, 1.5, -0.8)._lbl_k_pitch_o.getText());
    }

    @Test
    public void cancelLeavesStoredOffsets() throws Exception {
        AppHost h = AppHost.start();
        h.hold(1.5, -0.8);
        drawer(h, "chk_offset");
        openCalibration(h, 1.5, -0.8);
        click(h, "btn_k_anwenden");
        click(h, "btn_k_save");
        // A second calibration first shows the saved offsets.
        offset o = openCalibration(h, 3.2, 2.1);
        assertEquals("-1.5", o._lbl_k_pitch_o.getText());
        assertEquals("0.8", o._lbl_k_roll_o.getText());
        click(h, "btn_k_anwenden");
        assertEquals("-3.2", o._lbl_k_pitch_o.getText());
        // Cancel after apply keeps the -1.5 / 0.8 offsets, both in memory and after a restart, so
        // the held reading still shows 0.0.
        click(h, "button_k_cancel");
        assertEquals("Bulli Level", String.valueOf(h.activity.getTitle()));
        assertTrue(h.page()._chk_offset.getChecked());
        assertAngles(h, 0.0, 0.0);
        h = h.restart();
        assertAngles(h, 0.0, 0.0);
    }

    /** The calibration page reads the median of the last five readings, also across signs. */
    @Test
    public void calibrationReadingIsTheMedian() throws Exception {
        AppHost h = AppHost.start();
        offset o = openCalibration(h, 1, 0);
        // any five ticks in a row, give or take one, hold three negatives and two of 1.0
        for (double pitch : new double[] {1, -2, -1, -0.5, 1}) {
            h.tilt(pitch, 0);
            AppHost.idle(70);
        }
        // Sorted, -2, -1, -0.5, 1, 1 gives the median -0.5; a window one tick earlier, 1, 1, -2,
        // -1, -0.5, sorts the same.
        assertEquals("-0.5", o._lbl_k_pitch_i.getText());
    }

    @Test
    public void singleOffsetRowInANewDatabase() throws Exception {
        AppHost h = AppHost.start();
        // The fourth value is read back after a restart under the key X_P.
        h.page()._savesingle("Offset", "X", "0.8", "-1.5");
        assertEquals("-1.5", h.restart().page()._varoffsetwerte.Get("X_P"));
    }

    /** Appear restores chk_offset from _chk_offset_old after any page, not only the calibration. */
    @Test
    public void setupPageKeepsChkOffset() throws Exception {
        AppHost h = AppHost.start();
        h.hold(0, 0);
        drawer(h, "chk_offset");
        // The setup page is opened with a menu item that carries only the title Setup.
        h.activity.onOptionsItemSelected(new RoboMenuItem().setTitle("Setup"));
        AppHost.idle(300);
        assertEquals("Bulli Level, Setup", String.valueOf(h.activity.getTitle()));
        h.activity.onBackPressed();
        AppHost.idle(300);
        assertEquals("Bulli Level", String.valueOf(h.activity.getTitle()));
        assertTrue(h.page()._chk_offset.getChecked());
        // chk_offset stays checked in the stored state as well.
        assertTrue(h.restart().page()._chk_offset.getChecked());
    }
}
