package br.com.bb.plugins.negocio.infraestrutura;

import java.util.Vector;

/**
 * Definição de uma tabela do banco de dados: campos, índices e, para as tabelas básicas,
 * a indicação de carga e de sobreposição dos registros.
 */
public class Tabela {
	private String nome;
	private String versao;
	private String basica;
	private String sobreescrever;
	private Vector vCampos = new Vector();
	private Vector vConstraint = new Vector();

public Tabela() {
	super();
}
public Tabela(String nome) {
	this.nome = nome;
}
public String getBasica() {
	return basica;
}
public String getNome() {
	return nome;
}
public String getSobreescrever() {
	return sobreescrever;
}
public Vector getVCampos() {
	return vCampos;
}
public Vector getVConstraint() {
	return vConstraint;
}
public void setBasica(String newBasica) {
	basica = newBasica;
}
public void setNome(String newNome) {
	nome = newNome;
}
public void setSobreescrever(String newSobreescrever) {
	sobreescrever = newSobreescrever;
}
public void setVersao(String newVersao) {
	versao = newVersao;
}
}
