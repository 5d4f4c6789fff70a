-- Tablas de la base de datos htc que lee el bundle de licencias.
CREATE TABLE IF NOT EXISTS Configuracion (
	Parametro VARCHAR(64) NOT NULL PRIMARY KEY,
	Valor VARCHAR(255)
);

INSERT IGNORE INTO Configuracion (Parametro, Valor) VALUES ('numero_licencias', '0');

CREATE TABLE IF NOT EXISTS Centro (
	idCentro INT NOT NULL PRIMARY KEY,
	Nombre VARCHAR(100) NOT NULL,
	NumLicencias INT
);

CREATE TABLE IF NOT EXISTS Servicio (
	idServicio INT NOT NULL PRIMARY KEY,
	idCentro INT NOT NULL,
	Nombre VARCHAR(100) NOT NULL,
	NumLicencias INT
);

CREATE TABLE IF NOT EXISTS Usuario (
	idUsuario INT NOT NULL PRIMARY KEY,
	idServicio INT
);
