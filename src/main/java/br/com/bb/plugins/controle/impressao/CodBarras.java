package br.com.bb.plugins.controle.impressao;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Código de barras intercalado 2 de 5 (guias e bloquetos): os dígitos, em número par,
 * são codificados aos pares, o primeiro nas barras e o segundo nos espaços.
 * O código em texto é escrito sob as barras, na fonte informada.
 */
public class CodBarras {
	private Font font = null;
	private String textoCodigo = "";

	// larguras (E = estreita, L = larga) das barras de cada dígito
	private static final String[] PADROES = {"EELLE", "LEEEL", "ELEEL", "LLEEE", "EELEL", "LELEE", "ELLEE", "EEELL", "LEELE", "ELELE"};
	private static final int ESTREITA = 1;
	private static final int LARGA = 3;

public CodBarras() {
	super();
}
/**
 * Larguras, em módulos, das barras e espaços alternados (começando por uma barra):
 * início (estreitos barra/espaço/barra/espaço), os pares de dígitos e fim (barra larga,
 * espaço estreito, barra estreita).
 */
int[] larguras() {
	int[] larguras = new int[4 + textoCodigo.length() * 5 + 3];
	int n = 0;
	for (int i = 0; i < 4; i++)
		larguras[n++] = ESTREITA;
	for (int i = 0; i < textoCodigo.length(); i += 2) {
		String barras = PADROES[textoCodigo.charAt(i) - '0'];
		String espacos = PADROES[textoCodigo.charAt(i + 1) - '0'];
		for (int j = 0; j < 5; j++) {
			larguras[n++] = (barras.charAt(j) == 'L') ? LARGA : ESTREITA;
			larguras[n++] = (espacos.charAt(j) == 'L') ? LARGA : ESTREITA;
		}
	}
	larguras[n++] = LARGA;
	larguras[n++] = ESTREITA;
	larguras[n++] = ESTREITA;
	return larguras;
}
/**
 * Desenha as barras a partir de (x, y), com a altura informada, tudo multiplicado pelo
 * fator de zoom (um módulo estreito mede fatorZoom pontos), e o código em texto embaixo.
 */
public void montaBarra(Graphics g, int x, int y, int altura, double fatorZoom) {
	int[] larguras = larguras();
	double posicao = x * fatorZoom;
	int topo = (int) (y * fatorZoom);
	int alturaBarra = (int) (altura * fatorZoom);
	g.setColor(Color.black);
	for (int i = 0; i < larguras.length; i++) {
		double proxima = posicao + larguras[i] * fatorZoom;
		// onde cabem frações (impressora), cada barra fica na posição e largura exatas
		if (i % 2 == 0 && g instanceof Graphics2D)
			((Graphics2D) g).fill(new Rectangle2D.Double(posicao, topo, proxima - posicao, alturaBarra));
		else if (i % 2 == 0)
			g.fillRect((int) Math.round(posicao), topo, (int) Math.round(proxima) - (int) Math.round(posicao), alturaBarra);
		posicao = proxima;
	}
	g.setFont(font);
	FontMetrics fm = g.getFontMetrics();
	int inicio = (int) (x * fatorZoom);
	g.drawString(textoCodigo, inicio + ((int) posicao - inicio - fm.stringWidth(textoCodigo)) / 2, topo + alturaBarra + fm.getAscent());
}
public void setFont(Font newFont) {
	font = newFont;
}
public void setTextoCodigo(String newTextoCodigo) {
	textoCodigo = newTextoCodigo;
}
}
