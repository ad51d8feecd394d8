package br.com.bb.plugins.persistencia.comum;

import br.com.bb.plugins.negocio.comum.Agencia;
import br.com.bb.plugins.negocio.comum.Banco;
import br.com.bb.plugins.negocio.comum.ContaCorrente;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Persistência das agências (tabela Agencia), gravadas sob o código de pessoa do seu banco.
 */
public class AgenciaBD extends Persistencia {
	private static AgenciaBD agenciaBD = null;

private AgenciaBD() {
	super();
}
/**
 * Quantidade de agências que obterLista() devolverá.
 */
public int abrirLista() throws SQLException {
	return contar("select count(*) from Agencia a join Banco b on b.CodigoPessoa = a.CodigoPessoaBanco");
}
public static AgenciaBD getAgenciaBD() {
	if (agenciaBD == null)
		agenciaBD = new AgenciaBD();
	return agenciaBD;
}
/**
 * Agências, com o código e o código de pessoa do seu banco, que atendem à condição,
 * na ordem do banco e da agência.
 */
private Vector listar(String condicao, String... parametros) throws SQLException {
	Vector lista = new Vector();
	PreparedStatement ps = preparar("select b.CodigoBanco, a.CodigoPessoaBanco, a.CodigoPrefixoAgencia, a.TextoDescricao from Agencia a join Banco b on b.CodigoPessoa = a.CodigoPessoaBanco" + condicao + " order by b.CodigoBanco, a.CodigoPrefixoAgencia", parametros);
	ResultSet rs = ps.executeQuery();
	while (rs.next()) {
		Agencia agencia = new Agencia();
		agencia.getBanco().setCodigo(rs.getString(1));
		agencia.getBanco().setCodigoPessoa(rs.getString(2));
		agencia.setCodigoPrefixoAgencia(rs.getString(3));
		agencia.setTextoDescricao(rs.getString(4));
		lista.addElement(agencia);
	}
	ps.close();
	return lista;
}
public boolean localizado(Object objeto) throws SQLException {
	Agencia agencia = (Agencia)objeto;
	return listar(" where b.CodigoBanco = ? and a.CodigoPrefixoAgencia = ?", agencia.getBanco().getCodigo(), agencia.getCodigoPrefixoAgencia()).size() > 0;
}
/**
 * Preenche a descrição da agência e o código de pessoa do banco pelos códigos do banco e da agência.
 */
public void obter(Object objeto) throws SQLException {
	Agencia agencia = (Agencia)objeto;
	Vector lista = listar(" where b.CodigoBanco = ? and a.CodigoPrefixoAgencia = ?", agencia.getBanco().getCodigo(), agencia.getCodigoPrefixoAgencia());
	if (lista.size() > 0) {
		agencia.getBanco().setCodigoPessoa(((Agencia)lista.elementAt(0)).getCodigoPessoaBanco());
		agencia.setTextoDescricao(((Agencia)lista.elementAt(0)).getTextoDescricao());
	}
}
public Vector obterLista() throws SQLException {
	return listar("");
}
/**
 * Agências do banco (pelo seu código de pessoa).
 */
public Vector obterLista(Banco banco) throws SQLException {
	return listar(" where a.CodigoPessoaBanco = ?", banco.getCodigoPessoa());
}
/**
 * Agências do banco da conta corrente.
 */
public Vector obterLista(ContaCorrente conta) throws SQLException {
	return listar(" where b.CodigoBanco = ?", conta.getAgencia().getBanco().getCodigo());
}
/**
 * Agências do banco da conta corrente que têm contas ativas.
 */
public Vector obterListaAtivas(ContaCorrente conta) throws SQLException {
	return listar(" where b.CodigoBanco = ? and exists (select * from ContaCorrente c where c.CodigoBanco = b.CodigoBanco and c.CodigoPrefixoAgencia = a.CodigoPrefixoAgencia and c.IndicadorAtiva = 'S')", conta.getAgencia().getBanco().getCodigo());
}
/**
 * Agências do Banco do Brasil.
 */
public Vector obterListaBB() throws SQLException {
	return listar(" where b.CodigoBanco = '001'");
}
public void remover(Object objeto) throws SQLException {
	Agencia agencia = (Agencia)objeto;
	executar("delete from Agencia where CodigoPessoaBanco = ? and CodigoPrefixoAgencia = ?", agencia.getCodigoPessoaBanco(), agencia.getCodigoPrefixoAgencia());
}
/**
 * Altera a descrição da agência ou, se ela não existe, inclui a agência.
 */
public void salvar(Object objeto) throws SQLException {
	Agencia agencia = (Agencia)objeto;
	if (localizado(agencia))
		executar("update Agencia set TextoDescricao = ? where CodigoPessoaBanco = ? and CodigoPrefixoAgencia = ?", agencia.getTextoDescricao(), agencia.getCodigoPessoaBanco(), agencia.getCodigoPrefixoAgencia());
	else
		executar("insert into Agencia (CodigoPessoaBanco, CodigoPrefixoAgencia, TextoDescricao) values (?, ?, ?)", agencia.getCodigoPessoaBanco(), agencia.getCodigoPrefixoAgencia(), agencia.getTextoDescricao());
}
}
