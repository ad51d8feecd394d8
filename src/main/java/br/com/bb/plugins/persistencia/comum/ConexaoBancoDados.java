package br.com.bb.plugins.persistencia.comum;

import br.com.bb.plugins.persistencia.infraestrutura.InstalacaoBD;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Conexão única da aplicação com o banco de dados (HSQLDB em arquivo).
 */
public class ConexaoBancoDados {
	private static Connection conexao = null;

private ConexaoBancoDados() {
}
public static void conectar() throws SQLException {
	if (conexao == null)
		conexao = DriverManager.getConnection("jdbc:hsqldb:file:" + getNomeBancoDados() + ";shutdown=true", "SA", "");
}
public static void desconectar() throws SQLException {
	if (conexao != null)
		conexao.close();
	conexao = null;
}
public static Connection getConexao() throws SQLException {
	conectar();
	return conexao;
}
public static String getNomeBancoDados() {
	return InstalacaoBD.getInstalacaoBD().obterCaminhoBD();
}
/**
 * O HSQLDB nomeia as restrições por esquema: a chave primária fica sem nome próprio.
 */
public static String getPadraoSQL() {
	return "HSQLDB";
}
}
