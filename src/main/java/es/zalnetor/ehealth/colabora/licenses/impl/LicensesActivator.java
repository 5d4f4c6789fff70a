package es.zalnetor.ehealth.colabora.licenses.impl;

import com.tid.atica.htc.core.service.config.ConfigService;

import es.zalnetor.ehealth.colabora.licenses.service.LicensesService;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * @file LicensesActivator.java
 * @brief Activador del bundle de licencias.
 */
public class LicensesActivator implements BundleActivator
{

	/**
	 * Level log.
	 */
	private static final Logger LOGGER = Logger.getLogger(LicensesActivator.class.getName());

	/**
	 * Bundle Context.
	 */
	public static BundleContext bundleContext;

	/**
	 * Implementacion del servicio.
	 */
	public LicensesImpl licensesImpl;

	/* Servicios */
	/**
	 * Servicio de parametros.
	 */
	public ConfigService params;

	/**
	 * Activador del bundle. Recibe como parametro el contexto donde se
	 * ejecuta el bundle, crea la implementacion del servicio de licencias,
	 * obtiene el servicio de parametros y registra el servicio de licencias.
	 * {@inheritDoc}
	 */
	public void start(final BundleContext context) throws Exception
	{
		// The static context is assigned first so other classes can reach it once the service is
		// visible; it is set on every start and never cleared.
		bundleContext = context;
		licensesImpl = new LicensesImpl();
		LOGGER.log(Level.INFO, "Licenses Service...[  STARTED ]");

		// The ConfigService must already be registered; if it is absent getServiceReference yields
		// null and start fails before the licenses service is registered.
		final ServiceReference<?> paramServiceRef = bundleContext.getServiceReference(ConfigService.class.getName());
		params = (ConfigService) bundleContext.getService(paramServiceRef);

		// Registration comes last, so consumers only see the service after the manager and
		// parameters exist.
		bundleContext.registerService(LicensesService.class.getName(), licensesImpl, null);

		/* Mostramos mensaje */
		LOGGER.log(Level.INFO, "Licenses Service ...[REGISTERED]");
	}

	/**
	 * Detiene el bundle; solo registra en el log que se ha parado.
	 * {@inheritDoc}
	 */
	public void stop(final BundleContext context) throws Exception
	{
		// Nothing is unregistered here; the framework removes services registered by this bundle
		// when it stops.
		LOGGER.log(Level.INFO, "Licenses Service ...[STOPPED]");
	}
}
