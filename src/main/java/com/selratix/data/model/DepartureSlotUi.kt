/*
 * UI-ready view of one departure time, combining its position, minutes value, today's timing flags
 * and attached notes.
 */
package com.selratix.data.model

import com.selratix.data.local.DepartureNoteEntity

data class DepartureSlotUi(
    val id: Long,
    val originalSequence: Int,
    val time24h: String,
    val timeMinutes: Int,
    val isPlaceholderNoService: Boolean,
    val isNextUpcoming: Boolean,
    val isPastToday: Boolean,
    val notes: List<DepartureNoteEntity>
)
