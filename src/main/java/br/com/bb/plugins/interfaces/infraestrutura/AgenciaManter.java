/*
 * Runs a modal AWT dialog that includes, alters, shows or deletes an agency record keyed by bank
 * code and agency prefix. A caller picks the mode by calling incluir, alterar, detalhar or excluir
 * with an Agencia; each of these fills and locks fields, sets the title, then calls setarAgencia.
 * setarAgencia switches the code field between the bank "001" layout (code and check digit in one
 * field) and four digits plus a separate check-digit field for other banks. Ok reads
 * ControleContaCorrente's action indicator and runs the matching private routine, which rebuilds
 * an Agencia from the fields, checks existence through the controller, saves or deletes, and
 * closes. Widgets are built lazily by cached getters, and an inner handler forwards AWT events
 * through connEtoC wrappers that show any error with Util.exibirMensagemErro.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBCor;
import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.BBPluginChoiceAuto;
import br.com.bb.plugins.beans.BBPluginLabel;
import br.com.bb.plugins.beans.BBPluginMaskedTextField;
import br.com.bb.plugins.beans.BBPluginTextField;
import br.com.bb.plugins.controle.infraestrutura.ControleContaCorrente;
import br.com.bb.plugins.negocio.comum.Agencia;
import br.com.bb.plugins.persistencia.comum.BancoBD;
import br.com.bb.plugins.utilitarios.DV;
import br.com.bb.plugins.utilitarios.Util;

import com.ibm.webrunner.widget.InputDirection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class AgenciaManter extends DialogBB implements IInterfacePluginCadastro {
	/**
	 * One handler instance is registered on the window, both buttons, the bank choice and both
	 * text fields in initConnections, and it tells events apart by their source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private BBPluginButton ivjButtonButtonSair = null;
	private BBPluginLabel ivjLabelCodigoAgencia = null;
	private BBPluginLabel ivjLabelNomeAgencia = null;
	private BBPluginLabel ivjLabelTitulo = null;
	private BBPluginMaskedTextField ivjTextFieldCodigoAgencia = null;
	private BBPluginTextField ivjTextFieldNomeAgencia = null;
	private BBPluginLabel ivjLabelCodigoBanco = null;
	private Panel ivjContentsPane = null;
	/**
	 * Holds the agency passed to the last mode method; incluirAgencia writes into it, while
	 * alterarAgencia and excluirAgencia build a fresh Agencia from the fields instead.
	 */
	private Agencia agencia = null;
	private BBPluginButton ivjButtonOk = null;
	private BBPluginChoiceAuto ivjChoiceCodigoBanco = null;
	private BBPluginMaskedTextField ivjDVOutroBanco = null;
	private BBPluginLabel ivjLabelDVOutroBanco = null;

/**
 * Source checks compare by identity against the getters, which works because each getter returns
 * the same cached widget after its first call.
 */
class IvjEventHandler implements ActionListener, FocusListener, ItemListener, WindowListener {
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == AgenciaManter.this.getButtonButtonSair())
			connEtoC5(e);
		if (e.getSource() == AgenciaManter.this.getButtonOk())
			connEtoC2(e);
	};
	public void focusGained(FocusEvent e) {};
	/**
	 * Leaving the name field normalizes its text, and leaving the code field uppercases it; focus
	 * gained is ignored.
	 */
	public void focusLost(FocusEvent e) {
		if (e.getSource() == AgenciaManter.this.getTextFieldNomeAgencia())
			connEtoC6(e);
		if (e.getSource() == AgenciaManter.this.getTextFieldCodigoAgencia())
			connEtoC4(e);
	};
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == AgenciaManter.this.getChoiceCodigoBanco())
			connEtoC3(e);
	};
	public void windowActivated(WindowEvent e) {};
	public void windowClosed(WindowEvent e) {};
	/**
	 * Closing the window disposes the dialog directly rather than going through fechar, as the
	 * Sair button does.
	 */
	public void windowClosing(WindowEvent e) {
		if (e.getSource() == AgenciaManter.this)
			connEtoC1(e);
	};
	public void windowDeactivated(WindowEvent e) {};
	public void windowDeiconified(WindowEvent e) {};
	public void windowIconified(WindowEvent e) {};
	public void windowOpened(WindowEvent e) {};
};
 
