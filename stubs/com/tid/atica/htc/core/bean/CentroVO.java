/*
 * Stand-in for the platform's core (com.tid.atica.htc.core), which cannot be had: only what the
 * licences bundle calls.
 */
package com.tid.atica.htc.core.bean;

import java.io.Serializable;

/**
 * Centro del cliente.
 */
public class CentroVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int idCentro;

	private String nombre;

	public int getIdCentro() {
		return idCentro;
	}

	public void setIdCentro(int idCentro) {
		this.idCentro = idCentro;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
