// Replacement for the JavaObject library, written from this project's calls: calls methods of any Java object
// by reflection, and makes interface proxies that raise events.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Calls the public method of that name whose parameters accept the arguments (static methods too). */
    public Object RunMethod(String name, Object[] args) {
        Object[] a = args == null ? new Object[0] : args;
        Class<?> cls = getObject().getClass();
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || !matches(m, a)) continue;
            try {
                return m.invoke(getObject(), a); // a static method ignores the object
            } catch (InvocationTargetException e) {
                throw BA.rethrow(e.getCause());
            } catch (IllegalAccessException e) {
                throw BA.rethrow(e);
            }
        }
        throw new RuntimeException("Method not found: " + name + " (" + a.length + " arguments) in " + cls.getName());
    }

    /**
     * An instance of the interface whose every call raises prefix_event(methodName As String, args() As Object)
     * on the main looper and returns defaultReturn.
     */
    public Object CreateEvent(BA ba, String interfaceName, String prefix, Object defaultReturn) {
        Class<?> itf = loadClass(interfaceName);
        return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[]{itf}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return "JavaObject event proxy " + interfaceName + " (" + prefix + ")";
                }
            }
            ba.raiseEventFromUI(proxy, prefix + "_event", method.getName(), args == null ? new Object[0] : args);
            return defaultReturn;
        });
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name, true, JavaObject.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw BA.rethrow(e);
        }
    }

    private static boolean matches(Executable m, Object[] args) {
        Class<?>[] types = m.getParameterTypes();
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (args[i] == null) {
                if (t.isPrimitive()) return false;
            } else if (!box(t).isInstance(args[i])) return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == boolean.class) return Boolean.class;
        if (t == float.class) return Float.class;
        if (t == double.class) return Double.class;
        if (t == long.class) return Long.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        if (t == char.class) return Character.class;
        return Void.class;
    }
}
