/*
 * Gives the installation status through a lazily created single instance; obterStatus queries
 * InstalacaoBD on every call and keeps no copy of the value, so a status stored later is seen at
 * once.
 */
package br.com.bb.plugins.controle.infraestrutura;

import br.com.bb.plugins.persistencia.infraestrutura.InstalacaoBD;

/**
 * Situação da instalação do produto ("D" = demonstração); sem situação registrada, demonstração.
 */
public class ControleInstalacao {
	private static ControleInstalacao controleInstalacao = null;

private ControleInstalacao() {
}
public static ControleInstalacao getInstance() {
	if (controleInstalacao == null)
		controleInstalacao = new ControleInstalacao();
	return controleInstalacao;
}
public String obterStatus() {
	String status = InstalacaoBD.getInstalacaoBD().obterStatus();
	return status == null ? "D" : status;
}
}
