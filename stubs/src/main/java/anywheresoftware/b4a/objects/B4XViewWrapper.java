// Replacement for the XUI library's B4XView, written from this project's calls: one wrapper over any Android
// view (place, size, rotation, bitmap, colour, layouts), plus XUI's bitmap loading.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() { return (View) getObject(); }
    private ViewGroup group() { return (ViewGroup) getObject(); }

    public int getLeft() { return ViewWrapper.left(view()); }
    public int getTop() { return ViewWrapper.top(view()); }
    public int getWidth() { return ViewWrapper.width(view()); }
    public int getHeight() { return ViewWrapper.height(view()); }
    public void setLeft(int x) { ViewWrapper.setLeft(view(), x); }
    public void setTop(int y) { ViewWrapper.setTop(view(), y); }

    public boolean getVisible() { return view().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean v) { view().setVisibility(v ? View.VISIBLE : View.GONE); }
    public void setColor(int color) { view().setBackgroundColor(color); }
    public void setRotation(float degrees) { view().setRotation(degrees); }

    /** An ImageView shows the bitmap; any other view gets it, unstretched and centred, as its background. */
    public void SetBitmap(Bitmap bitmap) {
        if (view() instanceof ImageView) {
            ((ImageView) view()).setImageBitmap(bitmap);
            return;
        }
        android.graphics.drawable.BitmapDrawable d = new android.graphics.drawable.BitmapDrawable(view().getResources(), bitmap);
        d.setTargetDensity(bitmap.getDensity());
        d.setGravity(Gravity.CENTER);
        view().setBackground(d);
    }

    public void LoadLayout(String layoutFile, BA ba) {
        LayoutLoader.loadLayout(group(), layoutFile, ba);
    }

    /**
     * Holds only LoadBitmapResize, unlike the library's XUI object, which also offers colour
     * constants, dialogs and default folders.
     */
    public static class XUI {
        public B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) {
            CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
            b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
            B4XBitmapWrapper x = new B4XBitmapWrapper();
            x.setObject(b.getObject());
            return x;
        }
    }

    /**
     * An empty body here, while XUI's B4XBitmap also has Width, Height, Resize, Crop and Rotate.
     */
    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
