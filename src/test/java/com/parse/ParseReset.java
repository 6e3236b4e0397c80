package com.parse;

/**
 * Parse keeps its state for the whole JVM; forgetting it makes the next app start that of a new device.
 */
public class ParseReset {

	public static void destroy() {
		ParseCorePlugins.getInstance().reset();
		ParsePlugins.reset();
	}
}
