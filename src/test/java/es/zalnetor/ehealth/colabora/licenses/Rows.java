package es.zalnetor.ehealth.colabora.licenses;

import com.tid.atica.htc.core.CoreActivator;
import com.tid.atica.htc.core.service.config.ConfigService;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The tests' own rows in the htc database, written with the stand-in core's settings. The fixture
 * empties Centro, Servicio and Usuario first.
 */
public final class Rows {

	/**
	 * Next Usuario id. Each fixture sets it back to 1, which works only because Usuario is emptied
	 * first.
	 */
	private static int nextUser;

	/**
	 * Client total 100.
	 * Centre 11 "Norte", quota 20: 101 "Cardiologia" quota 5 with 4 users, 102 "Pediatria" quota 3
	 * with 3 users, 103 "Default" with 2 users.
	 * Centre 12 "Sur", quota 6: 201 "Urgencias" quota 4 with 1 user, 202 "default" with 2 users.
	 * Centre 13 "DEFAULT", quota 2: 301 "Default" with 3 users.
	 * Centre 5 "Antiguo", quota 40 (an id not above 10): 501 "Default" with 1 user.
	 */
	public static void fixture() throws SQLException {
		// Users, then services, then centres: each table is emptied before the one its rows refer
		// to, so foreign keys, if any, never block a delete.
		run("DELETE FROM Usuario");
		run("DELETE FROM Servicio");
		run("DELETE FROM Centro");
		// Configuracion is not emptied. REPLACE overwrites an earlier numero_licencias, such as
		// the "muchas" a test leaves, as long as Parametro is a unique key.
		total("100");
		nextUser = 1;
		centre(11, "Norte", 20);
		service(101, 11, "Cardiologia", 5, 4);
		service(102, 11, "Pediatria", 3, 3);
		service(103, 11, "Default", 0, 2);
		centre(12, "Sur", 6);
		service(201, 12, "Urgencias", 4, 1);
		service(202, 12, "default", 0, 2);
		centre(13, "DEFAULT", 2);
		service(301, 13, "Default", 0, 3);
		centre(5, "Antiguo", 40);
		service(501, 5, "Default", 0, 1);
	}

	/**
	 * Takes a string, so a test can store a total that is not a number.
	 */
	public static void total(String valor) throws SQLException {
		run("REPLACE INTO Configuracion (Parametro, Valor) VALUES (?, ?)", "numero_licencias", valor);
	}

	private static void centre(int id, String name, int quota) throws SQLException {
		run("INSERT INTO Centro (idCentro, Nombre, NumLicencias) VALUES (?, ?, ?)", id, name, quota);
	}

	private static void service(int id, int centre, String name, int quota, int users) throws SQLException {
		run("INSERT INTO Servicio (idServicio, idCentro, Nombre, NumLicencias) VALUES (?, ?, ?, ?)", id, centre, name, quota);
		for (int i = 0; i < users; i++) {
			run("INSERT INTO Usuario (idUsuario, idServicio) VALUES (?, ?)", nextUser++, id);
		}
	}

	/**
	 * Each statement gets its own connection under JDBC's default auto-commit, so every row is
	 * committed before the code under test reads it. Values bind to the ? marks in order, from 1.
	 */
	private static void run(String sql, Object... values) throws SQLException {
		ConfigService params = CoreActivator.params;
		try (Connection con = DriverManager.getConnection(params.getParametro("htc.url"), params.getParametro("htc.user"),
				params.getParametro("htc.password")); PreparedStatement st = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				st.setObject(i + 1, values[i]);
			}
			st.executeUpdate();
		}
	}
}
