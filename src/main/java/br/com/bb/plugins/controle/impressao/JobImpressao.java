package br.com.bb.plugins.controle.impressao;

import java.awt.Font;
import java.util.Vector;

/**
 * Um trabalho de impressão (relatório): as linhas do cabeçalho e do corpo em modo texto,
 * ou as páginas gráficas (PaginaImpressao), e os parâmetros de formatação.
 * O título do cliente chega ao relatório pelo cabeçalho (Cabec, descrição 1).
 */
public class JobImpressao {
	private String tituloPadrao;
	private boolean msgFim = true;
	private boolean cabecalhoPadrao = true;
	private int numeroLinhasPagina = 65;
	private int largura = 80;
	private Vector vLinhasCabecalho = null;
	private Vector vLinhas = new Vector();
	private Vector paginasImpressao = new Vector();

public JobImpressao(String tituloPadrao, String tituloCliente) {
	this(tituloPadrao, tituloCliente, true, true);
}
public JobImpressao(String tituloPadrao, String tituloCliente, boolean msgFim, boolean cabecalho) {
	super();
	this.tituloPadrao = tituloPadrao;
	this.msgFim = msgFim;
	this.cabecalhoPadrao = cabecalho;
}
public int getLargura() {
	return largura;
}
public int getNumeroLinhasPagina() {
	return numeroLinhasPagina;
}
/**
 * Páginas do relatório gráfico (PaginaImpressao); vazio em modo texto.
 */
public Vector getPaginasImpressao() {
	return paginasImpressao;
}
public Vector getVLinhas() {
	return vLinhas;
}
public Vector getVLinhasCabecalho() {
	return vLinhasCabecalho;
}
public boolean isCabecalhoPadrao() {
	return cabecalhoPadrao;
}
/**
 * O relatório é gráfico quando tem páginas PaginaImpressao.
 */
public boolean isGrafico() {
	return paginasImpressao.size() > 0;
}
public void setLargura(int newLargura) {
	largura = newLargura;
}
public void setNumeroLinhasPagina(int newNumeroLinhasPagina) {
	numeroLinhasPagina = newNumeroLinhasPagina;
}
public void setVLinhas(Vector newVLinhas) {
	vLinhas = newVLinhas;
}
public void setVLinhasCabecalho(Vector newVLinhasCabecalho) {
	vLinhasCabecalho = newVLinhasCabecalho;
}
/**
 * Abre a visualização da impressão, de onde o relatório é impresso ou salvo como imagem.
 */
public boolean visualizar() {
	if (!isGrafico() && msgFim) {
		Linha linha = new Linha("*** Fim do relatório ***");
		linha.setFonte(new Font("MonoSpaced", Font.BOLD, 10));
		linha.setTab(5);
		linha.setSalto(true);
		getVLinhas().addElement(linha);
	}
	String titulo = ControleImpressao.getControle().getTituloVisualizacao();
	if (titulo == null || titulo.trim().length() == 0)
		titulo = tituloPadrao;
	FrameVisualizacao frameVisualizacao = new FrameVisualizacao();
	frameVisualizacao.setTitle(titulo);
	frameVisualizacao.setJobImpressao(this);
	frameVisualizacao.setVisible(true);
	return true;
}
}
