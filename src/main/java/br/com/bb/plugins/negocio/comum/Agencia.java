package br.com.bb.plugins.negocio.comum;

/**
 * Agência bancária: o seu banco, o código (4 dígitos, ou 5 com o dígito verificador) e a descrição.
 */
public class Agencia {
	private Banco banco = new Banco();
	private String codigoPrefixoAgencia = null;
	private String textoDescricao = null;

public Agencia() {
	super();
}
public Banco getBanco() {
	return banco;
}
/**
 * Código de pessoa do banco da agência, sob o qual ela é gravada.
 */
public String getCodigoPessoaBanco() {
	return getBanco().getCodigoPessoa();
}
public String getCodigoPrefixoAgencia() {
	return codigoPrefixoAgencia;
}
public String getTextoDescricao() {
	return textoDescricao;
}
public void setBanco(Banco newBanco) {
	banco = newBanco;
}
public void setCodigoPrefixoAgencia(String newCodigoPrefixoAgencia) {
	codigoPrefixoAgencia = newCodigoPrefixoAgencia;
}
public void setTextoDescricao(String newTextoDescricao) {
	textoDescricao = newTextoDescricao;
}
}
