/*
 * Stand-in for the sign-in service of the original product, which is not rebuilt here:
 * the user of the session is the operating system's user, with no password check.
 */
package br.com.bb.plugins.controle.infraestrutura;

import br.com.bb.plugins.negocio.infraestrutura.Usuario;

/**
 * Controle de acesso: o usuário da sessão.
 */
public class ControleAcesso {
	private static Usuario usuario = null;

private ControleAcesso() {
}
public static Usuario getUsuario() {
	if (usuario == null)
		usuario = new Usuario(System.getProperty("user.name"));
	return usuario;
}
}
