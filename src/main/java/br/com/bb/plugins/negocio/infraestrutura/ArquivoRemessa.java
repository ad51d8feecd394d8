package br.com.bb.plugins.negocio.infraestrutura;

import br.com.bb.plugins.utilitarios.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * Arquivo de remessa de tamanho fixo descrito por um leiaute: lê os registros
 * do arquivo de entrada e cria (vazio) o arquivo de saída, no qual quem exporta grava.
 */
public class ArquivoRemessa {
	private Leiaute leiaute = null;
	private BufferedReader entrada = null;
	private FileOutputStream saida = null;

public ArquivoRemessa() {
	super();
}
public void abrirArquivoEntrada(File arquivo) throws IOException {
	entrada = new BufferedReader(new FileReader(arquivo));
}
/**
 * Cria o arquivo de saída vazio. Não grava nada: os registros são acrescentados
 * por quem exporta, por outro fluxo aberto sobre o mesmo arquivo.
 */
public void abrirArquivoSaida(File arquivo) throws IOException {
	// FileOutputStream truncates an existing file to zero length.
	saida = new FileOutputStream(arquivo);
}
/**
 * Fecha o arquivo de entrada, se aberto.
 */
public void fecharArquivoEntrada() throws IOException {
	if (entrada != null)
		entrada.close();
	// Reset to null, so calling this again does nothing.
	entrada = null;
}
/**
 * Fecha o arquivo de saída, se aberto.
 */
public void fecharArquivoSaida() throws IOException {
	if (saida != null)
		saida.close();
	saida = null;
}
/**
 * Lê o próximo registro, ou devolve null no fim do arquivo.
 * A linha é completada com brancos (ou cortada) no tamanho do registro do leiaute.
 */
public RegistroRemessa lerRegistro() throws IOException {
	// Requires abrirArquivoEntrada and setLeiaute to have been called first.
	String linha = entrada.readLine();
	if (linha == null)
		return null;
	// With a 240-character record, a 200-character line gets 40 blanks appended and a
	// 250-character line loses its last 10 characters.
	return new RegistroRemessa(leiaute, Util.padL(linha, leiaute.getTamanhoRegistro()));
}
/**
 * Lê o primeiro registro (logo após abrirArquivoEntrada) ou o próximo.
 */
public RegistroRemessa lerRegistro(boolean primeiro) throws IOException {
	return lerRegistro();
}
public void setLeiaute(Leiaute newLeiaute) {
	leiaute = newLeiaute;
}
}
