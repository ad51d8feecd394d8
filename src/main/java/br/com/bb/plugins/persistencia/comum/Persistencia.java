package br.com.bb.plugins.persistencia.comum;

import java.sql.Connection;
import java.sql.SQLException;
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
 * Quantidade de registros que obterLista() devolverá.
 */
public abstract int abrirLista() throws SQLException;
/**
 * Usa a conexão única da aplicação.
 */
protected void conectar() throws SQLException {
	ConexaoBancoDados.conectar();
	con = ConexaoBancoDados.getConexao();
}
/**
 * Literal SQL da data informada.
 */
protected String dataSql(java.sql.Date data) throws SQLException {
	return "DATE '" + data.toString() + "'";
}
public abstract Vector obterLista() throws SQLException;
}
