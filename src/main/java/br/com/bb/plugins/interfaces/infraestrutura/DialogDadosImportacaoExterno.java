/*
 * Drives the import of external data: the user picks a type, then a leiaute of that type, then a
 * source file, and can also create, edit, delete or print leiautes. vTipos and vLeiautes hold the
 * Leiaute objects behind ChoiceTipo and ChoiceLeiaute index for index, and getLeiauteSelecionado
 * depends on that match. popular must run after construction: it loads the types, fills the
 * leiaute list through listarLeiautes, and exibirLeiaute then sets the path and the button states.
 * After an edit the list is reloaded and the edited leiaute is reselected by number.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBCor;
import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.BBPluginChoice;
import br.com.bb.plugins.beans.BBPluginLabel;
import br.com.bb.plugins.beans.BBPluginTextField;
import br.com.bb.plugins.controle.infraestrutura.ControleImportacao;
import br.com.bb.plugins.negocio.infraestrutura.Leiaute;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

/**
 * Importação de dados externos: escolha do tipo e do leiaute, do arquivo de origem,
 * e manutenção dos leiautes (cadastrar a partir do modelo, alterar, excluir e imprimir).
 */
public class DialogDadosImportacaoExterno extends DialogBB implements IInterfacePluginCadastro {
	/**
	 * One listener for the buttons, both choices and window closing; initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Each entry is a Leiaute. Its description labels ChoiceTipo, and its codigoTipoLeiaute
	 * selects which leiautes are listed.
	 */
	private Vector vTipos = new Vector();
	/**
	 * Leiautes of the selected type, in ChoiceLeiaute's order. Every listarLeiautes call replaces
	 * this vector, so an index taken from an earlier list must not be reused.
	 */
	private Vector vLeiautes = new Vector();
	private Panel ivjContentsPane = null;
	private BBPluginLabel ivjLabelTitulo = null;
	private BBPluginLabel ivjLabelTipo = null;
	private BBPluginLabel ivjLabelLeiaute = null;
	private BBPluginLabel ivjLabelArquivo = null;
	private BBPluginChoice ivjChoiceTipo = null;
	private BBPluginChoice ivjChoiceLeiaute = null;
	private BBPluginTextField ivjTextFieldArquivo = null;
	private BBPluginButton ivjButtonProcurar = null;
	private BBPluginButton ivjButtonNovo = null;
	private BBPluginButton ivjButtonAlterar = null;
	private BBPluginButton ivjButtonExcluir = null;
	private BBPluginButton ivjButtonImprimir = null;
	private BBPluginButton ivjButtonImportar = null;
	private BBPluginButton ivjButtonSair = null;

class IvjEventHandler extends WindowAdapter implements ActionListener, ItemListener {
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == DialogDadosImportacaoExterno.this.getButtonProcurar())
			connEtoC2(e);
		if (e.getSource() == DialogDadosImportacaoExterno.this.getButtonNovo())
			connEtoC3(e);
		if (e.getSource() == DialogDadosImportacaoExterno.this.getButtonAlterar())
			connEtoC4(e);
		if (e.getSource() == DialogDadosImportacaoExterno.this.getButtonExcluir())
			connEtoC5(e);
		if (e.getSource() == DialogDadosImportacaoExterno.this.getButtonImprimir())
			connEtoC6(e);
		if (e.getSource() == DialogDadosImportacaoExterno.this.getButtonImportar())
			connEtoC7(e);
		if (e.getSource() == DialogDadosImportacaoExterno.this.getButtonSair())
			connEtoC1(e);
	};
	/**
	 * Choice selections arrive as ItemEvents. A new type reloads the leiautes, while a new leiaute
	 * only refreshes the path field and the buttons.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == DialogDadosImportacaoExterno.this.getChoiceTipo())
			connEtoC8(e);
		if (e.getSource() == DialogDadosImportacaoExterno.this.getChoiceLeiaute())
			connEtoC9(e);
	};
	/**
	 * Closing the window behaves like Sair and disposes the dialog.
	 */
	public void windowClosing(WindowEvent e) {
		if (e.getSource() == DialogDadosImportacaoExterno.this)
			connEtoC1(e);
	};
}
/**
 * Builds the window only; both choices stay empty until popular runs.
 */
