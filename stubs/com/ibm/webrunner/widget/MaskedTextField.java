/*
 * Stand-in for com.ibm.webrunner.widget.MaskedTextField of IBM's VisualAge "WebRunner" widget
 * library, which no registry serves. Written from the project's calls, with only the members
 * they use: a TextField with an input mask.
 */
package com.ibm.webrunner.widget;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

/**
 * Campo de texto com máscara de entrada: '#' aceita um dígito, '@' qualquer caractere e os demais
 * caracteres da máscara são literais exibidos no lugar (ex.: "####-@"). As posições vazias aparecem
 * com o caractere de branco. Teclas que não cabem na posição são recusadas. Sem máscara, é um
 * TextField comum.
 * <ul>
 * <li>inputDirection LEFT: digita-se na posição do cursor; RIGHT: o caractere entra pela direita e
 * o que já foi digitado anda para a esquerda (códigos numéricos);</li>
 * <li>shiftText: a digitação empurra os caracteres seguintes (o que passa do fim se perde) em vez de
 * sobrescrever (LEFT) ou de ser recusada com o campo cheio (RIGHT); ao apagar, os seguintes voltam;</li>
 * <li>moveCursor: o cursor salta os literais e, ao ganhar o foco, vai para onde entra o próximo caractere;</li>
 * <li>returnLiterals / returnBlanks: se getText() inclui os literais / as posições vazias.</li>
 * </ul>
 */
