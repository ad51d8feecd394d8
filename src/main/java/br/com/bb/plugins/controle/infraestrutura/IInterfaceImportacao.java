package br.com.bb.plugins.controle.infraestrutura;

import br.com.bb.plugins.negocio.infraestrutura.RegistroRemessa;

/**
 * Objeto de um plugin que recebe os registros importados por ControleImportacao
 * (entregue em ControleImportacao.abrirImportacaoDadosExternos).
 */
public interface IInterfaceImportacao {
	public void abortarImportacao(Throwable erro);
	public void finalizarImportacao() throws Throwable;
	public void importar(RegistroRemessa registro) throws Throwable;
	public void iniciarImportacao() throws Throwable;
}
