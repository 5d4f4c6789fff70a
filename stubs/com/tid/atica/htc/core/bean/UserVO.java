/*
 * Stand-in for the platform's core (com.tid.atica.htc.core), which cannot be had: only what the
 * licences bundle calls.
 */
package com.tid.atica.htc.core.bean;

import java.io.Serializable;

/**
 * Usuario de la plataforma, con el servicio al que pertenece.
 */
public class UserVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ServicioVO servicio;

	public ServicioVO getServicio() {
		return servicio;
	}

	public void setServicio(ServicioVO servicio) {
		this.servicio = servicio;
	}
}
