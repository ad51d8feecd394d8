/*
 * Shows a dialog that lists the convenentes from ControleAplicacao in a choice and preselects the
 * current one. On OK it makes the selected one current, closes every open interface of the plugin
 * frame and sets that frame's current user again. Components are built lazily by their getters,
 * and building the choice also loads the list into vConvenentes, so the choice's item indexes
 * match the vector's indexes. IvjEventHandler routes button, choice and window events to small
 * connEto methods, each of which hands any Throwable to handleException.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.BBPluginChoice;
import br.com.bb.plugins.controle.infraestrutura.ControleAcesso;
import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.negocio.comum.Convenente;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Dialogo para substituir a empresa convenente atual.
 */
public class DialogTrocaConvenente extends DialogBB
{
	/**
	 * One listener is shared by the dialog window, both buttons and the choice, and it dispatches
	 * on the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private br.com.bb.plugins.beans.BBPluginLabel ivjBBPluginLabel1 = null;
	private BBPluginButton ivjButtonOK = null;
	private BBPluginButton ivjButtonCancelar = null;
	private BBPluginChoice ivjChoiceConvenente = null;
	/**
	 * Holds the convenentes in the same order as the choice items, so substituirConvenente can
	 * index it with the choice's selected index.
	 */
	private Vector vConvenentes = null;
	private Panel ivjContentsPane = null;

	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener, java.awt.event.WindowListener {
		public void actionPerformed(ActionEvent e)  {
			// The source is compared by identity against the getter's result, which after
			// initialization is the same instance the listener was registered on.
			if (e.getSource() == DialogTrocaConvenente.this.getButtonOK()) 
				connEtoM2(e);
			if (e.getSource() == DialogTrocaConvenente.this.getButtonCancelar()) 
				connEtoM1(e);
		};
		public void itemStateChanged(ItemEvent e)  {
			if (e.getSource() == DialogTrocaConvenente.this.getChoiceConvenente()) 
				connEtoC2(e);
		};
		public void windowActivated(WindowEvent e) {};
		public void windowClosed(WindowEvent e) {};
		/**
		 * Closing the window disposes it directly rather than going through fechar.
		 */
		public void windowClosing(WindowEvent e)  {
			if (e.getSource() == DialogTrocaConvenente.this) 
				connEtoC1(e);
		};
		public void windowDeactivated(WindowEvent e) {};
		public void windowDeiconified(WindowEvent e) {};
		public void windowIconified(WindowEvent e) {};
		public void windowOpened(WindowEvent e) {};
	};
	public DialogTrocaConvenente(Frame parent) {
		super(parent);
		initialize();
	}
/**
 * connEtoC1:  (DialogTrocaConvenente.windowClosing(java.awt.event.WindowEvent) --> DialogTrocaConvenente.dispose()V)
 * @param arg1 java.awt.event.WindowEvent
 */
private void connEtoC1(WindowEvent arg1) {
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (ChoiceConvenente.item.itemStateChanged(java.awt.event.ItemEvent) --> DialogTrocaConvenente.veSeHabilitaBotaoOK()V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC2(ItemEvent arg1) {
	try {
		this.veSeHabilitaBotaoOK();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM1:  (DialogTrocaConvenente.ivjButtonCancelar.action.actionPerformed(java.awt.event.ActionEvent) --> DialogTrocaConvenente.fechar()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoM1(ActionEvent arg1) {
	try {
		this.fechar();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM2:  (DialogTrocaConvenente.ivjButtonOK.action.actionPerformed(java.awt.event.ActionEvent) --> DialogTrocaConvenente.substituirConvenente()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoM2(ActionEvent arg1) {
	try {
		this.substituirConvenente();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the BBPluginLabel1 property value.
 * @return br.com.bb.plugins.beans.BBPluginLabel
 */
private br.com.bb.plugins.beans.BBPluginLabel getBBPluginLabel1() {
	if (ivjBBPluginLabel1 == null) {
		try {
				ivjBBPluginLabel1 = new br.com.bb.plugins.beans.BBPluginLabel();
				ivjBBPluginLabel1.setName("BBPluginLabel1");
				ivjBBPluginLabel1.setText("Selecione o nome da empresa:");
				ivjBBPluginLabel1.setBounds(24, 19, 186, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBBPluginLabel1;
}
/**
 * Return the ButtonOK property value.
 * @return br.com.bb.plugins.beans.BBPluginButton
 */
private BBPluginButton getButtonOK() {
	if (ivjButtonOK == null) 
	{
		try
		{
			ivjButtonOK = new BBPluginButton();
			ivjButtonOK.setName("ButtonOK");
			ivjButtonOK.setBounds(243, 94, 68, 22);
			// OK starts disabled and is enabled only by veSeHabilitaBotaoOK after the user changes
			// the selection.
			ivjButtonOK.setEnabled(false);
			ivjButtonOK.setLabel("Ok");
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjButtonOK;
}
/**
 * Return the ButtonCancelar property value.
 * @return br.com.bb.plugins.beans.BBPluginButton
 */
private BBPluginButton getButtonCancelar() {
	if (ivjButtonCancelar == null) {
		try {
				ivjButtonCancelar = new BBPluginButton();
				ivjButtonCancelar.setName("ButtonCancelar");
				ivjButtonCancelar.setBounds(312, 94, 68, 22);
				ivjButtonCancelar.setLabel("Cancelar");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonCancelar;
}
/**
 * Return the ChoiceConvenente property value.
 * @return br.com.bb.plugins.beans.BBPluginChoice
 */
private BBPluginChoice getChoiceConvenente() {
	if (ivjChoiceConvenente == null) {
		try {
				ivjChoiceConvenente = new BBPluginChoice();
				ivjChoiceConvenente.setName("ChoiceConvenente");
				ivjChoiceConvenente.setBounds(25, 46, 356, 23);
				// The field is assigned before this call, so the nested getChoiceConvenente calls
				// inside inicializarConvenente return this same instance instead of recursing.
				inicializarConvenente();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChoiceConvenente;
}
/**
 * Return the ContentsPane property value.
 * @return java.awt.Panel
 */
private java.awt.Panel getContentsPane() {
	if (ivjContentsPane == null) {
		try {
				ivjContentsPane = new java.awt.Panel();
				ivjContentsPane.setName("ContentsPane");
				// With a null layout, each child is placed only by the absolute bounds set in its
				// own getter.
				ivjContentsPane.setLayout(null);
				// Re-entering getContentsPane here returns the panel just assigned. Because the
				// choice is added before the OK button, the list is already loaded and OK already
				// disabled when the button is placed.
				getContentsPane().add(getBBPluginLabel1(), getBBPluginLabel1().getName());
				getContentsPane().add(getChoiceConvenente(), getChoiceConvenente().getName());
				getContentsPane().add(getButtonOK(), getButtonOK().getName());
				getContentsPane().add(getButtonCancelar(), getButtonCancelar().getName());
				getContentsPane().setBackground(br.com.bb.plugins.beans.BBCor.getCorFundo());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContentsPane;
}
/**
 * Returns the list of convenentes, creating it if needed.
 * @return java.util.Vector
 */
public java.util.Vector getVConvenentes() 
{
	// Creating an empty vector on demand lets callers use size and elementAt before any list is
	// loaded; with an empty vector veSeHabilitaBotaoOK leaves OK disabled.
	if (vConvenentes == null)
		vConvenentes = new Vector();
	return vConvenentes;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) 
{
	// Every connEto method, getter and initialization step sends its failures here so they are
	// shown through Util rather than rethrown.
	Util.exibirMensagemErro(exception);
}
/*
 * Método para carregar a lista de convenentes e selecionar o convenente atual.
 */
public void inicializarConvenente() 
{
	try 
	{
		// Replaces the vector with the application's list, and the loop then adds one item per
		// element in order. For example, three convenentes give items 0, 1 and 2, matching
		// elementAt(0) to elementAt(2).
		setVConvenentes(ControleAplicacao.obterListaConvenentes());
		for (int i = 0; i < vConvenentes.size(); i++) 
		{
			getChoiceConvenente().addItem(((Convenente) vConvenentes.elementAt(i)).getDescricaoChoice());
		
		}
		// Preselects the current convenente by its description text, then disables OK again so
		// that loading alone never leaves it enabled.
		getChoiceConvenente().select(ControleAplicacao.getConvenente().getDescricaoChoice());
		getButtonOK().setEnabled(false);
	} 
	catch (Exception ex) 
	{
		// A failure part way through is displayed, and the choice keeps whatever items were
		// already added.
		handleException(ex);
	}
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// Runs after the contents pane is built, so each getter here returns the component already
	// created and placed.
	this.addWindowListener(ivjEventHandler);
	getButtonOK().addActionListener(ivjEventHandler);
	getChoiceConvenente().addItemListener(ivjEventHandler);
	getButtonCancelar().addActionListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try 
	{
		setName("DialogTrocaConvenente");
		setLayout(new BorderLayout());
		setSize(402, 160);
		setTitle("Substituição de empresa convenente");
		add(getContentsPane(), "Center");
	
		// Listeners are attached only after all components exist, so no event can reach a handler
		// while the list is still loading.
		initConnections();
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
	// Centering sits outside the try and after setSize, so it still happens when building the
	// contents failed.
	Util.centralizarJanela(this);
}
/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) 
{
	try 
	{
		DialogTrocaConvenente aDialogTrocaConvenente;
		aDialogTrocaConvenente = new DialogTrocaConvenente(new java.awt.Frame());
		// In a standalone run the extra listener exits the JVM on close, in addition to the
		// dispose done by the dialog's own handler.
		aDialogTrocaConvenente.setModal(true);
		aDialogTrocaConvenente.addWindowListener(
			new java.awt.event.WindowAdapter() 
			{ 
				public void windowClosing(java.awt.event.WindowEvent e) 
				{ 
					System.exit(0); 
				}
			}
		);

		aDialogTrocaConvenente.setVisible(true);

	} 
	catch (Throwable exception) 
	{
		System.err.println("Ocorreu uma exceção no main() do br.com.bb.plugins.interfaces.infraestrutura.DialogBB");
		exception.printStackTrace(System.out);
	}

}
/**
 * Sets the list of convenentes.
 * @param newVConvenentes java.util.Vector
 */
public void setVConvenentes(java.util.Vector newVConvenentes) 
{
	vConvenentes = newVConvenentes;
}
/*
 * Método para executar a substituição do Convenente.
 */
public void substituirConvenente() 
{
	try 
	{
		// The selected index maps straight onto the vector because both were filled in the same
		// order, so selecting item 2 makes elementAt(2) the current convenente.
		ControleAplicacao.setConvenente(
		(Convenente) getVConvenentes().elementAt(getChoiceConvenente().getSelectedIndex()));
		// After the switch, all open interfaces of the plugin frame are closed, the frame is
		// repainted and the user from ControleAcesso is set again before this dialog closes
		// through fechar.
		getRoteador().getFramePlugin().fecharTodasInterfaces();
		getRoteador().getFramePlugin().repaint();
		getRoteador().getFramePlugin().setUsuarioAtual(ControleAcesso.getUsuario());
		this.fechar();
	}
	catch (Exception ex) 
	{
		handleException(ex);
	}
}
/*
 * Método para verificar o estado do botão.
 */
public void veSeHabilitaBotaoOK() 
{
	// OK is enabled only when there is more than one convenente to choose from, so with a single
	// entry it stays disabled; nothing here disables it again.
	if (getVConvenentes().size() > 1) 
	{
		getButtonOK().setEnabled(true);
	}

}
}
