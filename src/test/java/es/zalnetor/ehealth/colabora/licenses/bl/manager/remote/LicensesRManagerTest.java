/*
 * Runs each remote manager call twice, once against a local Axis server that faults every
 * operation and once with nothing listening. Each call must return -1 or false and log a
 * RemoteException line that names the call and its cause. A handler on LicensesRManager's logger
 * collects the messages. It is attached before each test and removed after it, so one test's
 * messages never show in the next.
 */
package es.zalnetor.ehealth.colabora.licenses.bl.manager.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tid.atica.htc.core.CoreActivator;
import com.tid.atica.htc.core.bean.CentroVO;
import com.tid.atica.htc.core.bean.ServicioVO;
import com.tid.atica.htc.core.bean.UserVO;

import es.zalnetor.ehealth.colabora.licenses.Rows;
import es.zalnetor.ehealth.colabora.licenses.bl.manager.LicensesManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The remote manager against the refusing licence-server stand-in at remote_db_url, and with no
 * server there.
 */
public class LicensesRManagerTest {

	/**
	 * Each name is the prefix assertLogged looks for and is also the operation the refusing server
	 * names in its fault.
	 */
	private static final String[] CALLS = { "getLicenses", "setLicenses", "enabledLicenses", "numberAvailableLicensesService" };

	private final Logger log = Logger.getLogger(LicensesRManager.class.getName());

	private final List<String> logged = new ArrayList<String>();

	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			logged.add(record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	@Before
	public void listen() {
		log.addHandler(handler);
	}

	@After
	public void stopListening() {
		log.removeHandler(handler);
	}

	@Test
	public void theLicenceServerRefusesEveryCall() throws Exception {
		Rows.fixture();
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider("stubs/licenceserver/server-config.wsdd"));
		// The server listens on remote_db_url's port, bound to loopback only, so the remote
		// manager's calls reach it.
		server.setServerSocket(new ServerSocket(new URL(CoreActivator.params.getParametro("remote_db_url")).getPort(), 5,
				InetAddress.getLoopbackAddress()));
		server.start(true);
		try {
			callAll();
		} finally {
			// Stopping in finally frees the port even when a call fails.
			server.stop();
		}
		// The refused setLicenses(7) left the local total that fixture set to 100 unchanged.
		assertEquals(100, LicensesManager.createLicenseManager().getLicenses());
		for (String call : CALLS) {
			assertLogged(call, "Licence server refused " + call);
		}
	}

	@Test
	public void withNoServerTheCallsFallBack() {
		// Nothing is started on the remote_db_url port here, so every call fails to connect.
		callAll();
		for (String call : CALLS) {
			assertLogged(call, "java.net.ConnectException: Connection refused");
		}
	}

	private void callAll() {
		LicensesRManager remote = new LicensesRManager();
		CentroVO centro = new CentroVO();
		centro.setIdCentro(11);
		centro.setNombre("Norte");
		ServicioVO servicio = new ServicioVO();
		servicio.setIdServicio(101);
		servicio.setNombre("Cardiologia");
		servicio.setCentro(centro);
		UserVO user = new UserVO();
		user.setServicio(servicio);

		assertEquals(-1, remote.getLicenses());
		remote.setLicenses(7);
		assertFalse(remote.enabledLicenses(user));
		assertEquals(-1, remote.numberAvailableLicensesService(11, 101));
	}

	/**
	 * A message matches when it starts with the call name and " RemoteException: " and contains
	 * the cause text somewhere after that.
	 */
	private void assertLogged(String call, String text) {
		assertTrue(call + ": " + text + " not in " + logged,
				logged.stream().anyMatch(message -> message.startsWith(call + " RemoteException: ") && message.contains(text)));
	}
}
