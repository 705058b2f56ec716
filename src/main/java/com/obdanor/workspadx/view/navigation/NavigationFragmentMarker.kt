package com.obdanor.workspadx.view.navigation

/**
 * Marker interface for top level navigation fragment
 */
interface NavigationFragmentMarker
