package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBCor;
import br.com.bb.plugins.controle.infraestrutura.ControleContaCorrente;
import br.com.bb.plugins.negocio.comum.Agencia;
import br.com.bb.plugins.negocio.comum.Banco;
import br.com.bb.plugins.negocio.comum.ContaCorrente;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.Frame;
import java.util.Vector;

/** Tela de manutenção de banco.<br>
 *Tela exibida quando se deseja incluir, alterar, detalhar ou excluir um banco.
 */
public class BancoManter extends DialogBB implements IInterfacePluginCadastro {
	/**
	 * Set by incluir, alterar, detalhar and excluir; replaced by a code-only instance in
	 * excluirBanco().
	 */
	private Banco banco;
	
	//classe ouvinte
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.FocusListener, java.awt.event.WindowListener {
			public void windowActivated(java.awt.event.WindowEvent e) {};
			public void windowClosed(java.awt.event.WindowEvent e) {};
			public void windowDeactivated(java.awt.event.WindowEvent e) {};
			public void windowDeiconified(java.awt.event.WindowEvent e) {};
			public void windowIconified(java.awt.event.WindowEvent e) {};
			public void windowOpened(java.awt.event.WindowEvent e) {};
			public void windowClosing(java.awt.event.WindowEvent e){
				// Closing the window disposes the dialog and saves nothing.
				if (e.getSource() == BancoManter.this) 
					connEtoC1(e);
			};
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Each source gets its own check. One handler serves both buttons, and the focus
				// handler below serves both fields.
				if (e.getSource() == BancoManter.this.getButtonButtonSair()) 
					connEtoC5(e);
				if (e.getSource() == BancoManter.this.getButtonOk()) 
					connEtoC2(e);
			};
			public void focusGained(java.awt.event.FocusEvent e) {};
			public void focusLost(java.awt.event.FocusEvent e) {
				// Each field is normalised when it loses focus, so the value is already formatted
				// when Ok reads it.
				if (e.getSource() == BancoManter.this.getTextFieldNomeBanco())
					connEtoC6(e);
				if (e.getSource() == BancoManter.this.getTextFieldCodigoBanco())
					connEtoC3(e);
			};
	}
	/**
	 * Field initializers run after super() returns and before the constructor body, so this
	 * handler already exists when initialize() calls initConnections().
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	//declaracao de componentes
	private br.com.bb.plugins.beans.BBPluginButton ivjButtonButtonSair = null;
	private br.com.bb.plugins.beans.BBPluginLabel ivjLabelCodigoBanco = null;
	private br.com.bb.plugins.beans.BBPluginLabel ivjLabelNomeBanco = null;
	private br.com.bb.plugins.beans.BBPluginLabel ivjLabelTitulo = null;
	private br.com.bb.plugins.beans.BBPluginMaskedTextField ivjTextFieldCodigoBanco = null;
	private br.com.bb.plugins.beans.BBPluginTextField ivjTextFieldNomeBanco = null;
	private java.awt.Panel ivjPanelPrincipal = null;
	private br.com.bb.plugins.beans.BBPluginButton ivjButtonOk = null;
/**
 * Construtor da classe BancoManter.
 */
public BancoManter(Frame parent) {
	// Only this constructor calls initialize(); the other three build no panel and register no
	// listeners.
	super(parent);
	initialize();
}
/**
 * Construtor da classe BancoManter.
 */
public BancoManter(Frame parent, String title) {
	super(parent, title);
}
/**
 * Construtor da classe BancoManter.
 */
public BancoManter(Frame parent, String title, boolean modal) {
	super(parent, title, modal);
}
/**
 * Construtor da classe BancoManter.
 */
public BancoManter(Frame parent, boolean modal) {
	super(parent, modal);
}
/**
 * Alterar o conteudo de uma tela para edicao (Ex: Cliente, Conta-Corrente...).
 * @param objetoNegocio Objeto a ser alterado.
 */
