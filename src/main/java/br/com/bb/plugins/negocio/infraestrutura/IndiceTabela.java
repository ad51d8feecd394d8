package br.com.bb.plugins.negocio.infraestrutura;

/**
 * Índice de uma tabela: nome, se é único e os campos da chave separados por vírgula.
 */
public class IndiceTabela {
	private String nome;
	private boolean unico = false;
	private String chave;

public String getChave() {
	return chave;
}
public String getNome() {
	return nome;
}
public boolean isUnico() {
	return unico;
}
public void setChave(String newChave) {
	chave = newChave;
}
public void setNome(String newNome) {
	nome = newNome;
}
public void setUnico(boolean newUnico) {
	unico = newUnico;
}
}
