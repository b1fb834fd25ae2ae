/* Stand-in for Google Play services' ApiException (Google Play services can't be reached here). */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(Status status) {
        // Omits Google's status-code prefix.
        super(status.getStatusMessage());
    }
}