public void alterar(Object objetoNegocio){
	setBanco((Banco)objetoNegocio);
	// Fields are filled only for a non-blank code. With a blank code they keep their previous text
	// and enabled state. The code field is disabled so the key cannot change while editing.
	if (getBanco().getCodigo().trim().length() > 0){		
		getTextFieldCodigoBanco().setText(getBanco().getCodigo());
		getTextFieldCodigoBanco().setEnabled(false);
		getTextFieldNomeBanco().setText(getBanco().getPessoa().getNomePessoa());
		getTextFieldNomeBanco().setEnabled(true);
	}
	setTitle("Alteração de Banco");
}
//esta funcao e chamada quando o usuário acionar o botao de Ok na tela de manutencao no modo de Edicao
private void alterarBanco(){
	//Aplicando validacoes
	try{
		valida();
		// ------------------ Encapsulando os dados -----------------------------------------------------------------------
		getBanco().setCodigo(getTextFieldCodigoBanco().getText().trim());
		// Existence is checked by the code just copied in; the name is copied only after the check
		// passes.
		if (ControleContaCorrente.getControleContaCorrente().isBancoExiste(getBanco()) == false)
			throw new Throwable("Banco não existe. Não foi possível alterar.");
		getBanco().getPessoa().setNomePessoa(getTextFieldNomeBanco().getText().trim());
		// Save, then update the list, then close. A throw at any step skips the later ones and
		// leaves the dialog open with the error shown.
		salvaBanco();
		atualizaGerenciadorLista();
		dispose();
	} catch (Throwable t){
		handleException(t);
	}
}
/* Chamado quando o banco é alterado com sucesso.
 *
 */
protected void atualizaGerenciadorLista(){
	ControleContaCorrente.getControleContaCorrente().getInterfaceGerenciadorListaBanco().alterado(getBanco());
}
/*
 * Salva um registro de banco (incluindo ou alterando).
 */
protected void salvaBanco() throws Throwable{
	ControleContaCorrente.getControleContaCorrente().salvarBanco(getBanco());
}
/**
 * Evento de clique do botao de Sair.
 */
public void buttonButtonSair_ActionPerformed(java.awt.event.ActionEvent actionEvent) {	
	fechar();
}
/**
 * Metodo de conexao do evento de clique em Ok da tela.
 */
public void buttonOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	//(ControleContaCorrente.getControleContaCorrente().getIndicadorAcao()) = "I" se for INCLUSAO,
	//(ControleContaCorrente.getControleContaCorrente().getIndicadorAcao()) = "A" se for alteracao -> indicado pela propriedade "Indicador de acao" no controle.					
	if (ControleContaCorrente.getControleContaCorrente().getIndicadorAcao().equals("A"))
		alterarBanco();
	// The indicator is tested with separate ifs; a value other than "A", "E", "I" or "D" does
	// nothing. A null indicator throws here, and connEtoC2 shows that error.
	if (ControleContaCorrente.getControleContaCorrente().getIndicadorAcao().equals("E"))
		excluirBanco();
	if (ControleContaCorrente.getControleContaCorrente().getIndicadorAcao().equals("I"))
		incluirBanco();
	if (ControleContaCorrente.getControleContaCorrente().getIndicadorAcao().equals("D"))			
		ocultar();		
}
/**
 * Todas as conexões da classe são encapsuladas neste método.
 */
