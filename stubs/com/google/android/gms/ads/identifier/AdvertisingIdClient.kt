// Stand-in for Google Play services' AdvertisingIdClient, called members only. Nothing remote: it reports ad
// tracking as limited (no id) unless a test sets testId.
package com.google.android.gms.ads.identifier

import android.content.Context

object AdvertisingIdClient {
    /** Set by a test to report this id with tracking allowed; null reports tracking limited. */
    @JvmStatic
    var testId: String? = null

    /**
     * Never blocks here, whereas Play services' version blocks and throws on the main thread.
     */
    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = Info(testId, testId == null)

    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)
}
