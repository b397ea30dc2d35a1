/*
 * Wraps a data failure cause; it extends Throwable directly, so catch (Exception) does not catch
 * it.
 */
package com.telbetra.data;

public class AgmDataException extends Throwable {
	public AgmDataException(Throwable cause) {
		super(cause);
	}
}
