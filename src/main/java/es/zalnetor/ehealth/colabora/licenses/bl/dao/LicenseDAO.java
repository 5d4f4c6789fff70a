package es.zalnetor.ehealth.colabora.licenses.bl.dao;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds SQL text only and runs nothing. Each method logs the statement at INFO before returning
 * it, so every query built appears in the log.
 */
public class LicenseDAO {
	
	private static final Logger LOGGER = Logger.getLogger(LicenseDAO.class.getName());

    /**
     * Nombre de la tabla: Configuracion
     * @return constante conteniendo la SQL query solicitada
     */
	public String getSelectLicenses() {
		// The license total is kept as the Valor of the Configuracion row whose Parametro is
		// 'numero_licencias'. The result is one column and at most one row.
		StringBuffer sql = new StringBuffer("SELECT  ");;
		sql.append("Valor ");
		sql.append("FROM Configuracion ");
		sql.append("WHERE Parametro = 'numero_licencias'");		
		LOGGER.log(Level.INFO, sql.toString());
		return sql.toString();
	}

    /**
     * Nombre de la tabla: Configuracion
     * @param numLicenses
     * @return constante conteniendo la SQL query solicitada
     */	
	public String getUpdateLicenses(int numLicenses) {
		// The int is concatenated straight into the SQL text. For example, 25 gives "UPDATE
		// Configuracion  SET Valor = 25 WHERE Parametro = 'numero_licencias'". A negative number
		// is written as is, with no range check here.
		StringBuffer sql = new StringBuffer("UPDATE Configuracion ");
		sql.append(" SET Valor = "+numLicenses);
		sql.append(" WHERE Parametro = 'numero_licencias'");
		LOGGER.log(Level.INFO, sql.toString());
		return sql.toString();
	}

    /**
     * Nombre de la tabla: Servicio
     * @param idService
     * @return constante conteniendo la SQL query solicitada
     */
	public String getSelectLicensesService(int idService) {
		// Reads the per-service quota from Servicio.NumLicencias. An unknown idService returns no
		// rows rather than zero.
		StringBuffer sql = new StringBuffer("SELECT  ");;
		sql.append("NumLicencias ");
		sql.append("FROM Servicio ");
		sql.append("WHERE idServicio = "+idService);		
		LOGGER.log(Level.INFO, sql.toString());
		return sql.toString();
	}

    /**
     * Nombre de la tabla: Centro
     * @param idCenter
     * @return constante conteniendo la SQL query solicitada
     */	
	public String getSelectLicensesCenter(int idCenter) {
		// Reads the per-center quota from Centro.NumLicencias. An unknown idCenter returns no
		// rows.
		StringBuffer sql = new StringBuffer("SELECT  ");;
		sql.append("NumLicencias ");
		sql.append("FROM Centro ");
		sql.append("WHERE idCentro = "+idCenter);		
		LOGGER.log(Level.INFO, sql.toString());
		return sql.toString();
	}
	
    /**
     * Nombre de la tabla: Servicio y Usuario
     * @param idService
     * @return constante conteniendo la SQL query solicitada
     */	
	public String getUserByService(int idService) {
		// count() always yields one row, aliased "count", so an empty service reads as 0 instead
		// of having no row.
		StringBuffer sql = new StringBuffer("SELECT  ");;
		sql.append("count(u.idUsuario) as count ");
		sql.append("FROM Servicio s, Usuario u ");
		sql.append("WHERE s.idServicio = u.idServicio ");
		sql.append("and s.idServicio = "+idService);
		LOGGER.log(Level.INFO, sql.toString());
		return sql.toString();
	}
	
    /**
     * Nombre de la tabla: Centro y Servicio
     * @param idCenter
     * @return constante conteniendo la SQL query solicitada
     */	
	public String getServiceDefaultByCenter(int idCenter) {
		// LIKE with no wildcard matches the name 'Default' exactly, subject to the database
		// collation. The query finds the center's catch-all service, which can match zero or
		// several rows.
		StringBuffer sql = new StringBuffer("SELECT  ");;
		sql.append("idServicio ");
		sql.append("FROM Servicio s, Centro c ");
		sql.append("WHERE c.idCentro = s.idCentro ");
		sql.append("and c.idCentro = "+idCenter);
		sql.append(" and s.Nombre LIKE 'Default'");
		LOGGER.log(Level.INFO, sql.toString());
		return sql.toString();
	}
	
	/**
	 * Nombre de la tabla: Centro y Servicio
	 * @param idCenter
	 * @return constante conteniendo la SQL query solicitada
	 */
	public String getServicesByCenter(int idCenter) {
		// Lists id and name of every service in the center, including the 'Default' one.
		StringBuffer sql = new StringBuffer("SELECT  s.idServicio as idServicio, ");;
		sql.append("s.Nombre as Nombre ");
		sql.append("FROM Servicio s, Centro c ");
		sql.append("WHERE s.idCentro = c.idCentro ");
		sql.append("and c.idCentro = "+idCenter);
		LOGGER.log(Level.INFO, sql.toString());
		return sql.toString();
	}

	/**
	 * Nombre de la tabla: Centro
	 * @return SQL query de los centros de la entidad
	 */
	public String getCentersByClient() {
		// Only centers with idCentro above 10 are returned. Ids 10 and below are left out of the
		// client's center list.
		StringBuffer sql = new StringBuffer("SELECT idCentro, Nombre ");
		sql.append("FROM Centro ");
		sql.append("WHERE idCentro > 10");
		LOGGER.log(Level.INFO, sql.toString());
		return sql.toString();
	}	
	
}
