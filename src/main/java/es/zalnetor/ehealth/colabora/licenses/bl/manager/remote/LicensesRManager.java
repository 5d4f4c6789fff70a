/*
 * Implements the license operations by forwarding them to a web-service stub, the ws package's
 * LicensesLManager, which is obtained from a service locator. The locator is built lazily on first
 * use and held in a static field, so all instances share it. Its endpoint is the configured
 * remote_db_url parameter joined to a fixed service path. Each operation fetches a stub and
 * forwards the call. On RemoteException it logs the error and returns a default: false for the
 * enabled checks, -1 for the counts, and nothing for setLicenses.
 */
package es.zalnetor.ehealth.colabora.licenses.bl.manager.remote;

import com.tid.atica.htc.core.CoreActivator;
import com.tid.atica.htc.core.bean.UserVO;
import com.tid.atica.htc.core.util.ws2db.WS2DB;

import es.zalnetor.ehealth.colabora.licenses.bl.manager.LicensesManager;
import es.zalnetor.ehealth.colabora.licenses.bl.manager.remote.ws.LicensesLManager;
import es.zalnetor.ehealth.colabora.licenses.bl.manager.remote.ws.LicensesLManagerServiceLocator;

import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LicensesRManager extends LicensesManager {

	private static final Logger LOGGER = Logger.getLogger(LicensesRManager.class.getName());
    /**
     * Joined to remote_db_url with a slash to form the endpoint address.
     */
    private static final String REMOTE_SERVICE = "es.zalnetor.ehealth.colabora.licenses.bl.manager.remote.ws.LicensesManager";
	/**
	 * Static, so every instance reuses the same locator once getLicensesLManager has created it.
	 */
	private static LicensesLManagerServiceLocator loc = null;
	
	public LicensesLManager getLicensesLManager() {
		// The endpoint address is set only when the locator is first created, so a later change to
		// remote_db_url is not seen by this class.
		if (loc == null) {
			
			loc = new LicensesLManagerServiceLocator(WS2DB.getDefaultEngine());
			
			String url = CoreActivator.params.getParametro("remote_db_url");
			loc.setLicensesManagerEndpointAddress(url + "/" + REMOTE_SERVICE);

		}
		
		// A stub is requested from the locator on every call. Any exception here is logged and
		// turned into a null return.
		try {
			return loc.getLicensesManager();
		} catch (Exception ex) {
			LOGGER.log(Level.SEVERE, "Error: " + ex.getMessage());			
			return null;
		}

	}

	@Override
	public boolean enabledLicenses(UserVO user) {
		// Stays false when the remote call throws RemoteException.
		boolean enabledLicenses = false;
		try {
			// If getLicensesLManager returned null, this line throws NullPointerException, which
			// the RemoteException handler does not catch; the same holds in every method below.
			enabledLicenses = getLicensesLManager().enabledLicenses(user);
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, "enabledLicenses RemoteException: " + e.getMessage());
		}
		return enabledLicenses;
	}


	@Override
	public int getLicenses() {
		// -1 remains the result whenever the remote call throws RemoteException.
		int licenses = -1;
		try {
			licenses = getLicensesLManager().getLicenses();
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, "getLicenses RemoteException: " + e.getMessage());
		}
		return licenses;	
	}

	@Override
	public void setLicenses(int licenses) {
		// A failed update is only logged, and the caller receives no indication that the value was
		// not stored.
		try {
			 getLicensesLManager().setLicenses(licenses);
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, "setLicenses RemoteException: " + e.getMessage());
		}
	}

	@Override
	public int numberAvailableLicensesCenter(int idCenter) {
		int availableLicensesCenter = -1;
		try {
			availableLicensesCenter = getLicensesLManager().numberAvailableLicensesCenter(idCenter);
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, "numberAvailableLicensesCenter RemoteException: " + e.getMessage());
		}
		return availableLicensesCenter;
	}

	@Override
	public int numberAvailableLicensesService(int idCenter, int idService) {
		// Same pattern as the center variant: -1 unless the remote call succeeds.
		int availableLicensesService = -1;
		try {
			availableLicensesService = getLicensesLManager().numberAvailableLicensesService(idCenter, idService);
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, "numberAvailableLicensesService RemoteException: " + e.getMessage());
		}
		return availableLicensesService;
	}

	@Override
	public boolean enabledServiceLicenses(int idService) {
		boolean enabledServiceLicenses  = false;
		try {
			enabledServiceLicenses = getLicensesLManager().enabledServiceLicenses(idService);
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, "enabledServiceLicenses RemoteException: " + e.getMessage());
		}
		return enabledServiceLicenses;	
	}

	@Override
	public int getLicensesService(int idService) {
		int licenses = -1;
		try {
			licenses = getLicensesLManager().getLicensesService(idService);
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, "getLicensesService RemoteException: " + e.getMessage());
		}
		return licenses;
	}

	@Override
	public boolean enabledCenterLicenses(int idCenter) {
		boolean enabledCenterLicenses = false;
		try {
			enabledCenterLicenses = getLicensesLManager().enabledCenterLicenses(idCenter);
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, "enabledCenterLicenses RemoteException: " + e.getMessage());
		}
		return enabledCenterLicenses;	
	}

	@Override
	public int getLicensesCenter(int idCenter) {
		int licensesCenter = -1;
		try {
			licensesCenter = getLicensesLManager().getLicensesCenter(idCenter);
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, "getLicensesCenter RemoteException: " + e.getMessage());
		}
		return licensesCenter;
	}

	@Override
	public int getUserByService(int idService) {
		// -1 here means the remote count could not be obtained, not an empty service.
		int userByService = -1;
		try {
			userByService = getLicensesLManager().getUserByService(idService);
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, "getUserByService RemoteException: " + e.getMessage());
		}
		return userByService;
	}

	@Override
	public int getUsedLicensesClient() {
		int usedLicensesClient = -1;
		try {
			usedLicensesClient = getLicensesLManager().getUsedLicensesClient();
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, "getUsedLicensesClient RemoteException: " + e.getMessage());
		}
		return usedLicensesClient;
	}

	@Override
	public int getUsedLicensesCenter(int idCenter) {
		// Returned unchanged as -1 if the remote call throws RemoteException.
		int usedLicensesCenter = -1;
		try {
			usedLicensesCenter = getLicensesLManager().getUsedLicensesCenter(idCenter);
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, "getUsedLicensesCenter RemoteException: " + e.getMessage());
		}
		return usedLicensesCenter;
	}
}
