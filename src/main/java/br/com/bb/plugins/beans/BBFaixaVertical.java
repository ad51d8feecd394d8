package br.com.bb.plugins.beans;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Faixa vertical decorativa (azul com um filete amarelo) do lado esquerdo da tela "Sobre".
 */
public class BBFaixaVertical extends Canvas {

public BBFaixaVertical() {
	super();
}
public Dimension getPreferredSize() {
	return new Dimension(48, 10);
}
public void paint(Graphics g) {
	Dimension d = getSize();
	// azul que clareia de cima para baixo
	Color azul = BBCor.getCorBBAzul();
	for (int y = 0; y < d.height; y++) {
		int k = 60 * y / Math.max(1, d.height);
		g.setColor(new Color(Math.min(255, azul.getRed() + k), Math.min(255, azul.getGreen() + k), Math.min(255, azul.getBlue() + k)));
		g.drawLine(0, y, d.width, y);
	}
	g.setColor(new Color(255, 204, 0));
	g.fillRect(d.width - 10, 0, 4, d.height);
}
}
