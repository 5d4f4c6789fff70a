/*
 * Stand-in for the platform's core (com.tid.atica.htc.core), which cannot be had: only what the
 * licences bundle calls.
 */
package com.tid.atica.htc.core.dao.mysql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Filas de una consulta, leidas por completo.
 */
public class DBResult {

	private final List<DBRecord> records = new ArrayList<DBRecord>();

	DBResult(ResultSet rs) throws SQLException {
		while (rs.next()) {
			records.add(new DBRecord(rs));
		}
	}

	public int getSize() {
		return records.size();
	}

	public DBRecord getDBRecord(int i) {
		return records.get(i);
	}
}
