// Replacement for the B4A runtime's layout loading, written from this project's calls: inflates a designer
// layout (res/layout/<name>.xml, a <merge> of absolutely placed views) into a panel, binds each view to the
// module's "_<name>" field, wires its events, runs the layout's designer script and creates custom views.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

/**
 * Loads the layout from an Android XML layout resource, looked up by the layout name in lower
 * case, and throws "Layout not found" when no such resource exists; B4A itself reads the .bal
 * layout files written by its visual designer.
 */
public final class LayoutLoader {
    private LayoutLoader() {
    }

    public static void loadLayout(ViewGroup parent, String layoutName, BA ba) {
        try {
            load(parent, layoutName, ba);
        } catch (InvocationTargetException e) {
            throw BA.rethrow(e.getCause());
        } catch (Exception e) {
            throw BA.rethrow(e);
        }
    }

    private static void load(ViewGroup parent, String layoutName, BA ba) throws Exception {
        Context ctx = parent.getContext();
        Resources res = ctx.getResources();
        String lower = layoutName.toLowerCase(Locale.ROOT);
        int id = res.getIdentifier(lower, "layout", ctx.getPackageName());
        if (id == 0) throw new RuntimeException("Layout not found: " + layoutName);
        int first = parent.getChildCount();
        LayoutInflater.from(ctx).inflate(id, parent, true);

        ArrayList<View> views = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (int i = first; i < parent.getChildCount(); i++) collect(parent.getChildAt(i), res, views, names);

        Object target = ba.target;
        HashMap<String, LayoutBuilder.ViewWrapperAndAnchor> map = new HashMap<>();
        ArrayList<Integer> customViews = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            String name = names.get(i);
            Field f = field(target, name);
            if (f != null && designerCreateView(f.getType()) != null) {
                customViews.add(i);
            } else {
                wireEvents(ba, v, name);
                if (f != null && AbsObjectWrapper.class.isAssignableFrom(f.getType())) f.set(target, wrap(f.getType(), v));
            }
            map.put(name.toLowerCase(Locale.ROOT), new LayoutBuilder.ViewWrapperAndAnchor(v));
        }

        runDesignerScript(target, lower, ba, parent, map);

        for (int i : customViews) createCustomView(ba, views.get(i), names.get(i), field(target, names.get(i)));
    }

    /** Every view with a resource id, depth first; a ScrollView gets its inner panel. */
    private static void collect(View v, Resources res, ArrayList<View> views, ArrayList<String> names) {
        if (v.getId() != View.NO_ID) {
            try {
                names.add(res.getResourceEntryName(v.getId()));
                views.add(v);
            } catch (Resources.NotFoundException e) {
                // an id that is not a resource names no designer view
            }
        }
        if (v instanceof ScrollView) ScrollViewWrapper.panelOf((ScrollView) v);
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), res, views, names);
        }
    }

    private static Field field(Object target, String name) {
        try {
            return target.getClass().getField("_" + name.toLowerCase(Locale.ROOT));
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Method designerCreateView(Class<?> c) {
        for (Method m : c.getMethods()) if (m.getName().equals("_designercreateview")) return m;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object wrap(Class<?> type, Object o) throws Exception {
        AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) type.getDeclaredConstructor().newInstance();
        w.setObject(o);
        return w;
    }

    private static void runDesignerScript(Object target, String lower, BA ba, ViewGroup parent,
                                          HashMap<String, LayoutBuilder.ViewWrapperAndAnchor> map) throws Exception {
        Class<?> script;
        try {
            script = Class.forName(target.getClass().getPackage().getName() + ".designerscripts.LS_" + lower,
                    true, target.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        LayoutValues lv = LayoutValues.of(parent.getContext());
        for (Method m : script.getMethods())
            if (m.getName().equals("LS_general"))
                m.invoke(null, ba, parent, lv, new HashMap<String, Object>(), map, lv.Width, lv.Height, lv.Scale);
    }

    /** A project custom view: the placeholder is its base, the placeholder's tag "k=v;k=v" its properties. */
    private static void createCustomView(BA ba, View base, String name, Field f) throws Exception {
        Object cv = f.getType().getDeclaredConstructor().newInstance();
        for (Method m : cv.getClass().getMethods())
            if (m.getName().equals("_initialize") && m.getParameterCount() == 3)
                m.invoke(cv, adapt(m.getParameterTypes(), ba, ba.target, name));
        LabelWrapper lbl = new LabelWrapper();
        lbl.setObject(new TextView(base.getContext()));
        anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
        props.Initialize();
        if (base.getTag() != null)
            for (String kv : base.getTag().toString().split(";")) {
                int eq = kv.indexOf('=');
                if (eq > 0) props.Put(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim());
            }
        Method create = designerCreateView(cv.getClass());
        create.invoke(cv, adapt(create.getParameterTypes(), base, lbl, props));
        f.set(ba.target, cv);
    }

    /** An argument that does not fit its parameter is wrapped in the parameter's wrapper type. */
    private static Object[] adapt(Class<?>[] types, Object... args) throws Exception {
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            if (a != null && !types[i].isInstance(a) && AbsObjectWrapper.class.isAssignableFrom(types[i]))
                args[i] = wrap(types[i], a instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) a).getObject() : a);
        }
        return args;
    }

    /** Events by view type, raised on ba with the view as sender and the designer name as prefix. */
    static void wireEvents(final BA ba, View v, final String name) {
        if (v instanceof Spinner) {
            Spinner s = (Spinner) v;
            SpinnerWrapper.adapter(s);
            s.setOnItemSelectedListener(new SpinnerWrapper.ItemListener(ba, name, s));
        } else if (v instanceof CompoundButton) {
            ((CompoundButton) v).setOnCheckedChangeListener((b, checked) -> {
                if (checked && b instanceof RadioButton) CompoundButtonWrapper.RadioButtonWrapper.uncheckSiblings((RadioButton) b);
                ba.raiseEvent(b, name + "_checkedchange", checked);
            });
        } else if (v instanceof EditText) {
            final EditText et = (EditText) v;
            et.addTextChangedListener(new TextWatcher() {
                private String old = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(et, name + "_textchanged", old, s.toString());
                }
            });
        } else if (v instanceof WebView) {
            ((WebView) v).setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    ba.raiseEventFromUI(view, name + "_pagefinished", url);
                }
            });
        } else if (v instanceof Button || ba.subExists(name + "_click")) {
            v.setOnClickListener(view -> ba.raiseEvent(view, name + "_click"));
        }
    }
}
