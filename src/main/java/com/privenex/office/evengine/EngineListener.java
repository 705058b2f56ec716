package com.privenex.office.evengine;

/**
 * Listener types the engine takes for its base, draw, view, word, sheet and mobile-view events.
 * EvInterface registers them with the engine; this viewer registers none of its own.
 */
public interface EngineListener {

	interface EngineBaseListener {
	}

	interface EngineDrawListener {
	}

	interface EngineViewListener {
	}

	interface EngineWordListener {
	}

	interface EngineSheetListener {
	}

	interface EngineMobileViewListener {
	}
}
