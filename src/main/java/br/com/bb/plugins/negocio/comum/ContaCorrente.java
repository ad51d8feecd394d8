package br.com.bb.plugins.negocio.comum;

/**
 * Conta corrente: a agência (com o seu banco), o número, a pessoa titular e se está ativa ("S").
 * Os códigos de banco e de agência "Rel" são os da agência da conta.
 */
public class ContaCorrente {
	private Agencia agencia = new Agencia();
	private String numeroConta = null;
	private String codigoPessoa = null;
	private String indicadorAtiva = null;

public ContaCorrente() {
	super();
}
public Agencia getAgencia() {
	return agencia;
}
public String getCodigoPessoa() {
	return codigoPessoa;
}
public String getIndicadorAtiva() {
	return indicadorAtiva;
}
public String getNumeroConta() {
	return numeroConta;
}
public void setCodigoBancoRel(String newCodigoBanco) {
	getAgencia().getBanco().setCodigo(newCodigoBanco);
}
public void setCodigoPessoa(String newCodigoPessoa) {
	codigoPessoa = newCodigoPessoa;
}
public void setcodigoPrefixoAgenciaRel(String newCodigoPrefixoAgencia) {
	getAgencia().setCodigoPrefixoAgencia(newCodigoPrefixoAgencia);
}
public void setIndicadorAtiva(String newIndicadorAtiva) {
	indicadorAtiva = newIndicadorAtiva;
}
public void setNumeroConta(String newNumeroConta) {
	numeroConta = newNumeroConta;
}
}
