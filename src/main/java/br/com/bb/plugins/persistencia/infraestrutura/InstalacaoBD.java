/*
 * Reads the installation settings once, on the first request, into a map whose keys are trimmed
 * and lower-cased, and the getters then look values up by key. A read failure is only printed and
 * leaves the map empty or partly filled, so a getter returns null for any key that is missing.
 */
package br.com.bb.plugins.persistencia.infraestrutura;

import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.utilitarios.Util;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Dados da instalação, lidos do arquivo instalacao.bbi (chave=valor) do diretório de classes:
 * caminho do banco de dados e situação da instalação ("D" = demonstração).
 */
public class InstalacaoBD {
	private static InstalacaoBD instalacaoBD = null;
	private Hashtable dados = new Hashtable();

private InstalacaoBD() {
	try {
		Vector linhas = Util.lerArquivo(new File(ControleAplicacao.getDiretorioClasses() + "instalacao.bbi"));
		// A null result from the file read counts as no lines.
		for (int i = 0; linhas != null && i < linhas.size(); i++) {
			String linha = (String)linhas.elementAt(i);
			// The condition indexOf > 0 skips lines with no '=' and lines that start with it (an
			// empty key). The value is everything after the first '=', so "caminhobd=a=b" stores
			// "a=b".
			if (linha.indexOf("=") > 0)
				dados.put(linha.substring(0, linha.indexOf("=")).trim().toLowerCase(), linha.substring(linha.indexOf("=") + 1).trim());
		}
	} catch (Throwable t) {
		t.printStackTrace();
	}
}
public static InstalacaoBD getInstalacaoBD() {
	if (instalacaoBD == null)
		instalacaoBD = new InstalacaoBD();
	return instalacaoBD;
}
public String obterCaminhoBD() {
	// The lookup key must be lower case because keys were lower-cased when stored, so
	// "CaminhoBD=x" in the file is found here.
	return (String)dados.get("caminhobd");
}
public String obterStatus() {
	return (String)dados.get("status");
}
}
