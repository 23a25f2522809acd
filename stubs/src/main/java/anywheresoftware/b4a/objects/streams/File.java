// Replacement for the B4A File keyword, written from this project's calls: files in the app's internal folder and
// its APK assets, read and written with java.io and the AssetManager.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Properties;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static boolean Exists(String dir, String fileName) {
        if (!ASSETS.equals(dir)) return new java.io.File(dir, fileName).exists();
        try {
            BA.applicationContext.getAssets().open(fileName).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) {
        try {
            InputStream in = ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName)
                    : new FileInputStream(new java.io.File(dir, fileName));
            return AbsObjectWrapper.ConvertToWrapper(new InputStreamWrapper(), in);
        } catch (IOException e) {
            throw BA.rethrow(e);
        }
    }

    public static String ReadString(String dir, String fileName) {
        try (InputStream in = OpenInput(dir, fileName).getObject()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw BA.rethrow(e);
        }
    }

    public static void WriteString(String dir, String fileName, String text) {
        try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw BA.rethrow(e);
        }
    }

    /** Reads "key=value" lines (the java.util.Properties format) into a Map, in the file's order. */
    @SuppressWarnings("serial")
    public static Map ReadMap(String dir, String fileName) {
        // Entries keep the file's order, since Properties.put is routed into the LinkedHashMap.
        // The library's ReadMap does not promise that order.
        Map map = new Map();
        map.Initialize();
        LinkedHashMap<Object, Object> m = map.getObject();
        try (Reader r = new InputStreamReader(OpenInput(dir, fileName).getObject(), StandardCharsets.UTF_8)) {
            new Properties() {
                @Override
                public synchronized Object put(Object key, Object value) {
                    return m.put(key, value);
                }
            }.load(r);
        } catch (IOException e) {
            throw BA.rethrow(e);
        }
        return map;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
        public void Initialize2(InputStream in, String charset) {
            try {
                setObject(new BufferedReader(new InputStreamReader(in, charset)));
            } catch (IOException e) {
                throw BA.rethrow(e);
            }
        }

        /**
         * The reader is left open here, so the caller must still call Close. The library's ReadAll
         * closes the stream after reading the remaining text.
         */
        public String ReadAll() throws IOException {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            for (int n; (n = getObject().read(buf)) > 0; ) sb.append(buf, 0, n);
            return sb.toString();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
