package br.com.bb.plugins.negocio.infraestrutura;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.Vector;

/**
 * Uma página de relatório gráfico (guias, formulários): listas de comandos de desenho,
 * cada um um Vector com as coordenadas em String, na ordem em que a CanvasVisualizacao os lê.
 * As listas "Fundo" são desenhadas primeiro, como fundo da página. Lista vazia é null.
 */
public class PaginaImpressao {
	private Vector desenhaBlocosHachurado = null;
	private Vector desenhaBlocosHachuradoFundo = null;
	private Vector desenhaCodigoBarras = null;
	private Vector desenhaImagens = null;
	private Vector desenhaImagensFundo = null;
	private Vector desenhaLinhas = null;
	private Vector desenhaLinhasFundo = null;
	private Vector desenhaLinhasPontilhada = null;
	private Vector desenhaLinhasPontilhadaFundo = null;
	private Vector desenhaStrings = null;
	private Vector desenhaStringsFundo = null;
	private String nomeImagem = null;

public PaginaImpressao() {
	super();
}
private Vector adicionar(Vector lista, Object[] elementos) {
	if (lista == null)
		lista = new Vector();
	Vector comando = new Vector();
	for (int i = 0; i < elementos.length; i++)
		comando.addElement(elementos[i]);
	lista.addElement(comando);
	return lista;
}
/**
 * Bloco de (x1, y1) a (x2, y2): preenchido com a cor, ou hachurado com pontos da fonte.
 */
public void desenharBlocoHachurado(int x1, int y1, int x2, int y2, Color cor, Font fonte, boolean preenchido, boolean fundo) {
	Object[] elementos = {String.valueOf(x1), String.valueOf(y1), String.valueOf(x2), String.valueOf(y2), cor, fonte, preenchido ? "1" : "0"};
	if (fundo)
		desenhaBlocosHachuradoFundo = adicionar(desenhaBlocosHachuradoFundo, elementos);
	else
		desenhaBlocosHachurado = adicionar(desenhaBlocosHachurado, elementos);
}
/**
 * Código de barras intercalado 2 de 5 a partir de (x, y), com a altura das barras.
 */
public void desenharCodigoBarras(int x, int y, String codigo, int altura) {
	Object[] elementos = {String.valueOf(x), String.valueOf(y), codigo, String.valueOf(altura)};
	desenhaCodigoBarras = adicionar(desenhaCodigoBarras, elementos);
}
public void desenharImagem(Image imagem, int x, int y, int largura, int altura, Color corFundo, boolean fundo) {
	Object[] elementos = {imagem, String.valueOf(x), String.valueOf(y), String.valueOf(largura), String.valueOf(altura), corFundo};
	if (fundo)
		desenhaImagensFundo = adicionar(desenhaImagensFundo, elementos);
	else
		desenhaImagens = adicionar(desenhaImagens, elementos);
}
public void desenharLinha(int x1, int y1, int x2, int y2, Color cor, boolean fundo) {
	Object[] elementos = {String.valueOf(x1), String.valueOf(y1), String.valueOf(x2), String.valueOf(y2), cor};
	if (fundo)
		desenhaLinhasFundo = adicionar(desenhaLinhasFundo, elementos);
	else
		desenhaLinhas = adicionar(desenhaLinhas, elementos);
}
/**
 * Linha horizontal de pontos da fonte, de x1 a x2 na altura y.
 */
public void desenharLinhaPontilhada(int x1, int y, int x2, Font fonte, Color cor, boolean fundo) {
	Object[] elementos = {String.valueOf(x1), String.valueOf(y), String.valueOf(x2), String.valueOf(y), fonte, cor};
	if (fundo)
		desenhaLinhasPontilhadaFundo = adicionar(desenhaLinhasPontilhadaFundo, elementos);
	else
		desenhaLinhasPontilhada = adicionar(desenhaLinhasPontilhada, elementos);
}
/**
 * Texto na posição (x, y); alinhamento como CanvasVisualizacao.DIREITO, CENTRO ou ESQUERDO.
 */
public void desenharString(String texto, int x, int y, Font fonte, Color cor, int alinhamento, boolean fundo) {
	Object[] elementos = {texto, String.valueOf(x), String.valueOf(y), fonte, cor, String.valueOf(alinhamento)};
	if (fundo)
		desenhaStringsFundo = adicionar(desenhaStringsFundo, elementos);
	else
		desenhaStrings = adicionar(desenhaStrings, elementos);
}
public Vector getDesenhaBlocosHachurado() {
	return desenhaBlocosHachurado;
}
public Vector getDesenhaBlocosHachuradoFundo() {
	return desenhaBlocosHachuradoFundo;
}
public Vector getDesenhaCodigoBarras() {
	return desenhaCodigoBarras;
}
public Vector getDesenhaImagens() {
	return desenhaImagens;
}
public Vector getDesenhaImagensFundo() {
	return desenhaImagensFundo;
}
public Vector getDesenhaLinhas() {
	return desenhaLinhas;
}
public Vector getDesenhaLinhasFundo() {
	return desenhaLinhasFundo;
}
public Vector getDesenhaLinhasPontilhada() {
	return desenhaLinhasPontilhada;
}
public Vector getDesenhaLinhasPontilhadaFundo() {
	return desenhaLinhasPontilhadaFundo;
}
public Vector getDesenhaStrings() {
	return desenhaStrings;
}
public Vector getDesenhaStringsFundo() {
	return desenhaStringsFundo;
}
/**
 * Nome com que a imagem do relatório é salva; vazio dá o nome padrão do plugin.
 */
public String getNomeImagem() {
	return nomeImagem;
}
public void setNomeImagem(String newNomeImagem) {
	nomeImagem = newNomeImagem;
}
}
