package br.com.bb.plugins.persistencia.infraestrutura;

import br.com.bb.plugins.negocio.infraestrutura.ArquivoRemessa;
import br.com.bb.plugins.negocio.infraestrutura.Leiaute;

/**
 * Fornece o arquivo de remessa que corresponde a um leiaute (usado na importação e na exportação).
 */
public class ArquivoRemessaBD {

private ArquivoRemessaBD() {
}
/**
 * Arquivo de remessa descrito pelo leiaute informado (com os seus campos).
 */
public static ArquivoRemessa obterArquivoImportacao(Leiaute leiaute) {
	ArquivoRemessa arquivoRemessa = new ArquivoRemessa();
	arquivoRemessa.setLeiaute(leiaute);
	return arquivoRemessa;
}
}
