/*
 * Gives Java one shared object whose native methods pass login and ad results to the game's C++
 * code.
 */
package cpp.bridge.java;

/**
 * The native side's entry points: the C++ game implements these methods, and Java calls them on
 * the GL thread.
 */
public class BridgeJava {
    private static final BridgeJava instance = new BridgeJava();

    public static BridgeJava getInstance() {
        return instance;
    }

    public native void loginCallback(int from, boolean isSucc, String msg);

    public native void adCallback(boolean isSucc, int adType);
}
