/*
 * Contract for posting an Event; EventServiceFactory picks the implementation.
 */
package com.quabelix.events;

public interface IEventService {
	
	public void post(Event event);

}
