/*
 * Edits one Leiaute in a modal window: alterar copies its description, source file, record size
 * and fields onto the screen, and each button copies the screen back before acting. A single
 * IvjEventHandler receives every button press, double-click on the field list and window close.
 * Its connEtoC methods pass any Throwable, including the validation messages thrown here, to
 * Util.exibirMensagemErro. ControleImportacao does the field editing and the saving. This class
 * reads the screen, checks field bounds against the record size and redraws the list. alterar must
 * run before any button is used, because leiaute stays null until then.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBCor;
import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.BBPluginLabel;
import br.com.bb.plugins.beans.BBPluginTextField;
import br.com.bb.plugins.controle.infraestrutura.ControleImportacao;
import br.com.bb.plugins.negocio.infraestrutura.CampoLeiaute;
import br.com.bb.plugins.negocio.infraestrutura.Leiaute;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Cadastramento (a partir do modelo do tipo) e alteração de um leiaute:
 * descrição, arquivo de origem, tamanho do registro e posição/tamanho de cada campo.
 */
public class DialogDadosCadastramentoLeiaute extends DialogBB implements IInterfacePluginCadastro {
	/**
	 * One listener for every component and for the window; initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * The leiaute being edited. Only alterar sets it, and lerTela changes it in place, so the
	 * caller's object receives whatever was typed.
	 */
	private Leiaute leiaute = null;
	private Panel ivjContentsPane = null;
	private BBPluginLabel ivjLabelTitulo = null;
	private BBPluginLabel ivjLabelDescricao = null;
	private BBPluginLabel ivjLabelArquivoOrigem = null;
	private BBPluginLabel ivjLabelTamanhoRegistro = null;
	private BBPluginLabel ivjLabelCampos = null;
	private BBPluginTextField ivjTextFieldDescricao = null;
	private BBPluginTextField ivjTextFieldArquivoOrigem = null;
	private BBPluginTextField ivjTextFieldTamanhoRegistro = null;
	/**
	 * Rows follow the order of leiaute.getCampos(), so the index of a selected row is also the
	 * index of its CampoLeiaute.
	 */
	private List ivjListCampos = null;
	private BBPluginButton ivjButtonAlterarCampo = null;
	private BBPluginButton ivjButtonOk = null;
	private BBPluginButton ivjButtonSair = null;

/**
 * The getters return the same instance on every call, so these == tests match the components
 * registered in initConnections.
 */
class IvjEventHandler extends WindowAdapter implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		// A java.awt.List fires an ActionEvent when an item is double-clicked, so a double-click
		// opens the same field edit as the button.
		if (e.getSource() == DialogDadosCadastramentoLeiaute.this.getButtonAlterarCampo()
			|| e.getSource() == DialogDadosCadastramentoLeiaute.this.getListCampos())
			connEtoC3(e);
		if (e.getSource() == DialogDadosCadastramentoLeiaute.this.getButtonOk())
			connEtoC2(e);
		if (e.getSource() == DialogDadosCadastramentoLeiaute.this.getButtonSair())
			connEtoC1(e);
	};
	/**
	 * Closing the window behaves like Sair: the dialog is disposed and nothing typed is saved.
	 */
	public void windowClosing(WindowEvent e) {
		if (e.getSource() == DialogDadosCadastramentoLeiaute.this)
			connEtoC1(e);
	};
}
/**
 * The fields stay empty until alterar is called.
 */
public DialogDadosCadastramentoLeiaute(Frame parent) {
	super(parent);
	initialize();
}
/**
 * Exibe o leiaute (novo, de número 0, ou já cadastrado) com os seus campos.
 */
public void alterar(Object objetoNegocio) {
	// Any object other than a Leiaute fails this cast with a ClassCastException, and no handler
	// here catches it. The object is not copied, so later edits go straight onto the caller's
	// instance.
	leiaute = (Leiaute)objetoNegocio;
	getTextFieldDescricao().setText(leiaute.getDescricaoLeiaute());
	getTextFieldArquivoOrigem().setText(leiaute.getArquivoOrigem());
	getTextFieldTamanhoRegistro().setText(String.valueOf(leiaute.getTamanhoRegistro()));
	listarCampos();
	// This replaces the title set in initialize, so the title follows the leiaute that was last
	// passed in.
	setTitle(leiaute.getNumeroLeiaute() == 0 ? "Cadastramento de leiaute" : "Alteração de leiaute");
}
/**
 * Altera o campo selecionado, conferido com o tamanho de registro informado na tela.
 */
