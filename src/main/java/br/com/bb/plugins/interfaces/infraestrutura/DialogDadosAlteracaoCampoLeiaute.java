/*
 * Modal dialog that edits where a CampoLeiaute sits in its record. alterar loads the field's
 * description (shown read-only), its start position and its size. Ok parses both numbers, checks
 * that the field ends within the record size of its Leiaute and writes them back. Errors thrown on
 * the Ok path, and while building the components, go through handleException to
 * Util.exibirMensagemErro and leave the dialog open. Sair and closing the window dispose without
 * touching the field, and the other cadastro methods do nothing.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBCor;
import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.BBPluginLabel;
import br.com.bb.plugins.beans.BBPluginTextField;
import br.com.bb.plugins.negocio.infraestrutura.CampoLeiaute;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Alteração da posição inicial e do tamanho de um campo de leiaute,
 * conferidos com o tamanho do registro do leiaute a que o campo pertence.
 */
public class DialogDadosAlteracaoCampoLeiaute extends DialogBB implements IInterfacePluginCadastro {
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Set only by alterar and read on the Ok path, so alterar must run before the user can
	 * confirm.
	 */
	private CampoLeiaute campoLeiaute = null;
	private Panel ivjContentsPane = null;
	private BBPluginLabel ivjLabelTitulo = null;
	private BBPluginLabel ivjLabelDescricao = null;
	private BBPluginLabel ivjLabelPosicaoInicio = null;
	private BBPluginLabel ivjLabelTamanho = null;
	private BBPluginTextField ivjTextFieldDescricao = null;
	private BBPluginTextField ivjTextFieldPosicaoInicio = null;
	private BBPluginTextField ivjTextFieldTamanho = null;
	private BBPluginButton ivjButtonOk = null;
	private BBPluginButton ivjButtonSair = null;

class IvjEventHandler extends WindowAdapter implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == DialogDadosAlteracaoCampoLeiaute.this.getButtonOk())
			connEtoC2(e);
		if (e.getSource() == DialogDadosAlteracaoCampoLeiaute.this.getButtonSair())
			connEtoC1(e);
	};
	public void windowClosing(WindowEvent e) {
		// Only closing events from this dialog itself are treated as Sair.
		if (e.getSource() == DialogDadosAlteracaoCampoLeiaute.this)
			connEtoC1(e);
	};
}
public DialogDadosAlteracaoCampoLeiaute(Frame parent) {
	super(parent);
	initialize();
}
/**
 * Exibe o campo de leiaute para alteração.
 */
public void alterar(Object objetoNegocio) {
	campoLeiaute = (CampoLeiaute)objetoNegocio;
	getTextFieldDescricao().setText(campoLeiaute.getDescricaoCampo());
	getTextFieldPosicaoInicio().setText(String.valueOf(campoLeiaute.getPosicaoInicio()));
	getTextFieldTamanho().setText(String.valueOf(campoLeiaute.getTamanhoCampo()));
}
/**
 * Confere a posição e o tamanho com o tamanho do registro e os grava no campo.
 */
public void buttonOk_ActionPerformed(ActionEvent actionEvent) throws Throwable {
	// Both values are parsed and checked before either is written, so a rejected entry never
	// leaves the field half updated.
	int posicaoInicio = lerNumero(getTextFieldPosicaoInicio(), "a posição inicial");
	int tamanhoCampo = lerNumero(getTextFieldTamanho(), "o tamanho do campo");
	int tamanhoRegistro = campoLeiaute.getLeiaute().getTamanhoRegistro();
	// The field occupies positions posicaoInicio through posicaoInicio + tamanhoCampo - 1, counted
	// from 1. With a record of 100, start 91 and size 10 end at 100 and pass, while size 11 ends
	// at 101 and is rejected.
	if (posicaoInicio + tamanhoCampo - 1 > tamanhoRegistro)
		throw new Throwable("O campo ultrapassa o tamanho do registro (" + tamanhoRegistro + ").");
	campoLeiaute.setPosicaoInicio(posicaoInicio);
	campoLeiaute.setTamanhoCampo(tamanhoCampo);
	// Dispose runs only on success, and DialogBB's dispose then notifies the listeners.
	dispose();
}
/**
 * Sair path: disposes without reading the text fields, so any edits made in them are discarded.
 */
