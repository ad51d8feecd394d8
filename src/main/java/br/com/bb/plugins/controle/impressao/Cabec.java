package br.com.bb.plugins.controle.impressao;

import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Cabeçalho padrão dos relatórios, montado como linhas (Linha) dentro da largura em colunas:
 * código do relatório e data, empresa convenente atual, título, as duas descrições e um traço.
 */
public class Cabec {
	private Vector vLinhas = new Vector();
	private int largura;

public Cabec(String codigoRelatorio, String tituloPadrao, String descricao1, String descricao2, int largura) {
	super();
	this.largura = largura;
	String data = new SimpleDateFormat("dd/MM/yyyy").format(ControleAplicacao.getDataAtual());
	String convenente = "";
	if (ControleAplicacao.getConvenente() != null)
		convenente = ControleAplicacao.getConvenente().getPessoa().getNomePessoa();

	adicionarLinha(Util.padL(codigoRelatorio, largura - data.length()) + data, Font.PLAIN);
	adicionarLinha(convenente, Font.PLAIN);
	adicionarLinha(centralizar(tituloPadrao), Font.BOLD);
	adicionarLinha(centralizar(descricao1), Font.PLAIN);
	adicionarLinha(centralizar(descricao2), Font.PLAIN);
	adicionarLinha(Util.padL("", largura, "_"), Font.PLAIN);
}
private void adicionarLinha(String texto, int estilo) {
	Linha linha = new Linha(texto);
	linha.setFonte(new Font("MonoSpaced", estilo, 10));
	linha.setTab(5);
	linha.setSalto(true);
	vLinhas.addElement(linha);
}
/**
 * Centraliza o texto na largura do relatório.
 */
private String centralizar(String texto) {
	texto = (texto == null) ? "" : texto.trim();
	return Util.padL(Util.padR("", Math.max(0, (largura - texto.length()) / 2)) + texto, largura);
}
public Vector getVLinhas() {
	return vLinhas;
}
}
