// Replacement for the B4A core Label, written from this project's calls: a wrapped android TextView.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
}
