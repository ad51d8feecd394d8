package br.com.bb.plugins.negocio.infraestrutura;

/**
 * Campo de um leiaute: descrição, posição inicial (a partir de 1) e tamanho no registro.
 * A chave é o leiaute a que pertence e o número do campo (ordem no registro).
 */
public class CampoLeiaute {
	private Leiaute leiaute = null;
	private int numeroCampo = 0;
	private String descricaoCampo = null;
	private int posicaoInicio = 0;
	private int tamanhoCampo = 0;

public CampoLeiaute() {
	super();
}
public String getDescricaoCampo() {
	return descricaoCampo;
}
public Leiaute getLeiaute() {
	return leiaute;
}
public int getNumeroCampo() {
	return numeroCampo;
}
public int getPosicaoInicio() {
	return posicaoInicio;
}
public int getTamanhoCampo() {
	return tamanhoCampo;
}
public void setDescricaoCampo(String newDescricaoCampo) {
	descricaoCampo = newDescricaoCampo;
}
public void setLeiaute(Leiaute newLeiaute) {
	leiaute = newLeiaute;
}
public void setNumeroCampo(int newNumeroCampo) {
	numeroCampo = newNumeroCampo;
}
public void setPosicaoInicio(int newPosicaoInicio) {
	posicaoInicio = newPosicaoInicio;
}
public void setTamanhoCampo(int newTamanhoCampo) {
	tamanhoCampo = newTamanhoCampo;
}
}
