/*
 * The services the game calls out to: numbered messages, and event and screen tracking.
 */
package com.dorbero.foizsdorie;

/**
 * The platform's services, handed to GameApp by its launcher.
 */
public interface Callback {
	void sendMessage(int message);

	void trackEvent(String label);

	void trackScreen(String name);
}
