package br.com.bb.plugins.interfaces.infraestrutura;

/**
 * Evento de um botão do gerenciador de listas: a origem é o gerenciador e
 * as linhas são as células das linhas selecionadas.
 */
public class GerenciadorListasEvent extends java.util.EventObject {
	private Object[][] linhas;

public GerenciadorListasEvent(IInterfaceGerenciadorListas source, Object[][] linhas) {
	super(source);
	this.linhas = linhas;
}
public Object[][] getLinhas() {
	return linhas;
}
}
