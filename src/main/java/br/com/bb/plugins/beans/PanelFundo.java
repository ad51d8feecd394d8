package br.com.bb.plugins.beans;

import java.awt.Panel;

/**
 * Painel de fundo da área central da janela principal.
 */
public class PanelFundo extends Panel {

public PanelFundo() {
	super();
	setBackground(BBCor.getCorFundo());
}
}
