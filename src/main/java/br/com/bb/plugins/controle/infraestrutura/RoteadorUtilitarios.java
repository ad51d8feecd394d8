package br.com.bb.plugins.controle.infraestrutura;

/**
 * Roteador dos utilitários comuns aos plugins (importação e exportação de dados).
 */
public class RoteadorUtilitarios extends Roteador {
	private static RoteadorUtilitarios roteadorUtilitarios = null;

private RoteadorUtilitarios() {
	super();
}
public static RoteadorUtilitarios getRoteadorUtilitarios() {
	if (roteadorUtilitarios == null)
		roteadorUtilitarios = new RoteadorUtilitarios();
	return roteadorUtilitarios;
}
}
