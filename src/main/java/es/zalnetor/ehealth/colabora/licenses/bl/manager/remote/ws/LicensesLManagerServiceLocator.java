package es.zalnetor.ehealth.colabora.licenses.bl.manager.remote.ws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.EngineConfiguration;

/**
 * Axis locator of the licences web service: hands out LicensesLManager ports bound to the
 * endpoint address that is set.
 */
public class LicensesLManagerServiceLocator extends org.apache.axis.client.Service implements LicensesLManagerService {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setLicensesManagerEndpointAddress is called; only the no-argument
	 * getLicensesManager reads it.
	 */
	private String licensesManagerAddress;

	public LicensesLManagerServiceLocator(EngineConfiguration config) {
		super(config);
	}

	public String getLicensesManagerAddress() {
		return licensesManagerAddress;
	}

	public void setLicensesManagerEndpointAddress(String address) {
		licensesManagerAddress = address;
	}

	/**
	 * Uses the address last set. An address that is not a valid URL comes back as a
	 * ServiceException wrapping the MalformedURLException.
	 */
	public LicensesLManager getLicensesManager() throws ServiceException {
		try {
			return getLicensesManager(new URL(licensesManagerAddress));
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	public LicensesLManager getLicensesManager(URL portAddress) throws ServiceException {
		// Axis builds the port's proxy with the thread's context class loader, which inside OSGi
		// does not see this bundle's classes: lend it this bundle's own loader meanwhile.
		Thread thread = Thread.currentThread();
		ClassLoader previous = thread.getContextClassLoader();
		thread.setContextClassLoader(LicensesLManager.class.getClassLoader());
		try {
			return (LicensesLManager) getPort(portAddress.toString(), LicensesLManager.class);
		} finally {
			// This runs in finally, so the thread gets its own loader back even when getPort
			// throws.
			thread.setContextClassLoader(previous);
		}
	}
}
