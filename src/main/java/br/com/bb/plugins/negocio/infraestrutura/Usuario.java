/*
 * Holds the session user's name, set once at construction and only read afterwards.
 */
package br.com.bb.plugins.negocio.infraestrutura;

/**
 * Usuário da sessão.
 */
public class Usuario {
	private String nomeUsuario;

public Usuario(String nomeUsuario) {
	this.nomeUsuario = nomeUsuario;
}
public String getNomeUsuario() {
	return nomeUsuario;
}
}
