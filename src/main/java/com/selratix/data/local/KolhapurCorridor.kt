/*
 * Defines the corridors, each with a string code, and resolves stored codes back to values.
 */
package com.selratix.data.local

enum class KolhapurCorridor(val code: String) {
    CENTRAL("CENTRAL"),
    KAGAL_SOUTH("KAGAL_SOUTH"),
    SHIROLI_NORTH("SHIROLI_NORTH"),
    KALAMBA_WEST("KALAMBA_WEST"),
    BAWADA_EAST("BAWADA_EAST");

    companion object {
        /**
         * Any code that matches no entry falls back to CENTRAL instead of throwing, so the lookup
         * never fails.
         */
        fun fromCode(code: String): KolhapurCorridor =
            entries.firstOrNull { it.code == code } ?: CENTRAL
    }
}
