// Replacement for the B4A core Button, written from this project's calls: a wrapped android Button that
// raises <event>_click.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
}
