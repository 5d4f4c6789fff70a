/*
 * Stand-in for the platform's core (com.tid.atica.htc.core), which cannot be had: only what the
 * licences bundle calls.
 */
package com.tid.atica.htc.core.bean;

import java.io.Serializable;

/**
 * Servicio de un centro.
 */
public class ServicioVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int idServicio;

	private String nombre;

	private CentroVO centro;

	public int getIdServicio() {
		return idServicio;
	}

	public void setIdServicio(int idServicio) {
		this.idServicio = idServicio;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public CentroVO getCentro() {
		return centro;
	}

	public void setCentro(CentroVO centro) {
		this.centro = centro;
	}
}