public void buttonAlterarCampo_ActionPerformed(ActionEvent actionEvent) throws Throwable {
	// The index is read before lerTela and listarCampos, because listarCampos clears the list and
	// the selection with it.
	int indice = getListCampos().getSelectedIndex();
	// An index of -1 means no row is selected. The Throwable reaches connEtoC3, which shows it as
	// an error message, and the dialog stays open.
	if (indice < 0)
		throw new Throwable("Por favor, selecione o campo a alterar.");
	// The record size typed on screen is copied to leiaute first, so the field edit sees the
	// current value and not the one loaded by alterar.
	lerTela();
	ControleImportacao.getControleImportacao().alterarCampo((CampoLeiaute)leiaute.getCampos().elementAt(indice));
	listarCampos();
	// Puts the selection back on the same row after the redraw.
	getListCampos().select(indice);
}
/**
 * Confere os dados e grava o leiaute.
 */
public void buttonOk_ActionPerformed(ActionEvent actionEvent) throws Throwable {
	// If lerTela throws, none of the checks below run and nothing is saved.
	lerTela();
	// lerTela trims the description, so a description made only of spaces is rejected here as
	// well.
	if (leiaute.getDescricaoLeiaute().length() == 0)
		throw new Throwable("Por favor, informe a descrição do leiaute.");
	for (int i = 0; i < leiaute.getCampos().size(); i++) {
		CampoLeiaute campo = (CampoLeiaute)leiaute.getCampos().elementAt(i);
		// A field ends at posicaoInicio + tamanhoCampo - 1. A field starting at 91 with size 10
		// ends at 100 and fits a record of 100. A field starting at 95 ends at 104, and the whole
		// save is refused with this field's description.
		if (campo.getPosicaoInicio() + campo.getTamanhoCampo() - 1 > leiaute.getTamanhoRegistro())
			throw new Throwable("O campo " + campo.getDescricaoCampo() + " ultrapassa o tamanho do registro.");
	}
	// dispose is reached only when every check passes and salvar returns without throwing.
	// Otherwise connEtoC2 shows the error and the dialog stays open.
	ControleImportacao.getControleImportacao().salvar(leiaute);
	dispose();
}
/**
 * Serves both Sair and window closing, which is why it takes an EventObject.
 */
