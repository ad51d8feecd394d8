package br.com.bb.plugins.utilitarios;

import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.interfaces.infraestrutura.DialogMensagens;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URI;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.Locale;
import java.util.Vector;

/**
 * Rotinas de uso geral: janelas, textos, valores, datas e arquivos.
 */
public class Util {

private Util() {
}
/**
 * Centraliza a janela na tela.
 */
public static void centralizarJanela(Window janela) {
	Dimension tela = Toolkit.getDefaultToolkit().getScreenSize();
	// Uses the window's current size, so the size must be set first. A 1024x768 screen and a
	// 620x400 window give the position 202,184.
	janela.setLocation((tela.width - janela.getSize().width) / 2, (tela.height - janela.getSize().height) / 2);
}
/**
 * Data do java.util.Date no formato do banco (aaaa-mm-dd em toString()).
 */
public static java.sql.Date dataSql(java.util.Date data) {
	return new java.sql.Date(data.getTime());
}
/**
 * Apaga todos os arquivos e subdiretórios do diretório informado.
 */
public static void deletarArqsEm(String diretorio) {
	File[] arquivos = new File(diretorio).listFiles();
	// listFiles returns null for a missing path or a plain file; the loop then does nothing.
	for (int i = 0; arquivos != null && i < arquivos.length; i++) {
		// Subdirectories are emptied first because File.delete fails on a non-empty directory.
		if (arquivos[i].isDirectory())
			deletarArqsEm(arquivos[i].getPath());
		arquivos[i].delete();
	}
}
/**
 * Retira a formatação de um valor ("1.234,56" -> "123456").
 */
public static String desformatarValor(String valor) {
	StringBuffer digitos = new StringBuffer();
	for (int i = 0; i < valor.length(); i++) {
		// A minus is kept only before the first digit: "-1.234,56" gives "-123456" and "12-3"
		// gives "123". Input with neither digits nor a minus gives "0".
		if (Character.isDigit(valor.charAt(i)) || (valor.charAt(i) == '-' && digitos.length() == 0))
			digitos.append(valor.charAt(i));
	}
	return digitos.length() == 0 ? "0" : digitos.toString();
}
/**
 * Entrega o endereço ao navegador do sistema.
 */
public static void displayURL(String url) {
	try {
		// Only spaces are escaped. Any other character URI rejects raises an exception, which is
		// caught below.
		Desktop.getDesktop().browse(new URI(url.replace(" ", "%20")));
	} catch (Exception e) {
		System.out.println("Não foi possível abrir o navegador para " + url + ": " + e);
	}
}
/**
 * Exibe a mensagem de erro na janela da aplicação.
 */
public static void exibirMensagemErro(Throwable t) {
	// Before the router and the main frame exist there is nowhere to show the dialog, so the stack
	// trace goes to stderr instead.
	if (ControleAplicacao.getRoteadorPlugins() != null && ControleAplicacao.getFramePlugin() != null)
		ControleAplicacao.getRoteadorPlugins().exibirMensagemErro(t);
	else
		t.printStackTrace();
}
/**
 * Formata o valor com separador de milhar e as casas decimais informadas ("1.234,56").
 */
public static String formatarValor(double valor, int casasDecimais) {
	// pt-BR symbols use a dot for thousands and a comma for decimals. formatarValor(1234.56, 2)
	// gives "1.234,56", and with 0 decimal places it gives "1.235".
	DecimalFormat formato = new DecimalFormat("#,##0" + (casasDecimais > 0 ? "." + "0".repeat(casasDecimais) : ""), new DecimalFormatSymbols(new Locale("pt", "BR")));
	return formato.format(valor);
}
/**
 * Primeiro nome de arquivo ainda não usado no diretório.
 */
public static String gerarNomeArquivoNovo(String diretorio) {
	int numero = 1;
	// Picks the first missing number, so gaps are reused: if ARQ00001.TXT and ARQ00003.TXT exist,
	// the result is ARQ00002.TXT.
	while (new File(diretorio, "ARQ" + strZero(String.valueOf(numero), 5) + ".TXT").exists())
		numero++;
	return "ARQ" + strZero(String.valueOf(numero), 5) + ".TXT";
}
/**
 * Grava as linhas do vetor no arquivo.
 */
public static void gravarArquivo(File arquivo, Vector linhas) throws Exception {
	PrintWriter saida = new PrintWriter(new FileWriter(arquivo));
	for (int i = 0; i < linhas.size(); i++)
		saida.println((String)linhas.elementAt(i));
	saida.close();
	// PrintWriter swallows IOException; checkError is the only way to see that a write failed.
	if (saida.checkError())
		throw new IOException("Erro na gravação do arquivo " + arquivo);
}
/**
 * Lê as linhas do arquivo; null se ele não existir.
 */
public static Vector lerArquivo(File arquivo) throws Exception {
	// Also returns null for a directory.
	if (!arquivo.isFile())
		return null;
	Vector linhas = new Vector();
	BufferedReader entrada = new BufferedReader(new FileReader(arquivo));
	String linha = entrada.readLine();
	while (linha != null) {
		linhas.addElement(linha);
		linha = entrada.readLine();
	}
	entrada.close();
	return linhas;
}
/**
 * Exibe uma mensagem simples sobre a janela informada.
 */
public static void mensagem(Frame janela, String mensagem) {
	new DialogMensagens(janela, "Mensagem da Aplicação", mensagem, 1).show();
}
/**
 * Alinha o texto à esquerda no tamanho informado, completando com brancos.
 */
public static String padL(String texto, int tamanho) {
	return padL(texto, tamanho, " ");
}
/**
 * Alinha o texto à esquerda no tamanho informado, completando com o caracter de preenchimento.
 */
public static String padL(String texto, int tamanho, String preenchimento) {
	StringBuffer sb = new StringBuffer(texto == null ? "" : texto);
	while (sb.length() < tamanho)
		sb.append(preenchimento);
	// Null counts as empty text. Longer text loses its end: padL("ABCDE", 3) gives "ABC".
	return sb.substring(0, tamanho);
}
/**
 * Alinha o texto à direita no tamanho informado, completando com brancos.
 */
public static String padR(String texto, int tamanho) {
	return padR(texto, tamanho, " ");
}
/**
 * Alinha o texto à direita no tamanho informado, completando com o caracter de preenchimento.
 */
public static String padR(String texto, int tamanho, String preenchimento) {
	StringBuffer sb = new StringBuffer(texto == null ? "" : texto);
	while (sb.length() < tamanho)
		sb.insert(0, preenchimento);
	// Keeps the rightmost characters: padR("ABCDE", 3) gives "CDE".
	return sb.substring(sb.length() - tamanho);
}
/**
 * Completa o número com zeros à esquerda.
 */
public static String strZero(String numero, int tamanho) {
	// strZero("42", 5) gives "00042"; longer input loses its leading digits, so strZero("123456",
	// 5) gives "23456".
	return padR(numero.trim(), tamanho, "0");
}
/**
 * Troca as letras acentuadas pelas sem acento e retira os demais caracteres especiais.
 */
public static String substituirCaracteresEspeciais(String texto) {
	// NFD splits "ç" into "c" plus a combining mark, which \p{M} removes. The second pass drops
	// everything outside printable ASCII, from space to tilde. "ação" gives "acao".
	return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "").replaceAll("[^\\x20-\\x7E]", "");
}
}
