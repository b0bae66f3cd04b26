/*
 * Static factory mapping a provider constant to an IEventService; only GOOGLE_ANALYTICS_PROVIDER
 * (1) is known, and any other value returns null.
 */
package com.quabelix.events;

public class EventServiceFactory {

	public static final int GOOGLE_ANALYTICS_PROVIDER = 1;
	
	private EventServiceFactory() { }
	
	public static IEventService createService(final int provider) {
		
		switch (provider) {
		case GOOGLE_ANALYTICS_PROVIDER :
			return new GoogleAnalyticsEventService();
			default :
				return null;
				
		}
		
	}
}