public class MaskedTextField extends TextField {
	private String mask = "";
	private char blankChar = '_';
	private boolean returnLiterals = true;
	private boolean returnBlanks = false;
	private boolean shiftText = false;
	private boolean moveCursor = false;
	private InputDirection inputDirection = InputDirection.LEFT;
	/** Índice, no texto exibido, de cada posição editável da máscara. */
	private int[] posicoes = new int[0];
	/** Caractere de cada posição editável; 0 quando vazia. */
	private char[] conteudo = new char[0];
	/** Enquanto verdadeiro, getText() devolve o texto exibido (o TextComponent mede o cursor por ele). */
	private boolean exibindo = false;

public MaskedTextField() {
	super();
	enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
}
private boolean aceita(char c, int posicao) {
	return mask.charAt(posicoes[posicao]) == '@' || (c >= '0' && c <= '9');
}
/**
 * Permite à subclasse recusar um conteúdo digitado (os caracteres preenchidos, sem literais).
 */
protected boolean aceitarConteudo(String dados) {
	return true;
}
public void addNotify() {
	// o par nativo lê getText() ao ser criado: deve receber o texto exibido
	exibindo = true;
	try {
		super.addNotify();
	} finally {
		exibindo = false;
	}
}
private void alterar(char[] novo, int cursor) {
	for (int i = 0; i < novo.length; i++) {
		if (novo[i] != 0 && !aceita(novo[i], i))
			return;
	}
	if (!aceitarConteudo(new String(novo).replace("\0", "")))
		return;
	conteudo = novo;
	exibir(cursor);
}
private void apagar(boolean antes) {
	int n = conteudo.length;
	char[] novo = new char[n];
	if (n == 0)
		return;
	if (inputDirection == InputDirection.RIGHT) {
		// sai o último caractere e o restante anda uma posição para a direita
		System.arraycopy(conteudo, 0, novo, 1, n - 1);
		alterar(novo, mask.length());
		return;
	}
	int i = indicePosicao(getPosicaoCursor(), !antes);
	if (i < 0 || i == n)
		return;
	System.arraycopy(conteudo, 0, novo, 0, n);
	if (shiftText)
		System.arraycopy(conteudo, i + 1, novo, i, n - i - 1);
	novo[shiftText ? n - 1 : i] = 0;
	alterar(novo, posicoes[i]);
}
/**
 * Distribui os caracteres pelas posições editáveis, a partir da esquerda ou da direita conforme
 * a direção de digitação; os que não cabem na posição são descartados.
 */
private void colocar(String dados) {
	int n = conteudo.length;
	boolean direita = inputDirection == InputDirection.RIGHT;
	int p = direita ? n - 1 : 0;
	for (int k = 0; k < dados.length() && p >= 0 && p < n; k++) {
		char c = dados.charAt(direita ? dados.length() - 1 - k : k);
		if (c != blankChar && !aceita(c, p))
			continue;
		conteudo[p] = c == blankChar ? 0 : c;
		p = direita ? p - 1 : p + 1;
	}
}
private void digitar(char c) {
	int n = conteudo.length;
	char[] novo = new char[n];
	if (n == 0)
		return;
	if (inputDirection == InputDirection.RIGHT) {
		// entra pela direita e o que já foi digitado anda uma posição para a esquerda
		if (conteudo[0] != 0 && !shiftText)
			return;
		System.arraycopy(conteudo, 1, novo, 0, n - 1);
		novo[n - 1] = c;
		alterar(novo, mask.length());
		return;
	}
	int i = indicePosicao(getPosicaoCursor(), true);
	// com o cursor depois da última posição (clique à direita do campo vazio), digita-se na primeira vazia
	if (i == n)
		i = indicePosicao(pontoEntrada(), true);
	if (i == n)
		return;
	System.arraycopy(conteudo, 0, novo, 0, n);
	if (shiftText)
		System.arraycopy(conteudo, i, novo, i + 1, n - i - 1);
	novo[i] = c;
	alterar(novo, !moveCursor ? posicoes[i] + 1 : i + 1 < n ? posicoes[i + 1] : mask.length());
}
private void exibir(int cursor) {
	exibindo = true;
	try {
		super.setText(texto(true, true));
		setCaretPosition(cursor);
	} finally {
		exibindo = false;
	}
}
private int getPosicaoCursor() {
	exibindo = true;
	try {
		return getCaretPosition();
	} finally {
		exibindo = false;
	}
}
/**
 * Os caracteres preenchidos, sem literais nem brancos.
 */
protected String getDados() {
	return mask.length() == 0 ? super.getText() : texto(false, false);
}
public String getText() {
	if (exibindo || mask.length() == 0)
		return super.getText();
	return texto(returnLiterals, returnBlanks);
}
/**
 * A primeira posição editável no cursor ou depois dele (depois), ou a última antes dele;
 * conteudo.length ou -1 se não houver.
 */
private int indicePosicao(int cursor, boolean depois) {
	for (int i = 0; i < posicoes.length; i++) {
		if (posicoes[i] >= cursor)
			return depois ? i : i - 1;
	}
	return depois ? posicoes.length : posicoes.length - 1;
}
/**
 * Onde entra o próximo caractere: o fim (RIGHT) ou a primeira posição vazia (LEFT).
 */
private int pontoEntrada() {
	for (int i = 0; inputDirection != InputDirection.RIGHT && i < conteudo.length; i++) {
		if (conteudo[i] == 0)
			return posicoes[i];
	}
	return mask.length();
}
protected void processFocusEvent(FocusEvent e) {
	super.processFocusEvent(e);
	if (e.getID() == FocusEvent.FOCUS_GAINED && moveCursor && mask.length() > 0)
		exibir(pontoEntrada());
}
protected void processKeyEvent(KeyEvent e) {
	super.processKeyEvent(e);
	if (mask.length() == 0 || e.isConsumed())
		return;
	if (e.getID() == KeyEvent.KEY_TYPED && e.getKeyChar() >= ' ' && e.getKeyChar() != 127) {
		digitar(e.getKeyChar());
		e.consume();
	}
	else if (e.getID() == KeyEvent.KEY_PRESSED && (e.getKeyCode() == KeyEvent.VK_BACK_SPACE || e.getKeyCode() == KeyEvent.VK_DELETE)) {
		apagar(e.getKeyCode() == KeyEvent.VK_BACK_SPACE);
		e.consume();
	}
	else if (e.getID() == KeyEvent.KEY_TYPED && (e.getKeyChar() == '\b' || e.getKeyChar() == 127))
		e.consume(); // o caractere da tecla de apagar, já tratada, não chega ao campo nativo
}
/**
 * Um texto de mesmo tamanho da máscara e com os literais dela no lugar fica só com as posições editáveis.
 */
private String semLiterais(String texto) {
	if (texto.length() != mask.length())
		return texto;
	StringBuffer sb = new StringBuffer();
	for (int i = 0, p = 0; i < mask.length(); i++) {
		if (p < posicoes.length && posicoes[p] == i) {
			sb.append(texto.charAt(i));
			p++;
		}
		else if (texto.charAt(i) != mask.charAt(i))
			return texto;
	}
	return sb.toString();
}
public void setBlankChar(char blankChar) {
	this.blankChar = blankChar;
	if (mask.length() > 0)
		exibir(pontoEntrada());
}
public void setInputDirection(InputDirection inputDirection) {
	String dados = getDados();
	this.inputDirection = inputDirection;
	setText(dados);
}
/**
 * Troca a máscara, mantendo o que já foi digitado.
 */
public void setMask(String mask) {
	String dados = getDados();
	this.mask = mask == null ? "" : mask;
	int n = 0;
	for (int i = 0; i < this.mask.length(); i++) {
		if (this.mask.charAt(i) == '#' || this.mask.charAt(i) == '@')
			n++;
	}
	posicoes = new int[n];
	for (int i = 0, p = 0; p < n; i++) {
		if (this.mask.charAt(i) == '#' || this.mask.charAt(i) == '@')
			posicoes[p++] = i;
	}
	setText(dados);
}
public void setMoveCursor(boolean moveCursor) {
	this.moveCursor = moveCursor;
}
public void setReturnBlanks(boolean returnBlanks) {
	this.returnBlanks = returnBlanks;
}
public void setReturnLiterals(boolean returnLiterals) {
	this.returnLiterals = returnLiterals;
}
public void setShiftText(boolean shiftText) {
	this.shiftText = shiftText;
}
/**
 * Aceita o texto sem os literais (ou já formatado com eles) e o distribui pela máscara.
 */
public void setText(String texto) {
	if (mask.length() == 0) {
		super.setText(texto);
		return;
	}
	conteudo = new char[posicoes.length];
	colocar(semLiterais(texto == null ? "" : texto));
	exibir(pontoEntrada());
}
private String texto(boolean literais, boolean brancos) {
	StringBuffer sb = new StringBuffer();
	for (int i = 0, p = 0; i < mask.length(); i++) {
		if (p < posicoes.length && posicoes[p] == i) {
			if (conteudo[p] != 0)
				sb.append(conteudo[p]);
			else if (brancos)
				sb.append(blankChar);
			p++;
		}
		else if (literais)
			sb.append(mask.charAt(i));
	}
	return sb.toString();
}
}
