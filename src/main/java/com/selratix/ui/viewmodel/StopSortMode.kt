/*
 * Lists the two stop orderings: by routes or alphabetically.
 */
package com.selratix.ui.viewmodel

enum class StopSortMode  { BY_ROUTES, ALPHABETICAL }
