/*
 * Modal dialog for editing three directories. alterar copies them from a Hashtable into three text
 * fields, and Ok validates them and writes them back through
 * ControleAplicacao.setarParametroConfiguracao. Cancel and closing the window only call fechar, so
 * nothing is saved. The panel uses absolute positions, with each label sharing its text field's y
 * coordinate. The inclusion, detail and deletion methods of the cadastro interface do nothing.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBCor;
import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.BBPluginLabel;
import br.com.bb.plugins.beans.BBPluginTextField;
import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

/**
 * Configuração dos diretórios do office, de remessa e de retorno (arquivo cfginfra.bbi).
 */
public class DialogConfiguracaoOffice extends DialogBB implements IInterfacePluginCadastro {
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Panel ivjContentsPane = null;
	private BBPluginTextField ivjTextFieldOffice = null;
	private BBPluginTextField ivjTextFieldRemessa = null;
	private BBPluginTextField ivjTextFieldRetorno = null;
	private BBPluginButton ivjButtonOk = null;
	private BBPluginButton ivjButtonCancelar = null;

class IvjEventHandler extends java.awt.event.WindowAdapter implements java.awt.event.ActionListener {
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == DialogConfiguracaoOffice.this.getButtonOk())
			connEtoC1(e);
		if (e.getSource() == DialogConfiguracaoOffice.this.getButtonCancelar())
			fechar();
	};
	public void windowClosing(WindowEvent e) {
		fechar();
	};
};

public DialogConfiguracaoOffice(Frame owner) {
	super(owner);
	initialize();
}
/**
 * Exibe os diretórios da configuração (Hashtable com as chaves office, remessa e retorno).
 */
public void alterar(Object configuracao) {
	// The argument must be a Hashtable keyed by office, remessa and retorno with String values;
	// any other object fails the casts with ClassCastException.
	getTextFieldOffice().setText((String)((Hashtable)configuracao).get("office"));
	getTextFieldRemessa().setText((String)((Hashtable)configuracao).get("remessa"));
	getTextFieldRetorno().setText((String)((Hashtable)configuracao).get("retorno"));
}
/**
 * Grava os três diretórios na configuração.
 */
private void connEtoC1(ActionEvent arg1) {
	// All three fields must be non-blank after trimming. Otherwise the router shows a message,
	// nothing is saved and the dialog stays open, so setRoteador must have been called first.
	if (getTextFieldOffice().getText().trim().length() == 0 || getTextFieldRemessa().getText().trim().length() == 0 || getTextFieldRetorno().getText().trim().length() == 0) {
		getRoteador().exibirMensagem("Por favor, informe os três diretórios.");
		return;
	}
	// Trimmed values are saved, so surrounding spaces typed by the user never reach the
	// configuration; the dialog closes only after all three are written.
	ControleAplicacao.setarParametroConfiguracao("office", getTextFieldOffice().getText().trim());
	ControleAplicacao.setarParametroConfiguracao("remessa", getTextFieldRemessa().getText().trim());
	ControleAplicacao.setarParametroConfiguracao("retorno", getTextFieldRetorno().getText().trim());
	fechar();
}
public void detalhar(Object objetoNegocio) {
}
public void excluir(Object objetoNegocio) {
}
private BBPluginButton getButtonCancelar() {
	if (ivjButtonCancelar == null) {
		ivjButtonCancelar = new BBPluginButton();
		ivjButtonCancelar.setName("ButtonCancelar");
		// Cancel ends at x 447, the same right edge as the text fields (155 + 292), and Ok sits
		// just to its left, from 296 to 371.
		ivjButtonCancelar.setBounds(372, 150, 75, 23);
		ivjButtonCancelar.setLabel("Cancelar");
	}
	return ivjButtonCancelar;
}
private BBPluginButton getButtonOk() {
	if (ivjButtonOk == null) {
		ivjButtonOk = new BBPluginButton();
		ivjButtonOk.setName("ButtonOk");
		ivjButtonOk.setBounds(296, 150, 75, 23);
		ivjButtonOk.setLabel("Ok");
	}
	return ivjButtonOk;
}
private Panel getContentsPane() {
	if (ivjContentsPane == null) {
		ivjContentsPane = new Panel();
		ivjContentsPane.setName("ContentsPane");
		ivjContentsPane.setLayout(null);
		ivjContentsPane.setBackground(BBCor.getCorFundo());
		// Labels are created fresh here rather than kept in fields; their y values 30, 65 and 100
		// match the text fields built below.
		getContentsPane().add(getLabel("Diretório do office:", 30));
		getContentsPane().add(getTextFieldOffice());
		getContentsPane().add(getLabel("Diretório de remessa:", 65));
		getContentsPane().add(getTextFieldRemessa());
		getContentsPane().add(getLabel("Diretório de retorno:", 100));
		getContentsPane().add(getTextFieldRetorno());
		getContentsPane().add(getButtonOk());
		getContentsPane().add(getButtonCancelar());
	}
	return ivjContentsPane;
}
/**
 * Labels sit at x 20 with width 130 and end at 150, five pixels before the fields start at 155.
 */
private BBPluginLabel getLabel(String texto, int y) {
	BBPluginLabel label = new BBPluginLabel(texto);
	label.setBounds(20, y, 130, 23);
	return label;
}
private BBPluginTextField getTextFieldOffice() {
	if (ivjTextFieldOffice == null)
		ivjTextFieldOffice = getTextField("TextFieldOffice", 30);
	return ivjTextFieldOffice;
}
private BBPluginTextField getTextField(String nome, int y) {
	BBPluginTextField campo = new BBPluginTextField();
	campo.setName(nome);
	campo.setBackground(java.awt.Color.white);
	campo.setBounds(155, y, 292, 23);
	campo.setTransferirFocoporEnter(true);
	return campo;
}
private BBPluginTextField getTextFieldRemessa() {
	if (ivjTextFieldRemessa == null)
		ivjTextFieldRemessa = getTextField("TextFieldRemessa", 65);
	return ivjTextFieldRemessa;
}
private BBPluginTextField getTextFieldRetorno() {
	if (ivjTextFieldRetorno == null)
		ivjTextFieldRetorno = getTextField("TextFieldRetorno", 100);
	return ivjTextFieldRetorno;
}
public void incluir(Object objetoNegocio) {
}
private void initialize() {
	setName("DialogConfiguracaoOffice");
	setLayout(new BorderLayout());
	// The fixed 480 by 220 size fits the absolute layout, whose rightmost component ends at x 447;
	// centring comes after sizing so that it uses this size.
	setSize(480, 220);
	setModal(true);
	setTitle("Configuração de diretórios");
	add(getContentsPane(), "Center");
	addWindowListener(ivjEventHandler);
	// Only the Ok button saves, since the text fields have no action listener.
	getButtonOk().addActionListener(ivjEventHandler);
	getButtonCancelar().addActionListener(ivjEventHandler);
	Util.centralizarJanela(this);
}
}
