// Replacement for the B4A core view wrapper, written from this project's calls: place, size, visibility,
// background and focus of one Android view that sits in an absolute layout.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public int getLeft() { return left(getObject()); }
    public int getTop() { return top(getObject()); }
    public int getWidth() { return width(getObject()); }
    public int getHeight() { return height(getObject()); }
    public void setLeft(int x) { setLeft(getObject(), x); }
    public void setTop(int y) { setTop(getObject(), y); }
    public void setHeight(int h) { setSize(getObject(), h, false); }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean v) { getObject().setVisibility(v ? View.VISIBLE : View.GONE); }
    public void setEnabled(boolean e) { getObject().setEnabled(e); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public void setTag(Object tag) { getObject().setTag(tag); }

    /** The bitmap, stretched over the view, becomes its background. */
    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap));
    }

    // ---- shared by B4XViewWrapper: the view's place comes from its AbsoluteLayout.LayoutParams ----

    static int left(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams) return ((AbsoluteLayout.LayoutParams) p).x;
        if (p instanceof ViewGroup.MarginLayoutParams) return ((ViewGroup.MarginLayoutParams) p).leftMargin;
        return v.getLeft();
    }

    static int top(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams) return ((AbsoluteLayout.LayoutParams) p).y;
        if (p instanceof ViewGroup.MarginLayoutParams) return ((ViewGroup.MarginLayoutParams) p).topMargin;
        return v.getTop();
    }

    /** The set width; for MATCH_PARENT/WRAP_CONTENT the laid-out or measured width, else the parent's. */
    static int width(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p != null && p.width >= 0) return p.width;
        if (v.getWidth() > 0) return v.getWidth();
        if (v.getMeasuredWidth() > 0) return v.getMeasuredWidth();
        if ((p == null || p.width == ViewGroup.LayoutParams.MATCH_PARENT) && v.getParent() instanceof View)
            return width((View) v.getParent());
        v.measure(0, 0);
        return v.getMeasuredWidth();
    }

    static int height(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p != null && p.height >= 0) return p.height;
        if (v.getHeight() > 0) return v.getHeight();
        if (v.getMeasuredHeight() > 0) return v.getMeasuredHeight();
        if ((p == null || p.height == ViewGroup.LayoutParams.MATCH_PARENT) && v.getParent() instanceof View)
            return height((View) v.getParent());
        v.measure(0, 0);
        return v.getMeasuredHeight();
    }

    static void setLeft(View v, int x) {
        ViewGroup.LayoutParams p = params(v);
        if (p instanceof AbsoluteLayout.LayoutParams) ((AbsoluteLayout.LayoutParams) p).x = x;
        else if (p instanceof ViewGroup.MarginLayoutParams) ((ViewGroup.MarginLayoutParams) p).leftMargin = x;
        v.setLayoutParams(p);
    }

    static void setTop(View v, int y) {
        ViewGroup.LayoutParams p = params(v);
        if (p instanceof AbsoluteLayout.LayoutParams) ((AbsoluteLayout.LayoutParams) p).y = y;
        else if (p instanceof ViewGroup.MarginLayoutParams) ((ViewGroup.MarginLayoutParams) p).topMargin = y;
        v.setLayoutParams(p);
    }

    static void setSize(View v, int size, boolean width) {
        ViewGroup.LayoutParams p = params(v);
        if (width) p.width = size;
        else p.height = size;
        v.setLayoutParams(p);
    }

    private static ViewGroup.LayoutParams params(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p != null ? p : new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
    }
}