public DialogDadosImportacaoExterno(Frame parent) {
	super(parent);
	initialize();
}
public void alterar(Object objetoNegocio) {
}
public void buttonAlterar_ActionPerformed(ActionEvent actionEvent) throws Throwable {
	// The selected object is kept because listarLeiautes replaces vLeiautes. Its number is then
	// used to find the same leiaute in the new list.
	Leiaute leiaute = getLeiauteSelecionado();
	ControleImportacao.getControleImportacao().abrirAlteracaoLeiaute(leiaute);
	listarLeiautes();
	selecionarLeiaute(leiaute);
}
public void buttonExcluir_ActionPerformed(ActionEvent actionEvent) throws Throwable {
	// If the confirmation returns false, nothing is deleted or reloaded.
	if (getRoteador().exibirMensagemConfirmacao("Exclusão de leiaute", "Confirma a exclusão do leiaute " + getLeiauteSelecionado().getDescricaoLeiaute() + "?")) {
		ControleImportacao.getControleImportacao().excluir(getLeiauteSelecionado());
		// After the reload, the Choice holds its first entry as the selection. If the type has no
		// leiautes left, exibirLeiaute disables the buttons.
		listarLeiautes();
	}
}
public void buttonImportar_ActionPerformed(ActionEvent actionEvent) throws Throwable {
	// Works on the Leiaute that obterLeiaute returns for the selection, not on the list entry
	// itself.
	Leiaute leiaute = ControleImportacao.getControleImportacao().obterLeiaute(getLeiauteSelecionado());
	// importar receives the trimmed path currently in the text field, even if it differs from the
	// leiaute's stored source file.
	leiaute.setArquivoOrigem(getTextFieldArquivo().getText().trim());
	ControleImportacao.getControleImportacao().importar(leiaute);
}
public void buttonImprimir_ActionPerformed(ActionEvent actionEvent) throws Throwable {
	// Prints what obterLeiaute returns for the selection; the path field plays no part here.
	ControleImportacao.getControleImportacao().imprimir(ControleImportacao.getControleImportacao().obterLeiaute(getLeiauteSelecionado()));
}
/**
 * Cadastra um leiaute novo a partir do modelo do tipo escolhido.
 */
public void buttonNovo_ActionPerformed(ActionEvent actionEvent) throws Throwable {
	// Only the type code is set here, taken from the type selected in ChoiceTipo.
	Leiaute leiaute = new Leiaute();
	leiaute.setCodigoTipoLeiaute(((Leiaute)vTipos.elementAt(getChoiceTipo().getSelectedIndex())).getCodigoTipoLeiaute());
	ControleImportacao.getControleImportacao().abrirCadastramentoLeiaute(leiaute);
	listarLeiautes();
	// Matching is by number. The new leiaute is reselected only if it comes back with a number
	// found in the reloaded list; otherwise the first entry stays selected.
	selecionarLeiaute(leiaute);
}
/**
 * Escolhe o arquivo de origem, começando pelo diretório informado.
 */
