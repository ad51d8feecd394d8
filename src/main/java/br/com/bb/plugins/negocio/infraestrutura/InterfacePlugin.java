package br.com.bb.plugins.negocio.infraestrutura;

/**
 * Interface (tela) cadastrada para um plugin: código, classe que a implementa e descrição.
 */
public class InterfacePlugin {
	private String codigoInterface;
	private String nomeComponenteInterface;
	private String descricao;

public InterfacePlugin(String codigoInterface, String nomeComponenteInterface, String descricao) {
	this.codigoInterface = codigoInterface;
	this.nomeComponenteInterface = nomeComponenteInterface;
	this.descricao = descricao;
}
public String getCodigoInterface() {
	return codigoInterface;
}
public String getDescricao() {
	return descricao;
}
public String getNomeComponenteInterface() {
	return nomeComponenteInterface;
}
}
