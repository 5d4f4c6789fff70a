/*
 * Stand-in for the platform's core (com.tid.atica.htc.core), which cannot be had: only what the
 * licences bundle calls.
 */
package com.tid.atica.htc.core;

import com.tid.atica.htc.core.service.config.ConfigService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Activador del core: registra el servicio de parametros, que tambien queda en params.
 */
public class CoreActivator implements BundleActivator {

	public static ConfigService params = new ConfigService();

	public void start(final BundleContext context) throws Exception {
		context.registerService(ConfigService.class.getName(), params, null);
	}

	public void stop(final BundleContext context) throws Exception {
	}
}
