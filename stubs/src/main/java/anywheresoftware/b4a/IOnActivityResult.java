// Replacement for the B4A runtime's activity-result callback, written from this project's calls:
// JavaObject.CreateEvent proxies it, and BA.onActivityResult hands it the result.
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
    void ResultArrived(int resultCode, Intent intent);
}
