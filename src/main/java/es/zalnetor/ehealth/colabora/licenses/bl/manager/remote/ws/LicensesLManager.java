/*
 * Remote interface for reading and checking license counts at the client, center and service
 * levels, setting the client total, and creating a LicensesManager. It extends java.rmi.Remote, so
 * every method declares RemoteException for transport failures.
 */
package es.zalnetor.ehealth.colabora.licenses.bl.manager.remote.ws;

import com.tid.atica.htc.core.bean.UserVO;

import es.zalnetor.ehealth.colabora.licenses.bl.manager.LicensesManager;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface LicensesLManager extends Remote {
      /**
       * Takes a UserVO, while the other checks take plain int ids or nothing.
       */
      boolean enabledLicenses(UserVO user) throws RemoteException;
	   int getLicenses() throws RemoteException;
	   void setLicenses(int nLicencias) throws RemoteException;
		int numberAvailableLicensesCenter(int idCentro) throws RemoteException;
		int numberAvailableLicensesService(int idServicio, int idCentro) throws RemoteException;
		
		 boolean enabledServiceLicenses(int servicioId) throws RemoteException;
		 int getLicensesService(int servicioId)throws RemoteException;
		 
		 boolean enabledCenterLicenses(int idCentro)throws RemoteException;
		 int getLicensesCenter(int idCentro)throws RemoteException;
		 int getUserByService(int idService)throws RemoteException;
		 
		 int getUsedLicensesClient()throws RemoteException;
		 int getUsedLicensesCenter(int idCentro)throws RemoteException;
		

	/**
	 * Returns a LicensesManager.
	 */
	LicensesManager createLicenseManager() throws RemoteException;

}
