// Replacement for the B4A core Spinner, written from this project's calls: an android Spinner over an
// ArrayAdapter of strings; raises <event>_itemclick(position, value) when the user picks an item.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    public void AddAll(anywheresoftware.b4a.objects.collections.List items) {
        ArrayAdapter<String> a = adapter(getObject());
        for (Object o : items.getObject()) a.add(String.valueOf(o));
        selectFirst();
    }

    public int IndexOf(String value) { return adapter(getObject()).getPosition(value); }
    public int getSelectedIndex() { return getObject().getSelectedItemPosition(); }
    public String getSelectedItem() { return (String) getObject().getSelectedItem(); }

    /** A selection from code raises no event. */
    public void setSelectedIndex(int index) {
        select(getObject(), index);
    }

    private void selectFirst() {
        Spinner s = getObject();
        if (s.getSelectedItemPosition() < 0 || s.getSelectedItemPosition() >= s.getCount()) select(s, 0);
    }

    @SuppressWarnings("unchecked")
    static ArrayAdapter<String> adapter(Spinner s) {
        if (s.getAdapter() instanceof ArrayAdapter) return (ArrayAdapter<String>) s.getAdapter();
        ArrayAdapter<String> a = new ArrayAdapter<>(s.getContext(), android.R.layout.simple_spinner_item);
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.setAdapter(a);
        return a;
    }

    /** The listener learns the position code chooses before it is chosen, so only a user's choice is raised. */
    private static void select(Spinner s, int index) {
        if (s.getOnItemSelectedListener() instanceof ItemListener) ((ItemListener) s.getOnItemSelectedListener()).known = index;
        s.setSelection(index);
    }

    static final class ItemListener implements AdapterView.OnItemSelectedListener {
        private final BA ba;
        private final String event;
        int known;

        ItemListener(BA ba, String eventName, Spinner s) {
            this.ba = ba;
            this.event = eventName + "_itemclick";
            known = s.getSelectedItemPosition();
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == known) return;
            known = position;
            ba.raiseEvent(parent, event, position, parent.getItemAtPosition(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
