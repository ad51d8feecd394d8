package br.com.bb.plugins.negocio.comum;

/**
 * Empresa convenente em nome da qual o usuário trabalha.
 */
public class Convenente {
	private Pessoa pessoa = new Pessoa();

/**
 * Texto da empresa na lista de escolha.
 */
public String getDescricaoChoice() {
	return getPessoa().getCodigoPessoa() + " - " + getPessoa().getNomePessoa();
}
public Pessoa getPessoa() {
	return pessoa;
}
}
