// Replacement for the B4A runtime's BA class, written from this project's calls: it holds a
// module's subs, raises its events (resuming a waiting ResumableSub first), posts work to the
// main looper and converts values the way the generated code expects.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    private static Exception lastException;
    private static Handler handler;
    private static final ArrayList<Waiter> waiters = new ArrayList<>();
    private static final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<>();
    private static int nextRequestCode = 1;

    public final BA parent;
    public final Object target;
    public HashMap<String, Method> htSubs;
    public final String className;
    public Activity activity;

    private static final class Waiter {
        final String event;
        final BA ba;
        final ResumableSub rs;
        final Object filter;

        Waiter(String event, BA ba, ResumableSub rs, Object filter) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.filter = filter;
        }
    }

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.parent = parent;
        this.target = target;
        this.htSubs = htSubs;
        this.className = className;
        if (parent != null) activity = parent.activity;
    }

    /** The activity this module's views and dialogs belong to (the first one found up the chain). */
    public Activity getActivity() {
        for (BA b = this; b != null; b = b.parent) if (b.activity != null) return b.activity;
        return null;
    }

    public Context context() {
        Activity a = getActivity();
        return a != null ? a : applicationContext;
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<>();
        for (Method m : c.getMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
    }

    public boolean subExists(String sub) {
        String s = sub.toLowerCase(Locale.ROOT);
        return (htSubs != null && htSubs.containsKey(s));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** A waiting ResumableSub gets the event first; else the sub is called, through callSub when it answers. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
        String name = event.toLowerCase(Locale.ROOT);
        Waiter w = takeWaiter(name, sender);
        try {
            if (w != null) {
                w.rs.resume(w.ba, params);
                return null;
            }
            senderHolder.set(sender);
            if (target instanceof SubDelegator) {
                Object r = ((SubDelegator) target).callSub(name, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = htSubs == null ? null : htSubs.get(name);
            if (m == null) {
                if (throwIfMissing) throw new RuntimeException("Sub " + name + " was not found.");
                return null;
            }
            senderHolder.set(sender);
            return m.invoke(target, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    /** Raises the event on the main looper, after the current code has run. */
    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) return (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        return new RuntimeException(t);
    }

    private Waiter takeWaiter(String name, Object sender) {
        synchronized (waiters) {
            for (int i = 0; i < waiters.size(); i++) {
                Waiter w = waiters.get(i);
                if (!w.event.equals(name)) continue;
                boolean match = w.filter == null ? w.ba == this : sameObject(w.filter, sender);
                if (match) return waiters.remove(i);
            }
        }
        return null;
    }

    private static boolean sameObject(Object filter, Object sender) {
        if (filter == sender) return true;
        Object f = filter instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) filter).getObjectOrNull() : filter;
        Object s = sender instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) sender).getObjectOrNull() : sender;
        return f != null && f == s;
    }

    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        synchronized (waiters) {
            waiters.add(new Waiter(event.toLowerCase(Locale.ROOT), this, rs, senderFilter));
        }
    }

    public static Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public static void post(Runnable r) {
        handler().post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        handler().postDelayed(r, ms);
    }

    /** Called by reflection (JavaObject.RunMethod) on the page's BA; main hands the result back. */
    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        int code = nextRequestCode++;
        resultCallbacks.put(code, callback);
        getActivity().startActivityForResult(intent, code);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult c = resultCallbacks.remove(requestCode);
        if (c != null) c.ResultArrived(resultCode, data);
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static Exception getLastException() {
        return lastException;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String NumberToString(double value) {
        if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        return String.valueOf(value);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence) return (CharSequence) o;
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Boolean) throw new NumberFormatException("Boolean is not a number");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static String ObjectToString(Object o) {
        if (o == null) return "null";
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        if (o instanceof Throwable) return o.getClass().getName() + ": " + ((Throwable) o).getMessage();
        return String.valueOf(o);
    }

    /**
     * In this stub the flag is ignored and the value's own text is returned, unlike B4A, whose
     * TypeToString lists a type's fields with their values.
     */
    public static String TypeToString(Object o, boolean isB4XType) {
        return String.valueOf(o);
    }

    public static int switchObjectToInt(Object value, Object... cases) {
        for (int i = 0; i < cases.length; i++) {
            if (value == null ? cases[i] == null : value.equals(cases[i])) return i;
            if (value instanceof Number && cases[i] instanceof Number
                    && ((Number) value).doubleValue() == ((Number) cases[i]).doubleValue()) return i;
        }
        return -1;
    }

    /** A suspended sub: the generated state machine resumes at its state on each event. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }
}
