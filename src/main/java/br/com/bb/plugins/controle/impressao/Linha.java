package br.com.bb.plugins.controle.impressao;

import java.awt.Font;

/**
 * Uma linha de texto de um relatório: texto, fonte, tabulação (em larguras de "M"),
 * salto de linha ao final e quebra de página antes dela.
 */
public class Linha {
	private String texto = "";
	private Font fonte = null;
	private int tab = 0;
	private boolean salto = false;
	private boolean novaPagina = false;

public Linha() {
	super();
}
public Linha(String texto) {
	super();
	setTexto(texto);
}
/**
 * Fonte da linha; null mantém a fonte da linha anterior.
 */
public Font getFonte() {
	return fonte;
}
/**
 * Número com que a página desta linha passa a ser numerada; 0 continua a numeração
 * (nenhum relatório reinicia a numeração).
 */
public int getNumeroPaginaAtual() {
	return 0;
}
public int getTab() {
	return tab;
}
public String getTexto() {
	return texto;
}
public boolean isNovaPagina() {
	return novaPagina;
}
/**
 * true: salta para a linha seguinte depois do texto; false: continua na mesma linha.
 */
public boolean isSalto() {
	return salto;
}
public void setFonte(Font newFonte) {
	fonte = newFonte;
}
public void setNovaPagina(boolean newNovaPagina) {
	novaPagina = newNovaPagina;
}
public void setSalto(boolean newSalto) {
	salto = newSalto;
}
public void setTab(int newTab) {
	tab = newTab;
}
public void setTexto(String newTexto) {
	texto = newTexto;
}
}
