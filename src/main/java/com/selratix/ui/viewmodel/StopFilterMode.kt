/*
 * Lists the three stop filter choices: all stops, major hubs or favourites.
 */
package com.selratix.ui.viewmodel

enum class StopFilterMode { ALL, MAJOR_HUBS, FAVORITES }
