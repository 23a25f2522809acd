// Replacement for the B4A runtime's LayoutBuilder, written from this project's calls: the designer scripts'
// setScaleRate and scaleAll, which scale a layout's views with the size of the device.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.util.Map;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
    private static double scaleRate;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** 1 on a 320 x 480 dip device; grows with width + height in dip, damped by the scale rate. */
    public static double scaleFactor(LayoutValues lv) {
        return 1 + scaleRate * ((lv.Width / lv.Scale + lv.Height / lv.Scale) / (320 + 480) - 1);
    }

    /** Scales every view's left, top, width, height (when set) and text size by scaleFactor. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        if (views.isEmpty()) return;
        double f = scaleFactor(LayoutValues.of(views.values().iterator().next().view.getContext()));
        for (ViewWrapperAndAnchor va : views.values()) {
            View v = va.view;
            ViewGroup.LayoutParams p = v.getLayoutParams();
            if (p instanceof AbsoluteLayout.LayoutParams) {
                AbsoluteLayout.LayoutParams a = (AbsoluteLayout.LayoutParams) p;
                a.x = (int) Math.round(a.x * f);
                a.y = (int) Math.round(a.y * f);
            }
            if (p != null) {
                if (p.width >= 0) p.width = (int) Math.round(p.width * f);
                if (p.height >= 0) p.height = (int) Math.round(p.height * f);
                v.setLayoutParams(p);
            }
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
            }
        }
    }

    /** One view of a loaded layout. */
    public static class ViewWrapperAndAnchor {
        public final View view;

        public ViewWrapperAndAnchor(View view) {
            this.view = view;
        }
    }
}
