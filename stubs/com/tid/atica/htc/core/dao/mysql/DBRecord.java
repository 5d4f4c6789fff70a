/*
 * Stand-in for the platform's core (com.tid.atica.htc.core), which cannot be had: only what the
 * licences bundle calls.
 */
package com.tid.atica.htc.core.dao.mysql;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Una fila: los valores por la etiqueta de su columna.
 */
public class DBRecord {

	private final Map<String, Object> values = new HashMap<String, Object>();

	DBRecord(ResultSet rs) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			values.put(meta.getColumnLabel(i), rs.getObject(i));
		}
	}

	public int getIntegerValue(String label) {
		return ((Number) values.get(label)).intValue();
	}

	public String getStringValue(String label) {
		Object value = values.get(label);
		return value == null ? null : value.toString();
	}
}
