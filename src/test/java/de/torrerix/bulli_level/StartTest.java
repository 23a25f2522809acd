/*
 * Starts the app once and checks the main page's title, views and stored defaults, dismisses the
 * first-run dialog, and reads a level phone as 0°. It then restarts to check that the dialog is
 * not shown again.
 */
package de.torrerix.bulli_level;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app starts as a phone starts it: the main page with its layouts, defaults and first-run message. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainPageIsCreatedWithItsViewsAndDefaults() throws Exception {
        AppHost h = AppHost.start();
        b4xmainpage p = h.page();
        assertEquals("Bulli Level", h.activity.getActionBar().getTitle());
        assertTrue(p._lbl_pitch.IsInitialized());
        assertTrue(p._sw_lr_d._mbase.IsInitialized());
        assertTrue(((View) p._lbl_pitch.getObject()).isAttachedToWindow());
        // localized from the layout's key
        assertEquals(starter._loc._localize("txt_Connect_click"), p._btn_conect.getText());
        // The setup fields start at 3003 and 1625, the lengths the height values in the other
        // tests are worked from.
        assertEquals("3003", p._page_setup._et_radstand.getText());
        assertEquals("1625", p._page_setup._et_spurweite.getText());
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();

        h.hold(0, 0);
        assertEquals(0.0, Double.parseDouble(p._lbl_pitch.getText()), 0.05);
        assertEquals(0.0, Double.parseDouble(p._lbl_roll.getText()), 0.05);

        // Clearing the shadow's dialog record means any dialog seen after the restart came from
        // the restart.
        ShadowDialog.reset();
        h.restart();
        assertNull("the first-run message shows once", ShadowDialog.getLatestDialog());
    }
}