private void connEtoC1(java.util.EventObject arg1) {
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(ActionEvent arg1) {
	try {
		buttonOk_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(ActionEvent arg1) {
	try {
		buttonAlterarCampo_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void detalhar(Object objetoNegocio) {
}
public void excluir(Object objetoNegocio) {
}
/**
 * Each getter creates its component on the first call and returns the same instance afterwards.
 * Its bounds are absolute because the contents pane has no layout manager.
 */
private BBPluginButton getButtonAlterarCampo() {
	if (ivjButtonAlterarCampo == null) {
		try {
			ivjButtonAlterarCampo = new BBPluginButton();
			ivjButtonAlterarCampo.setName("ButtonAlterarCampo");
			ivjButtonAlterarCampo.setBounds(20, 290, 100, 23);
			ivjButtonAlterarCampo.setLabel("Alterar campo");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonAlterarCampo;
}
private BBPluginButton getButtonOk() {
	if (ivjButtonOk == null) {
		try {
			ivjButtonOk = new BBPluginButton();
			ivjButtonOk.setName("ButtonOk");
			ivjButtonOk.setBounds(370, 290, 64, 23);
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
			ivjButtonSair.setBounds(436, 290, 64, 23);
			ivjButtonSair.setLabel("Sair");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonSair;
}
/**
 * Each component is added once under its own name. With the null layout, placement comes only from
 * the setBounds calls in the getters.
 */
private Panel getContentsPane() {
	if (ivjContentsPane == null) {
		try {
			ivjContentsPane = new Panel();
			ivjContentsPane.setName("ContentsPane");
			ivjContentsPane.setLayout(null);
			ivjContentsPane.add(getLabelTitulo(), getLabelTitulo().getName());
			ivjContentsPane.add(getLabelDescricao(), getLabelDescricao().getName());
			ivjContentsPane.add(getTextFieldDescricao(), getTextFieldDescricao().getName());
			ivjContentsPane.add(getLabelArquivoOrigem(), getLabelArquivoOrigem().getName());
			ivjContentsPane.add(getTextFieldArquivoOrigem(), getTextFieldArquivoOrigem().getName());
			ivjContentsPane.add(getLabelTamanhoRegistro(), getLabelTamanhoRegistro().getName());
			ivjContentsPane.add(getTextFieldTamanhoRegistro(), getTextFieldTamanhoRegistro().getName());
			ivjContentsPane.add(getLabelCampos(), getLabelCampos().getName());
			ivjContentsPane.add(getListCampos(), getListCampos().getName());
			ivjContentsPane.add(getButtonAlterarCampo(), getButtonAlterarCampo().getName());
			ivjContentsPane.add(getButtonOk(), getButtonOk().getName());
			ivjContentsPane.add(getButtonSair(), getButtonSair().getName());
			ivjContentsPane.setBackground(BBCor.getCorFundo());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContentsPane;
}
private BBPluginLabel getLabelArquivoOrigem() {
	if (ivjLabelArquivoOrigem == null) {
		try {
			ivjLabelArquivoOrigem = new BBPluginLabel();
			ivjLabelArquivoOrigem.setName("LabelArquivoOrigem");
			ivjLabelArquivoOrigem.setText("Arquivo de origem:");
			ivjLabelArquivoOrigem.setBounds(20, 80, 138, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelArquivoOrigem;
}
private BBPluginLabel getLabelCampos() {
	if (ivjLabelCampos == null) {
		try {
			ivjLabelCampos = new BBPluginLabel();
			ivjLabelCampos.setName("LabelCampos");
			ivjLabelCampos.setText("Campos do registro (descrição, início, fim e tamanho):");
			ivjLabelCampos.setBounds(20, 140, 480, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelCampos;
}
private BBPluginLabel getLabelDescricao() {
	if (ivjLabelDescricao == null) {
		try {
			ivjLabelDescricao = new BBPluginLabel();
			ivjLabelDescricao.setName("LabelDescricao");
			ivjLabelDescricao.setText("Descrição:");
			ivjLabelDescricao.setBounds(20, 50, 138, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelDescricao;
}
private BBPluginLabel getLabelTamanhoRegistro() {
	if (ivjLabelTamanhoRegistro == null) {
		try {
			ivjLabelTamanhoRegistro = new BBPluginLabel();
			ivjLabelTamanhoRegistro.setName("LabelTamanhoRegistro");
			ivjLabelTamanhoRegistro.setText("Tamanho do registro:");
			ivjLabelTamanhoRegistro.setBounds(20, 110, 138, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelTamanhoRegistro;
}
private BBPluginLabel getLabelTitulo() {
	if (ivjLabelTitulo == null) {
		try {
			ivjLabelTitulo = new BBPluginLabel();
			ivjLabelTitulo.setName("LabelTitulo");
			ivjLabelTitulo.setText("Informe os dados do leiaute:");
			ivjLabelTitulo.setBounds(20, 15, 300, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelTitulo;
}
/**
 * The monospaced font keeps aligned the padded columns that listarCampos builds.
 */
private List getListCampos() {
	if (ivjListCampos == null) {
		try {
			ivjListCampos = new List();
			ivjListCampos.setName("ListCampos");
			ivjListCampos.setBackground(java.awt.Color.white);
			ivjListCampos.setFont(new Font("monospaced", Font.PLAIN, 12));
			ivjListCampos.setBounds(20, 165, 480, 115);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjListCampos;
}
private BBPluginTextField getTextFieldArquivoOrigem() {
	if (ivjTextFieldArquivoOrigem == null) {
		try {
			ivjTextFieldArquivoOrigem = new BBPluginTextField();
			ivjTextFieldArquivoOrigem.setName("TextFieldArquivoOrigem");
			ivjTextFieldArquivoOrigem.setBackground(java.awt.Color.white);
			ivjTextFieldArquivoOrigem.setBounds(160, 80, 340, 23);
			ivjTextFieldArquivoOrigem.setTamanhoMaximo(255);
			ivjTextFieldArquivoOrigem.setTransferirFocoporEnter(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldArquivoOrigem;
}
private BBPluginTextField getTextFieldDescricao() {
	if (ivjTextFieldDescricao == null) {
		try {
			ivjTextFieldDescricao = new BBPluginTextField();
			ivjTextFieldDescricao.setName("TextFieldDescricao");
			ivjTextFieldDescricao.setBackground(java.awt.Color.white);
			ivjTextFieldDescricao.setBounds(160, 50, 340, 23);
			ivjTextFieldDescricao.setTamanhoMaximo(40);
			ivjTextFieldDescricao.setTransferirFocoporEnter(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldDescricao;
}
private BBPluginTextField getTextFieldTamanhoRegistro() {
	if (ivjTextFieldTamanhoRegistro == null) {
		try {
			ivjTextFieldTamanhoRegistro = new BBPluginTextField();
			ivjTextFieldTamanhoRegistro.setName("TextFieldTamanhoRegistro");
			ivjTextFieldTamanhoRegistro.setBackground(java.awt.Color.white);
			ivjTextFieldTamanhoRegistro.setBounds(160, 110, 60, 23);
			ivjTextFieldTamanhoRegistro.setTamanhoMaximo(5);
			ivjTextFieldTamanhoRegistro.setTransferirFocoporEnter(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldTamanhoRegistro;
}
/**
 * Every error in this class is reported through this one method.
 */
private void handleException(Throwable t) {
	Util.exibirMensagemErro(t);
}
public void incluir(Object objetoNegocio) {
}
/**
 * The components are fetched through the getters, so the ones registered here are the same ones
 * added to the contents pane.
 */
private void initConnections() throws Exception {
	addWindowListener(ivjEventHandler);
	getListCampos().addActionListener(ivjEventHandler);
	getButtonAlterarCampo().addActionListener(ivjEventHandler);
	getButtonOk().addActionListener(ivjEventHandler);
	getButtonSair().addActionListener(ivjEventHandler);
}
/**
 * Build failures are shown instead of thrown, so the constructor always returns. centralizarJanela
 * sits outside the try, so it runs even after a failure.
 */
private void initialize() {
	try {
		setName("DialogDadosCadastramentoLeiaute");
		setLayout(new BorderLayout());
		setSize(525, 360);
		setModal(true);
		setTitle("Cadastramento de leiaute");
		add(getContentsPane(), "Center");
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	Util.centralizarJanela(this);
}
/**
 * Passa para o leiaute a descrição, o arquivo de origem e o tamanho do registro digitados.
 */
private void lerTela() throws Throwable {
	// The number is read before any setter runs. If lerNumero throws, the description and source
	// file on leiaute keep their old values.
	int tamanhoRegistro = DialogDadosAlteracaoCampoLeiaute.lerNumero(getTextFieldTamanhoRegistro(), "o tamanho do registro");
	leiaute.setDescricaoLeiaute(getTextFieldDescricao().getText().trim());
	leiaute.setArquivoOrigem(getTextFieldArquivoOrigem().getText().trim());
	leiaute.setTamanhoRegistro(tamanhoRegistro);
}
/**
 * Lista os campos do leiaute: descrição, início, fim e tamanho.
 */
private void listarCampos() {
	// The list is cleared first, so calling this again after each field edit does not duplicate
	// rows.
	getListCampos().removeAll();
	for (int i = 0; i < leiaute.getCampos().size(); i++) {
		CampoLeiaute campo = (CampoLeiaute)leiaute.getCampos().elementAt(i);
		// The columns are description, start, end and size, padded by Util to 40, 6, 6 and 8
		// characters. For example, a field starting at 11 with size 5 shows an end of 15.
		getListCampos().add(Util.padL(campo.getDescricaoCampo(), 40)
			+ Util.padR(String.valueOf(campo.getPosicaoInicio()), 6)
			+ Util.padR(String.valueOf(campo.getPosicaoInicio() + campo.getTamanhoCampo() - 1), 6)
			+ Util.padR(String.valueOf(campo.getTamanhoCampo()), 8));
	}
}
}