/**
 * AgenciaManter constructor comment.
 * @param owner java.awt.Frame
 */
public AgenciaManter(Frame owner) {
	// Every constructor delegates to the matching DialogBB constructor and then calls initialize,
	// which builds the panel, registers listeners and centers the window.
	super(owner);
	initialize();
}
/**
 * AgenciaManter constructor comment.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
public AgenciaManter(Frame owner, String title) {
	super(owner, title);
	initialize();
}
/**
 * AgenciaManter constructor comment.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public AgenciaManter(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
	initialize();
}
/**
 * AgenciaManter constructor comment.
 * @param owner java.awt.Frame
 * @param modal boolean
 */
public AgenciaManter(Frame owner, boolean modal) {
	super(owner, modal);
	initialize();
}
/**
 * Prepares an edit: the bank choice holds only the agency's own bank and is locked, code and check
 * digit are locked, and only the name stays editable. For bank "001" the whole stored prefix goes
 * into the code field; for other banks the first four characters become the code and a fifth, if
 * present, the check digit, e.g. prefix "12345" under bank "237" gives code "1234" and digit "5".
 * A non-001 prefix shorter than four characters makes substring throw, which this method does not
 * catch.
 */
public void alterar(Object obj) {
	agencia = (Agencia)obj;
	getChoiceCodigoBanco().removeAll();
	getChoiceCodigoBanco().add(agencia.getBanco().getCodigo());
	getChoiceCodigoBanco().setEnabled(false);
	if (agencia.getBanco().getCodigo().equals("001")) {
		getTextFieldCodigoAgencia().setText(agencia.getCodigoPrefixoAgencia());
	}
	else {
		getTextFieldCodigoAgencia().setText(agencia.getCodigoPrefixoAgencia().substring(0,4));
		if (agencia.getCodigoPrefixoAgencia().length() == 5 ) {
			getDVOutroBanco().setText(agencia.getCodigoPrefixoAgencia().substring(4));
		}
	}
	getTextFieldCodigoAgencia().setEnabled(false);
	getDVOutroBanco().setEnabled(false);
	getTextFieldNomeAgencia().setText(agencia.getTextoDescricao());
	getTextFieldNomeAgencia().setEnabled(true);
	setTitle("Alteração de agência");
	// Called last so the mask and the check-digit field match the bank just placed in the choice.
	setarAgencia();
}
/**
 * Rejects a blank code or "00000", rebuilds the key from item 0 of the choice (the only item after
 * alterar), requires that the agency already exists, then saves the new description, closes and
 * notifies the list manager. Every failure is shown through handleException and leaves the dialog
 * open.
 */
private void alterarAgencia() {
try {
	if (getTextFieldCodigoAgencia().getText().trim().length() == 0) {
		throw new Throwable("Por favor, informe o código da agência.");
	}
	else
		if (getTextFieldCodigoAgencia().getText().equals("00000") ) {
			throw new Throwable("Por favor, informe o código da agência.");
		}
		else {
			Agencia agencia = new Agencia();
			// With an empty choice nothing is saved and no message is shown.
			if(getChoiceCodigoBanco().getItemCount() > 0){
				agencia.getBanco().setCodigo(getChoiceCodigoBanco().getItem(0));
				if (agencia.getBanco().getCodigo().equals("001")) {
					agencia.setCodigoPrefixoAgencia(getTextFieldCodigoAgencia().getText().trim());
				}
				else {
					// Other banks store the four-digit code followed by the separate check digit,
					// matching the split made in alterar.
					agencia.setCodigoPrefixoAgencia(getTextFieldCodigoAgencia().getText().trim() + getDVOutroBanco().getText().trim());
				}
				// Checking existence first keeps an alteration from creating a record that was not
				// there.
				if(!ControleContaCorrente.getControleContaCorrente().isAgenciaExiste(agencia))
					throw new Throwable("Agência não existe. Não foi possível alterar.");
				agencia.setTextoDescricao(getTextFieldNomeAgencia().getText().trim());
				ControleContaCorrente.getControleContaCorrente().salvarAgencia(agencia);
				// The dialog is disposed before the list manager is told of the change, so a
				// failure in that notification still leaves the dialog closed.
				dispose();
				ControleContaCorrente.getControleContaCorrente().getInterfaceGerenciadorListaAgencia().alterado(agencia);
			}
		}
	}
	catch (Throwable e) {
		handleException(e);
	}
}
public void buttonButtonSair_ActionPerformed(ActionEvent actionEvent) {
	fechar();
	return;
}
/**
 * The indicator is read again for each test and the tests are independent ifs; a value other than
 * "A", "E", "I" or "D" does nothing. "D" (detail) only hides the dialog.
 */
