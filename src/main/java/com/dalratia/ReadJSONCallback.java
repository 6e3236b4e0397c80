/*
 * Receives the parsed post list on success, or the exception on failure.
 */
package com.dalratia;

import java.util.List;

public abstract class ReadJSONCallback
{
	public abstract void onCompleteRead(List<RSSObject> items);

	public abstract void onError(Exception e);
}
