/*
 * Builds a message dialog whose text sits in a one-column panel in the center, a type marker on
 * the left and the buttons at the bottom. Each button press, or closing the window, stores a code
 * in botaoPressionado and disposes the dialog. The caller reads that code with getBotaoPressionado
 * once the dialog is gone. The constructors fill the message panel before initialize runs, because
 * initialize adds that panel to the dialog and sizes the window with pack.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBCor;
import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.BBPluginLabel;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

/**
 * Caixa de mensagem da aplicação. Tipo 0 = erro, 1 = informação, 2 = confirmação (sim ou não).
 * O botão pressionado é 0 para Ok / Sim e 1 para Não.
 */
public class DialogMensagens extends DialogBB {
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Panel ivjPanelMensagem = null;
	private Panel ivjPanelBotoes = null;
	private BBPluginButton ivjButtonSim = null;
	private BBPluginButton ivjButtonNao = null;
	/**
	 * Starts at -1. It stays -1 when the window is closed without pressing a button.
	 */
	private int botaoPressionado = -1;

/**
 * One handler serves both buttons and the window. Ok or Sim gives 0, Não gives 1 and window
 * closing gives -1. Each path goes through connEtoC1, which also disposes the dialog.
 */
class IvjEventHandler extends java.awt.event.WindowAdapter implements java.awt.event.ActionListener {
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == DialogMensagens.this.getButtonSim())
			connEtoC1(0);
		if (e.getSource() == DialogMensagens.this.getButtonNao())
			connEtoC1(1);
	};
	public void windowClosing(WindowEvent e) {
		connEtoC1(-1);
	};
};

public DialogMensagens(Frame owner, String titulo, String mensagem, int tipo) {
	this(owner, titulo, mensagem, null, null, tipo);
}
public DialogMensagens(Frame owner, String titulo, String mensagem, Label label, int tipo) {
	this(owner, titulo, mensagem, label, null, tipo);
}
/**
 * The order of these calls sets the order of the rows: the lines of mensagem first, then the
 * optional label, then the lines of mensagem2. initialize comes last so that pack sees every row.
 */
public DialogMensagens(Frame owner, String titulo, String mensagem, Label label, String mensagem2, int tipo) {
	super(owner, titulo, true);
	adicionarTexto(mensagem);
	if (label != null)
		getPanelMensagem().add(label);
	adicionarTexto(mensagem2);
	initialize(tipo);
}
/**
 * A null text adds nothing. StringTokenizer skips empty tokens, so "A\n\nB" becomes two labels,
 * "A" and "B", and blank lines disappear.
 */
private void adicionarTexto(String texto) {
	if (texto == null)
		return;
	StringTokenizer linhas = new StringTokenizer(texto, "\n");
	while (linhas.hasMoreTokens())
		getPanelMensagem().add(new BBPluginLabel(linhas.nextToken()));
}
private void connEtoC1(int botao) {
	botaoPressionado = botao;
	dispose();
}
public int getBotaoPressionado() {
	return botaoPressionado;
}
private BBPluginButton getButtonNao() {
	if (ivjButtonNao == null) {
		ivjButtonNao = new BBPluginButton();
		ivjButtonNao.setName("ButtonNao");
		ivjButtonNao.setLabel("Não");
	}
	return ivjButtonNao;
}
private BBPluginButton getButtonSim() {
	if (ivjButtonSim == null) {
		ivjButtonSim = new BBPluginButton();
		ivjButtonSim.setName("ButtonSim");
		ivjButtonSim.setLabel("Ok");
	}
	return ivjButtonSim;
}
private Panel getPanelBotoes() {
	if (ivjPanelBotoes == null) {
		ivjPanelBotoes = new Panel();
		ivjPanelBotoes.setName("PanelBotoes");
		ivjPanelBotoes.setLayout(new FlowLayout());
		ivjPanelBotoes.add(getButtonSim());
	}
	return ivjPanelBotoes;
}
private Panel getPanelMensagem() {
	if (ivjPanelMensagem == null) {
		ivjPanelMensagem = new Panel();
		ivjPanelMensagem.setName("PanelMensagem");
		// Zero rows with one column lets the grid grow by one row for each label added.
		ivjPanelMensagem.setLayout(new GridLayout(0, 1));
	}
	return ivjPanelMensagem;
}
private void initialize(int tipo) {
	setName("DialogMensagens");
	setLayout(new BorderLayout(10, 10));
	setBackground(BBCor.getCorFundo());
	// The Não button is created for every type, because its listener is registered below. It is
	// only placed on the panel when tipo is 2, so for the other types only the first button shows.
	if (tipo == 2) {
		getButtonSim().setLabel("Sim");
		getPanelBotoes().add(getButtonNao());
	}
	// For example, tipo 0 gives " (X) " and tipo 2 gives " (?) ". Any other value, including 1,
	// gives " (i) ".
	add(new BBPluginLabel(tipo == 0 ? " (X) " : (tipo == 2 ? " (?) " : " (i) ")), "West");
	add(getPanelMensagem(), "Center");
	add(getPanelBotoes(), "South");
	addWindowListener(ivjEventHandler);
	getButtonSim().addActionListener(ivjEventHandler);
	getButtonNao().addActionListener(ivjEventHandler);
	// pack must follow every add so the window fits the longest line. Centering comes after pack
	// so it uses the final size.
	pack();
	Util.centralizarJanela(this);
}
}
