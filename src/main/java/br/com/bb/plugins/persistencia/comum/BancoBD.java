package br.com.bb.plugins.persistencia.comum;

import br.com.bb.plugins.negocio.comum.Banco;
import br.com.bb.plugins.negocio.comum.Pessoa;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Persistência dos bancos (tabela Banco). O nome do banco fica na sua Pessoa:
 * um banco novo ganha uma pessoa nova, e a exclusão do banco exclui a sua pessoa.
 */
public class BancoBD extends Persistencia {
	private static BancoBD bancoBD = null;

private BancoBD() {
	super();
}
public static BancoBD getBancoBD() {
	if (bancoBD == null)
		bancoBD = new BancoBD();
	return bancoBD;
}
/**
 * Bancos com o nome da sua pessoa que atendem à condição, na ordem do código.
 */
private Vector listar(String condicao, String... parametros) throws SQLException {
	Vector lista = new Vector();
	PreparedStatement ps = preparar("select b.CodigoBanco, b.CodigoPessoa, p.NomePessoa from Banco b left join Pessoa p on p.CodigoPessoa = b.CodigoPessoa" + condicao + " order by b.CodigoBanco", parametros);
	ResultSet rs = ps.executeQuery();
	while (rs.next()) {
		Banco banco = new Banco();
		banco.setCodigo(rs.getString(1));
		banco.setCodigoPessoa(rs.getString(2));
		banco.getPessoa().setNomePessoa(rs.getString(3));
		lista.addElement(banco);
	}
	ps.close();
	return lista;
}
public boolean localizado(Object objeto) throws SQLException {
	return listar(" where b.CodigoBanco = ?", ((Banco)objeto).getCodigo()).size() > 0;
}
/**
 * Preenche o código de pessoa e o nome do banco pelo seu código.
 */
public void obter(Object objeto) throws SQLException {
	Banco banco = (Banco)objeto;
	Vector lista = listar(" where b.CodigoBanco = ?", banco.getCodigo());
	if (lista.size() > 0) {
		banco.setCodigoPessoa(((Banco)lista.elementAt(0)).getCodigoPessoa());
		banco.getPessoa().setNomePessoa(((Banco)lista.elementAt(0)).getPessoa().getNomePessoa());
	}
}
public Vector obterLista() throws SQLException {
	return listar("");
}
/**
 * Bancos das agências em que a pessoa tem conta corrente.
 */
public Vector obterLista(Pessoa pessoa) throws SQLException {
	return listar(" where b.CodigoBanco in (select c.CodigoBanco from ContaCorrente c where c.CodigoPessoa = ?)", pessoa.getCodigoPessoa());
}
public void remover(Object objeto) throws SQLException {
	Banco banco = (Banco)objeto;
	executar("delete from Banco where CodigoBanco = ?", banco.getCodigo());
	executar("delete from Pessoa where CodigoPessoa = ?", banco.getCodigoPessoa());
}
/**
 * Inclui o banco com uma pessoa nova (o próximo código livre) ou, se ele já existe,
 * altera o nome da sua pessoa.
 */
public void salvar(Object objeto) throws SQLException {
	Banco banco = (Banco)objeto;
	Vector lista = listar(" where b.CodigoBanco = ?", banco.getCodigo());
	if (lista.size() > 0) {
		banco.setCodigoPessoa(((Banco)lista.elementAt(0)).getCodigoPessoa());
		executar("update Pessoa set NomePessoa = ? where CodigoPessoa = ?", banco.getPessoa().getNomePessoa(), banco.getCodigoPessoa());
	}
	else {
		banco.setCodigoPessoa(String.valueOf(contar("select coalesce(max(CodigoPessoa), 0) + 1 from Pessoa")));
		executar("insert into Pessoa (CodigoPessoa, NomePessoa) values (?, ?)", banco.getCodigoPessoa(), banco.getPessoa().getNomePessoa());
		executar("insert into Banco (CodigoBanco, CodigoPessoa) values (?, ?)", banco.getCodigo(), banco.getCodigoPessoa());
	}
}
}
