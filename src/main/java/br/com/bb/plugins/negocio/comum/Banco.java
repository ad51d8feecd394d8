package br.com.bb.plugins.negocio.comum;

/**
 * Banco: código de 3 dígitos ("001" = Banco do Brasil) e a pessoa que guarda o seu nome.
 * O código de pessoa do banco é o da sua pessoa.
 */
public class Banco {
	private String codigo = null;
	private Pessoa pessoa = new Pessoa();

public Banco() {
	super();
}
public String getCodigo() {
	return codigo;
}
public String getCodigoPessoa() {
	return getPessoa().getCodigoPessoa();
}
public Pessoa getPessoa() {
	return pessoa;
}
public void setCodigo(String newCodigo) {
	codigo = newCodigo;
}
public void setCodigoPessoa(String newCodigoPessoa) {
	getPessoa().setCodigoPessoa(newCodigoPessoa);
}
}
