/*
 * Stand-in for the platform's core (com.tid.atica.htc.core), which cannot be had: only what the
 * licences bundle calls.
 */
package com.tid.atica.htc.core.dao.mysql;

import com.tid.atica.htc.core.CoreActivator;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Acceso JDBC a un origen de datos; su URL, usuario y clave son los parametros
 * [servicio].url, [servicio].user y [servicio].password.
 */
public class DBConnection implements Serializable {

	private static final long serialVersionUID = 1L;

	private String service;

	public void setService(String service) {
		this.service = service;
	}

	public DBResult stringSelect(String sql) throws SQLException {
		try (Connection con = connect(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			return new DBResult(rs);
		}
	}

	public int stringExecute(String sql) throws SQLException {
		try (Connection con = connect(); Statement st = con.createStatement()) {
			return st.executeUpdate(sql);
		}
	}

	private Connection connect() throws SQLException {
		return DriverManager.getConnection(CoreActivator.params.getParametro(service + ".url"),
				CoreActivator.params.getParametro(service + ".user"), CoreActivator.params.getParametro(service + ".password"));
	}
}
