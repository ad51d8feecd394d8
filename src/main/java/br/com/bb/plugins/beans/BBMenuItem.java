package br.com.bb.plugins.beans;

import java.awt.MenuItem;

/**
 * Item de menu que traz a sua ação como dado: a interface a abrir ou o método do roteador
 * a executar, a imagem do botão na barra e a indicação de desabilitado no modo demonstração.
 */
public class BBMenuItem extends MenuItem {
	private String codigoInterface;
	private String metodoRoteador;
	private String imagem;
	private boolean desabilitarNoDemo;

public BBMenuItem(String rotulo, String codigoInterface, String metodoRoteador, String imagem, boolean desabilitarNoDemo) {
	super(rotulo);
	this.codigoInterface = codigoInterface;
	this.metodoRoteador = metodoRoteador;
	this.imagem = imagem;
	this.desabilitarNoDemo = desabilitarNoDemo;
}
public String getCodigoInterface() {
	return codigoInterface;
}
public String getImagem() {
	return imagem;
}
public String getMetodoRoteador() {
	return metodoRoteador;
}
public boolean isDesabilitarNoDemo() {
	return desabilitarNoDemo;
}
}