public void buttonProcurar_ActionPerformed(ActionEvent actionEvent) throws Throwable {
	FileDialog fileDialog = new FileDialog(this, "Arquivo de origem", FileDialog.LOAD);
	// The starting folder is the path itself if it is a directory, otherwise its parent. For
	// example, C:\dados\entrada.txt opens C:\dados. An empty field has a null parent, so no folder
	// is set.
	File arquivo = new File(getTextFieldArquivo().getText().trim());
	fileDialog.setDirectory(arquivo.isDirectory() ? arquivo.getPath() : arquivo.getParent());
	fileDialog.setVisible(true);
	// getFile returns null when the dialog is cancelled, leaving the field unchanged. Otherwise
	// the folder and file name are joined into one path.
	if (fileDialog.getFile() != null)
		getTextFieldArquivo().setText(new File(fileDialog.getDirectory(), fileDialog.getFile()).getPath());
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
		buttonProcurar_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(ActionEvent arg1) {
	try {
		buttonNovo_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(ActionEvent arg1) {
	try {
		buttonAlterar_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(ActionEvent arg1) {
	try {
		buttonExcluir_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC6(ActionEvent arg1) {
	try {
		buttonImprimir_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC7(ActionEvent arg1) {
	try {
		buttonImportar_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * A new type rebuilds the leiaute list; errors from loading it are shown, not thrown.
 */
private void connEtoC8(ItemEvent arg1) {
	try {
		listarLeiautes();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC9(ItemEvent arg1) {
	try {
		exibirLeiaute();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void detalhar(Object objetoNegocio) {
}
public void excluir(Object objetoNegocio) {
}
/**
 * Mostra o arquivo de origem do leiaute escolhido e habilita os botões que precisam de um leiaute.
 */
private void exibirLeiaute() {
	// With an empty list, ChoiceLeiaute has no selection and getLeiauteSelecionado would index -1.
	// So the path is cleared and the four buttons that need a leiaute are disabled.
	boolean indLeiaute = vLeiautes.size() > 0;
	getTextFieldArquivo().setText(indLeiaute ? getLeiauteSelecionado().getArquivoOrigem() : "");
	getButtonAlterar().setEnabled(indLeiaute);
	getButtonExcluir().setEnabled(indLeiaute);
	getButtonImprimir().setEnabled(indLeiaute);
	getButtonImportar().setEnabled(indLeiaute);
}
/**
 * Each getter builds its component once and then returns the same instance. The bottom row sits at
 * y 160 with 64-wide buttons, two pixels apart from Novo to Imprimir.
 */
private BBPluginButton getButtonAlterar() {
	if (ivjButtonAlterar == null) {
		try {
			ivjButtonAlterar = new BBPluginButton();
			ivjButtonAlterar.setName("ButtonAlterar");
			ivjButtonAlterar.setBounds(86, 160, 64, 23);
			ivjButtonAlterar.setLabel("Alterar");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonAlterar;
}
private BBPluginButton getButtonExcluir() {
	if (ivjButtonExcluir == null) {
		try {
			ivjButtonExcluir = new BBPluginButton();
			ivjButtonExcluir.setName("ButtonExcluir");
			ivjButtonExcluir.setBounds(152, 160, 64, 23);
			ivjButtonExcluir.setLabel("Excluir");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonExcluir;
}
private BBPluginButton getButtonImportar() {
	if (ivjButtonImportar == null) {
		try {
			ivjButtonImportar = new BBPluginButton();
			ivjButtonImportar.setName("ButtonImportar");
			ivjButtonImportar.setBounds(365, 160, 64, 23);
			ivjButtonImportar.setLabel("Importar");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonImportar;
}
private BBPluginButton getButtonImprimir() {
	if (ivjButtonImprimir == null) {
		try {
			ivjButtonImprimir = new BBPluginButton();
			ivjButtonImprimir.setName("ButtonImprimir");
			ivjButtonImprimir.setBounds(218, 160, 64, 23);
			ivjButtonImprimir.setLabel("Imprimir");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonImprimir;
}
private BBPluginButton getButtonNovo() {
	if (ivjButtonNovo == null) {
		try {
			ivjButtonNovo = new BBPluginButton();
			ivjButtonNovo.setName("ButtonNovo");
			ivjButtonNovo.setBounds(20, 160, 64, 23);
			ivjButtonNovo.setLabel("Novo");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonNovo;
}
private BBPluginButton getButtonProcurar() {
	if (ivjButtonProcurar == null) {
		try {
			ivjButtonProcurar = new BBPluginButton();
			ivjButtonProcurar.setName("ButtonProcurar");
			ivjButtonProcurar.setBounds(431, 114, 64, 23);
			ivjButtonProcurar.setLabel("Procurar");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonProcurar;
}
private BBPluginButton getButtonSair() {
	if (ivjButtonSair == null) {
		try {
			ivjButtonSair = new BBPluginButton();
			ivjButtonSair.setName("ButtonSair");
			ivjButtonSair.setBounds(431, 160, 64, 23);
			ivjButtonSair.setLabel("Sair");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonSair;
}
private BBPluginChoice getChoiceLeiaute() {
	if (ivjChoiceLeiaute == null) {
		try {
			ivjChoiceLeiaute = new BBPluginChoice();
			ivjChoiceLeiaute.setName("ChoiceLeiaute");
			ivjChoiceLeiaute.setBounds(140, 82, 355, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChoiceLeiaute;
}
private BBPluginChoice getChoiceTipo() {
	if (ivjChoiceTipo == null) {
		try {
			ivjChoiceTipo = new BBPluginChoice();
			ivjChoiceTipo.setName("ChoiceTipo");
			ivjChoiceTipo.setBounds(140, 50, 355, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChoiceTipo;
}
/**
 * The null layout means placement comes only from each component's setBounds call.
 */
private Panel getContentsPane() {
	if (ivjContentsPane == null) {
		try {
			ivjContentsPane = new Panel();
			ivjContentsPane.setName("ContentsPane");
			ivjContentsPane.setLayout(null);
			ivjContentsPane.add(getLabelTitulo(), getLabelTitulo().getName());
			ivjContentsPane.add(getLabelTipo(), getLabelTipo().getName());
			ivjContentsPane.add(getChoiceTipo(), getChoiceTipo().getName());
			ivjContentsPane.add(getLabelLeiaute(), getLabelLeiaute().getName());
			ivjContentsPane.add(getChoiceLeiaute(), getChoiceLeiaute().getName());
			ivjContentsPane.add(getLabelArquivo(), getLabelArquivo().getName());
			ivjContentsPane.add(getTextFieldArquivo(), getTextFieldArquivo().getName());
			ivjContentsPane.add(getButtonProcurar(), getButtonProcurar().getName());
			ivjContentsPane.add(getButtonNovo(), getButtonNovo().getName());
			ivjContentsPane.add(getButtonAlterar(), getButtonAlterar().getName());
			ivjContentsPane.add(getButtonExcluir(), getButtonExcluir().getName());
			ivjContentsPane.add(getButtonImprimir(), getButtonImprimir().getName());
			ivjContentsPane.add(getButtonImportar(), getButtonImportar().getName());
			ivjContentsPane.add(getButtonSair(), getButtonSair().getName());
			ivjContentsPane.setBackground(BBCor.getCorFundo());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContentsPane;
}
private BBPluginLabel getLabelArquivo() {
	if (ivjLabelArquivo == null) {
		try {
			ivjLabelArquivo = new BBPluginLabel();
			ivjLabelArquivo.setName("LabelArquivo");
			ivjLabelArquivo.setText("Arquivo de origem:");
			ivjLabelArquivo.setBounds(20, 114, 118, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelArquivo;
}
private BBPluginLabel getLabelLeiaute() {
	if (ivjLabelLeiaute == null) {
		try {
			ivjLabelLeiaute = new BBPluginLabel();
			ivjLabelLeiaute.setName("LabelLeiaute");
			ivjLabelLeiaute.setText("Leiaute:");
			ivjLabelLeiaute.setBounds(20, 82, 118, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelLeiaute;
}
private BBPluginLabel getLabelTipo() {
	if (ivjLabelTipo == null) {
		try {
			ivjLabelTipo = new BBPluginLabel();
			ivjLabelTipo.setName("LabelTipo");
			ivjLabelTipo.setText("Tipo de leiaute:");
			ivjLabelTipo.setBounds(20, 50, 118, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelTipo;
}
private BBPluginLabel getLabelTitulo() {
	if (ivjLabelTitulo == null) {
		try {
			ivjLabelTitulo = new BBPluginLabel();
			ivjLabelTitulo.setName("LabelTitulo");
			ivjLabelTitulo.setText("Escolha o leiaute e o arquivo dos dados a importar:");
			ivjLabelTitulo.setBounds(20, 15, 400, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelTitulo;
}
/**
 * This is only valid while ChoiceLeiaute and vLeiautes come from the same list. With no leiaute
 * the index is -1 and elementAt throws, which is why exibirLeiaute disables the buttons that call
 * this.
 */
private Leiaute getLeiauteSelecionado() {
	return (Leiaute)vLeiautes.elementAt(getChoiceLeiaute().getSelectedIndex());
}
private BBPluginTextField getTextFieldArquivo() {
	if (ivjTextFieldArquivo == null) {
		try {
			ivjTextFieldArquivo = new BBPluginTextField();
			ivjTextFieldArquivo.setName("TextFieldArquivo");
			ivjTextFieldArquivo.setBackground(java.awt.Color.white);
			ivjTextFieldArquivo.setBounds(140, 114, 289, 23);
			ivjTextFieldArquivo.setTamanhoMaximo(255);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldArquivo;
}
/**
 * Every error in this window is reported through this one method.
 */
private void handleException(Throwable t) {
	Util.exibirMensagemErro(t);
}
public void incluir(Object objetoNegocio) {
}
/**
 * The components are fetched through the getters, so the ones registered here are the same ones
 * placed on the contents pane.
 */
private void initConnections() throws Exception {
	addWindowListener(ivjEventHandler);
	getChoiceTipo().addItemListener(ivjEventHandler);
	getChoiceLeiaute().addItemListener(ivjEventHandler);
	getButtonProcurar().addActionListener(ivjEventHandler);
	getButtonNovo().addActionListener(ivjEventHandler);
	getButtonAlterar().addActionListener(ivjEventHandler);
	getButtonExcluir().addActionListener(ivjEventHandler);
	getButtonImprimir().addActionListener(ivjEventHandler);
	getButtonImportar().addActionListener(ivjEventHandler);
	getButtonSair().addActionListener(ivjEventHandler);
}
/**
 * Build failures are shown instead of thrown. centralizarJanela sits outside the try, so it runs
 * even after a failure.
 */
private void initialize() {
	try {
		setName("DialogDadosImportacaoExterno");
		setLayout(new BorderLayout());
		setSize(520, 230);
		setModal(true);
		setTitle("Importação de dados externos");
		add(getContentsPane(), "Center");
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	Util.centralizarJanela(this);
}
/**
 * Lista os leiautes do tipo escolhido.
 */
private void listarLeiautes() throws Throwable {
	// The type comes from ChoiceTipo's index into vTipos, so at least one type must be loaded;
	// popular calls this only when vTipos is not empty.
	vLeiautes = ControleImportacao.getControleImportacao().obterListaLeiaute(((Leiaute)vTipos.elementAt(getChoiceTipo().getSelectedIndex())).getCodigoTipoLeiaute());
	// The Choice is rebuilt in vLeiautes order, keeping the index match that getLeiauteSelecionado
	// relies on.
	getChoiceLeiaute().removeAll();
	for (int i = 0; i < vLeiautes.size(); i++)
		getChoiceLeiaute().addItem(((Leiaute)vLeiautes.elementAt(i)).getDescricaoLeiaute());
	// Called directly so that the path and buttons follow the first leiaute, or are cleared and
	// disabled when the list is empty.
	exibirLeiaute();
}
/**
 * Volta a escolher o leiaute que foi cadastrado ou alterado.
 */
private void selecionarLeiaute(Leiaute leiaute) {
	// Every entry is checked. If several share the number, the last match ends up selected, and
	// exibirLeiaute runs once for each match.
	for (int i = 0; i < vLeiautes.size(); i++) {
		if (((Leiaute)vLeiautes.elementAt(i)).getNumeroLeiaute() == leiaute.getNumeroLeiaute()) {
			getChoiceLeiaute().select(i);
			exibirLeiaute();
		}
	}
}
/**
 * Carrega os tipos de leiaute que têm modelo e os leiautes do primeiro.
 */
public void popular() {
	try {
		vTipos = ControleImportacao.getControleImportacao().obterListaTipoLeiaute();
		for (int i = 0; i < vTipos.size(); i++)
			getChoiceTipo().addItem(((Leiaute)vTipos.elementAt(i)).getDescricaoLeiaute());
		// With no types, Novo is disabled. exibirLeiaute then finds vLeiautes still empty and
		// disables the other leiaute buttons, leaving Procurar and Sair usable.
		getButtonNovo().setEnabled(vTipos.size() > 0);
		if (vTipos.size() > 0)
			listarLeiautes();
		else
			exibirLeiaute();
	} catch (Throwable t) {
		// A loading failure is shown, and the choices keep whatever entries were added before it.
		handleException(t);
	}
}
}
