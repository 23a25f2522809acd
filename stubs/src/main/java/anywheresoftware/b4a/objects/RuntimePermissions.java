// Replacement for the B4A RuntimePermissions library, written from this project's calls: checks
// and requests dangerous permissions and reports b4xpage_permissionresult(permission, granted).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import java.util.HashMap;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    private static final HashMap<Integer, BA> requesters = new HashMap<>();
    private static int nextCode = 1;

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Raises b4xpage_permissionresult(String permission, Boolean granted) on ba, always later through
     * the looper: at once when granted, else after the user answered Android's request (main's
     * onRequestPermissionsResult hands the answer to {@link #onRequestPermissionsResult}).
     */
    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission)) {
            ba.raiseEventFromUI(null, "b4xpage_permissionresult", permission, true);
            return;
        }
        int code = nextCode++;
        requesters.put(code, ba);
        ba.getActivity().requestPermissions(new String[]{permission}, code);
    }

    /** Called by main's Activity.onRequestPermissionsResult. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BA ba = requesters.remove(requestCode);
        if (ba == null) return;
        // an interrupted request comes back with empty arrays: denied
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        String permission = permissions.length > 0 ? permissions[0] : "";
        ba.raiseEventFromUI(null, "b4xpage_permissionresult", permission, granted);
    }
}
