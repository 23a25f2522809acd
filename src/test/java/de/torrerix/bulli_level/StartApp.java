/*
 * Starts the app with the phone held level, lets the looper run for a second, prints the title and
 * the main page's angle and height labels, and writes a picture of the screen; it asserts nothing.
 */
package de.torrerix.bulli_level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: the phone lies level, the app runs, its main page is printed and drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost host = AppHost.start();
        host.hold(0, 0);
        // One second lets the page finish its layout and show the level reading before it is
        // printed.
        AppHost.idle(1000);
        b4xmainpage p = host.page();
        System.out.println("Titel:  " + host.activity.getActionBar().getTitle());
        System.out.println("Pitch:  " + p._lbl_pitch.getText() + "   vorn/hinten: " + p._lbl_pitch_mm_2.getText() + " / " + p._lbl_pitch_mm.getText());
        System.out.println("Roll:   " + p._lbl_roll.getText() + "   links/rechts: " + p._lbl_roll_mm.getText() + " / " + p._lbl_roll_mm_2.getText());
        host.screenshot("target/screen.png");
        System.out.println("Screenshot: target/screen.png");
    }
}
