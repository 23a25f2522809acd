// Replacement for the B4A core EditText, written from this project's calls: a wrapped android EditText that
// raises <event>_textchanged(old, new).
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
}
