/*
 * Implements the licence service by delegating each user's licence check to a manager created once
 * in the constructor; any exception from the manager is logged and answered as false.
 */
package es.zalnetor.ehealth.colabora.licenses.impl;

import com.tid.atica.htc.core.bean.UserVO;

import es.zalnetor.ehealth.colabora.licenses.bl.manager.LicensesManager;
import es.zalnetor.ehealth.colabora.licenses.service.LicensesService;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @file LicensesImpl.java
 * @brief Implementacion del servicio de licencias.
 */
public class LicensesImpl implements LicensesService
{
	/**
	 * Log.
	 */
	private static final Logger LOGGER = Logger.getLogger(LicensesImpl.class.getName());

	/**
	 * Manager del servicio de licencias.
	 */
	private LicensesManager licensesManager;
	
	public LicensesImpl(){
		this.licensesManager = LicensesManager.createLicenseManager();
	}
	
	@Override
	public boolean enabledLicenses(UserVO user) {
		// Starts false so that a failing check reports no licences available.
		boolean disponibles = false;
		try{
			disponibles = this.licensesManager.enabledLicenses(user);			
		}catch(Exception e){
			LOGGER.log(Level.SEVERE, "Exception: " + e.getMessage());	
		}
		return disponibles;
	}	
}
