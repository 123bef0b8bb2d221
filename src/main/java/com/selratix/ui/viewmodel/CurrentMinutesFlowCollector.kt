/*
 * Emits currentClockMinutes() at once and then every 30 seconds for as long as collection runs.
 */
package com.selratix.ui.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentMinutesFlowCollector : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        while (true) {
            collector.emit(currentClockMinutes())
            // delay is cancellable, so cancelling the collector ends this otherwise endless loop.
            delay(30_000L)
        }
    }
}
