package br.com.bb.plugins.persistencia.infraestrutura;

/**
 * Ouvinte da geração (criação ou atualização) das tabelas do plugin.
 */
public interface GeradorTabelasListener extends java.util.EventListener {
	public void geracaoCancelada(Throwable exception);
	public void geracaoIniciada();
	public void geracaoTerminada();
	public void inicializandoGeracao();
	public void percentualConcluido(int percentual);
}
