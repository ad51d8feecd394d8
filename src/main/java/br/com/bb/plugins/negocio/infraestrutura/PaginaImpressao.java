package br.com.bb.plugins.negocio.infraestrutura;

import java.util.Vector;

/**
 * Uma página de relatório gráfico (guias, formulários): listas de comandos de desenho, que quem
 * monta a página preenche; cada comando é um Vector com as coordenadas em String, na ordem em que
 * a CanvasVisualizacao os lê (código de barras: x, y, código, altura; linha: x1, y1, x2, y2, cor;
 * texto: texto, x, y, fonte, cor, alinhamento; ...). As listas "Fundo" são desenhadas primeiro.
 */
public class PaginaImpressao {
	private Vector desenhaBlocosHachurado = new Vector();
	private Vector desenhaBlocosHachuradoFundo = new Vector();
	private Vector desenhaCodigoBarras = new Vector();
	private Vector desenhaImagens = new Vector();
	private Vector desenhaImagensFundo = new Vector();
	private Vector desenhaLinhas = new Vector();
	private Vector desenhaLinhasFundo = new Vector();
	private Vector desenhaLinhasPontilhada = new Vector();
	private Vector desenhaLinhasPontilhadaFundo = new Vector();
	private Vector desenhaStrings = new Vector();
	private Vector desenhaStringsFundo = new Vector();
	private String nomeImagem = null;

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
