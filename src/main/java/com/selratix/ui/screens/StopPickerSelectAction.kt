/*
 * Binds one stop, so calling it passes that stop's id to onSelectStop.
 */
package com.selratix.ui.screens

import com.selratix.data.local.BusStopEntity

internal class StopPickerSelectAction(
    private val onSelectStop: (String) -> Unit,
    private val stop: BusStopEntity,
) : () -> Unit {
    override fun invoke() = onSelectStop(stop.stopId)
}
