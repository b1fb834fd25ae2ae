/*
 * Stand-in for the game's native library, which implements BridgeJava's native methods: a
 * Robolectric shadow that logs, under the tag BridgeJava, what the native side receives.
 */
package cpp.bridge;

import android.util.Log;

import cpp.bridge.java.BridgeJava;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BridgeJava.class)
public class ShadowBridgeJava {
    @Implementation
    protected void loginCallback(int from, boolean isSucc, String msg) {
        Log.i("BridgeJava", "loginCallback " + from + " " + isSucc + " " + msg);
    }

    @Implementation
    protected void adCallback(boolean isSucc, int adType) {
        Log.i("BridgeJava", "adCallback " + isSucc + " " + adType);
    }
}
