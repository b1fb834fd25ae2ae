/* Stand-in for IronSource's error (IronSource ads can't be reached here). */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
