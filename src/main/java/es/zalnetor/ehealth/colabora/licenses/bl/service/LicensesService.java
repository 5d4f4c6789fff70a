/*
 * Answers license questions at three levels: client total, per-center allotment and per-service
 * allotment, each checked against the level above. SQL comes from LicenseDAO and runs through the
 * inherited stringSelect and stringExecute. Centers or services named "Default" count their actual
 * users instead of an allotment. A missing row or a failed query is logged and usually shows up as
 * -1 rather than an exception. The enabled checks treat -1 as "not enabled".
 */
package es.zalnetor.ehealth.colabora.licenses.bl.service;

import com.tid.atica.htc.core.dao.mysql.DBConnection;
import com.tid.atica.htc.core.dao.mysql.DBRecord;
import com.tid.atica.htc.core.dao.mysql.DBResult;

import es.zalnetor.ehealth.colabora.licenses.bl.dao.LicenseDAO;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LicensesService extends DBConnection {

	private static final long serialVersionUID = 1L;

	private LicenseDAO licenseDAO;

	private static final Logger LOGGER = Logger.getLogger(LicensesService.class.getName());

	private static final String DEFAULT = "Default";

	/**
	 * Sets the connection's service name before any query can run, and creates the DAO that builds
	 * every SQL string used below.
	 */
	public LicensesService() {
		
		this.setService("htc");
		licenseDAO = new LicenseDAO();
		LOGGER.log(Level.INFO, "Creamos el LicenseDAO");
		
	}

	public int getLicenses(){
		LOGGER.entering(LicensesService.class.getName(), "getLicenses()");
		// Stays -1 when no row exists or the query fails, so callers cannot tell the two apart.
		int dbNumLicencias = -1;
		DBRecord record = null;
		String sql = licenseDAO.getSelectLicenses();
		try {

			DBResult result = this.stringSelect(sql);
			if (result.getSize() > 0) {
				record = result.getDBRecord(0);
				// The value is read as text and parsed, so a non-numeric value throws, is caught
				// below, and yields -1.
				String numLicencias = record.getStringValue("Valor");
				dbNumLicencias = new Integer(numLicencias);
			}
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Error al consultar la getLicenses: " + sql, e);
		}
		return dbNumLicencias;
	}

	public void setLicenses(int licenses){
		LOGGER.entering(LicensesService.class.getName(), "setLicenses(int licenses)");
		try {

			// Any failure is only logged; the caller gets no signal that the update did not
			// happen.
			String sentencia = licenseDAO.getUpdateLicenses(licenses);
			this.stringExecute(sentencia);
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "ERROR al insertar la setLicenses " + e.getMessage(), e);
		}
	}

	public boolean enabledServiceLicenses(int idService) {
		LOGGER.entering(LicensesService.class.getName(), "enabledServiceLicenses(int idService)");

		/**
		 * Numero licencias de los servicios
		 */
		int dbServiceNumLicencias = getLicensesService(idService);
		int dbServiceNumUser = getUserByService(idService);
		// Both counts must be known and users strictly fewer than licenses, e.g. 5 licenses with 4
		// users gives true, with 5 users gives false.
		if (dbServiceNumUser != -1 && dbServiceNumLicencias != -1 && dbServiceNumUser < dbServiceNumLicencias) {
			return true;
		} else {
			return false;
		}

	}

	public int getLicensesService(int idService) {
		LOGGER.entering(LicensesService.class.getName(), "getLicensesService(int idService)");

		/**
		 * Numero licencias de los servicios
		 */
		int dbServiceNumLicencias = -1;
		DBRecord record = null;

		String sql = licenseDAO.getSelectLicensesService(idService);
		try {

			DBResult result = this.stringSelect(sql);
			if (result.getSize() > 0) {
				record = result.getDBRecord(0);
				// Only the first row is read, even if the query returns more.
				dbServiceNumLicencias = record.getIntegerValue("NumLicencias");
				LOGGER.log(Level.INFO, "Numero de licencias del servicio " + idService + " es " + dbServiceNumLicencias);
			}

		} catch (Exception e) {

			LOGGER.log(Level.SEVERE, "Error al consultar la getSelectLicensesService: " + sql, e);

		}
		return dbServiceNumLicencias;
	}

	public boolean enabledCenterLicenses(int idCenter) {
		LOGGER.entering(LicensesService.class.getName(), "enabledCenterLicenses(int idCenter)");

		/**
		 * Numero licencias centros
		 */
		/**
		 * Numero de licencias de los servicios relacionados con un centro
		 */
		int dbServicesLicenses = -1;
		int dbCenterNumLicencias = getLicensesCenter(idCenter);

		// Passing -1 as the excluded service means no service is skipped, as long as no real
		// service id is -1.
		dbServicesLicenses = sumLicensesServicesByCenter(idCenter, -1);
		LOGGER.log(Level.INFO, "La suma de todos los usuarios asociados a todos los servicios del centro " + idCenter + " es "
				+ dbServicesLicenses);

		// Same strict rule as for services: a center with 10 licenses whose services already sum
		// to 10 is not enabled.
		if (dbCenterNumLicencias != -1 && dbServicesLicenses != -1 && dbServicesLicenses < dbCenterNumLicencias) {
			return true;
		} else {
			return false;
		}

	}

	public int getLicensesCenter(int idCenter) {
		LOGGER.entering(LicensesService.class.getName(), "getLicensesCenter(int idCenter)");

		/**
		 * Numero licencias centros
		 */
		int dbCenterNumLicencias = -1;
		DBRecord record = null;

		String sql = licenseDAO.getSelectLicensesCenter(idCenter);
		try {

			DBResult result = this.stringSelect(sql);
			if (result.getSize() > 0) {
				record = result.getDBRecord(0);
				dbCenterNumLicencias = record.getIntegerValue("NumLicencias");
				LOGGER.log(Level.INFO, "Numero de licencias asociadas al centro " + idCenter + " es " + dbCenterNumLicencias);
			}

		} catch (Exception e) {

			LOGGER.log(Level.SEVERE, "Error al consultar la getSelectLicensesCenter: " + sql, e);

		}
		return dbCenterNumLicencias;

	}

	/**
	 * Adds up what each service of the center takes, skipping idService: a "Default" service
	 * contributes its user count, any other its allotment. Example: Default with 3 users, B with
	 * 4, C with 2; excluding C gives 3 + 4 = 7. Each row triggers a further query.
	 */
	private int sumLicensesServicesByCenter(int idCenter, int idService) {
		LOGGER.entering(LicensesService.class.getName(), "sumLicensesServicesByCenter(int idCenter, int idService)");

		int sumLicensesServices = 0;
		DBRecord record2 = null;
		String serviceName = "";
		int idRecoveryService = -1;
		String sql2 = licenseDAO.getServicesByCenter(idCenter);
		try {

			DBResult result2 = this.stringSelect(sql2);
			if (result2.getSize() > 0) {
				for (int i = 0; i < result2.getSize(); i++) {
					record2 = result2.getDBRecord(i);
					idRecoveryService = record2.getIntegerValue("idServicio");
					serviceName = record2.getStringValue("Nombre");
					if (idService != idRecoveryService) {
						if (serviceName.equalsIgnoreCase(DEFAULT)) {
							sumLicensesServices += getUserByService(idRecoveryService);

						} else {
							sumLicensesServices += getLicensesService(idRecoveryService);

						}
					}
					
				}

			}

		} catch (Exception e) {

			LOGGER.log(Level.SEVERE, "Error al consultar la getServicesByCenter: " + sql2, e);
			// Forces -1 so the -1 checks in the callers reject the result.
			sumLicensesServices = -1;
		}

		return sumLicensesServices;
	}

	/**
	 * Adds up what each center of the client takes, skipping idCenter; a "Default" center
	 * contributes the users of its default service, any other its allotment. On a query error it
	 * only logs and returns whatever sum was gathered so far, not -1.
	 */
	private int sumLicensesCentersByClient(int idCenter) {
		LOGGER.entering(LicensesService.class.getName(), "sumLicensesCentersByClient(int idCenter)");

		int sumLicensesCenter = 0;
		DBRecord record2 = null;
		int idRecoverCenter = -1;
		String nameCenter = "";
		String sql2 = licenseDAO.getCentersByClient();

		try {

			DBResult result2 = this.stringSelect(sql2);

			if (result2.getSize() > 0) {
				for (int i = 0; i < result2.getSize(); i++) {
					record2 = result2.getDBRecord(i);
					idRecoverCenter = record2.getIntegerValue("idCentro");
					nameCenter = record2.getStringValue("Nombre");
					if(idCenter != idRecoverCenter){
						if (nameCenter.equalsIgnoreCase(DEFAULT)) {
							sumLicensesCenter += getUserByCenterDefault(idRecoverCenter);
	
						} else {
							sumLicensesCenter += getLicensesCenter(idRecoverCenter);
						}
					}					

				}

			}

		} catch (Exception e) {

			LOGGER.log(Level.SEVERE, "Error al consultar la getCentersByClient: " + sql2, e);
		}
		
		
		
		return sumLicensesCenter;
	}

	/**
	 * Client-level check with no center excluded. Example: client total 20; centers Default (3
	 * users), X (10), Y (5) sum to 18, and 18 < 20 gives true.
	 */
	public boolean enabledLicenses() {
		LOGGER.entering(LicensesService.class.getName(), "enabledLicenses()");

		/**
		 * Numero licencias centros
		 */
		int sumLicensesCenter = 0;

		/**
		 * Numero Licencias para un cliente
		 */
		int numLicensesClient = getLicenses();

		DBRecord record = null;
		int idCenter = -1;
		String nameCenter = "";
		String sql = licenseDAO.getCentersByClient();

		try {

			DBResult result = this.stringSelect(sql);

			if (result.getSize() > 0) {
				for (int i = 0; i < result.getSize(); i++) {
					record = result.getDBRecord(i);
					idCenter = record.getIntegerValue("idCentro");
					nameCenter = record.getStringValue("Nombre");
					if (nameCenter.equalsIgnoreCase(DEFAULT)) {
						int countUserCenter = getUserByCenterDefault(idCenter);
						LOGGER.log(Level.INFO, "El numero de usuarios asociados al centro DEFAULT son " + countUserCenter);
						sumLicensesCenter += countUserCenter;

					} else {
						sumLicensesCenter += getLicensesCenter(idCenter);
					}

				}

			}

		} catch (Exception e) {

			LOGGER.log(Level.SEVERE, "Error al consultar la getCentersByClient: " + sql, e);
			// Marks the sum unknown so the check below returns false.
			sumLicensesCenter = -1;
		}

		if (numLicensesClient != -1 && sumLicensesCenter != -1 && sumLicensesCenter < numLicensesClient) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Takes the first service returned for the center's default-service query and counts its
	 * users; -1 if there is none or the query fails.
	 */
	public int getUserByCenterDefault(int idCenter) {
		LOGGER.entering(LicensesService.class.getName(), "getUserByCenterDefault(int idCenter)");
		int dbNumUserServiceDefault = -1;
		DBRecord record2 = null;
		int idService = -1;
		String sql2 = licenseDAO.getServiceDefaultByCenter(idCenter);

		try {

			DBResult result2 = this.stringSelect(sql2);

			if (result2.getSize() > 0) {

				record2 = result2.getDBRecord(0);
				idService = record2.getIntegerValue("idServicio");
				dbNumUserServiceDefault=getUserByService(idService);

			}

		} catch (Exception e) {

			LOGGER.log(Level.SEVERE, "Error al consultar la getServiceDefaultByCenter: " + sql2, e);
		}
		return dbNumUserServiceDefault;
	}

	public int numberAvailableLicensesCenter(int idCentro) {
		LOGGER.entering(LicensesService.class.getName(), "numberAvailableLicensesCenter(int idCenter)");
		// Client total minus what the other centers take. With the example above and idCentro = Y:
		// 20 − (3 + 10) = 7 left for Y.
		return getLicenses() - sumLicensesCentersByClient(idCentro);
	}

	public int numberAvailableLicensesService(int idCentro, int idService) {
		LOGGER.entering(LicensesService.class.getName(), "numberAvailableLicensesService(int idCenter, int idService)");
		// Center allotment minus what the center's other services take. Example: center 12, other
		// services 3 + 4 gives 5 available for idService.
		return getLicensesCenter(idCentro) - sumLicensesServicesByCenter(idCentro, idService);
	}
	
	public int getUserByService(int idService){
		LOGGER.entering(LicensesService.class.getName(), "getUserByService(int idService)");
		int dbServiceNumUser = -1;

		DBRecord record2 = null;
		String sql2 = licenseDAO.getUserByService(idService);
		try {

			DBResult result2 = this.stringSelect(sql2);

			if (result2.getSize() > 0) {
				record2 = result2.getDBRecord(0);

				// The user count comes from the column named "count".
				dbServiceNumUser = record2.getIntegerValue("count");

				LOGGER.log(Level.INFO, "Numero de usuarios asociados al servicio " + idService + " es " + dbServiceNumUser);

			}

		} catch (Exception e) {

			LOGGER.log(Level.SEVERE, "Error al consultar la getUserByService: " + sql2, e);

		}
		return dbServiceNumUser;
	}
	
	public int getUsedLicensesClient(){
		LOGGER.entering(LicensesService.class.getName(), "getUsedLicensesClient()");
		// -1 excludes no center, so this is the total taken by all centers of the client.
		return sumLicensesCentersByClient(-1);		
	}
	
	public int getUsedLicensesCenter(int idCentro){
		LOGGER.entering(LicensesService.class.getName(), "getUsedLicensesCenter(int idCenter)");
		// -1 excludes no service, so this is the total taken by all services of the center.
		return sumLicensesServicesByCenter(idCentro, -1);
	}

}
