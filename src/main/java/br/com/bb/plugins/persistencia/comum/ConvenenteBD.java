/*
 * Lists the convenente companies with their person names through the application connection that
 * Persistencia provides, and the private constructor leaves the lazily created singleton as the
 * only way to get an instance.
 */
package br.com.bb.plugins.persistencia.comum;

import br.com.bb.plugins.negocio.comum.Convenente;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Persistência das empresas convenentes (tabela Convenente com a sua Pessoa).
 */
public class ConvenenteBD extends Persistencia {
	private static ConvenenteBD convenenteBD = null;

private ConvenenteBD() {
	super();
}
public static ConvenenteBD getConvenenteBD() {
	if (convenenteBD == null)
		convenenteBD = new ConvenenteBD();
	return convenenteBD;
}
/**
 * Convenentes com a sua pessoa, na ordem do código.
 */
public Vector obterLista() throws SQLException {
	Vector lista = new Vector();
	// The join in the where clause drops any convenente that has no matching Pessoa row, and rows
	// are ordered by the code column's own type.
	PreparedStatement ps = preparar("select c.CodigoPessoa, p.NomePessoa from Convenente c, Pessoa p where p.CodigoPessoa = c.CodigoPessoa order by c.CodigoPessoa");
	ResultSet rs = ps.executeQuery();
	while (rs.next()) {
		Convenente convenente = new Convenente();
		convenente.getPessoa().setCodigoPessoa(rs.getString(1));
		convenente.getPessoa().setNomePessoa(rs.getString(2));
		lista.addElement(convenente);
	}
	// Closing the statement also closes its result set, so all rows must be read into the list
	// before this call.
	ps.close();
	return lista;
}
}
