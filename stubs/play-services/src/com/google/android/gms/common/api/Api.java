/* Stand-in for Google Play services (common): a token naming an API that a GoogleApiClient is built with. */
package com.google.android.gms.common.api;

public final class Api {
}
