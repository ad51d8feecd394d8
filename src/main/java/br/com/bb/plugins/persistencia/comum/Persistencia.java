package br.com.bb.plugins.persistencia.comum;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Base das classes de persistência: a conexão com o banco de dados e a listagem.
 */
public abstract class Persistencia {
	protected Connection con = null;

public Persistencia() {
	super();
}
/**
 * Usa a conexão única da aplicação.
 */
protected void conectar() throws SQLException {
	con = ConexaoBancoDados.getConexao();
}
/**
 * Resultado (inteiro) da consulta de contagem informada.
 */
protected int contar(String sql) throws SQLException {
	conectar();
	Statement stmt = con.createStatement();
	ResultSet rs = stmt.executeQuery(sql);
	rs.next();
	int quantidade = rs.getInt(1);
	stmt.close();
	return quantidade;
}
/**
 * Literal SQL da data informada.
 */
protected String dataSql(java.sql.Date data) throws SQLException {
	return "DATE '" + data.toString() + "'";
}
/**
 * Executa o comando de atualização com os parâmetros na ordem.
 */
protected void executar(String sql, String... parametros) throws SQLException {
	PreparedStatement ps = preparar(sql, parametros);
	ps.executeUpdate();
	ps.close();
}
public abstract Vector obterLista() throws SQLException;
/**
 * Comando preparado na conexão da aplicação, com os parâmetros na ordem.
 */
protected PreparedStatement preparar(String sql, String... parametros) throws SQLException {
	conectar();
	PreparedStatement ps = con.prepareStatement(sql);
	for (int i = 0; i < parametros.length; i++)
		ps.setString(i + 1, parametros[i]);
	return ps;
}
}
