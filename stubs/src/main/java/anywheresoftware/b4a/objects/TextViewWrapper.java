// Replacement for the B4A core text view wrapper, written from this project's calls: the text, text size,
// colour and gravity shared by labels, buttons, edit texts and check boxes.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() { return getObject().getText().toString(); }
    public void setText(CharSequence text) { getObject().setText(text); }

    /** In scaled pixels, as set. */
    public float getTextSize() {
        return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
    }

    public void setTextSize(float sp) { getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, sp); }
    public void setTextColor(int color) { getObject().setTextColor(color); }
    public int getGravity() { return getObject().getGravity(); }
    public void setGravity(int gravity) { getObject().setGravity(gravity); }
}
