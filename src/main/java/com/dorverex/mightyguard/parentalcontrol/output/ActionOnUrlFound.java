package com.dorverex.mightyguard.parentalcontrol.output;

public interface ActionOnUrlFound {
	/**
	 * Invoked once for each URL found in a given app's package.
	 */
	void execute(String url, CharSequence packageName);
}
