/*
 * Receives one callback for each button of the list manager. Each callback gets a
 * GerenciadorListasEvent carrying the cells of the selected rows.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import com.ibm.webrunner.widget.MultiColumnListbox;

/**
 * Ouvinte dos botões do gerenciador de listas.
 */
public interface GerenciadorListasListener extends java.util.EventListener {
	public void botaoAlterar(GerenciadorListasEvent event);
	public void botaoCancelar(GerenciadorListasEvent event);
	public void botaoDesmarcar(GerenciadorListasEvent event);
	public void botaoDetalhar(GerenciadorListasEvent event);
	public void botaoExcluir(GerenciadorListasEvent event);
	public void botaoFiltro(GerenciadorListasEvent event);
	/**
	 * The only callback that also receives the MultiColumnListbox.
	 */
	public void botaoImprimir(GerenciadorListasEvent event, MultiColumnListbox multicolumn);
	public void botaoIncluir(GerenciadorListasEvent event);
	public void botaoMarcar(GerenciadorListasEvent event);
	public void botaoOK(GerenciadorListasEvent event);
	public void botaoSair(GerenciadorListasEvent event);
}
