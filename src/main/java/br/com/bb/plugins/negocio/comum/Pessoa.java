/*
 * Holds a code and a name, both null until set.
 */
package br.com.bb.plugins.negocio.comum;

/**
 * Pessoa física ou jurídica: código e nome.
 */
public class Pessoa {
	private String codigoPessoa = null;
	private String nomePessoa = null;

public Pessoa() {
	super();
}
public String getCodigoPessoa() {
	return codigoPessoa;
}
public String getNomePessoa() {
	return nomePessoa;
}
public void setCodigoPessoa(String newCodigoPessoa) {
	codigoPessoa = newCodigoPessoa;
}
public void setNomePessoa(String newNomePessoa) {
	nomePessoa = newNomePessoa;
}
}
