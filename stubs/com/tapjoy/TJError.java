/* Stand-in for Tapjoy's error (Tapjoy can't be reached here). */
package com.tapjoy;

public class TJError {
}
