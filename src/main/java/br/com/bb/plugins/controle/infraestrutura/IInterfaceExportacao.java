package br.com.bb.plugins.controle.infraestrutura;

import br.com.bb.plugins.negocio.infraestrutura.Leiaute;

import java.io.PrintWriter;

/**
 * Objeto de um plugin que monta os registros exportados por ControleExportacao.exportar:
 * para cada item a exportar e cada campo do leiaute, exportar recebe o registro em montagem
 * (já com o tamanho do registro) e devolve-o com o campo preenchido.
 */
public interface IInterfaceExportacao {
	public void abortarExportacao(Throwable erro);
	public StringBuffer exportar(Leiaute leiaute, StringBuffer registro, PrintWriter saida, Object campoLeiaute, String[] itensPesquisar) throws Throwable;
	public void finalizarExportacao() throws Throwable;
	public void iniciarExportacao() throws Throwable;
}
