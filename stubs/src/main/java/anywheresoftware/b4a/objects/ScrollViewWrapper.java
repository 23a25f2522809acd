// Replacement for the B4A core ScrollView, written from this project's calls: an android ScrollView whose one
// child is an absolute-layout panel; the panel's width follows the ScrollView, its height is set by code.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;

@SuppressWarnings("deprecation")
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject(panelOf(getObject()));
        return p;
    }

    /** The inner panel, created when missing. */
    static ViewGroup panelOf(ScrollView sv) {
        if (sv.getChildCount() > 0) return (ViewGroup) sv.getChildAt(0);
        InnerPanel p = new InnerPanel(sv.getContext());
        sv.addView(p, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return p;
    }

    /** A ScrollView measures its child without a height limit; this panel keeps the height set on it. */
    static final class InnerPanel extends AbsoluteLayout {
        InnerPanel(Context c) {
            super(c);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            ViewGroup.LayoutParams p = getLayoutParams();
            if (p != null && p.height >= 0) heightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
