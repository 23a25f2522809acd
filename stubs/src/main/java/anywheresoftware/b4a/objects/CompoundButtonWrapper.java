// Replacement for the B4A core CheckBox and RadioButton, written from this project's calls: checked state and
// <event>_checkedchange(checked); radio buttons under one parent exclude each other (they sit in an
// absolute layout, not a RadioGroup).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    public boolean getChecked() { return getObject().isChecked(); }
    public void setChecked(boolean checked) { getObject().setChecked(checked); }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
    }

    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
        /** Unchecks the other radio buttons with the same parent. */
        static void uncheckSiblings(RadioButton rb) {
            if (!(rb.getParent() instanceof ViewGroup)) return;
            ViewGroup g = (ViewGroup) rb.getParent();
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c != rb && c instanceof RadioButton) ((RadioButton) c).setChecked(false);
            }
        }
    }
}
