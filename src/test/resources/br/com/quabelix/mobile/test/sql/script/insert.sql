-- Test tenants: 999 signs in through the ERP (SOAP), 1000 through RH (SOAP), 1001 through Acesso (REST),
-- all against the sign-in stand-in on localhost:9090.
INSERT INTO Inquilino (codigo, nome, codigoInquilinoSistema, ativo, proprietariaId) VALUES (999, 'Inquilino de Teste', 5824, 1, '1');
INSERT INTO Inquilino (codigo, nome, codigoInquilinoSistema, ativo, proprietariaId) VALUES (1000, 'Inquilino RH', 5825, 1, '2');
INSERT INTO Inquilino (codigo, nome, codigoInquilinoSistema, ativo, proprietariaId) VALUES (1001, 'Inquilino Acesso', 5826, 1, '3');
INSERT INTO PropriedadeInquilino (nome, valor, tenant) VALUES ('com.quabelix.ERP.webservices.url', 'http://localhost:9090', 999);
INSERT INTO PropriedadeInquilino (nome, valor, tenant) VALUES ('com.quabelix.app.tema', 'escuro', 999);
INSERT INTO PropriedadeInquilino (nome, valor, tenant) VALUES ('com.quabelix.RH.webservices.url', 'http://localhost:9090', 1000);
INSERT INTO PropriedadeInquilino (nome, valor, tenant) VALUES ('com.quabelix.ACESSO.webservices.url', 'http://localhost:9090', 1001);
INSERT INTO Usuario (codigo, codigoInquilino, email, nomeCurto, nomeLongo, provedorAutenticacao, codigoUsuarioSistema) VALUES (999, 999, 'usuario@empresa.example', 'usuario.teste', 'Usuário de Teste', 1, 1);
INSERT INTO Usuario (codigo, codigoInquilino, email, nomeCurto, nomeLongo, provedorAutenticacao, codigoUsuarioSistema) VALUES (1000, 1000, 'usuario@empresa.example', 'usuario.teste', 'Usuário de Teste', 2, 1);
INSERT INTO Usuario (codigo, codigoInquilino, email, nomeCurto, nomeLongo, provedorAutenticacao, codigoUsuarioSistema) VALUES (1001, 1001, 'usuario@empresa.example', 'usuario.teste', 'Usuário de Teste', 1, 1);
INSERT INTO Usuario (codigo, codigoInquilino, email, nomeCurto, nomeLongo, provedorAutenticacao, codigoUsuarioSistema) VALUES (1002, 1001, 'acesso@empresa.example', 'usuario.teste', 'Usuário do Acesso', 3, 2);
INSERT INTO Grupo (codigo, nome, provedorAutenticacao, tenant) VALUES (999, 'Administradores', 1, 999);
INSERT INTO GrupoUsuario (grupo_codigo, usuario_codigo, tenant) VALUES (999, 999, 999);
INSERT INTO Sistema (id, codigo, codigoInquilino, nome) VALUES (999, 1, 999, 'ERP');
INSERT INTO Modulo (codigo, codigoInquilino, nome, qtdUsuarios, sistema_id) VALUES (1501, 999, 'Requisição e cotação', 10, 999);
