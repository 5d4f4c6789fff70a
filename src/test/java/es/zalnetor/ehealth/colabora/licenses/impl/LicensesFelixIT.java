package es.zalnetor.ehealth.colabora.licenses.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import es.zalnetor.ehealth.colabora.licenses.Rows;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.felix.framework.FrameworkFactory;
import org.apache.felix.main.AutoProcessor;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.util.tracker.ServiceTracker;

/**
 * Felix, started from conf/config.properties without the Gogo shell, runs the stand-in core and
 * the licences bundle; the licence check is called on the service taken from the registry, on the
 * rows of Rows.fixture. The beans come from the core bundle, so they are built by reflection.
 */
public class LicensesFelixIT {

	/**
	 * Looked up by name, because the LicensesService on the test's class path is a different class
	 * from the bundle's.
	 */
	private static final String SERVICE = "es.zalnetor.ehealth.colabora.licenses.service.LicensesService";

	@Test
	public void licenceCheckThroughTheRegisteredService() throws Exception {
		Rows.fixture();
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream("conf/config.properties")) {
			settings.load(in);
		}
		// The Gogo shell would stop the framework as soon as its input closes.
		settings.remove("felix.auto.start.1");
		Map<String, String> config = new HashMap<String, String>();
		for (String name : settings.stringPropertyNames()) {
			config.put(name, settings.getProperty(name));
		}
		Framework felix = new FrameworkFactory().newFramework(config);
		felix.init();
		// Needs the context that init creates. It installs and starts the bundles named in the
		// felix.auto properties before the framework starts.
		AutoProcessor.process(config, felix.getBundleContext());
		felix.start();
		try {
			BundleContext context = felix.getBundleContext();
			ServiceTracker<Object, Object> tracker = new ServiceTracker<Object, Object>(context, SERVICE, null);
			// The test's own class path holds LicensesService too: track the bundle's, all the same.
			tracker.open(true);
			// Gives null if nothing is registered within 20 s; the calls below then fail on it.
			Object service = tracker.waitForService(20000);
			Bundle core = null;
			for (Bundle bundle : context.getBundles()) {
				// core stays null if no such bundle is installed; if several match, the last one
				// wins.
				if ("com.tid.atica.htc.core".equals(bundle.getSymbolicName())) {
					core = bundle;
				}
			}
			// Ordinary centre, ordinary service: the service's quota.
			assertEquals(true, enabled(service, user(core, 11, "Norte", 101, "Cardiologia")));
			// Pediatria: 3 users at a quota of 3.
			assertEquals(false, enabled(service, user(core, 11, "Norte", 102, "Pediatria")));
			// Ordinary centre, its Default service: the centre's quota.
			assertEquals(true, enabled(service, user(core, 11, "Norte", 103, "Default")));
			// Sur: 4 + 2 = 6 of its quota of 6 are taken.
			assertEquals(false, enabled(service, user(core, 12, "Sur", 202, "default")));
			// Default centre: the client total.
			assertEquals(true, enabled(service, user(core, 13, "DEFAULT", 301, "Default")));
			// No service.
			assertEquals(false, enabled(service, core.loadClass("com.tid.atica.htc.core.bean.UserVO").getConstructor().newInstance()));

			// The remote manager, built from inside the bundle, gets its SOAP port (no server: -1).
			Bundle licenses = tracker.getServiceReference().getBundle();
			Object remote = licenses.loadClass("es.zalnetor.ehealth.colabora.licenses.bl.manager.remote.LicensesRManager")
					.getConstructor().newInstance();
			// invoke boxes the int, so the expected -1 is compared as an Integer.
			assertEquals(-1, remote.getClass().getMethod("getLicenses").invoke(remote));

			// Stopping the bundle must withdraw its service; getAllServiceReferences then gives
			// null, not an empty array.
			licenses.stop();
			assertNull(context.getAllServiceReferences(SERVICE, null));
			tracker.close();
		} finally {
			felix.stop();
			felix.waitForStop(20000);
		}
	}

	private static Object user(Bundle core, int idCentro, String centro, int idServicio, String servicio) throws Exception {
		Object centre = bean(core, "CentroVO", "setIdCentro", idCentro, "setNombre", centro);
		Object service = bean(core, "ServicioVO", "setIdServicio", idServicio, "setNombre", servicio, "setCentro", centre);
		return bean(core, "UserVO", "setServicio", service);
	}

	private static Object bean(Bundle core, String name, Object... setters) throws Exception {
		// Loaded through the core bundle, which holds the classes the service's methods are
		// declared with; the test's own copies would not match.
		Class<?> type = core.loadClass("com.tid.atica.htc.core.bean." + name);
		Object bean = type.getConstructor().newInstance();
		for (int i = 0; i < setters.length; i += 2) {
			Object value = setters[i + 1];
			// Integers go to int setters. Any other value's own class must match the parameter
			// type exactly, and a null value fails here.
			Class<?> parameter = value instanceof Integer ? int.class : value.getClass();
			type.getMethod((String) setters[i], parameter).invoke(bean, value);
		}
		return bean;
	}

	private static boolean enabled(Object service, Object user) throws Exception {
		// getMethod finds only an exact parameter type, so the user's runtime class must be the
		// declared UserVO.
		return (Boolean) service.getClass().getMethod("enabledLicenses", user.getClass()).invoke(service, user);
	}
}
