/*
 * Stand-in for the platform's core (com.tid.atica.htc.core), which cannot be had: only what the
 * licences bundle calls.
 */
package com.tid.atica.htc.core.service.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Servicio de parametros: lee los valores de htc.properties, junto a esta clase.
 */
public class ConfigService {

	private final Properties parametros = new Properties();

	public ConfigService() {
		try (InputStream in = ConfigService.class.getResourceAsStream("htc.properties")) {
			parametros.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("No se pueden leer los parametros htc.properties", e);
		}
	}

	/**
	 * @return el valor del parametro, o null si no existe
	 */
	public String getParametro(String nombre) {
		return parametros.getProperty(nombre);
	}
}
