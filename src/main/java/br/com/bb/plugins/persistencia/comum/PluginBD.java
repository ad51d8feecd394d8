package br.com.bb.plugins.persistencia.comum;

import br.com.bb.plugins.negocio.comum.Plugin;
import br.com.bb.plugins.utilitarios.Util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Persistência dos plugins instalados (tabela Plugin): versão do banco de dados e data de instalação.
 */
public class PluginBD extends Persistencia {
	private static PluginBD pluginBD = null;

private PluginBD() {
	super();
}
public static PluginBD getPluginBD() {
	// One instance for the whole application, created on first use.
	if (pluginBD == null)
		pluginBD = new PluginBD();
	return pluginBD;
}
public void lerRegistro(Object objetoNegocio, ResultSet rs) throws SQLException {
	((Plugin)objetoNegocio).setTextoVersaoBancoDados(rs.getString("textoVersaoBancoDados"));
	((Plugin)objetoNegocio).setDataInstalacao(rs.getDate("DataInstalacao"));
}
/**
 * Preenche a versão do banco de dados e a data de instalação do plugin pelo seu código.
 */
public void obter(Object objetoNegocio) throws SQLException {
	// The plugin is left unchanged when no row exists for its code.
	PreparedStatement ps = preparar("select * from Plugin where CodigoPlugin = ?", ((Plugin)objetoNegocio).getCodigoPlugin());
	ResultSet rs = ps.executeQuery();
	if (rs.next())
		lerRegistro(objetoNegocio, rs);
	// Closing the statement also closes its ResultSet.
	ps.close();
}
public Vector obterLista() throws SQLException {
	conectar();
	Vector lista = new Vector();
	Statement stmt = con.createStatement();
	// Plugins come back ordered by code.
	ResultSet rs = stmt.executeQuery("select * from Plugin order by CodigoPlugin");
	while (rs.next()) {
		Plugin plugin = new Plugin();
		plugin.setCodigoPlugin(rs.getString("CodigoPlugin"));
		lerRegistro(plugin, rs);
		lista.addElement(plugin);
	}
	stmt.close();
	return lista;
}
/**
 * Grava a versão do banco de dados e a data de instalação do plugin.
 */
public void salvar(Object objetoNegocio) throws SQLException {
	Plugin plugin = (Plugin)objetoNegocio;
	// Saving is a delete followed by an insert, so each code keeps at most one row, whether it is
	// new or already stored.
	executar("delete from Plugin where CodigoPlugin = ?", plugin.getCodigoPlugin());
	// The date goes in as text, in the yyyy-mm-dd form given by java.sql.Date.toString().
	executar("insert into Plugin (CodigoPlugin, textoVersaoBancoDados, DataInstalacao) values (?, ?, ?)", plugin.getCodigoPlugin(), plugin.getTextoVersaoBancoDados(), Util.dataSql(plugin.getDataInstalacao()).toString());
}
}
