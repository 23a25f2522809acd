// Replacement for the Dialogs library's InputDialog and CustomLayoutDialog, written from this project's calls:
// a modal text-input AlertDialog, and an AlertDialog around an absolute-layout panel that reports through events.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.EditText;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

@SuppressWarnings("deprecation")
public class InputDialog {
    private String input = "";
    private int inputType = InputType.TYPE_CLASS_TEXT;

    public String getInput() { return input; }
    public void setInput(String text) { input = text; }

    /** Android's input type classes: 2 is TYPE_CLASS_NUMBER (digits). */
    public void setInputType(int type) { inputType = type; }

    /**
     * Shows the dialog and returns only when the user has answered: the pressed button (POSITIVE -1,
     * NEGATIVE -2, the cancel text on the neutral button -3, back key -3). Meanwhile the main looper's
     * messages keep being handled here.
     */
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        Activity act = ba.getActivity();
        final EditText et = new EditText(act);
        et.setInputType(inputType);
        et.setText(input);
        final int[] answer = {0};
        final boolean[] answered = {false};
        DialogInterface.OnClickListener l = (d, which) -> {
            answer[0] = which;
            answered[0] = true;
        };
        AlertDialog.Builder b = builder(act, title, positive, cancel, negative, icon, l).setView(et);
        if (message.length() > 0) b.setMessage(message);
        b.setOnCancelListener(d -> {
            answer[0] = DialogInterface.BUTTON_NEUTRAL;
            answered[0] = true;
        });
        b.show();
        waitUntil(answered);
        input = et.getText().toString();
        return answer[0];
    }

    /**
     * Runs the current looper's messages until done[0]. The message queue is pumped directly (its next()
     * through reflection) because a nested Looper.loop() can only be left by an exception, which
     * Robolectric's looper reports as a crash of the main looper.
     */
    private static void waitUntil(boolean[] done) {
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue q = Looper.myQueue();
            while (!done[0]) {
                Message m = (Message) next.invoke(q);
                if (m == null) return; // the looper is quitting
                m.getTarget().dispatchMessage(m);
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw BA.rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw BA.rethrow(e);
        }
    }

    private static AlertDialog.Builder builder(Activity act, String title, String positive, String cancel, String negative,
                                               Bitmap icon, DialogInterface.OnClickListener l) {
        AlertDialog.Builder b = new AlertDialog.Builder(act);
        if (title.length() > 0) b.setTitle(title);
        if (icon != null) b.setIcon(new android.graphics.drawable.BitmapDrawable(act.getResources(), icon));
        if (positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative.length() > 0) b.setNegativeButton(negative, l);
        return b;
    }

    /**
     * A dialog around an absolute-layout panel. ShowAsync returns the sender; then dialog_ready(PanelWrapper)
     * and, on a button, CloseDialog or cancelling, dialog_result(int) are raised with that sender.
     */
    public static class CustomLayoutDialog {
        private AlertDialog dialog;
        private AbsoluteLayout panel;

        public Object ShowAsync(String title, String positive, String cancel, String negative, final BA ba, Bitmap icon,
                                boolean cancelable) {
            Activity act = ba.getActivity();
            panel = new AbsoluteLayout(act);
            final AlertDialog[] sender = new AlertDialog[1];
            DialogInterface.OnClickListener l = (d, which) -> ba.raiseEventFromUI(sender[0], "dialog_result", which);
            AlertDialog.Builder b = builder(act, title, positive, cancel, negative, icon, l).setView(panel).setCancelable(cancelable);
            b.setOnCancelListener(d -> ba.raiseEventFromUI(sender[0], "dialog_result", DialogInterface.BUTTON_NEUTRAL));
            dialog = sender[0] = b.show();
            PanelWrapper pw = new PanelWrapper();
            pw.setObject(panel);
            ba.raiseEventFromUI(dialog, "dialog_ready", pw);
            return dialog;
        }

        /**
         * Sizes the dialog's window; the panel takes the height that title and buttons leave. The window is
         * laid out at once, so the panel's size is known right away.
         */
        public void SetSize(int width, int height) {
            Window w = dialog.getWindow();
            w.setLayout(width, height);
            View decor = w.getDecorView();
            ViewGroup content = decor.findViewById(android.R.id.content);
            for (int i = 0; i < 3; i++) {
                decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, width, height);
                int spare = content.getHeight() - content.getChildAt(0).getHeight();
                if (spare == 0) break;
                ViewGroup.LayoutParams p = panel.getLayoutParams();
                p.height = Math.max(0, panel.getHeight() + spare);
                panel.setLayoutParams(p);
            }
        }

        public void CloseDialog(BA ba, int result) {
            if (dialog == null) throw new RuntimeException("The dialog has not been shown.");
            dialog.dismiss();
            ba.raiseEventFromUI(dialog, "dialog_result", result);
        }
    }
}
