/* Stand-in for IronSource's ad placement (IronSource ads can't be reached here). */
package com.ironsource.mediationsdk.model;

public class Placement {
}
