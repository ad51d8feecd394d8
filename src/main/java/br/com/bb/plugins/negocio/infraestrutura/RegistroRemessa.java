package br.com.bb.plugins.negocio.infraestrutura;

import java.util.Vector;

/**
 * Registro de um arquivo de remessa: a linha lida, recortada nos valores dos
 * campos do leiaute (pelas posições e tamanhos de cada campo, sem os brancos das pontas).
 */
public class RegistroRemessa {
	private Vector valores = new Vector();

public RegistroRemessa(Leiaute leiaute, String linha) {
	super();
	CampoLeiaute campo = null;
	for (int i = 0; i < leiaute.getCampos().size(); i++) {
		campo = (CampoLeiaute)leiaute.getCampos().elementAt(i);
		valores.addElement(linha.substring(campo.getPosicaoInicio() - 1, campo.getPosicaoInicio() - 1 + campo.getTamanhoCampo()).trim());
	}
}
/**
 * Valor do campo na posição informada da lista de campos do leiaute (a partir de 0).
 */
public String getValor(int indiceCampo) {
	return (String)valores.elementAt(indiceCampo);
}
}