public void buttonOk_ActionPerformed(ActionEvent actionEvent) {
	try {
		if(	ControleContaCorrente.getControleContaCorrente().getIndicadorAcao().equals("A") ) {
			alterarAgencia();
		}
		if(	ControleContaCorrente.getControleContaCorrente().getIndicadorAcao().equals("E") ) {
			excluirAgencia();
		}
		if(	ControleContaCorrente.getControleContaCorrente().getIndicadorAcao().equals("I") ) {
			incluirAgencia();
		}
		if(	ControleContaCorrente.getControleContaCorrente().getIndicadorAcao().equals("D") ) {
			this.ocultar();
		}
	} 
	catch (Throwable e) { 
		handleException(e); 
	}
}
/**
 * Switching bank re-applies the matching mask while keeping typed text, then puts focus back on
 * the code field.
 */
public void choiceCodigoBanco_ItemStateChanged(ItemEvent itemEvent) {
	setarAgencia();
	getTextFieldCodigoAgencia().requestFocus();
	return;
}
/**
 * Each connEtoC wrapper forwards one event to its handler and turns any Throwable into an error
 * message, so nothing propagates to the AWT event thread.
 */
private void connEtoC1(WindowEvent evento) {
	try {
		dispose();
		return;
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(ActionEvent arg1) {
	try {
		buttonOk_ActionPerformed(arg1);
		return;
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(ItemEvent arg1) {
	try {
		choiceCodigoBanco_ItemStateChanged(arg1);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC4(FocusEvent arg1) {
	try {
		textFieldCodigoAgencia_FocusLost2(arg1);
		return;
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(ActionEvent arg1) {
	try {
		buttonButtonSair_ActionPerformed(arg1);
		return;
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC6(FocusEvent arg1) {
	try {
		textFieldNomeAgencia_FocusLost(arg1);
		return;
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Same field split as alterar, but the name is locked too, so the dialog is read-only.
 */
public void detalhar(Object obj) {
	agencia = (Agencia)obj;
	getChoiceCodigoBanco().removeAll();
	getChoiceCodigoBanco().add(agencia.getBanco().getCodigo());
	getChoiceCodigoBanco().setEnabled(false);
	getDVOutroBanco().setEnabled(false);
	if (agencia.getBanco().getCodigo().equals("001")) 
		getTextFieldCodigoAgencia().setText(agencia.getCodigoPrefixoAgencia());
	else {
	 	getTextFieldCodigoAgencia().setText(agencia.getCodigoPrefixoAgencia().substring(0,4));
		if (agencia.getCodigoPrefixoAgencia().length() == 5 ) {
			getDVOutroBanco().setText(agencia.getCodigoPrefixoAgencia().substring(4));
		}
	 }
	
	getTextFieldCodigoAgencia().setEnabled(false);
	getTextFieldNomeAgencia().setText(agencia.getTextoDescricao());
	getTextFieldNomeAgencia().setEnabled(false);
	setTitle("Detalhamento de Agência");
	setarAgencia();
}
/**
 * Shows the agency read-only like detalhar before Ok triggers the delete under indicator "E".
 */
public void excluir(Object obj) {
	agencia = (Agencia)obj;
	getChoiceCodigoBanco().removeAll();
	getChoiceCodigoBanco().add(agencia.getBanco().getCodigo());
	getChoiceCodigoBanco().setEnabled(false);
	getDVOutroBanco().setEnabled(false);
	if (agencia.getBanco().getCodigo().equals("001")) 
		getTextFieldCodigoAgencia().setText(agencia.getCodigoPrefixoAgencia());
	else {
	 	getTextFieldCodigoAgencia().setText(agencia.getCodigoPrefixoAgencia().substring(0,4));
		if (agencia.getCodigoPrefixoAgencia().length() == 5 ) {
			getDVOutroBanco().setText(agencia.getCodigoPrefixoAgencia().substring(4));
		}
	 }
	
	getTextFieldCodigoAgencia().setEnabled(false);
	getTextFieldNomeAgencia().setText(agencia.getTextoDescricao());
	getTextFieldNomeAgencia().setEnabled(false);
	setTitle("Exclusão de Agência");
	setarAgencia();
}
/**
 * Only a blank code is rejected here; the key is rebuilt like alterarAgencia, must exist, is
 * deleted, and the dialog is disposed. Unlike alter and include, no list manager notification is
 * made in this routine.
 */
private void excluirAgencia() {
try {
	if (getTextFieldCodigoAgencia().getText().trim().length() == 0) {
		throw new Throwable("Por favor, informe o código da agência.");
	}
	else {
		Agencia agencia = new Agencia();
		if(getChoiceCodigoBanco().getItemCount() > 0){
			agencia.getBanco().setCodigo(getChoiceCodigoBanco().getItem(0));
			
			if (agencia.getBanco().getCodigo().equals("001")) {
				agencia.setCodigoPrefixoAgencia(getTextFieldCodigoAgencia().getText().trim());
			}
			else {
				agencia.setCodigoPrefixoAgencia(getTextFieldCodigoAgencia().getText().trim() + getDVOutroBanco().getText().trim());
			}
			if(!ControleContaCorrente.getControleContaCorrente().isAgenciaExiste(agencia))
				throw new Throwable("Agência não existe. Não foi possível excluir.");
			ControleContaCorrente.getControleContaCorrente().excluirAgencia(agencia);
			dispose();
		}
	}
}
catch (Throwable e) {
	handleException(e);
}
}
/**
 * Replaces special characters through Util and then uppercases the result; it may throw whatever
 * Util.substituirCaracteresEspeciais throws.
 */
private String formatarTextField(String texto) throws Throwable {
	texto = Util.substituirCaracteresEspeciais(texto);
	texto = texto.toUpperCase();
	return texto;
}
/**
 * Each widget getter creates its component on the first call, sets name and absolute bounds,
 * caches it, and returns the cached instance afterwards; construction errors are shown and may
 * leave the field null.
 */
private BBPluginButton getButtonButtonSair() {
	if (ivjButtonButtonSair == null) {
		try {
			ivjButtonButtonSair = new BBPluginButton();
			ivjButtonButtonSair.setName("ButtonButtonSair");
			ivjButtonButtonSair.setBounds(337, 177, 65, 23);
			ivjButtonButtonSair.setLabel("Sair");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonButtonSair;
}
private BBPluginButton getButtonOk() {
	if (ivjButtonOk == null) {
		try {
			ivjButtonOk = new BBPluginButton();
			ivjButtonOk.setName("ButtonOk");
			ivjButtonOk.setBounds(272, 177, 65, 23);
			ivjButtonOk.setEnabled(true);
			ivjButtonOk.setLabel("Ok");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonOk;
}
/**
 * Filled per mode: a single locked item for alter, detail and delete, or the full bank list for
 * include.
 */
private BBPluginChoiceAuto getChoiceCodigoBanco() {
	if (ivjChoiceCodigoBanco == null) {
		try {
			ivjChoiceCodigoBanco = new BBPluginChoiceAuto();
			ivjChoiceCodigoBanco.setName("ChoiceCodigoBanco");
			ivjChoiceCodigoBanco.setToolTipText("Código do Banco");
			ivjChoiceCodigoBanco.setBounds(135, 63, 267, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChoiceCodigoBanco;
}
/**
 * Uses a null layout, so every child depends on its own setBounds. The nested getContentsPane
 * calls are safe because the field is assigned before them and they return the cached panel.
 */
private Panel getContentsPane() {
	if (ivjContentsPane == null) {
		try {
			ivjContentsPane = new Panel();
			ivjContentsPane.setName("ContentsPane");
			ivjContentsPane.setLayout(null);
			getContentsPane().add(getTextFieldCodigoAgencia(), getTextFieldCodigoAgencia().getName());
			getContentsPane().add(getDVOutroBanco(), getDVOutroBanco().getName());
			getContentsPane().add(getTextFieldNomeAgencia(), getTextFieldNomeAgencia().getName());
			getContentsPane().add(getButtonOk(), getButtonOk().getName());
			getContentsPane().add(getButtonButtonSair(), getButtonButtonSair().getName());
			getContentsPane().add(getLabelNomeAgencia(), getLabelNomeAgencia().getName());
			getContentsPane().add(getLabelCodigoAgencia(), getLabelCodigoAgencia().getName());
			getContentsPane().add(getLabelCodigoBanco(), getLabelCodigoBanco().getName());
			getContentsPane().add(getLabelTitulo(), getLabelTitulo().getName());
			getContentsPane().add(getChoiceCodigoBanco(), getChoiceCodigoBanco().getName());
			getContentsPane().add(getLabelDVOutroBanco(), getLabelDVOutroBanco().getName());
			getContentsPane().setBackground(BBCor.getCorFundo());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContentsPane;
}
/**
 * Single-character field with mask "@", so the check digit of a non-001 agency can be a letter or
 * digit; it is shown only when setarAgencia selects the non-001 layout.
 */
private BBPluginMaskedTextField getDVOutroBanco() {
	if (ivjDVOutroBanco == null) {
		try {
			ivjDVOutroBanco = new BBPluginMaskedTextField();
			ivjDVOutroBanco.setName("DVOutroBanco");
			ivjDVOutroBanco.setToolTipText("Descrição da Agência");
			ivjDVOutroBanco.setBackground(java.awt.Color.white);
			ivjDVOutroBanco.setTamanhoMaximo(1);
			ivjDVOutroBanco.setMask("@");
			ivjDVOutroBanco.setTransferirFocoPorEnter(true);
			ivjDVOutroBanco.setBounds(305, 100, 28, 23);
			ivjDVOutroBanco.setBlankChar(' ');
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDVOutroBanco;
}
private BBPluginLabel getLabelCodigoAgencia() {
	if (ivjLabelCodigoAgencia == null) {
		try {
			ivjLabelCodigoAgencia = new BBPluginLabel();
			ivjLabelCodigoAgencia.setName("LabelCodigoAgencia");
			ivjLabelCodigoAgencia.setText("Código da agência");
			ivjLabelCodigoAgencia.setBounds(20, 101, 107, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelCodigoAgencia;
}
private BBPluginLabel getLabelDVOutroBanco() {
	if (ivjLabelDVOutroBanco == null) {
		try {
			ivjLabelDVOutroBanco = new BBPluginLabel();
			ivjLabelDVOutroBanco.setName("LabelDVOutroBanco");
			ivjLabelDVOutroBanco.setText("Dígito verificador");
			ivjLabelDVOutroBanco.setBounds(208, 101, 96, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelDVOutroBanco;
}
private BBPluginLabel getLabelCodigoBanco() {
	if (ivjLabelCodigoBanco == null) {
		try {
			ivjLabelCodigoBanco = new BBPluginLabel();
			ivjLabelCodigoBanco.setName("LabelCodigoBanco");
			ivjLabelCodigoBanco.setText("Código do banco");
			ivjLabelCodigoBanco.setBounds(20, 65, 97, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelCodigoBanco;
}
private BBPluginLabel getLabelNomeAgencia() {
	if (ivjLabelNomeAgencia == null) {
		try {
			ivjLabelNomeAgencia = new BBPluginLabel();
			ivjLabelNomeAgencia.setName("LabelNomeAgencia");
			ivjLabelNomeAgencia.setText("Nome da agência");
			ivjLabelNomeAgencia.setBounds(20, 136, 107, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelNomeAgencia;
}
private BBPluginLabel getLabelTitulo() {
	if (ivjLabelTitulo == null) {
		try {
			ivjLabelTitulo = new BBPluginLabel();
			ivjLabelTitulo.setName("LabelTitulo");
			ivjLabelTitulo.setText("Informe os dados da agência:");
			ivjLabelTitulo.setBounds(20, 30, 175, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelTitulo;
}
/**
 * Starts with mask "####-@", right-to-left entry, literals dropped from getText and "0" as the
 * fill character; setarAgencia later replaces the mask and maximum length according to the
 * selected bank.
 */
private BBPluginMaskedTextField getTextFieldCodigoAgencia() {
	if (ivjTextFieldCodigoAgencia == null) {
		try {
			ivjTextFieldCodigoAgencia = new BBPluginMaskedTextField();
			ivjTextFieldCodigoAgencia.setName("TextFieldCodigoAgencia");
			ivjTextFieldCodigoAgencia.setReturnLiterals(false);
			ivjTextFieldCodigoAgencia.setMask("####-@");
			ivjTextFieldCodigoAgencia.setInputDirection(InputDirection.RIGHT);
			ivjTextFieldCodigoAgencia.setShiftText(true);
			ivjTextFieldCodigoAgencia.setBounds(136, 100, 57, 23);
			ivjTextFieldCodigoAgencia.setBlankChar(' ');
			ivjTextFieldCodigoAgencia.setBackground(java.awt.Color.white);
			ivjTextFieldCodigoAgencia.setTamanhoMaximo(6);
			ivjTextFieldCodigoAgencia.setFormaPreenchimento(1);
			ivjTextFieldCodigoAgencia.setCaracterPreenchimento("0");
			ivjTextFieldCodigoAgencia.setMoveCursor(true);
			ivjTextFieldCodigoAgencia.setReturnBlanks(true);
			ivjTextFieldCodigoAgencia.setFont(new java.awt.Font("dialog", Font.PLAIN, 12));
			ivjTextFieldCodigoAgencia.setTransferirFocoPorEnter(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldCodigoAgencia;
}
/**
 * Name input limited to 40 characters; its text is normalized on focus loss.
 */
private BBPluginTextField getTextFieldNomeAgencia() {
	if (ivjTextFieldNomeAgencia == null) {
		try {
			ivjTextFieldNomeAgencia = new BBPluginTextField();
			ivjTextFieldNomeAgencia.setName("TextFieldNomeAgencia");
			ivjTextFieldNomeAgencia.setToolTipText("Descrição da Agência");
			ivjTextFieldNomeAgencia.setBackground(java.awt.Color.white);
			ivjTextFieldNomeAgencia.setBounds(135, 133, 267, 23);
			ivjTextFieldNomeAgencia.setTransferirFocoporEnter(true);
			ivjTextFieldNomeAgencia.setTamanhoMaximo(40);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldNomeAgencia;
}
/**
 * Central error sink: shows the exception to the user and never rethrows, so callers continue
 * after it returns.
 */
private void handleException(Throwable exception) {
	Util.exibirMensagemErro(exception);
}
public void incluir() {}
/**
 * Loads the whole bank list from BancoBD, preselects the agency's bank when its code is not null,
 * clears both text fields and enables every input. Errors are shown rather than thrown.
 */
public void incluir(Object objetoNegocio) {
	try {
		agencia = (Agencia)objetoNegocio;
		getChoiceCodigoBanco().removeAll();
		getChoiceCodigoBanco().add(BancoBD.getBancoBD().obterLista());
		getChoiceCodigoBanco().setEnabled(true);
		if (agencia.getBanco().getCodigo() != null) {
			getChoiceCodigoBanco().select(agencia.getBanco().getCodigo());
		}
		getTextFieldCodigoAgencia().setText("");
		getTextFieldCodigoAgencia().setEnabled(true);
		getDVOutroBanco().setEnabled(true);
		getTextFieldNomeAgencia().setText("");
		getTextFieldNomeAgencia().setEnabled(true);
		setTitle("Inclusão de Agência");
		setarAgencia();
	} catch (Throwable t) {
		Util.exibirMensagemErro(t);
	}
}
/**
 * Validates in order: blank code, then "00000" or "0000", then an empty bank choice, moving focus
 * to the code field for code errors. The bank code comes from the selected choice entry, unlike
 * alter and delete, which read item 0.
 */
private void incluirAgencia() {
try {
	if (getTextFieldCodigoAgencia().getText().trim().length() == 0) {
		getTextFieldCodigoAgencia().requestFocus();
		throw new Throwable("Por favor, informe o código da agência.");
	}
	else
		if (getTextFieldCodigoAgencia().getText().equals("00000") ||
			(getTextFieldCodigoAgencia().getText().equals("0000") )
			) {
			getTextFieldCodigoAgencia().requestFocus();
			throw new Throwable("Por favor, informe o código da agência.");
		}
		else {
			if(getChoiceCodigoBanco().getItemCount() <= 0){
				throw new Throwable("Por favor, informe o código do banco.");
			}
			agencia.getBanco().getPessoa().setCodigoPessoa(null);
			agencia.getBanco().setCodigo(getChoiceCodigoBanco().getSelectedCodigo());
			// The prefix is fixed here from the current field text, before the bank-specific
			// checks below change that text.
			if (agencia.getBanco().getCodigo().equals("001")) 
				agencia.setCodigoPrefixoAgencia(getTextFieldCodigoAgencia().getText().trim());

			else
				agencia.setCodigoPrefixoAgencia(getTextFieldCodigoAgencia().getText().trim() + getDVOutroBanco().getText().trim());
			
			// For bank "001" the text is widened to five characters with "0" through Util.padR and
			// checked with DV.verificarMod11; on failure a message is shown, focus returns to the
			// code field, and the method returns without saving, leaving the dialog open.
			if (getChoiceCodigoBanco().getSelectedCodigo().compareTo("001") == 0 ) {
				String codigoAgencia = Util.padR(getTextFieldCodigoAgencia().getText() , 5 , "0" );
				if ( ! DV.verificarMod11(codigoAgencia) ){
					getRoteador().exibirMensagem("Dígito verificador de Agência Inválido");
					getTextFieldCodigoAgencia().requestFocus();
					return;
				}
			}else{
				// For other banks the field is uppercased and zero-filled to five characters
				// through Util.strZero; the prefix was already set above, so this changes only
				// what the field shows.
				getTextFieldCodigoAgencia().setText(getTextFieldCodigoAgencia().getText().toUpperCase());
				getTextFieldCodigoAgencia().setText(Util.strZero(getTextFieldCodigoAgencia().getText().toUpperCase(),5));
			}
			// Inclusion requires that no agency with this bank and prefix exists yet.
			if(ControleContaCorrente.getControleContaCorrente().isAgenciaExiste(agencia))
				throw new Throwable("Agência já existe. Não foi possível incluir.");
			agencia.setTextoDescricao(getTextFieldNomeAgencia().getText().trim());
			ControleContaCorrente.getControleContaCorrente().salvarAgencia(agencia);
			// Closes through fechar, then tells the list manager about the new agency.
			fechar();
			ControleContaCorrente.getControleContaCorrente().getInterfaceGerenciadorListaAgencia().incluido(agencia);			
		}
	}
	catch (Throwable e) {
		handleException(e);
	}
	
}
/**
 * The check-digit field gets no listener, so it is not uppercased or normalized on focus loss.
 */
private void initConnections() throws Exception {
	this.addWindowListener(ivjEventHandler);
	getButtonButtonSair().addActionListener(ivjEventHandler);
	getTextFieldNomeAgencia().addFocusListener(ivjEventHandler);
	getButtonOk().addActionListener(ivjEventHandler);
	getChoiceCodigoBanco().addItemListener(ivjEventHandler);
	getTextFieldCodigoAgencia().addFocusListener(ivjEventHandler);
}
/**
 * Places the absolute-positioned panel in the center of a BorderLayout and makes the dialog modal.
 * Centering runs outside the try, so it happens even when setup reports an error.
 */
private void initialize() {
	try {
		setName("AgenciaManter");
		setLayout(new BorderLayout());
		setSize(426,236);
		setModal(true);
		setTitle("Manutenção de agência");
		add(getContentsPane(), "Center");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	Util.centralizarJanela(this);
}
/**
 * Standalone launcher with a throwaway Frame; closing the window ends the JVM.
 */
public static void main(String[] args) {
	try {
		AgenciaManter aAgenciaManter;
		aAgenciaManter = new AgenciaManter(new java.awt.Frame());
		aAgenciaManter.setModal(true);
		aAgenciaManter.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) { System.exit(0); };
		});
		aAgenciaManter.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Ocorreu uma exceção no main() do br.com.bb.plugins.interfaces.infraestrutura.DialogBB");
		exception.printStackTrace(System.out);
	} 
}
/**
 * Adjusts the agency code mask and the check digit field to the selected bank,
 * keeping the value already typed.
 */
public void setarAgencia() {
	// The typed code is read before the mask is swapped and written back afterwards, so it
	// survives the change of mask.
	String ageAnt = getTextFieldCodigoAgencia().getText().trim();
	// Bank "001" uses five characters with mask "@@@@-@" and hides the separate digit. Any other
	// selected bank uses four digits with mask "####" and shows it. With nothing selected, the
	// mask stays as it was.
	if (getChoiceCodigoBanco().getSelectedCodigo() != null && getChoiceCodigoBanco().getSelectedCodigo().equalsIgnoreCase("001") ) {
		getTextFieldCodigoAgencia().setTamanhoMaximo(5);
		getTextFieldCodigoAgencia().setMask("@@@@-@");
		getDVOutroBanco().setVisible(false);
		getLabelDVOutroBanco().setVisible(false);
	}
	else {
		if (  getChoiceCodigoBanco().getSelectedItem() != null ) {
			getTextFieldCodigoAgencia().setTamanhoMaximo(4);
			getTextFieldCodigoAgencia().setMask("####");
			getDVOutroBanco().setVisible(true);
			getLabelDVOutroBanco().setVisible(true);			
		}
	}
	if (ageAnt != null) {
		getTextFieldCodigoAgencia().setText(ageAnt);
	}
}
public void textFieldCodigoAgencia_FocusLost(java.awt.event.FocusEvent focusEvent) {
	return;
}
public void textFieldCodigoAgencia_FocusLost1(java.awt.event.FocusEvent focusEvent) {
	getTextFieldCodigoAgencia().getText().toUpperCase();
	return;
}
/**
 * Runs when the code field loses focus and uppercases any letter typed at the "@" positions of the
 * mask.
 */
public void textFieldCodigoAgencia_FocusLost2(FocusEvent focusEvent) {
	getTextFieldCodigoAgencia().setText(getTextFieldCodigoAgencia().getText().toUpperCase());
	return;
}
/**
 * Trims the name, replaces special characters through Util, and uppercases it; any error is shown
 * instead of thrown.
 */
public void textFieldNomeAgencia_FocusLost(java.awt.event.FocusEvent focusEvent) {
	try {
		getTextFieldNomeAgencia().setText(Util.substituirCaracteresEspeciais(getTextFieldNomeAgencia().getText().trim()).toUpperCase());
		return;
	} catch (Throwable e) {
		Util.exibirMensagemErro(e);
	}
}
}
