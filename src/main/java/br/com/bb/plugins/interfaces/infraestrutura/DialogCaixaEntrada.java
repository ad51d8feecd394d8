/*
 * Modal input dialog: the constructor builds a message label, a masked text field filled with the
 * default value, and Ok and Cancel buttons. One handler listens to all three and to the window.
 * Ok, or Enter in the field, stores the typed text; Cancel or closing the window stores null;
 * either path disposes the dialog. Because the dialog is modal, the caller reads getTexto after
 * the display call returns.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBCor;
import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.BBPluginLabel;
import br.com.bb.plugins.utilitarios.Util;

import com.ibm.webrunner.widget.InputDirection;
import com.ibm.webrunner.widget.MaskedTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

/**
 * Caixa de entrada: pede um texto ao usuário, com máscara opcional.
 * getTexto() devolve o texto digitado, ou null se o usuário cancelou.
 */
public class DialogCaixaEntrada extends DialogBB {
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private MaskedTextField ivjTextFieldEntrada = null;
	private BBPluginButton ivjButtonOk = null;
	private BBPluginButton ivjButtonCancelar = null;
	private String valorPadrao;
	private String texto = null;

class IvjEventHandler extends java.awt.event.WindowAdapter implements java.awt.event.ActionListener {
	public void actionPerformed(ActionEvent e) {
		// Enter in the text field fires an action event, so it confirms exactly like Ok.
		if (e.getSource() == DialogCaixaEntrada.this.getButtonOk() || e.getSource() == DialogCaixaEntrada.this.getTextFieldEntrada())
			connEtoC1(getTextFieldEntrada().getText());
		if (e.getSource() == DialogCaixaEntrada.this.getButtonCancelar())
			connEtoC1(null);
	};
	public void windowClosing(WindowEvent e) {
		connEtoC1(null);
	};
};

public DialogCaixaEntrada(Frame owner, String titulo, String mensagem, String valorPadrao) {
	super(owner, titulo, true);
	this.valorPadrao = valorPadrao;
	initialize(mensagem);
}
/**
 * The result is recorded before disposing, so the value is in place when the modal display returns
 * and when DialogBB's dispose notifies the listeners.
 */
private void connEtoC1(String textoDigitado) {
	texto = textoDigitado;
	dispose();
}
private BBPluginButton getButtonCancelar() {
	if (ivjButtonCancelar == null) {
		ivjButtonCancelar = new BBPluginButton();
		ivjButtonCancelar.setName("ButtonCancelar");
		ivjButtonCancelar.setLabel("Cancelar");
	}
	return ivjButtonCancelar;
}
private BBPluginButton getButtonOk() {
	if (ivjButtonOk == null) {
		ivjButtonOk = new BBPluginButton();
		ivjButtonOk.setName("ButtonOk");
		ivjButtonOk.setLabel("Ok");
	}
	return ivjButtonOk;
}
public String getTexto() {
	return texto;
}
private MaskedTextField getTextFieldEntrada() {
	if (ivjTextFieldEntrada == null) {
		ivjTextFieldEntrada = new MaskedTextField();
		ivjTextFieldEntrada.setName("TextFieldEntrada");
		ivjTextFieldEntrada.setText(valorPadrao);
	}
	return ivjTextFieldEntrada;
}
private void initialize(String mensagem) {
	setName("DialogCaixaEntrada");
	setLayout(new BorderLayout(10, 10));
	setBackground(BBCor.getCorFundo());
	Panel botoes = new Panel(new FlowLayout());
	botoes.add(getButtonOk());
	botoes.add(getButtonCancelar());
	add(new BBPluginLabel(mensagem), "North");
	add(getTextFieldEntrada(), "Center");
	add(botoes, "South");
	addWindowListener(ivjEventHandler);
	getButtonOk().addActionListener(ivjEventHandler);
	getButtonCancelar().addActionListener(ivjEventHandler);
	getTextFieldEntrada().addActionListener(ivjEventHandler);
	pack();
	// Keeps the packed height but widens the dialog to at least 300 pixels; a packed width of 220
	// becomes 300, while 350 stays.
	setSize(Math.max(getSize().width, 300), getSize().height);
	Util.centralizarJanela(this);
}
/**
 * Call this and the two setters below before showing the dialog, since they act on the same lazily
 * created field and the modal display blocks until the dialog is closed.
 */
public void setMascaraEntrada(String mascara) {
	getTextFieldEntrada().setMask(mascara);
}
public void setMoverCursor(boolean moverCursor) {
	getTextFieldEntrada().setMoveCursor(moverCursor);
}
public void setOrientacaoDigitacao(InputDirection orientacao) {
	getTextFieldEntrada().setInputDirection(orientacao);
}
}
