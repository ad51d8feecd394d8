package br.com.bb.plugins.persistencia.comum;

import br.com.bb.plugins.negocio.comum.Plugin;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Persistência dos plugins instalados (tabela Plugin): versão do banco de dados e data de instalação.
 */
public class PluginBD extends Persistencia {
	private static PluginBD pluginBD = null;

private PluginBD() {
	super();
}
public int abrirLista() throws SQLException {
	return contar("select count(*) from Plugin");
}
public static PluginBD getPluginBD() {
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
	PreparedStatement ps = preparar("select * from Plugin where CodigoPlugin = ?", ((Plugin)objetoNegocio).getCodigoPlugin());
	ResultSet rs = ps.executeQuery();
	if (rs.next())
		lerRegistro(objetoNegocio, rs);
	ps.close();
}
public Vector obterLista() throws SQLException {
	conectar();
	Vector lista = new Vector();
	ResultSet rs = con.createStatement().executeQuery("select * from Plugin order by CodigoPlugin");
	while (rs.next()) {
		Plugin plugin = new Plugin();
		plugin.setCodigoPlugin(rs.getString("CodigoPlugin"));
		lerRegistro(plugin, rs);
		lista.addElement(plugin);
	}
	return lista;
}
/**
 * Grava a versão do banco de dados e a data de instalação do plugin, incluindo-o se preciso.
 */
public void salvar(Object objetoNegocio) throws SQLException {
	Plugin plugin = (Plugin)objetoNegocio;
	conectar();
	PreparedStatement ps = con.prepareStatement("update Plugin set textoVersaoBancoDados = ?, DataInstalacao = ? where CodigoPlugin = ?");
	ps.setString(1, plugin.getTextoVersaoBancoDados());
	ps.setDate(2, new java.sql.Date(plugin.getDataInstalacao().getTime()));
	ps.setString(3, plugin.getCodigoPlugin());
	if (ps.executeUpdate() == 0) {
		ps.close();
		ps = con.prepareStatement("insert into Plugin (textoVersaoBancoDados, DataInstalacao, CodigoPlugin) values (?, ?, ?)");
		ps.setString(1, plugin.getTextoVersaoBancoDados());
		ps.setDate(2, new java.sql.Date(plugin.getDataInstalacao().getTime()));
		ps.setString(3, plugin.getCodigoPlugin());
		ps.executeUpdate();
	}
	ps.close();
}
}
