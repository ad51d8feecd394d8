package br.com.bb.plugins.beans;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * Painel que escreve um texto, na fonte do painel, com sombra.
 */
public class PanelTextoSombra extends Panel {
	private String texto = "";

public PanelTextoSombra() {
	super();
}
public void paint(Graphics g) {
	int y = g.getFontMetrics().getAscent();
	g.setColor(Color.gray);
	g.drawString(texto, 3, y + 3);
	g.setColor(BBCor.getCorBBAzul());
	g.drawString(texto, 0, y);
}
public void setTexto(String texto) {
	this.texto = texto == null ? "" : texto;
	repaint();
}
}
