/* Stand-in for Tapjoy's action request (Tapjoy can't be reached here). */
package com.tapjoy;

public interface TJActionRequest {
}
