// Replacement for the B4A Core library's IntentWrapper, written from this project's calls: builds an
// android.content.Intent from an action, an optional data URI and extras.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    /** uri "" means no data. */
    public void Initialize(String action, String uri) {
        setObject(uri == null || uri.isEmpty() ? new Intent(action) : new Intent(action, Uri.parse(uri)));
    }

    /** Integer, Long, Double, Boolean and String values keep their type; others go as their text. */
    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof Integer) i.putExtra(name, (int) (Integer) value);
        else if (value instanceof Long) i.putExtra(name, (long) (Long) value);
        else if (value instanceof Double) i.putExtra(name, (double) (Double) value);
        else if (value instanceof Boolean) i.putExtra(name, (boolean) (Boolean) value);
        else i.putExtra(name, String.valueOf(value));
    }
}
