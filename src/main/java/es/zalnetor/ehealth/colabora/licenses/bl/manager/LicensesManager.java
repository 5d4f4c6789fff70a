/*
 * Declares the license operations that a local and a remote implementation both provide, plus a
 * factory for choosing between them. Callers obtain an instance through createLicenseManager
 * instead of constructing a subclass, so the choice of implementation is made in one place.
 */
package es.zalnetor.ehealth.colabora.licenses.bl.manager;

import com.tid.atica.htc.core.bean.UserVO;

import es.zalnetor.ehealth.colabora.licenses.bl.manager.local.LicensesLManager;
import es.zalnetor.ehealth.colabora.licenses.bl.manager.remote.LicensesRManager;

public abstract class LicensesManager {
	
	/**
	 * Builds a new instance on every call; with the constant test as written, the result is the
	 * local LicensesLManager.
	 */
	public static LicensesManager createLicenseManager() {
		if (0 == 0)
			return  new LicensesLManager();
		else
			return new LicensesRManager();				
	}
	
	public abstract boolean enabledLicenses(UserVO user);
	
	public abstract int  numberAvailableLicensesCenter(int idCenterUser);
	
	public abstract int numberAvailableLicensesService(int idCenterUser, int idServicioUser);
		
	public abstract int getLicenses();
		
	public abstract void setLicenses(int numLicencias);	
	
	/* Licencias por SERVICIO */
	public abstract boolean enabledServiceLicenses(int idService);
	
	public abstract int getLicensesService(int idService);	
	
	/* Licencias por CENTRO */
	public abstract boolean enabledCenterLicenses(int idCenter);
	
	public abstract int getLicensesCenter(int idCenter);
			
	/* Distribución de USUARIOS DE CENTRO */
	public abstract int getUserByService(int idService);	
	
	public abstract int getUsedLicensesClient();
	
	public abstract int getUsedLicensesCenter(int idCenter);
	
}