private void connEtoC1(java.util.EventObject arg1) {
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Turns the Throwable from the Ok path, including the validation messages, into an error dialog
 * while this dialog stays open.
 */
private void connEtoC2(ActionEvent arg1) {
	try {
		buttonOk_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void detalhar(Object objetoNegocio) {
}
public void excluir(Object objetoNegocio) {
}
private BBPluginButton getButtonOk() {
	if (ivjButtonOk == null) {
		try {
			ivjButtonOk = new BBPluginButton();
			ivjButtonOk.setName("ButtonOk");
			// Ok (254 to 318) and Sair (320 to 384) end at x 384, the same right edge as the title
			// (20 + 364) and the description field (124 + 260).
			ivjButtonOk.setBounds(254, 150, 64, 23);
			ivjButtonOk.setLabel("Ok");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonOk;
}
private BBPluginButton getButtonSair() {
	if (ivjButtonSair == null) {
		try {
			ivjButtonSair = new BBPluginButton();
			ivjButtonSair.setName("ButtonSair");
			ivjButtonSair.setBounds(320, 150, 64, 23);
			ivjButtonSair.setLabel("Sair");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonSair;
}
private Panel getContentsPane() {
	if (ivjContentsPane == null) {
		try {
			ivjContentsPane = new Panel();
			ivjContentsPane.setName("ContentsPane");
			ivjContentsPane.setLayout(null);
			ivjContentsPane.add(getLabelTitulo(), getLabelTitulo().getName());
			ivjContentsPane.add(getLabelDescricao(), getLabelDescricao().getName());
			ivjContentsPane.add(getTextFieldDescricao(), getTextFieldDescricao().getName());
			ivjContentsPane.add(getLabelPosicaoInicio(), getLabelPosicaoInicio().getName());
			ivjContentsPane.add(getTextFieldPosicaoInicio(), getTextFieldPosicaoInicio().getName());
			ivjContentsPane.add(getLabelTamanho(), getLabelTamanho().getName());
			ivjContentsPane.add(getTextFieldTamanho(), getTextFieldTamanho().getName());
			ivjContentsPane.add(getButtonOk(), getButtonOk().getName());
			ivjContentsPane.add(getButtonSair(), getButtonSair().getName());
			ivjContentsPane.setBackground(BBCor.getCorFundo());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContentsPane;
}
private BBPluginLabel getLabelDescricao() {
	if (ivjLabelDescricao == null) {
		try {
			ivjLabelDescricao = new BBPluginLabel();
			ivjLabelDescricao.setName("LabelDescricao");
			ivjLabelDescricao.setText("Campo:");
			// Labels form a column at x 20, 100 wide, with rows at y 50, 80 and 110 that match the
			// text fields at x 124.
			ivjLabelDescricao.setBounds(20, 50, 100, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelDescricao;
}
private BBPluginLabel getLabelPosicaoInicio() {
	if (ivjLabelPosicaoInicio == null) {
		try {
			ivjLabelPosicaoInicio = new BBPluginLabel();
			ivjLabelPosicaoInicio.setName("LabelPosicaoInicio");
			ivjLabelPosicaoInicio.setText("Posição inicial:");
			ivjLabelPosicaoInicio.setBounds(20, 80, 100, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPosicaoInicio;
}
private BBPluginLabel getLabelTamanho() {
	if (ivjLabelTamanho == null) {
		try {
			ivjLabelTamanho = new BBPluginLabel();
			ivjLabelTamanho.setName("LabelTamanho");
			ivjLabelTamanho.setText("Tamanho:");
			ivjLabelTamanho.setBounds(20, 110, 100, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelTamanho;
}
private BBPluginLabel getLabelTitulo() {
	if (ivjLabelTitulo == null) {
		try {
			ivjLabelTitulo = new BBPluginLabel();
			ivjLabelTitulo.setName("LabelTitulo");
			ivjLabelTitulo.setText("Informe a posição e o tamanho do campo no registro:");
			ivjLabelTitulo.setBounds(20, 15, 364, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelTitulo;
}
private BBPluginTextField getTextFieldDescricao() {
	if (ivjTextFieldDescricao == null) {
		try {
			ivjTextFieldDescricao = new BBPluginTextField();
			ivjTextFieldDescricao.setName("TextFieldDescricao");
			ivjTextFieldDescricao.setBounds(124, 50, 260, 23);
			// Disabled so the description is shown for reference only; it is never read back.
			ivjTextFieldDescricao.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldDescricao;
}
private BBPluginTextField getTextFieldPosicaoInicio() {
	if (ivjTextFieldPosicaoInicio == null) {
		try {
			ivjTextFieldPosicaoInicio = new BBPluginTextField();
			ivjTextFieldPosicaoInicio.setName("TextFieldPosicaoInicio");
			ivjTextFieldPosicaoInicio.setBackground(java.awt.Color.white);
			ivjTextFieldPosicaoInicio.setBounds(124, 80, 60, 23);
			// No action listener is attached to the numeric fields, so only the Ok button
			// confirms.
			ivjTextFieldPosicaoInicio.setTamanhoMaximo(5);
			ivjTextFieldPosicaoInicio.setTransferirFocoporEnter(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldPosicaoInicio;
}
private BBPluginTextField getTextFieldTamanho() {
	if (ivjTextFieldTamanho == null) {
		try {
			ivjTextFieldTamanho = new BBPluginTextField();
			ivjTextFieldTamanho.setName("TextFieldTamanho");
			ivjTextFieldTamanho.setBackground(java.awt.Color.white);
			ivjTextFieldTamanho.setBounds(124, 110, 60, 23);
			ivjTextFieldTamanho.setTamanhoMaximo(5);
			ivjTextFieldTamanho.setTransferirFocoporEnter(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldTamanho;
}
/**
 * Validation messages and construction failures caught in this dialog end here and are shown by
 * Util.exibirMensagemErro.
 */
private void handleException(Throwable t) {
	Util.exibirMensagemErro(t);
}
public void incluir(Object objetoNegocio) {
}
private void initConnections() throws Exception {
	addWindowListener(ivjEventHandler);
	getButtonOk().addActionListener(ivjEventHandler);
	getButtonSair().addActionListener(ivjEventHandler);
}
private void initialize() {
	try {
		setName("DialogDadosAlteracaoCampoLeiaute");
		setLayout(new BorderLayout());
		// The fixed 410 by 220 size holds the absolute layout, whose components end at x 384 and y
		// 173.
		setSize(410, 220);
		setModal(true);
		setTitle("Alteração de campo do leiaute");
		add(getContentsPane(), "Center");
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs after the try block so the dialog is centred even if building the components failed.
	Util.centralizarJanela(this);
}
/**
 * Número (maior que zero) digitado no campo de texto.
 */
static int lerNumero(java.awt.TextField textField, String nome) throws Throwable {
	// Blank, non-numeric, zero and negative input all reach the same message. For example, " 12 "
	// gives 12, while "0" or "abc" throws with the supplied nome in the text.
	try {
		int numero = Integer.parseInt(textField.getText().trim());
		if (numero > 0)
			return numero;
	} catch (NumberFormatException e) {
	}
	throw new Throwable("Por favor, informe " + nome + " (número maior que zero).");
}
}
