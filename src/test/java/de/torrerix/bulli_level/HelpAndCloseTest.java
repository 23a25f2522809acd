/*
 * Runs the app under Robolectric and checks the help, calibration help, info, changelog and news
 * dialogs, the drawer on home and back, and the "Beenden" menu item. The RenderingWebView shadow
 * finishes every page load at once and reports a fixed content size, so the app can size its HTML
 * dialogs. htmlDialog then checks the latest dialog's title, its WebView, its height against the
 * main page and the HTML it was given. close and press dismiss a dialog and check that it, and any
 * progress dialog, is gone. The news and setup tests prepare or read SQLite files in the app's
 * files directory.
 */
package de.torrerix.bulli_level;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Help, calibration help, app info and changelog, news, the drawer on home/back, and "Beenden". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HelpAndCloseTest.RenderingWebView.class)
public class HelpAndCloseTest {

    /** The device's part: a page given to a WebView finishes loading and is 300 px high at scale 1. */
    @Implements(WebView.class)
    public static class RenderingWebView extends ShadowWebView {
        /**
         * The success callbacks fire as soon as a client is set, so the app's page-finished
         * handling runs without any real loading.
         */
        @Implementation
        @Override
        protected void setWebViewClient(WebViewClient client) {
            super.setWebViewClient(client);
            performSuccessfulPageLoadClientCallbacks();
        }

        /**
         * Together with the scale of 1 below, a fixed content height of 300 gives the app a known
         * page size from which to size the dialog.
         */
        @Implementation
        protected int getContentHeight() {
            return 300;
        }

        @Implementation
        protected float getScale() {
            return 1f;
        }
    }

    /** The latest dialog shows a page holding the text, in a WebView with room on the screen; returns it. */
    private static AlertDialog htmlDialog(String title, String text) throws Exception {
        // The dialog's window height must not exceed the main page root's height, and the WebView
        // must have a positive layout height.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(title, String.valueOf(shadowOf(d).getTitle()));
        WebView w = AppHost.find(d.getWindow().getDecorView(), WebView.class);
        assertNotNull("no page in the dialog", w);
        assertTrue(w.getLayoutParams().height > 0);
        int root = b4xpages._mainpage(main.activityBA)._root.getHeight();
        assertTrue("dialog fits the screen", d.getWindow().getAttributes().height <= root);
        // The HTML checked is the data of the last loadDataWithBaseURL call on that WebView.
        String html = ((ShadowWebView) Shadow.extract(w)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(text));
        return d;
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // The idle lets the dismissal run before the dialog's showing state is checked.
        AppHost.idle(300);
        assertFalse(d.isShowing());
    }

    /** The page's dialog closes with its button, and the progress dialog shown while loading is gone. */
    private static void close(AlertDialog d, int button) {
        press(d, button);
        // Every progress dialog ever shown must be closed by now, not just the latest one.
        for (Dialog x : ShadowDialog.getShownDialogs()) if (x instanceof ProgressDialog) assertFalse(x.isShowing());
    }

    private static AppHost startWithDrawer() throws Exception {
        AppHost host = AppHost.start();
        AppHost.idle(300);
        // The home item opens the drawer that holds the help, info and calibration buttons.
        shadowOf(host.activity).clickMenuItem(android.R.id.home);
        AppHost.idle(100);
        return host;
    }

