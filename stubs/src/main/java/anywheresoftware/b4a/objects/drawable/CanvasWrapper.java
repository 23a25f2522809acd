// Replacement for the B4A core Canvas's bitmap type, written from this project's calls: BitmapWrapper holds an
// android Bitmap decoded from a file (whole or resized).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) {
            setObject(decode(dir, fileName));
        }

        /** Scaled to width x height; with keepAspectRatio to the largest size that fits in it. */
        public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) {
            Bitmap b = decode(dir, fileName);
            if (keepAspectRatio) {
                double s = Math.min(width / (double) b.getWidth(), height / (double) b.getHeight());
                width = (int) Math.round(b.getWidth() * s);
                height = (int) Math.round(b.getHeight() * s);
            }
            setObject(Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), true));
        }

        private static Bitmap decode(String dir, String fileName) {
            try (InputStream in = (InputStream) File.OpenInput(dir, fileName).getObject()) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) throw new RuntimeException("Cannot decode bitmap: " + fileName);
                return b;
            } catch (IOException e) {
                throw BA.rethrow(e);
            }
        }
    }
}
