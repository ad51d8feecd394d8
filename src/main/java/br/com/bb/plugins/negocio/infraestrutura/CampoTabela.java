package br.com.bb.plugins.negocio.infraestrutura;

/**
 * Campo de uma tabela: nome, tipo SQL, se faz parte da chave primária e o valor a gravar.
 */
public class CampoTabela {
	private String nome;
	private String tipo;
	private boolean chave = false;
	private String valor;

public CampoTabela() {
	super();
}
public CampoTabela(String nome) {
	this.nome = nome;
}
public String getNome() {
	return nome;
}
public String getTipo() {
	return tipo;
}
public String getValor() {
	return valor;
}
public boolean isChave() {
	return chave;
}
public void setChave(boolean newChave) {
	chave = newChave;
}
public void setNome(String newNome) {
	nome = newNome;
}
public void setTipo(String newTipo) {
	tipo = newTipo;
}
public void setValor(String newValor) {
	valor = newValor;
}
}
