package es.zalnetor.ehealth.colabora.licenses.service;

import com.tid.atica.htc.core.bean.UserVO;

/**
 * @file LicensesService.java
 * @brief Interfaz del servicio de licencias.
 */
public interface LicensesService
{

	/**
	 * Verifica si hay licencias disponibles para un usuario.
	 * @param credenciaUser Credencial userVO.
	 * @return true si hay licencias disponibles, false en otro caso.
	 */
	boolean enabledLicenses (final UserVO credenciaUser);	

}
