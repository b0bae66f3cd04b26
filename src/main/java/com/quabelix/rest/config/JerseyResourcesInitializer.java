package com.quabelix.rest.config;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;

public class JerseyResourcesInitializer extends ResourceConfig
{
	public JerseyResourcesInitializer()
	{
		super(JacksonFeature.class);
		// True makes the scan recursive, so resources and providers in subpackages of
		// com.quabelix.rest are registered too.
		packages(true, "com.quabelix.rest");
	}
}
