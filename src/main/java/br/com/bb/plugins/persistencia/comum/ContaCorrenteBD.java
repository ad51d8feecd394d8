package br.com.bb.plugins.persistencia.comum;

import br.com.bb.plugins.negocio.comum.ContaCorrente;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Persistência das contas correntes (tabela ContaCorrente), pelo banco e pela agência da conta e pelo número.
 */
public class ContaCorrenteBD extends Persistencia {
	private static ContaCorrenteBD contaCorrenteBD = null;
	private static final String CHAVE = " where CodigoBanco = ? and CodigoPrefixoAgencia = ? and NumeroConta = ?";

private ContaCorrenteBD() {
	super();
}
public static ContaCorrenteBD getContaCorrenteBD() {
	if (contaCorrenteBD == null)
		contaCorrenteBD = new ContaCorrenteBD();
	return contaCorrenteBD;
}
/**
 * Contas que atendem à condição, na ordem da chave.
 */
private Vector listar(String condicao, String... parametros) throws SQLException {
	Vector lista = new Vector();
	PreparedStatement ps = preparar("select CodigoBanco, CodigoPrefixoAgencia, NumeroConta, CodigoPessoa, IndicadorAtiva from ContaCorrente" + condicao + " order by CodigoBanco, CodigoPrefixoAgencia, NumeroConta", parametros);
	ResultSet rs = ps.executeQuery();
	while (rs.next()) {
		ContaCorrente conta = new ContaCorrente();
		conta.getAgencia().getBanco().setCodigo(rs.getString(1));
		conta.getAgencia().setCodigoPrefixoAgencia(rs.getString(2));
		conta.setNumeroConta(rs.getString(3));
		conta.setCodigoPessoa(rs.getString(4));
		conta.setIndicadorAtiva(rs.getString(5));
		lista.addElement(conta);
	}
	ps.close();
	return lista;
}
private Vector listarPelaChave(ContaCorrente conta) throws SQLException {
	return listar(CHAVE, conta.getAgencia().getBanco().getCodigo(), conta.getAgencia().getCodigoPrefixoAgencia(), conta.getNumeroConta());
}
public boolean localizado(Object objeto) throws SQLException {
	return listarPelaChave((ContaCorrente)objeto).size() > 0;
}
/**
 * Preenche a pessoa titular e o indicador de conta ativa pela chave da conta.
 */
public void obter(Object objeto) throws SQLException {
	ContaCorrente conta = (ContaCorrente)objeto;
	Vector lista = listarPelaChave(conta);
	if (lista.size() > 0) {
		conta.setCodigoPessoa(((ContaCorrente)lista.elementAt(0)).getCodigoPessoa());
		conta.setIndicadorAtiva(((ContaCorrente)lista.elementAt(0)).getIndicadorAtiva());
	}
}
public Vector obterLista() throws SQLException {
	return listar("");
}
/**
 * Contas do banco e, se informada, da agência da conta de filtro
 * (códigos "Rel" ou conta.getAgencia().setBanco(...)).
 */
public Vector obterLista(ContaCorrente filtro) throws SQLException {
	String codigoAgencia = filtro.getAgencia().getCodigoPrefixoAgencia();
	if (codigoAgencia == null || codigoAgencia.trim().length() == 0)
		return listar(" where CodigoBanco = ?", filtro.getAgencia().getBanco().getCodigo());
	return listar(" where CodigoBanco = ? and CodigoPrefixoAgencia = ?", filtro.getAgencia().getBanco().getCodigo(), codigoAgencia);
}
public void remover(Object objeto) throws SQLException {
	ContaCorrente conta = (ContaCorrente)objeto;
	executar("delete from ContaCorrente" + CHAVE, conta.getAgencia().getBanco().getCodigo(), conta.getAgencia().getCodigoPrefixoAgencia(), conta.getNumeroConta());
}
/**
 * Altera a pessoa titular e o indicador de conta ativa ou, se a conta não existe, inclui a conta.
 */
public void salvar(Object objeto) throws SQLException {
	ContaCorrente conta = (ContaCorrente)objeto;
	if (localizado(conta))
		executar("update ContaCorrente set CodigoPessoa = ?, IndicadorAtiva = ?" + CHAVE, conta.getCodigoPessoa(), conta.getIndicadorAtiva(), conta.getAgencia().getBanco().getCodigo(), conta.getAgencia().getCodigoPrefixoAgencia(), conta.getNumeroConta());
	else
		executar("insert into ContaCorrente (CodigoBanco, CodigoPrefixoAgencia, NumeroConta, CodigoPessoa, IndicadorAtiva) values (?, ?, ?, ?, ?)", conta.getAgencia().getBanco().getCodigo(), conta.getAgencia().getCodigoPrefixoAgencia(), conta.getNumeroConta(), conta.getCodigoPessoa(), conta.getIndicadorAtiva());
}
}
