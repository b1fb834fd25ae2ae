/* Stand-in for Tapjoy's connect listener (Tapjoy can't be reached here). */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
