/*
 * Drives the setup page through the options menu, its text fields, seek bars and spinners, answers
 * the dialog, then checks the main page and a restarted app. Every helper idles the looper after
 * its action so the page's handlers have run before the asserts. A positive answer, after either
 * save or close, stores the values; a negative one closes the page without writing Level_Setup.db.
 */
package de.torrerix.bulli_level;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** The setup page opened from the menu: values saved, read back at the next start, or dropped. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void menu(AppHost h, String title) {
        // The activity fills a fresh menu as it would on a phone; the item is found by title, the
        // last match wins on duplicates, and a missing title fails the test.
        RoboMenu m = new RoboMenu(h.activity);
        h.activity.onPrepareOptionsMenu(m);
        MenuItem item = null;
        for (int i = 0; i < m.size(); i++) if (m.getItem(i).getTitle().toString().equals(title)) item = m.getItem(i);
        assertNotNull("menu item " + title, item);
        h.activity.onOptionsItemSelected(item);
        AppHost.idle(300);
    }

    private static void answer(int which) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing, so one dismissed in an earlier step is not
        // clicked.
        assertTrue(d.isShowing());
        d.getButton(which).performClick();
        AppHost.idle(300);
    }

    private static void pick(anywheresoftware.b4a.objects.SpinnerWrapper s, int index) {
        Spinner sp = s.getObject();
        sp.setSelection(index);
        // The listener is called directly, with the index as both position and id, so the page's
        // selection handler runs now.
        sp.getOnItemSelectedListener().onItemSelected(sp, null, index, index);
        AppHost.idle(100);
    }

    /** Moves a seek bar as a finger does. */
    private static void slide(b4xseekbar sb, int progress) {
        // The b4xseekbar's base panel holds the Android SeekBar as its first child.
        SeekBar bar = (SeekBar) ((android.view.ViewGroup) sb._mbase.getObject()).getChildAt(0);
        bar.setProgress(progress);
        // fromUser is true, as for a finger.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    @Test
    public void savedSettingsComeBackAtTheNextStart() throws Exception {
        AppHost h = AppHost.start();
        menu(h, "Setup");
        setup_page s = h.page()._page_setup;
        s._et_radstand.setText("2800");
        s._et_spurweite.setText("1700");
        slide(s._sb_p_g, 100);
        pick(s._spn_mm_cm, 1);
        pick(s._spn_orient, 1);
        s._btn_setup_save.getObject().performClick();
        AppHost.idle(300);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Orientation index 1 takes effect at once, before any restart.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, h.activity.getRequestedOrientation());

        h = h.restart();
        s = h.page()._page_setup;
        assertEquals("2800", s._et_radstand.getText());
        assertEquals("1700", s._et_spurweite.getText());
        assertEquals(100, s._sb_p_g._getvalue());
        // Progress 100 arrives on the main page as _p_g 1.0.
        assertEquals(1.0, h.page()._p_g, 1e-9);
        assertEquals("cm", s._spn_mm_cm.getSelectedItem());
        assertEquals(1, s._spn_orient.getSelectedIndex());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, h.activity.getRequestedOrientation());
        // landscape: the phone's roll axis is the van's pitch; tan(4°) x 2800 mm = 196 mm
        h.hold(0, -4);
        assertEquals("4.0", h.page()._lbl_pitch.getText());
        // 196 mm is 19.6 cm, which shows in whole centimetres as 20 cm.
        assertEquals("20 cm", h.page()._lbl_pitch_mm_2.getText());
    }

    /** A cleared track width counts as 0 on the setup page and, once saved, on the main page. */
    @Test
    public void emptyTrackWidthCountsAsZero() throws Exception {
        AppHost h = AppHost.start();
        menu(h, "Setup");
        setup_page s = h.page()._page_setup;
        s._et_spurweite.setText("");
        slide(s._sb_r_g, 100);
        // 100 times an empty width counts as 0.
        assertEquals(" ≙ 0 mm", s._v_r_g_mm.getText());
        s._btn_setup_close.getObject().performClick();
        AppHost.idle(300);
        answer(DialogInterface.BUTTON_POSITIVE);
        h.hold(2, 1);
        // Closing with yes saved the empty width, so tan(1°) x 0 gives 0 mm; the wheelbase stayed
        // at the default 3003, so pitch still gives 105 mm.
        assertEquals("0 mm", h.page()._lbl_roll_mm_2.getText());
        assertEquals("105 mm", h.page()._lbl_pitch_mm_2.getText());
    }

    @Test
    public void closingWithAChangeAsksAndNoKeepsTheStoredValues() throws Exception {
        AppHost h = AppHost.start();
        menu(h, "Setup");
        setup_page s = h.page()._page_setup;
        s._et_radstand.setText("2500");
        s._btn_setup_close.getObject().performClick();
        AppHost.idle(300);
        // No closes without saving: the page is hidden and the settings file was never written.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(s._root.getVisible());
        assertFalse(anywheresoftware.b4a.objects.streams.File.Exists(
                anywheresoftware.b4a.objects.streams.File.getDirInternal(), "Level_Setup.db"));

        menu(h, "Setup");
        s._et_radstand.setText("2600");
        s._btn_setup_close.getObject().performClick();
        AppHost.idle(300);
        // Yes on close stores the new value, as save does.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("2600", h.restart().page()._page_setup._et_radstand.getText());
    }
}
