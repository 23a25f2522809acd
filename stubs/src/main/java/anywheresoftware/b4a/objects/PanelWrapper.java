// Replacement for the B4A core Panel, written from this project's calls: an android AbsoluteLayout whose
// children are placed by left, top, width and height; it loads designer layouts.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    /** Inflates res/layout/<name in lower case>.xml into this panel and binds its views to ba's module. */
    public void LoadLayout(String layoutFile, BA ba) {
        LayoutLoader.loadLayout(getObject(), layoutFile, ba);
    }
}
