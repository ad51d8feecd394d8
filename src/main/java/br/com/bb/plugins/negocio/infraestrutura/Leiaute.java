package br.com.bb.plugins.negocio.infraestrutura;

import java.util.Vector;

/**
 * Leiaute de arquivo de tamanho fixo: tipo, descrição, arquivo de origem,
 * tamanho do registro e os campos (CampoLeiaute) que compõem cada registro.
 * Número 0 indica leiaute ainda não gravado.
 */
public class Leiaute {
	private long numeroLeiaute = 0;
	private String codigoTipoLeiaute = null;
	private String descricaoLeiaute = null;
	private String arquivoOrigem = null;
	private int tamanhoRegistro = 0;
	private Vector campos = new Vector();

public Leiaute() {
	super();
}
public String getArquivoOrigem() {
	return arquivoOrigem;
}
public Vector getCampos() {
	return campos;
}
public String getCodigoTipoLeiaute() {
	return codigoTipoLeiaute;
}
public String getDescricaoLeiaute() {
	return descricaoLeiaute;
}
public long getNumeroLeiaute() {
	return numeroLeiaute;
}
public int getTamanhoRegistro() {
	return tamanhoRegistro;
}
public void setArquivoOrigem(String newArquivoOrigem) {
	arquivoOrigem = newArquivoOrigem;
}
public void setCodigoTipoLeiaute(String newCodigoTipoLeiaute) {
	codigoTipoLeiaute = newCodigoTipoLeiaute;
}
public void setDescricaoLeiaute(String newDescricaoLeiaute) {
	descricaoLeiaute = newDescricaoLeiaute;
}
public void setNumeroLeiaute(long newNumeroLeiaute) {
	numeroLeiaute = newNumeroLeiaute;
}
public void setTamanhoRegistro(int newTamanhoRegistro) {
	tamanhoRegistro = newTamanhoRegistro;
}
}
