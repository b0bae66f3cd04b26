/*
 * On each response, stops the timer the request filter stored under TIME_CONTEXT and posts an
 * event with the elapsed duration to the Google Analytics event service.
 */
package com.quabelix.rest.metrics;

import com.codahale.metrics.Timer;
import com.quabelix.events.EventServiceFactory;
import com.quabelix.events.EventoGenerico;
import com.quabelix.events.IEventService;

import java.io.IOException;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.Provider;

@Provider
public class TimerAfterFilter implements ContainerResponseFilter
{
	@Override
	public void filter(ContainerRequestContext containerRequestContext,
			ContainerResponseContext containerResponseContext)
			throws IOException
	{
		long duration = 0L;

		Timer.Context timeContext = (Timer.Context) containerRequestContext.getProperty(MetricsConsts.TIME_CONTEXT);
		// Without a stored timer, for example when the request filter did not run, the duration
		// stays 0.
		if (timeContext != null)
			duration = timeContext.stop();

		EventoGenerico event = (EventoGenerico) containerRequestContext.getProperty(MetricsConsts.EVENT_CONTEXT);
		// If nothing attached an event to the request, one is created from the request path.
		if (event == null)
			event = new EventoGenerico(containerRequestContext.getUriInfo().getPath());
		event.setDuracao(duration);

		// A new service instance is created for every response.
		IEventService eventService = EventServiceFactory.createService(EventServiceFactory.GOOGLE_ANALYTICS_PROVIDER);
		eventService.post(event);
	}
}
