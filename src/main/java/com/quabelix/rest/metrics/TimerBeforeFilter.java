/*
 * Starts a timer when a request arrives and stores its context under TIME_CONTEXT, so the response
 * filter can stop it and read the duration.
 */
package com.quabelix.rest.metrics;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;

import java.io.IOException;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.ext.Provider;

@Provider
public class TimerBeforeFilter implements ContainerRequestFilter
{
	/**
	 * Null when the filter is built with the no-argument constructor; it becomes the last part of
	 * the timer name.
	 */
	private String path;

	public TimerBeforeFilter()
	{

	}

	public TimerBeforeFilter(String path)
	{
		this.path = path;
	}

	@Override
	public void filter(ContainerRequestContext containerRequestContext) throws IOException
	{
		// A fresh registry is made per request, so the timer serves only this request's context.
		MetricRegistry metricRegistry = new MetricRegistry();
		String timerName = MetricRegistry.name("REST", containerRequestContext.getMethod(), this.path);
		Timer timer = metricRegistry.timer(timerName);
		Timer.Context ctx = timer.time();
		containerRequestContext.setProperty(MetricsConsts.TIME_CONTEXT, ctx);
	}
}