    @Test
    public void helpDialog() throws Exception {
        AppHost host = startWithDrawer();
        host.activity.findViewById(R.id.btn_Hilfe).performClick();
        AppHost.idle(600);
        close(htmlDialog("Hilfe", "<h2>Hilfe</h2>"), DialogInterface.BUTTON_POSITIVE);

        // the calibration page's help waits for the main page's dialog from its own class
        host.activity.findViewById(R.id.btn_Offset).performClick();
        AppHost.idle(300);
        host.activity.findViewById(R.id.btn_k_hlp).performClick();
        AppHost.idle(600);
        close(htmlDialog("Hilfe für Korrekturdaten", "gleicht ein Offset das aus"), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void infoAndChangelog() throws Exception {
        AppHost host = startWithDrawer();
        host.activity.findViewById(R.id.btn_Info_app).performClick();
        AppHost.idle(300);
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        String msg = String.valueOf(shadowOf(info).getMessage());
        // The info message must start with the compile time and contain the version.
        assertTrue(msg, msg.startsWith("Compile Time: ") && msg.contains("Version: 1.0"));
        // The negative button of the info box opens the changelog, whose dialog has an empty
        // title.
        press(info, DialogInterface.BUTTON_NEGATIVE);
        AppHost.idle(600);
        close(htmlDialog("", "<h2>Änderungen</h2>"), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void newsShownOnce() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        dir.mkdirs();
        // The news database is created before the app starts, with the columns Nummer, Format, de
        // and en.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "news.db"), null);
        db.execSQL("CREATE TABLE News (Nummer INTEGER, Format TEXT, de TEXT, en TEXT)");
        db.execSQL("INSERT INTO News VALUES (1, '*', 'Neu: Kalibrierung', 'New: calibration')");
        db.execSQL("INSERT INTO News VALUES (2, '-', 'Sprache <neu>', 'Speech <new>')");
        db.close();
        AppHost host = AppHost.start();
        AppHost.idle(600);
        // In the expected HTML, row 2 (format "-") comes first as a list item and row 1 (format
        // "*") follows in bold; the English column is used and its markup characters are escaped.
        AlertDialog news = htmlDialog("News", "<ul>\n  <li>Speech &lt;new&gt;</li>\n</ul><br><b>New: calibration</b>");
        assertEquals("Gelesen", news.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        close(news, DialogInterface.BUTTON_NEGATIVE);
        // Confirming with "Gelesen" stores the highest news number, 2, in Show_News.udx.
        assertEquals("2", new String(Files.readAllBytes(new File(dir, "Show_News.udx").toPath())));

        // The recorded dialogs are cleared so that only dialogs from the restarted app are
        // checked; restart keeps the files, so the news must not appear again.
        ShadowDialog.reset();
        host.restart();
        AppHost.idle(600);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertNotEquals("News", String.valueOf(shadowOf(d).getTitle()));
    }

    @Test
    public void closeRequest() throws Exception {
        AppHost host = startWithDrawer();
        assertTrue((host.activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        View hilfe = host.activity.findViewById(R.id.btn_Hilfe);
        assertTrue("home opens the drawer", hilfe.isShown());
        shadowOf(host.activity).clickMenuItem(android.R.id.home);
        AppHost.idle(100);
        assertFalse("home closes the drawer", hilfe.isShown());
        // The home button's close request runs the callback that clears the flag once the drawer
        // has closed.
        assertFalse(main._actionbarhomeclicked);

        shadowOf(host.activity).clickMenuItem(android.R.id.home);
        AppHost.idle(100);
        // The drawer was reopened just before, so the first back only closes it and the second one
        // ends the app.
        host.activity.onBackPressed();
        AppHost.idle(100);
        assertFalse("back closes the drawer", hilfe.isShown());
        assertFalse("back with the drawer open keeps the app", host.activity.isFinishing());
        host.activity.onBackPressed();
        AppHost.idle(100);
        assertTrue("back on the main page ends the app", host.activity.isFinishing());
    }

    @Test
    public void beendenSavesAndFinishes() throws Exception {
        AppHost host = AppHost.start();
        AppHost.idle(300);
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // The keep-screen-on flag is set while the app runs; "Beenden" must clear it.
        assertEquals(keepOn, host.activity.getWindow().getAttributes().flags & keepOn);
        // The edited wheelbase must be saved to Level_Setup.db under Ziel 'RS' when the app
        // closes.
        host.page()._page_setup._et_radstand.setText("2800");
        // onPrepareOptionsMenu clears the menu and fills it from the pages manager; the item is
        // then found by its title.
        RoboMenu menu = new RoboMenu(host.activity);
        host.activity.onPrepareOptionsMenu(menu);
        host.activity.onOptionsItemSelected(menu.findMenuItem("Beenden"));
        AppHost.idle(500);
        assertTrue(host.activity.isFinishing());
        assertEquals(0, host.activity.getWindow().getAttributes().flags & keepOn);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "Level_Setup.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals("2800", android.database.DatabaseUtils.stringForQuery(db, "SELECT value FROM Setup WHERE Ziel = 'RS'", null));
        db.close();
    }
}
