// Replacement for the B4A core keywords (Common), written from this project's calls: resumable subs, sub calls,
// Android dialogs and toasts, logging, number formatting, bitmap loading and small math helpers, all static.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final double cPI = Math.PI;
    public static final String CRLF = "\n";

    // Static fields, so that `__c.Colors.ARGB(..)` works while `__c` is null; their members are static.
    public static anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = new anywheresoftware.b4a.keywords.constants.DialogResponse();
    public static anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static AppInfo Application = new AppInfo();

    private static final java.util.List<WeakReference<Activity>> activities = new ArrayList<>();
    private static ProgressDialog progressDialog;

    /** The application's own data (Application.VersionName). */
    public static class AppInfo {
        public static String getVersionName() {
            try {
                return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionName;
            } catch (Exception e) {
                throw BA.rethrow(e);
            }
        }
    }

    /** The handle of a running resumable sub, returned by subs that wait; a WaitFor on it gets its "complete". */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---- resumable subs and sub calls ----

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
        BA.postDelayed(() -> resume(rs, ba, null), milliseconds);
    }

    private static void resume(BA.ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw BA.rethrow(e);
        }
    }

    /** Ends the sub; its "complete" is raised later on the main looper, with the sub itself as sender. */
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        rs.completed = true;
        BA.post(() -> new BA(null, null, null, "complete").raiseEvent(rs, "complete", new Object[]{value}));
    }

    private static BA targetBA(BA ba, Object target) {
        if (target instanceof BA) return (BA) target;
        if (target instanceof B4AClass) return ((B4AClass) target).getBA();
        if (target == null) return ba;
        throw new RuntimeException("CallSub: unsupported target " + target.getClass().getName());
    }

    public static Object CallSubNew(BA ba, Object target, String sub) {
        return targetBA(ba, target).raiseEvent2(null, false, sub, false);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
        return targetBA(ba, target).raiseEvent2(null, false, sub, false, arg);
    }

    public static void CallSubDelayed(BA ba, Object target, String sub) {
        BA.post(() -> CallSubNew(ba, target, sub));
    }

    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) {
        BA.post(() -> CallSubNew2(ba, target, sub, arg));
    }

    public static boolean SubExists(BA ba, Object target, String sub) {
        BA t = target instanceof BA || target instanceof B4AClass ? targetBA(ba, target) : null;
        return t != null && t.subExists(sub);
    }

    // ---- activities ----

    /** main calls this in onCreate, so that ExitApplication can finish what was started. */
    public static void registerActivity(Activity activity) {
        synchronized (activities) {
            activities.add(new WeakReference<>(activity));
        }
    }

    /** Finishes every activity of the app; the process (and the JVM hosting it) keeps running. */
    public static void ExitApplication() {
        // B4A's ExitApplication ends the whole process. This stub only finishes the registered
        // activities that are still alive and not already finishing, then drops every reference,
        // so later calls only reach activities registered after this one.
        synchronized (activities) {
            for (WeakReference<Activity> w : activities) {
                Activity a = w.get();
                if (a != null && !a.isFinishing()) a.finish();
            }
            activities.clear();
        }
    }

    public static void StartActivity(BA ba, Object intent) {
        if (intent instanceof AbsObjectWrapper) intent = ((AbsObjectWrapper<?>) intent).getObject();
        // Only an Intent, or a wrapper holding one, is accepted here. B4A's StartActivity also
        // takes an activity module or its name as a string, which fails this cast.
        ba.getActivity().startActivity((Intent) intent);
    }

    // ---- dialogs, toasts, log ----

    private static DialogInterface.OnClickListener raiser(BA ba, Object[] dialog, String event) {
        return (d, which) -> ba.raiseEventFromUI(dialog[0], event, which);
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, ba.context().getString(android.R.string.ok), "", "", null, ba, true);
    }

    /** Buttons with empty texts are left out; `cancel` is the neutral button. Raises msgbox_result(int). */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                      CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        Activity a = ba.getActivity();
        Object[] dialog = new Object[1];
        AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(message).setCancelable(cancelable);
        if (title != null && title.length() > 0) b.setTitle(title);
        if (positive != null && !positive.isEmpty()) b.setPositiveButton(positive, raiser(ba, dialog, "msgbox_result"));
        if (cancel != null && !cancel.isEmpty()) b.setNeutralButton(cancel, raiser(ba, dialog, "msgbox_result"));
        if (negative != null && !negative.isEmpty()) b.setNegativeButton(negative, raiser(ba, dialog, "msgbox_result"));
        if (icon != null && icon.IsInitialized()) b.setIcon(new BitmapDrawable(a.getResources(), icon.getObject()));
        b.setOnCancelListener(d -> ba.raiseEventFromUI(dialog[0], "msgbox_result", DialogInterface.BUTTON_NEUTRAL));
        dialog[0] = b.show();
        return dialog[0];
    }

    /** A list to pick one item from; raises inputlist_result(int) with the index, or CANCEL (-3). */
    public static Object InputListAsync(List items, CharSequence title, int checkedItem, BA ba, boolean cancelable) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++) texts[i] = BA.ObjectToCharSequence(items.Get(i));
        Object[] dialog = new Object[1];
        DialogInterface.OnClickListener click = (d, which) -> {
            d.dismiss();
            ba.raiseEventFromUI(dialog[0], "inputlist_result", which);
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivity()).setCancelable(cancelable);
        if (title != null && title.length() > 0) b.setTitle(title);
        if (checkedItem >= 0) b.setSingleChoiceItems(texts, checkedItem, click);
        else b.setItems(texts, click);
        b.setOnCancelListener(d -> ba.raiseEventFromUI(dialog[0], "inputlist_result", DialogInterface.BUTTON_NEUTRAL));
        dialog[0] = b.show();
        return dialog[0];
    }

    /** Shows the progress dialog, or changes the text of the one already shown. */
    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(ba.getActivity());
            progressDialog.setMessage(text);
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        } else {
            progressDialog.setMessage(text);
            progressDialog.setCancelable(cancelable);
        }
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void LogImpl(String id, String message, int color) {
        // The id and color arguments are ignored here, unlike B4A, where the color of LogColor
        // tints the line in the IDE's logs. The message also goes to standard output, so it shows
        // up when no logcat is attached.
        Log.i("B4A", message);
        System.out.println(message);
    }

    public static Exception LastException(BA ba) {
        return BA.getLastException();
    }

    // ---- sizes ----

    public static int DipToCurrent(int dip) {
        return Math.round(dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    /** Percent of the activity's content width (the display's width while the content is not laid out). */
    public static int PerXToCurrent(float percent, BA ba) {
        Activity a = ba.getActivity();
        View content = a == null ? null : a.findViewById(android.R.id.content);
        DisplayMetrics dm = (a != null ? a : BA.applicationContext).getResources().getDisplayMetrics();
        int width = content != null && content.getWidth() > 0 ? content.getWidth() : dm.widthPixels;
        return Math.round(percent / 100f * width);
    }

    // ---- strings and numbers ----

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
        DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(groupingUsed);
        f.setGroupingSize(3);
        return f.format(number);
    }

    /** "" gives the value as text; "datetime" gives the date and time of a ticks value. */
    public static String SmartStringFormatter(String format, Object value) {
        // B4A's smart strings apply number patterns and the xml format and build dates from
        // DateTime.DateFormat and TimeFormat. Here, any format other than "datetime" (in any case)
        // is ignored and gives plain text. Dates always use the fixed "dd.MM.yyyy HH:mm:ss"
        // pattern under Locale.ROOT.
        if (format.equalsIgnoreCase("datetime"))
            return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ROOT).format(new Date((long) BA.ObjectToNumber(value)));
        return BA.ObjectToString(value);
    }

    public static List ArrayToList(Object[] array) {
        return AbsObjectWrapper.ConvertToWrapper(new List(), new ArrayList<>(Arrays.asList(array)));
    }

    public static String GetType(Object o) {
        return o.getClass().getName();
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static double Abs(double n) {
        return Math.abs(n);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double TanD(double degrees) {
        return Math.tan(Math.toRadians(degrees));
    }

    // ---- bitmaps ----

    private static CanvasWrapper.BitmapWrapper wrap(Bitmap bitmap) {
        if (bitmap == null) throw new RuntimeException("Error loading bitmap.");
        return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), bitmap);
    }

    private static Bitmap decode(String dir, String fileName, BitmapFactory.Options options) {
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject()) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw BA.rethrow(e);
        }
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    /** Scaled to width x height, or to fit within them when keepRatio. */
    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepRatio) {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeResize(dir, fileName, width, height, keepRatio);
        return b;
    }

    /** Decoded with the largest power-of-two subsampling that keeps it at least width x height. */
    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int width, int height) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        decode(dir, fileName, o);
        int sample = 1;
        while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        return wrap(decode(dir, fileName, o));
    }
}
