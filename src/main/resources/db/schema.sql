-- Schema of the service's database (MariaDB); table and column names are the JPA entities' own.
CREATE TABLE IF NOT EXISTS Inquilino (
	codigo INT AUTO_INCREMENT PRIMARY KEY,
	nome VARCHAR(255),
	codigoInquilinoSistema INT NOT NULL,
	ativo BOOLEAN NOT NULL,
	proprietaria LONGBLOB,
	proprietariaId VARCHAR(255),
	dataProprietaria DATE
);

CREATE TABLE IF NOT EXISTS Usuario (
	codigo INT AUTO_INCREMENT PRIMARY KEY,
	codigoInquilino INT NOT NULL,
	email VARCHAR(255),
	senha VARCHAR(255),
	nomeCurto VARCHAR(255),
	nomeLongo VARCHAR(255),
	provedorAutenticacao INT NOT NULL,
	codigoUsuarioSistema INT NOT NULL,
	dataAlteracao DATETIME,
	FOREIGN KEY (codigoInquilino) REFERENCES Inquilino (codigo)
);

CREATE TABLE IF NOT EXISTS Grupo (
	codigo INT AUTO_INCREMENT PRIMARY KEY,
	nome VARCHAR(255),
	provedorAutenticacao INT NOT NULL,
	tenant INT NOT NULL,
	FOREIGN KEY (tenant) REFERENCES Inquilino (codigo)
);

CREATE TABLE IF NOT EXISTS GrupoUsuario (
	id INT AUTO_INCREMENT PRIMARY KEY,
	grupo_codigo INT NOT NULL,
	usuario_codigo INT NOT NULL,
	tenant INT NOT NULL,
	FOREIGN KEY (grupo_codigo) REFERENCES Grupo (codigo),
	FOREIGN KEY (usuario_codigo) REFERENCES Usuario (codigo)
);

CREATE TABLE IF NOT EXISTS Sistema (
	id INT AUTO_INCREMENT PRIMARY KEY,
	codigo INT NOT NULL,
	codigoInquilino INT NOT NULL,
	nome VARCHAR(255),
	FOREIGN KEY (codigoInquilino) REFERENCES Inquilino (codigo)
);

CREATE TABLE IF NOT EXISTS Modulo (
	id INT AUTO_INCREMENT PRIMARY KEY,
	codigo INT NOT NULL,
	codigoInquilino INT NOT NULL,
	nome VARCHAR(255),
	qtdUsuarios INT NOT NULL,
	sistema_id INT,
	dataValidade DATE,
	FOREIGN KEY (sistema_id) REFERENCES Sistema (id)
);

CREATE TABLE IF NOT EXISTS PropriedadeInquilino (
	id INT AUTO_INCREMENT PRIMARY KEY,
	nome VARCHAR(255) NOT NULL,
	valor VARCHAR(1024),
	tenant INT NOT NULL,
	FOREIGN KEY (tenant) REFERENCES Inquilino (codigo)
);
