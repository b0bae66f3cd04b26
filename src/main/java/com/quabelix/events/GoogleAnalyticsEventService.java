/*
 * Serializes each posted Event to JSON with a new Jackson ObjectMapper and prints it to standard
 * output; serialization failures are rethrown unchecked.
 */
package com.quabelix.events;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class GoogleAnalyticsEventService implements IEventService {

	@Override
	public void post(Event event) {
		
		ObjectMapper mapper = new ObjectMapper();
		try {
			
			String json = mapper.writeValueAsString(event);
			System.out.println(json);
			
		} catch (IOException e) {

			throw new RuntimeException(e);
		}
		
		
		
	}

}
