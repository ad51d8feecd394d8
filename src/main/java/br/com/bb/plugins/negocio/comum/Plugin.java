/*
 * A plain data holder for an installed plugin, with no validation. Every field starts null until
 * its setter is called, including the installation date.
 */
package br.com.bb.plugins.negocio.comum;

/**
 * Módulo (plugin) instalado: código, nome, descrição, versões e data de instalação.
 */
public class Plugin {
	private String codigoPlugin;
	private String nomePlugin;
	private String textoDescricao;
	private String textoVersao;
	private String textoVersaoBancoDados;
	/**
	 * The getter returns this same mutable Date object, so changing the returned object changes
	 * the plugin's date.
	 */
	private java.util.Date dataInstalacao;

public String getCodigoPlugin() {
	return codigoPlugin;
}
public java.util.Date getDataInstalacao() {
	return dataInstalacao;
}
public String getNomePlugin() {
	return nomePlugin;
}
public String getTextoDescricao() {
	return textoDescricao;
}
public String getTextoVersao() {
	return textoVersao;
}
public String getTextoVersaoBancoDados() {
	return textoVersaoBancoDados;
}
public void setCodigoPlugin(String newCodigoPlugin) {
	codigoPlugin = newCodigoPlugin;
}
public void setDataInstalacao(java.util.Date newDataInstalacao) {
	dataInstalacao = newDataInstalacao;
}
public void setNomePlugin(String newNomePlugin) {
	nomePlugin = newNomePlugin;
}
public void setTextoDescricao(String newTextoDescricao) {
	textoDescricao = newTextoDescricao;
}
public void setTextoVersao(String newTextoVersao) {
	textoVersao = newTextoVersao;
}
public void setTextoVersaoBancoDados(String newTextoVersaoBancoDados) {
	textoVersaoBancoDados = newTextoVersaoBancoDados;
}
}
