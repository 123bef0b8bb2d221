/*
 * Holds route patterns for the navigation graph and builders that fill their placeholders,
 * URI-encoding stop ids so each stays one path segment.
 */
package com.selratix

import android.net.Uri

object SelraTixRoutes {
    const val HOME = "home"
    const val MAP = "route_map"
    const val SAVED = "saved"
    const val STOPS = "stops"
    const val STOP_DETAIL = "stop_detail/{stopId}"
    const val ROUTE_DETAIL = "route_detail/{routeId}"

    fun stopDetail(stopId: String): String = "stop_detail/${Uri.encode(stopId)}"
    fun routeDetail(routeId: Int): String = "route_detail/$routeId"
}