private void connEtoC1(java.awt.event.WindowEvent arg1) {
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		buttonOk_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Todas as conexões da classe são encapsuladas neste método.
 */
private void connEtoC3(java.awt.event.FocusEvent arg1) {
	try {
		textFieldCodigoBanco_FocusLost(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Todas as conexões da classe são encapsuladas neste método.
 */
private void connEtoC5(java.awt.event.ActionEvent arg1) {
	try {
		buttonButtonSair_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Todas as conexões da classe são encapsuladas neste método.
 */
private void connEtoC6(java.awt.event.FocusEvent arg1) {
	try {
		textFieldNomeBanco_FocusLost(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Detalhar o conteudo de uma tela para visualizacao (Ex: Cliente, Conta-Corrente...).
 * @param objetoNegocio Objeto a ser detalhado.
 */
public void detalhar(Object objetoNegocio){
	setBanco((Banco)objetoNegocio);
	// Both fields are disabled, so the screen is read-only. Ok in mode "D" only hides it.
	if (getBanco().getCodigo().trim().length() > 0){
		getTextFieldCodigoBanco().setText(getBanco().getCodigo());
		getTextFieldCodigoBanco().setEnabled(false);
		getTextFieldNomeBanco().setText(getBanco().getPessoa().getNomePessoa());
		getTextFieldNomeBanco().setEnabled(false);
	}
	setTitle("Detalhamento de Banco");
}
/**
 * Excluir o conteudo de uma tela para exclusao (Ex: Cliente, Conta-Corrente...).
 * @param objetoNegocio Objeto a ser excluido.
 */
public void excluir(Object objetoNegocio){
	setBanco((Banco)objetoNegocio);
	// Both fields are disabled. excluirBanco() later reads the code back from the field, not from
	// this object.
	if (getBanco().getCodigo().trim().length() > 0){
		getTextFieldCodigoBanco().setText(getBanco().getCodigo());
		getTextFieldCodigoBanco().setEnabled(false);		
		getTextFieldNomeBanco().setText(getBanco().getPessoa().getNomePessoa());
		getTextFieldNomeBanco().setEnabled(false);
	}
	setTitle("Exclusão de Banco");
}
/** Excluir um banco.<br>
 * Metodo chamado quando o usuário aciona o botao de Ok na tela  de manutencao no modo de exclusao<br>
 * Funcao : Exclui um banco na base de dados.
 */
private void excluirBanco(){
	//---------------------- Aplicando validacoes ---------------------------
	try{
		if (getTextFieldCodigoBanco().getText().trim().length() == 0)
			throw new Throwable("Por favor, informe o código do banco.");
		// The screen's object is replaced by a fresh Banco carrying only the typed code, so the
		// existence check, account lookup and deletion all go by code alone.
		setBanco(new Banco());
		getBanco().setCodigo(getTextFieldCodigoBanco().getText().trim());
		//valida se o banco existe
		if (ControleContaCorrente.getControleContaCorrente().isBancoExiste(getBanco()) == false)
			throw new Throwable("Banco não existe. Não foi possível excluir.");
		// Probe account whose agency points at this bank, used as a filter; any matching account
		// blocks the deletion.
		ContaCorrente conta = new ContaCorrente();
		conta.getAgencia().setBanco(getBanco());
		Vector contas = ControleContaCorrente.getControleContaCorrente().obterListaContaCorrente(conta);
		//valida se o banco tem conta-corrente vinculada
		if (contas.size() != 0)
			throw new Throwable("Banco possui conta(s) vinculadas. Não foi possível excluir.");
		//obtem a lista de agencias de tal banco e exclui-as todas
		Vector agencias = ControleContaCorrente.getControleContaCorrente().obterListaAgencia(getBanco());
		// Agencies are removed before the bank, so no agency is left pointing at a removed bank.
		// If one removal throws, agencies already removed stay removed and the bank is kept.
		for(int i=0; i < agencias.size(); i++){
			ControleContaCorrente.getControleContaCorrente().excluirAgencia((Agencia)agencias.elementAt(i));
		}
		//exclui banco
		ControleContaCorrente.getControleContaCorrente().excluirBanco(getBanco());
		fechar();
	} catch (Throwable t){
		handleException(t);
	}
}
/** Formatar o texto de um textField.
 * @param texto Texto a ser formatado.
 * @return Texto formatado.
 */
private String formatarTextField(String texto) throws Throwable{	
	texto = Util.substituirCaracteresEspeciais(texto);
	texto = texto.toUpperCase();
	return texto;
}
/**
 * Retorna um botao declarado de inicializado de acordo.
 */
private br.com.bb.plugins.beans.BBPluginButton getButtonButtonSair() {
	if (ivjButtonButtonSair == null) {
		try {
			ivjButtonButtonSair = new br.com.bb.plugins.beans.BBPluginButton();
			ivjButtonButtonSair.setName("ButtonButtonSair");
			ivjButtonButtonSair.setBounds(339, 161, 64, 23);
			ivjButtonButtonSair.setLabel("Sair");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonButtonSair;
}
/**
 * Retorna um botao declarado de inicializado de acordo.
 */
private br.com.bb.plugins.beans.BBPluginButton getButtonOk() {
	if (ivjButtonOk == null) {
		try {
			ivjButtonOk = new br.com.bb.plugins.beans.BBPluginButton();
			ivjButtonOk.setName("ButtonOk");
			ivjButtonOk.setBounds(274, 161, 64, 23);
			ivjButtonOk.setEnabled(true);
			ivjButtonOk.setLabel("Ok");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonOk;
}
/**
 * Retorna um label declarado de inicializado de acordo.
 */
private br.com.bb.plugins.beans.BBPluginLabel getLabelCodigoBanco() {
	if (ivjLabelCodigoBanco == null) {
		try {
			ivjLabelCodigoBanco = new br.com.bb.plugins.beans.BBPluginLabel();
			ivjLabelCodigoBanco.setName("LabelCodigoBanco");
			ivjLabelCodigoBanco.setText("Código do banco:");
			ivjLabelCodigoBanco.setBounds(20, 83, 100, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelCodigoBanco;
}
/**
 * Retorna um label declarado de inicializado de acordo.
 */
private br.com.bb.plugins.beans.BBPluginLabel getLabelNomeBanco() {
	if (ivjLabelNomeBanco == null) {
		try {
			ivjLabelNomeBanco = new br.com.bb.plugins.beans.BBPluginLabel();
			ivjLabelNomeBanco.setName("LabelNomeBanco");
			ivjLabelNomeBanco.setText("Nome do banco:");
			ivjLabelNomeBanco.setBounds(20, 119, 100, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelNomeBanco;
}
/**
 * Retorna um label declarado de inicializado de acordo.
 */
private br.com.bb.plugins.beans.BBPluginLabel getLabelTitulo() {
	if (ivjLabelTitulo == null) {
		try {
			ivjLabelTitulo = new br.com.bb.plugins.beans.BBPluginLabel();
			ivjLabelTitulo.setName("LabelTitulo");
			ivjLabelTitulo.setText("Informe os dados do banco:");
			ivjLabelTitulo.setBounds(20, 20, 165, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelTitulo;
}
/**
 * Retorna o painel principal declarado de inicializado de acordo.
 */
protected java.awt.Panel getPanelPrincipal() {
	if (ivjPanelPrincipal == null) {
		try {
			ivjPanelPrincipal = new java.awt.Panel();
			ivjPanelPrincipal.setName("PanelPrincipal");
			// Null layout: every component is placed by its setBounds call, so moving one means
			// editing its coordinates.
			ivjPanelPrincipal.setLayout(null);
			// ivjPanelPrincipal is assigned above, so these getPanelPrincipal() calls return the
			// same panel instead of building another.
			getPanelPrincipal().add(getLabelTitulo(), getLabelTitulo().getName());
			// Hook for subclasses to add components to the panel. It runs after the title label
			// and before the code and name fields; this class adds nothing.
			adicionaCodigoTransferenciaRecurso();
			getPanelPrincipal().add(getLabelCodigoBanco(), getLabelCodigoBanco().getName());
			getPanelPrincipal().add(getTextFieldCodigoBanco(), getTextFieldCodigoBanco().getName());
			getPanelPrincipal().add(getLabelNomeBanco(), getLabelNomeBanco().getName());
			getPanelPrincipal().add(getTextFieldNomeBanco(), getTextFieldNomeBanco().getName());
			getPanelPrincipal().add(getButtonOk(), getButtonOk().getName());
			getPanelPrincipal().add(getButtonButtonSair(), getButtonButtonSair().getName());
			getPanelPrincipal().setBackground(BBCor.getCorFundo());
		} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
		}
	}
	return ivjPanelPrincipal;
}
/**
 * Pode ser adicionado o registro de código de transferecia de recursos na classe filha
 * Classe base ACEITA (permite).
 */
protected void adicionaCodigoTransferenciaRecurso(){
}
/**
 * Retorna um textField declarado de inicializado de acordo.
 */
protected br.com.bb.plugins.beans.BBPluginMaskedTextField getTextFieldCodigoBanco() {
	if (ivjTextFieldCodigoBanco == null) {
		try {
			ivjTextFieldCodigoBanco = new br.com.bb.plugins.beans.BBPluginMaskedTextField();
			ivjTextFieldCodigoBanco.setName("TextFieldCodigoBanco");
			ivjTextFieldCodigoBanco.setBackground(java.awt.Color.white);
			// Three characters matching the "###" mask below.
			ivjTextFieldCodigoBanco.setTamanhoMaximo(3);
			ivjTextFieldCodigoBanco.setMask("###");
			ivjTextFieldCodigoBanco.setTransferirFocoPorEnter(true);
			ivjTextFieldCodigoBanco.setBounds(127, 83, 60, 23);
			// With a blank char of ' ', unfilled mask positions are spaces, which the trim() calls
			// remove before checks and saves.
			ivjTextFieldCodigoBanco.setBlankChar(' ');
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldCodigoBanco;
}
/**
 * Retorna um textField declarado de inicializado de acordo.
 */
protected br.com.bb.plugins.beans.BBPluginTextField getTextFieldNomeBanco() {
	if (ivjTextFieldNomeBanco == null) {
		try {
			ivjTextFieldNomeBanco = new br.com.bb.plugins.beans.BBPluginTextField();
			ivjTextFieldNomeBanco.setName("TextFieldNomeBanco");
			ivjTextFieldNomeBanco.setBackground(java.awt.Color.white);
			ivjTextFieldNomeBanco.setBounds(127, 119, 276, 23);
			ivjTextFieldNomeBanco.setTransferirFocoporEnter(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldNomeBanco;
}
/**
 * Every error goes through here, so the message text of each thrown Throwable is what the user
 * reads.
 */
protected void handleException(Throwable t) {
	br.com.bb.plugins.utilitarios.Util.exibirMensagemErro(t);
}
public void incluir(Object objetoNegocio){
	// Clears and enables both fields so a new code and name can be typed.
	setBanco((Banco)objetoNegocio);
	getTextFieldCodigoBanco().setText("");
	getTextFieldCodigoBanco().setEnabled(true);
	getTextFieldNomeBanco().setText("");
	getTextFieldNomeBanco().setEnabled(true);
	setTitle("Inclusão de Banco");
}
/**
 * Inclui um banco na base de dados.
 */
private void incluirBanco(){	
	try{
		valida();		
		// ------------------ Encapsulando os dados -----------------------------------------------------------------------
		getBanco().setCodigo(getTextFieldCodigoBanco().getText().trim());
		// Clears any person code carried in from the object given to incluir() before the
		// existence check and the save.
		getBanco().setCodigoPessoa(null);
		//verifica se o banco já existe
		if(ControleContaCorrente.getControleContaCorrente().isBancoExiste(getBanco())){
			throw new Throwable("Banco já existe. Não foi possível incluir.");
		} else {
			getBanco().getPessoa().setNomePessoa(getTextFieldNomeBanco().getText().trim());
			salvaBanco();
			incluidoNaLista();
			
			// Closing happens only after a successful save and list update; errors keep the dialog
			// open.
			dispose();
		}
	} catch (Throwable t){
		handleException(t);
	}
}
/** Valida os dados informados na tela.
 *
 */
protected void valida() throws Throwable{	
	// Trimming means a code or name of only spaces counts as missing.
	if (getTextFieldCodigoBanco().getText().trim().length() == 0 ||
		getTextFieldCodigoBanco().getText().trim().equals("00000"))
			throw new Throwable("Por favor, informe o código da banco.");
	if (getTextFieldNomeBanco().getText().trim().length() == 0)
		throw new Throwable("Por favor, informe o nome do banco.");
}
protected void incluidoNaLista(){
	ControleContaCorrente.getControleContaCorrente().getInterfaceGerenciadorListaBanco().incluido(getBanco());
}
/**
 * Inicia as conexoes com os ouvintes de eventos.
 */
protected void initConnections() throws java.lang.Exception {
	// One shared handler gets every event and tells the sources apart by comparing getSource().
	addWindowListener(ivjEventHandler);
	getButtonButtonSair().addActionListener(ivjEventHandler);
	getTextFieldNomeBanco().addFocusListener(ivjEventHandler);
	getButtonOk().addActionListener(ivjEventHandler);
	getTextFieldCodigoBanco().addFocusListener(ivjEventHandler);
}
/**
 * Inicializacao das classes.
 */
protected void initialize() {
	try {
		setName("BancoManter");
		setLayout(new java.awt.BorderLayout());
		setSize(476, 228);
		// Modal, so the caller's show blocks until this dialog is disposed or hidden.
		setModal(true);
		setTitle("Manutenção de banco");
		add(getPanelPrincipal(), "Center");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Outside the try, so the window is centred even when building it failed.
	Util.centralizarJanela(this);
}
/**
 * Metodo main para testes.
 * Cria e exibe o formulario.
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		BancoManter aBancoManter;
		// Test entry point: builds the dialog on a throwaway Frame and exits the JVM when the
		// window closes.
		aBancoManter = new BancoManter(new Frame());
		aBancoManter.setModal(true);
		aBancoManter.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});			
		aBancoManter.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Ocorreu uma exceção no main() do br.com.bb.plugins.interfaces.infraestrutura.DialogBB");
		exception.printStackTrace(System.out);
	}
}
/**
 * A blank code is left as is so valida() still rejects it. Otherwise the trimmed code is rewritten
 * through Util.strZero with width 3, the mask length.
 */
public void textFieldCodigoBanco_FocusLost(java.awt.event.FocusEvent focusEvent) {
	try {
		if (getTextFieldCodigoBanco().getText().trim().length() != 0)
			getTextFieldCodigoBanco().setText(br.com.bb.plugins.utilitarios.Util.strZero(getTextFieldCodigoBanco().getText().trim(), 3));
	} catch (Throwable t){
		getRoteador().exibirMensagemErro(t);
	}	
}
/**
 * Evento de foco perdido do textField do nome do banco.
 */
public void textFieldNomeBanco_FocusLost(java.awt.event.FocusEvent focusEvent) {
	try {
		// Rewrites the name in place, trimmed, run through Util.substituirCaracteresEspeciais and
		// upper-cased, so the saved text is what the user sees.
		getTextFieldNomeBanco().setText(Util.substituirCaracteresEspeciais(getTextFieldNomeBanco().getText().trim()).toUpperCase());	
	} catch (Throwable t){
	}
}

public Banco getBanco(){
	return banco;
}
public void setBanco(Banco newBanco){
	this.banco = newBanco;
}
}
