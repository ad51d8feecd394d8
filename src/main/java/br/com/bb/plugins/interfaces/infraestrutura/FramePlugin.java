/*
 * Main AWT window of a plugin application. It builds its menu bar and toolbar from the plugin's
 * menu records and turns menu and toolbar clicks into requests to the router. It also hosts the
 * plugin's screens: they are created by reflection from the plugin's interface catalog and
 * recorded in two index-aligned vectors. Screens that are PanelBB panels are stacked as cards in
 * the central panel, so closing the top one brings back the one below it. A bottom status strip
 * holds the user name, the current convenente, a support message and a stack of progress bars, of
 * which only the newest is visible. setPlugin must run before menus or screens are used, and
 * setRoteador and setIndLogin gate the handling of menu actions.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBBarraProgresso;
import br.com.bb.plugins.beans.BBCor;
import br.com.bb.plugins.beans.BBMenu;
import br.com.bb.plugins.beans.BBMenuBar;
import br.com.bb.plugins.beans.BBMenuItem;
import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.BBPluginLabel;
import br.com.bb.plugins.beans.ButtonAction;
import br.com.bb.plugins.beans.PanelBarraButton;
import br.com.bb.plugins.beans.PanelFundo;
import br.com.bb.plugins.beans.PanelRodape;
import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.controle.infraestrutura.IBarraProgresso;
import br.com.bb.plugins.controle.infraestrutura.Roteador;
import br.com.bb.plugins.controle.infraestrutura.RoteadorPlugins;
import br.com.bb.plugins.negocio.comum.Convenente;
import br.com.bb.plugins.negocio.comum.Plugin;
import br.com.bb.plugins.negocio.infraestrutura.InterfacePlugin;
import br.com.bb.plugins.negocio.infraestrutura.Usuario;
import br.com.bb.plugins.persistencia.infraestrutura.InterfaceBD;
import br.com.bb.plugins.persistencia.infraestrutura.MenuBD;
import br.com.bb.plugins.utilitarios.Util;

import com.ibm.webrunner.widget.BorderPanel;
import com.ibm.webrunner.widget.BorderPanelStyle;
import com.ibm.webrunner.widget.InputDirection;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Constructor;
import java.util.Vector;

/**
 * Representa a janela principal das aplicações.
 */
public class FramePlugin extends FrameBB implements ActionListener, WindowListener, IInterfacePlugin, IInterfacePluginListener {
	private Panel ivjContentsPane = null;
	private MenuBar myMenu;
	private PanelBarraButton ivjBarraBotao = null;
	private Panel ivjPainelCentral = null;
	private Panel ivjPainelSuperior = null;
	private Panel ivjPainelInferior = null;
	private ScrollPane ivjScrollPaneCentral = null;
	private ScrollPane ivjScrollPaneMensagemSuporte = null;
	private ScrollPane ivjScrollPaneInferior = null;
	private ScrollPane ivjScrollPaneSuperior = null;
	private ScrollPane ivjScrollPaneNomeUsuario = null;
	private PanelFundo ivjPanelFundo1 = null;
	private PanelRodape ivjPanelRodape1 = null;
	private BBPluginButton ivjBotaoUsuario = null;
	private Panel ivjPanelCard = null;
	private Panel ivjPanelBotaoUsuario = null;
	private ScrollPane ivjScrollPanelBotaoUsuario = null;
	/**
	 * Router that menu actions and opened screens are wired to; while it is null, actionPerformed
	 * ignores menu and toolbar clicks.
	 */
	private RoteadorPlugins roteador;
	private Plugin plugin;
	/**
	 * Descriptors of opened screens, index-aligned with instanciasInterfacesAbertas, so element i
	 * here describes the instance at i there. It stays null until abrirInterface first creates
	 * both vectors together.
	 */
	private Vector listaInterfacesAbertas;
	/**
	 * Interface catalog of the current plugin, loaded on the first abrirInterface call and reused
	 * on every later call.
	 */
	private Vector listaInterfacesPlugin;
	private Vector instanciasInterfacesAbertas = new Vector();
	/**
	 * Stack of descriptors of the PanelBB screens placed in the central card panel; the last
	 * element is the card being shown.
	 */
	private Vector listaPaineisAbertos = new Vector();
	private Usuario usuarioAtual;
	/**
	 * Must be true for menu and toolbar clicks to be handled by actionPerformed.
	 */
	private boolean indLogin = false;
	private BBPluginLabel labelConvenente = null;
	private ScrollPane scrollPanelNomeConvenente = null;
	private ScrollPane scrollPanelCard = null;
	private BBPluginLabel labelUsuario = null;
	private Convenente convenenteAtual = null;
	/**
	 * Progress bars in creation order, created lazily by getBarrasProgresso; only the last one
	 * sits in the card panel of the status strip.
	 */
	private Vector barrasProgresso = null;
/**
 * Cria a janela e inicializa seus componentes.
 */
public FramePlugin() {
	super();
	// Builds the component tree and window listeners; the menu bar and toolbar buttons are only
	// added later, by setPlugin.
	initialize();
}
/**
 * Cria a janela com o título informado.
 * @param title String
 */
public FramePlugin(String title) {
	super(title);
	initialize();
}
/**
 * Abre uma interface, passando o seu código.
 */
public IInterfacePlugin abrirInterface(String codigoInterface, Object parent) {

	// Any parent that is not a Frame, including null, is replaced by this window, so the
	// constructor search below never works on a null parent.
	if(!(parent instanceof Frame)) parent = this;
	
	//Carrega a lista de interfaces do plugin em questão
	if(listaInterfacesPlugin == null) {
		InterfaceBD interfaceBD = new InterfaceBD();
		// Requires plugin to be set; the catalog is cached here, so changes to it after the first
		// call are not seen by this window.
		listaInterfacesPlugin = interfaceBD.obterInterfaces(plugin.getCodigoPlugin(),"AWT");
	}
	
	//Se já estiver aberta, retorna a instância existente
	if(listaInterfacesAbertas!=null){
		// A code that matches an already open screen, ignoring case, returns the existing instance
		// without calling popular again; this relies on the two open-lists staying index-aligned.
		for(int i=0;i<listaInterfacesAbertas.size();i++) {
			if(((InterfacePlugin)listaInterfacesAbertas.elementAt(i)).getCodigoInterface().equalsIgnoreCase(codigoInterface)) {
				return (IInterfacePlugin)instanciasInterfacesAbertas.elementAt(i);
			}
		}
	}	
	
	//Busca o nome da classe que implementa a interface
	InterfacePlugin proximaInterface = null;
	// Exact, case-sensitive match on the code; proximaInterface is reset to null on each miss, so
	// it is null after the loop when nothing matched.
	for(int i=0;i<listaInterfacesPlugin.size();i++) {
		proximaInterface = (InterfacePlugin)listaInterfacesPlugin.elementAt(i);
		if(proximaInterface.getCodigoInterface().equals(codigoInterface)) break;
		else proximaInterface = null;
	}
	
	//Se não existir interface cadastrada no XML
	if(proximaInterface == null) {
		// An unknown code is reported to the user through the router, and the caller gets null.
		this.getRoteador().exibirMensagem(new StringBuffer("Interface ").append(codigoInterface).append(" não cadastrada no XML!").toString());
		return null;
	}
	
	//Cria o objeto que representa a interface de acordo com a requisição
	Class classeInterface = null;
	Class[] tiposParametros;
	Object[] argumentos;
	Constructor construtor;
	IInterfacePlugin objeto;
	try {
		// The catalog entry names the class to instantiate; a class that cannot be loaded is
		// printed to the console and yields null.
		classeInterface = Class.forName(proximaInterface.getNomeComponenteInterface());
		tiposParametros = null;
		argumentos = null;
		construtor = null;
		objeto = null;
	}catch (Exception e) {
		System.out.println(e);
		return null;
	}
	
	try {
		// Constructor lookup tries, in order, a public no-arg constructor (null parameter types
		// mean none), then one taking parent's exact class, then one taking each superclass of
		// parent up to Object. For example, a screen whose only constructor takes a Frame is found
		// once the walk from parent's class reaches Frame.
		construtor = classeInterface.getConstructor(tiposParametros);
	}catch (Exception e) {
		try {
			tiposParametros = new Class[1];
   			tiposParametros[0] = parent.getClass();
   			construtor = classeInterface.getConstructor(tiposParametros);
	   		argumentos = new Object[1];
   			argumentos[0] = parent;
   		}catch (Exception e2) {
   			//Procura um construtor que aceite alguma superclasse do parent
   			Class superclasse = parent.getClass();
   			try {
   				// Each failed lookup is swallowed and the walk moves one class up; tiposParametros
   				// was already allocated by the failed attempt above, so only its single slot is
   				// overwritten. getSuperclass returning null past Object ends the search with a
   				// console message and null.
   				while(true) {           		
		   			superclasse = superclasse.getSuperclass();
   					if(superclasse == null)
   						throw new NoSuchMethodException();
   					else {
   						try {
		   					tiposParametros[0] = superclasse;
		   					construtor = classeInterface.getConstructor(tiposParametros);
	   						argumentos = new Object[1];
   							argumentos[0] = parent;
							break;
   						}catch (Exception e1) {
   						}
   					}
   				}
   			}catch (Exception e4) {
   				System.out.println(new StringBuffer("Não foi possível instanciar:").append(proximaInterface.getNomeComponenteInterface()).append(": não encontrado construtor!").toString());
			   	return null;
   			}
  		}
  	}
  	
   	try {
   		// argumentos is still null for the no-arg constructor, which newInstance treats as no
   		// arguments; a throwing constructor or a class not implementing IInterfacePlugin ends here
   		// with null.
   		objeto = (IInterfacePlugin)construtor.newInstance(argumentos);
	}catch (Exception e) {
		System.out.println(new StringBuffer("Não foi possível ser instanciada a classe: ").append(proximaInterface.getNomeComponenteInterface()).append(" - ").append(e).toString());
		return null;
	}
	
	//Adiciona a interface ao vector de interfaces abertas
	//Contém os objetos InterfacePlugin
	if(listaInterfacesAbertas == null) {
		listaInterfacesAbertas = new Vector();
		instanciasInterfacesAbertas = new Vector();
	}
	listaInterfacesAbertas.addElement(proximaInterface);
	instanciasInterfacesAbertas.addElement(objeto);
	
	//Adiciona os métodos do roteador e dados de interfacePlugin
	objeto.setRoteador(getRoteador());
	objeto.setInterfacePlugin(proximaInterface);
	objeto.addInterfacePluginListener(this);
	objeto.popular();
	
	return objeto;
} 
/**
 * Abre uma interface como Dialog se for um Panel.
 */
public IInterfacePlugin abrirInterfaceComoDialog(String codigoInterface, Object parent) {
	// Results that are not PanelBB, including null, are returned as they come, without a dialog.
	IInterfacePlugin painel = this.abrirInterface(codigoInterface, parent);
	if(!(painel instanceof PanelBB)) {
		return painel;
	}
	// The panel's events go to the dialog instead of this window, so showing it does not place it
	// in the central card panel; the frame listens to the dialog instead.
	painel.removeInterfacePluginListener(this);
	DialogContainerPanelBB dialog = new DialogContainerPanelBB(this);
	dialog.setResizable(false);
	dialog.add((Panel)painel);
	painel.addInterfacePluginListener(dialog);
	dialog.setInterfacePlugin(painel.getInterfacePlugin());
	dialog.setTitle(painel.getInterfacePlugin().getDescricao());
	// The dialog is 15 pixels wider and 10 taller than the panel; a 400x300 panel gives a 415x310
	// dialog.
	dialog.setSize(((PanelBB)painel).getSize().width+15,((PanelBB)painel).getSize().height+10);
	dialog.setModal(true);
	dialog.addInterfacePluginListener(this);
	dialog.setRoteador(this.getRoteador());
	Util.centralizarJanela(dialog);
	// When abrirInterface has just created the panel, it is the last instance, so the dialog takes
	// that last slot and still lines up with the panel's descriptor.
	this.instanciasInterfacesAbertas.removeElement(painel);
	this.instanciasInterfacesAbertas.addElement(dialog);
	return dialog;	
}
/**
 * Trata os eventos das barras de progresso, dos menus e dos botões da barra.
 * @param e java.awt.event.ActionEvent
 */
public void actionPerformed(ActionEvent e) {
	// A progress bar's event removes that bar from the stack; it is pulled from the card panel
	// only if it was the visible top bar.
	if(e.getSource() instanceof IBarraProgresso){
		for(int i=0; i<getBarrasProgresso().size(); i++){
			if(getBarrasProgresso().elementAt(i) == e.getSource()){
				if(i==getBarrasProgresso().size()-1){
					((CardLayout)getPanelCard().getLayout()).removeLayoutComponent((Component)getBarrasProgresso().elementAt(i));
					getPanelCard().remove((Component)getBarrasProgresso().elementAt(i));
				}
				getBarrasProgresso().removeElementAt(i);
				break;
			}
		}
		// The new top bar is re-added under a name taken from the stack size. With bars 1 and 2
		// open, closing bar 2 leaves size 1, and bar 1 is shown again as BarraProgresso1, the name
		// it got when created. Its own current message is then re-applied to it.
		if(getBarrasProgresso().size()>0){
			getPanelCard().add("BarraProgresso"+String.valueOf(getBarrasProgresso().size()), (Component)getBarrasProgresso().elementAt(getBarrasProgresso().size()-1));
			((CardLayout)getPanelCard().getLayout()).show(getPanelCard(),"BarraProgresso"+String.valueOf(getBarrasProgresso().size()));
			((IBarraProgresso)getBarrasProgresso().elementAt(getBarrasProgresso().size()-1)).setMensagem(((IBarraProgresso)getBarrasProgresso().elementAt(getBarrasProgresso().size()-1)).getMensagem());
		}
	}
	
	// Menu and toolbar handling below runs only after login and once a router is set.
	if(!isIndLogin()) return;
	
	BBMenuItem m = null;
	
	if(roteador == null) { 
		return;
	}

	// Toolbar buttons carry their menu item, so both sources end up as the same BBMenuItem and
	// follow one path.
	if(e.getSource() instanceof ButtonAction ){
		m = ((ButtonAction)e.getSource()).getBBMenuItem();
	}
	else if(e.getSource() instanceof BBMenuItem){
		m = (BBMenuItem)e.getSource();
	}

	// A disabled toolbar, as set while a modal panel is shown, blocks every menu action.
	if(m!=null && getBarraBotao().isEnabled()){
		if(m.isDesabilitarNoDemo()) {
			if(ControleAplicacao.isDemonstracao()) {
				this.getRoteador().exibirMensagem("Opção não permitida no modo demonstração!");
				return;
			}
		}
		// An item may name an interface, a router method or both; the interface is opened and
		// shown first, then the method runs.
		if(m.getCodigoInterface().length()>0){
			IInterfacePlugin i = roteador.abrirInterface(m.getCodigoInterface(), this);
			i.exibir();
		}
		if(m.getMetodoRoteador().length()>0){
			roteador.abrirMetodo(m.getMetodoRoteador(), this);
		}
	}
}
/**
 * Registra esta janela como ouvinte de todos os menus e itens de menu.
 * @param mnu java.awt.MenuComponent
 */
private void adicionarActionListener(MenuComponent mnu) {

	// Recurses from the bar through each BBMenu and its items; menus get the listener as well as
	// leaf items, and components of other types are skipped.
	if(mnu instanceof java.awt.MenuBar) {
		for(int i=0;i<((MenuBar)mnu).getMenuCount();i++){
			adicionarActionListener(((MenuBar)mnu).getMenu(i));
		}
		return;
	}
	else if(mnu instanceof BBMenu) {
		BBMenu m = (BBMenu)mnu;
		m.addActionListener(this);
		for(int i=0;i<m.getItemCount();i++){
			adicionarActionListener(m.getItem(i));
		}
		return;
	}
	else if(mnu instanceof BBMenuItem) {
		BBMenuItem m = (BBMenuItem)mnu;
		m.addActionListener(this);
		return;
	}	
}
/**
 * Cria botões na barra de ferramentas para os itens de menu com imagem.
 * @param mnu java.awt.MenuComponent
 */
private void adicionarBarraFerramentas(MenuComponent mnu) {

	if(mnu instanceof java.awt.MenuBar) {
		for(int i=0;i<((MenuBar)mnu).getMenuCount();i++){
			adicionarBarraFerramentas(((MenuBar)mnu).getMenu(i));
		}
		return;
	}
	else if(mnu instanceof BBMenu) {
		BBMenu m = (BBMenu)mnu;
		for(int i=0;i<m.getItemCount();i++){
			adicionarBarraFerramentas(m.getItem(i));
		}
		return;
	}
	else if(mnu instanceof BBMenuItem) {
		BBMenuItem m = (BBMenuItem)mnu;
		// Only items with a non-empty image get a button; any error while building one is
		// discarded, so the remaining items still get theirs.
		if(m.getImagem().length() > 0) {
			try{
				createButton(m);
			}
			catch(Throwable th){}
		}
	}	
}
/**
 * Carrega o menu do plugin e monta a barra de ferramentas.
 */
private void carregarMenu() {
	MenuBD menuBD = new MenuBD();
	// The hierarchy comes from the menu store for the plugin code and replaces the frame's menu
	// bar; listeners are attached before the bar is installed.
	MenuBar barraMenu = menuBD.obterListaHierarquica(getPlugin().getCodigoPlugin());
	adicionarActionListener(barraMenu);
	adicionarBarraFerramentas(barraMenu);
	this.setMenuBar(barraMenu);
}
private void connEtoC1(WindowEvent evento) {
	// Closing the window asks the router to end the application; any failure is shown through
	// handleException rather than propagated.
	try {
		((RoteadorPlugins)this.getRoteador()).sair();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(WindowEvent evento) {
	// Runs on windowClosed; errors are shown in a dialog, not thrown.
	try {
		// Esse método será chamado quando a janela for fechada
		this.frameTransacao_WindowClosed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Cria um botão na barra de ferramentas para o item de menu.
 * @param m BBMenuItem
 */
private void createButton(BBMenuItem m) throws Throwable {
	if(m.getImagem().length()>0) {
		// The button holds its menu item, reports to this window and is appended to the toolbar in
		// menu traversal order.
		ButtonAction b = new ButtonAction(m);
		b.addActionListener(this);
		b.setEnabled(true);
		this.getBarraBotao().addBotao(b);
	}
}
/**
 * exibir method comment.
 */
public void exibir() {
	setVisible(true);	
}
/**
 * Exibe o banner.
 */
public void exibirBanner() {
}
/**
 * Exibe Caixa de Entrada.
 */
public String exibirCaixaEntrada(String titulo, String mensagem, String valorPadrao) {
	return exibirCaixaEntrada(titulo, mensagem, valorPadrao, null);
}
/**
 * Exibe Caixa de Entrada.
 */
public String exibirCaixaEntrada(String titulo, String mensagem, String valorPadrao, String mascara) {
	// The typed text is read once show returns; a null mask leaves the dialog's own default.
	DialogCaixaEntrada dce = new DialogCaixaEntrada(this, titulo, mensagem, valorPadrao);
	if(mascara != null) {
		dce.setMascaraEntrada(mascara);
	}
	dce.show();
	return dce.getTexto();
}
/**
 * Exibe Caixa de Entrada.
 */
public String exibirCaixaEntrada(String titulo, String mensagem, String valorPadrao, String mascara, InputDirection orientacao, boolean moverCursor) {
	// Same as the four-argument form, with the typing direction applied only when non-null and the
	// cursor flag always applied.
	DialogCaixaEntrada dce = new DialogCaixaEntrada(this, titulo, mensagem, valorPadrao);
	if(mascara != null) {
		dce.setMascaraEntrada(mascara);
	}
	if(orientacao != null) {
		dce.setOrientacaoDigitacao(orientacao);
	}
	dce.setMoverCursor(moverCursor);
	dce.show();
	return dce.getTexto();
}
/**
 * Exibe no painel central a interface do evento.
 * @param ipe InterfacePluginEvent
 */
public void exibirInterfacePlugin(InterfacePluginEvent ipe) {
	IInterfacePlugin objeto = ipe.getSource();
	// Only PanelBB screens are placed in the central panel; for other sources, only the cursor is
	// reset at the end.
	if(objeto instanceof PanelBB) {
		//Adiciona a interface ao painel central
		int i=0;
		// Searches the panel stack by identity of the descriptor; i equal to the size means the
		// panel is not yet a card.
		for(i=0;i<this.listaPaineisAbertos.size(); i++) {
			if(listaPaineisAbertos.elementAt(i) == ipe.getInterfacePlugin()) {
				break;
			}
		}
		if(i==this.listaPaineisAbertos.size()) {
			PanelBB o = (PanelBB)objeto;
			// A centred panel is wrapped in a null-layout background the size of the central panel
			// and placed in its middle; with a border, it first goes into a border panel 30 wider
			// and 10 taller. A 700x450 central panel and a 400x300 bordered panel give a 430x310
			// border at ((700-430)/2, (450-310)/2) = (135, 70).
			if(o.isCentralizado()) {
				PanelFundo p = new PanelFundo();
				p.setName("PainelCentralizador");
				p.setLayout(null);
				p.setSize(getPainelCentral().getSize());
				if(o.isBorda()) {
					BorderPanel bp = new BorderPanel(BorderPanelStyle.OUT);
					bp.setBackground(BBCor.getCorFundo());
					bp.setLayout(new BorderLayout());
					bp.setSize(o.getSize().width+30, o.getSize().height+10);
					bp.add(o);
					bp.setName("Borda");
					p.add(bp);
					bp.setLocation((p.getSize().width-bp.getSize().width)/2, (p.getSize().height-bp.getSize().height)/2);
				}
				else {
					p.add(o);
					o.setLocation((p.getSize().width-o.getSize().width)/2, (p.getSize().height-o.getSize().height)/2);
				}
				// The card name is the interface code, which show and ocultarInterfacePlugin later
				// use to find the card.
				getPainelCentral().add(p,ipe.getInterfacePlugin().getCodigoInterface());
			}
			else {
				getPainelCentral().add(o,ipe.getInterfacePlugin().getCodigoInterface());
			}
			listaPaineisAbertos.addElement(ipe.getInterfacePlugin());
		}
		else if(i < listaPaineisAbertos.size()-1) {
			listaPaineisAbertos.removeElementAt(i);
			listaPaineisAbertos.addElement(ipe.getInterfacePlugin());
		}	
		
		//Verifica se a interface está na lista de interfaces, insere caso necessário
		int j=0;
		// A panel that reaches here without going through abrirInterface is added to both open
		// lists, so later lookups by code find it.
		for(j=0;j<listaInterfacesAbertas.size(); j++) {
			if(listaInterfacesAbertas.elementAt(j) == ipe.getInterfacePlugin()) {
				break;
			}
		}
		if(j==listaInterfacesAbertas.size()) {
			listaInterfacesAbertas.addElement(ipe.getInterfacePlugin());
			instanciasInterfacesAbertas.addElement(objeto);
		}		
				
		// The wait cursor covers the card switch and activation and is restored after the PanelBB
		// branch.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		((CardLayout)getPainelCentral().getLayout()).show(getPainelCentral(),ipe.getInterfacePlugin().getCodigoInterface());
		// A modal panel disables the toolbar and the menu bar, which also stops actionPerformed;
		// the cast requires the frame's menu bar to be a BBMenuBar.
		if(((PanelBB)objeto).isModal()) {
			getBarraBotao().setEnabled(false);
			((BBMenuBar)this.getMenuBar()).setEnabled(false);
		}
		else {
			getBarraBotao().setEnabled(true);
			((BBMenuBar)this.getMenuBar()).setEnabled(true);
		}
		// Title and activation run after the stack update, so setTituloPainel sees this panel as
		// the last stack entry.
		setTituloPainel(objeto.getInterfacePlugin());
		objeto.ativado();
	}
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
}
/**
 * Exibe mensagem.
 */
public int exibirMensagem(String titulo, String mensagem, int tipo) {
	// Returns the code of the button the user pressed once the dialog's show returns.
	DialogMensagens dialogMensagens = new DialogMensagens(this, titulo, mensagem, tipo);
	dialogMensagens.show();
	return dialogMensagens.getBotaoPressionado();
}
public int exibirMensagem(String titulo, String mensagem, Label label, int tipo) {
	DialogMensagens dialogMensagens = new DialogMensagens(this, titulo, mensagem, label, tipo);
	dialogMensagens.show();
	return dialogMensagens.getBotaoPressionado();
}
/**
 * Passes a label and a second message through to the dialog and returns the pressed button.
 */
public int exibirMensagemParm(String titulo, String mensagem, Label label, String mensagem2, int tipo) {
	DialogMensagens dialogMensagens = new DialogMensagens(this, titulo, mensagem, label, mensagem2,tipo);
	dialogMensagens.show();
	return dialogMensagens.getBotaoPressionado();
}
/**
 * Fecha a aplicação.
 */
public void fechar() {
	dispose();
}
/**
 * Oculta a interface do evento e a retira das listas de interfaces abertas.
 * @param ipe InterfacePluginEvent
 */
public void fecharInterfacePlugin(InterfacePluginEvent ipe) {
	// Hides first, so the stack and card panel are updated while the descriptor is still in the
	// open lists; then it removes descriptor and instance by identity from both lists.
	ocultarInterfacePlugin(ipe);
	listaInterfacesAbertas.removeElement(ipe.getInterfacePlugin());
	instanciasInterfacesAbertas.removeElement(ipe.getSource());
}
/**
 * Walks backwards so that, if a screen's fechar removes its own entry through
 * fecharInterfacePlugin, entries still to be visited do not shift.
 */
public void fecharTodasInterfaces() {
	//Fecha todas as interfaces abertas
	for(int i=instanciasInterfacesAbertas.size()-1; i>=0; i--) {
		((IInterfacePlugin)instanciasInterfacesAbertas.elementAt(i)).fechar();
	}
}
/**
 * Called from connEtoC2 when the window has been closed.
 */
public void frameTransacao_WindowClosed() {
	dispose();
}
/**
 * Return the BarraBotao property value.
 * @return br.com.bb.plugins.beans.PanelBarraButton
 */
public PanelBarraButton getBarraBotao() {
	// Created on first use and shared by the top panel, createButton and the enable and disable
	// code.
	if (ivjBarraBotao == null) {
		try {
			ivjBarraBotao = new PanelBarraButton();
			ivjBarraBotao.setName("BarraBotao");
			ivjBarraBotao.setLocation(0, 0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBarraBotao;
}
private Vector getBarrasProgresso() {
	if(barrasProgresso == null){
		barrasProgresso = new Vector();
	}
	return barrasProgresso;
}
private br.com.bb.plugins.beans.BBPluginButton getBotaoUsuario() {
	// Created lazily; initConnections registers this window as its action listener.
	if (ivjBotaoUsuario == null) {
		try {
			ivjBotaoUsuario = new br.com.bb.plugins.beans.BBPluginButton();
			ivjBotaoUsuario.setName("Button1");
			ivjBotaoUsuario.setLabel("Usuario atual");
			ivjBotaoUsuario.setToolTipText("Fechar sessão");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBotaoUsuario;
}
/**
 * Return the ContentsPane property value.
 * @return java.awt.Panel
 */
private Panel getContentsPane() {
	if (ivjContentsPane == null) {
		try {
			ivjContentsPane = new Panel();
			ivjContentsPane.setName("ContentsPane");
			ivjContentsPane.setLayout(new BorderLayout());
			ivjContentsPane.setBackground(Color.lightGray);
			// The nested getContentsPane calls are safe because the field is already assigned. The
			// layout puts the toolbar on top, the status strip at the bottom and the scrollable
			// central card panel in the middle.
			getContentsPane().add(getScrollPaneSuperior(), "North");
			getContentsPane().add(getScrollPaneInferior(), "South");
			getContentsPane().add(getScrollPaneCentral(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContentsPane;
}
public Convenente getConvenenteAtual() {
	return convenenteAtual;
}
private BBPluginLabel getLabelConvenente() {
	if(labelConvenente == null) {
		labelConvenente = new BBPluginLabel("");
		labelConvenente.setFont(new Font("SansSerif",Font.PLAIN,9));
	}
	return labelConvenente;
}
private BBPluginLabel getLabelUsuario() {
	if(labelUsuario == null) {
		labelUsuario = new BBPluginLabel("");
		labelUsuario.setFont(new Font("SansSerif",Font.PLAIN,9));
	}
	return labelUsuario;
}
public Panel getPainelCentral() {
	if (ivjPainelCentral == null) {
		try {
			ivjPainelCentral = new Panel();
			ivjPainelCentral.setName("PainelCentral");
			ivjPainelCentral.setLayout(new CardLayout());
			ivjPainelCentral.setBackground(Color.lightGray);
			ivjPainelCentral.setBounds(0, 0, 700, 450);
			// The first card is the background panel named FundoTela, which ocultarInterfacePlugin
			// shows again when the last stacked panel is closed.
			getPainelCentral().add(getPanelFundo1(),(getPanelFundo1().getName()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPainelCentral;
}
private Panel getPainelInferior() {
	if (ivjPainelInferior == null) {
		ivjPainelInferior = new Panel();
		ivjPainelInferior.setLayout(new BorderLayout());
		ivjPainelInferior.setSize(ivjPainelInferior.getSize().width, 22);
		// Status strip layout: user name on the east, convenente name in the centre, progress bar
		// cards on the west and the support message along the bottom.
		ivjPainelInferior.add(getScrollPaneNomeUsuario(), "East");
		ivjPainelInferior.add(getScrollPanelNomeConvenente(), "Center");
		ivjPainelInferior.add(getScrollPanelCard(), "West");
		ivjPainelInferior.add(getScrollPaneMensagemSuporte(), "South");
	}
	return ivjPainelInferior;
}
private Panel getPainelSuperior() {
	if (ivjPainelSuperior == null) {
		ivjPainelSuperior = new Panel();
		ivjPainelSuperior.setLayout(new BorderLayout());
		ivjPainelSuperior.setSize(400, 200);
		ivjPainelSuperior.add(getBarraBotao());
	}
	return ivjPainelSuperior;
}
private Panel getPanelBotaoUsuario() {
	if (ivjPanelBotaoUsuario == null) {
		ivjPanelBotaoUsuario = new Panel();
		ivjPanelBotaoUsuario.setLayout(new BorderLayout());
		ivjPanelBotaoUsuario.add(getBotaoUsuario(), "East");
		ivjPanelBotaoUsuario.add(getLabelConvenente(), "Center");
		ivjPanelBotaoUsuario.setSize(getBotaoUsuario().getSize());
	}
	return ivjPanelBotaoUsuario;
}
private Panel getPanelCard() {
	if (ivjPanelCard == null) {
		try {
			ivjPanelCard = new Panel();
			ivjPanelCard.setName("PanelCard");
			// CardLayout, so only one progress bar, the last one added, is visible at a time.
			ivjPanelCard.setLayout(new CardLayout());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanelCard;
}
/**
 * Return the PanelFundo1 property value.
 * @return br.com.bb.plugins.beans.PanelFundo
 */
private PanelFundo getPanelFundo1() {
	if (ivjPanelFundo1 == null) {
		try {
			ivjPanelFundo1 = new PanelFundo();
			ivjPanelFundo1.setName("FundoTela");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanelFundo1;
}
/**
 * Return the PanelRodape1 property value.
 * @return br.com.bb.plugins.beans.PanelRodape
 */
public PanelRodape getPanelRodape1() {
	if (ivjPanelRodape1 == null) {
		try {
			ivjPanelRodape1 = new PanelRodape();
			ivjPanelRodape1.setName("PanelRodape1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanelRodape1;
}
/**
 * @return br.com.bb.plugins.negocio.comum.Plugin
 */
public Plugin getPlugin() {
	return plugin;
}
/**
 * @return br.com.bb.plugins.controle.infraestrutura.Roteador
 */
public Roteador getRoteador() {
	return roteador;
}
/**
 * Return the ScrollPaneCentral property value.
 * @return java.awt.ScrollPane
 */
private ScrollPane getScrollPaneCentral() {
	if (ivjScrollPaneCentral == null) {
		try {
			ivjScrollPaneCentral = new ScrollPane(java.awt.ScrollPane.SCROLLBARS_AS_NEEDED);
			ivjScrollPaneCentral.setName("ScrollPaneCentral");
			ivjScrollPaneCentral.setBackground(Color.white);
			getScrollPaneCentral().add(getPainelCentral(),(getPainelCentral().getName()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScrollPaneCentral;
}
/**
 * @return java.awt.ScrollPane
 */
private java.awt.ScrollPane getScrollPaneMensagemSuporte() {
	if(ivjScrollPaneMensagemSuporte==null) {
		ivjScrollPaneMensagemSuporte = new ScrollPaneMensagemSuporte(this, ScrollPane.SCROLLBARS_NEVER);
		// Widths are fractions of the screen width with the integer division done first. A
		// 1366-pixel screen gives 1366/4 = 341, times 2.4 = 818.4, truncated to 818.
		ivjScrollPaneMensagemSuporte.setSize((int)(Toolkit.getDefaultToolkit().getScreenSize().width/4*2.4),23);
	}
	return ivjScrollPaneMensagemSuporte;
}
/**
 * Return the ScrollPaneInferior property value.
 * @return java.awt.ScrollPane
 */
private ScrollPane getScrollPaneInferior() {
	if (ivjScrollPaneInferior == null) {
		try {
			ivjScrollPaneInferior = new ScrollPane(java.awt.ScrollPane.SCROLLBARS_NEVER);
			ivjScrollPaneInferior.setName("ScrollPaneInferior");
			ivjScrollPaneInferior.add(getPainelInferior());
			ivjScrollPaneInferior.setSize(200,50);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScrollPaneInferior;
}
/**
 * @return java.awt.ScrollPane
 */
private java.awt.ScrollPane getScrollPanelCard() {
	if(scrollPanelCard == null){
		scrollPanelCard = new ScrollPane(ScrollPane.SCROLLBARS_NEVER);
		// A 1024-pixel screen gives (int) 307.2 = 307 pixels for the progress bar area.
		scrollPanelCard.setSize((int)(Toolkit.getDefaultToolkit().getScreenSize().width*0.3),20);
		scrollPanelCard.add(getPanelCard());
	}
	return scrollPanelCard;
}
/**
 * @return java.awt.ScrollPane
 */
private java.awt.ScrollPane getScrollPanelNomeConvenente() {
	if (scrollPanelNomeConvenente == null) {
		scrollPanelNomeConvenente = new ScrollPaneNomeConvenente(this, ScrollPane.SCROLLBARS_NEVER);
		// On a 1024-pixel screen, 256 times 1.4 gives 358 pixels.
		scrollPanelNomeConvenente.setSize((int)(Toolkit.getDefaultToolkit().getScreenSize().width/4*1.4),15);
	}
	return scrollPanelNomeConvenente;
}
/**
 * Return the ScrollPaneNomeUsuario property value.
 * @return java.awt.ScrollPane
 */
private java.awt.ScrollPane getScrollPaneNomeUsuario() {
	if(ivjScrollPaneNomeUsuario == null) {
		ivjScrollPaneNomeUsuario = new ScrollPaneNomeUsuario(this, ScrollPane.SCROLLBARS_NEVER);
		// On a 1024-pixel screen, 256 times 2.0 gives 512 pixels.
		ivjScrollPaneNomeUsuario.setSize((int)(Toolkit.getDefaultToolkit().getScreenSize().width/4*2.0),15);
	}
	return ivjScrollPaneNomeUsuario;
}
/**
 * Return the ScrollPaneSuperior property value.
 * @return java.awt.ScrollPane
 */
private ScrollPane getScrollPaneSuperior() {
	if (ivjScrollPaneSuperior == null) {
		try {
			ivjScrollPaneSuperior = new ScrollPane(java.awt.ScrollPane.SCROLLBARS_NEVER);
			ivjScrollPaneSuperior.setName("ScrollPaneSuperior");
			ivjScrollPaneSuperior.add(getPainelSuperior());
			// The toolbar strip gets a fixed 42-pixel height.
			getScrollPaneSuperior().setSize(600,42);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	return ivjScrollPaneSuperior;
}
/**
 * @return br.com.bb.plugins.negocio.infraestrutura.Usuario
 */
public Usuario getUsuarioAtual() {
	return usuarioAtual;
}
/**
 * Habilita/Desabilita menu-item específico informado.
 */
public void habilitarMenu(String nome,boolean ind){
	MenuBar mb = this.getMenuBar();

	for(int i=0;i<mb.getMenuCount();i++){
		// Each top-level menu must be a BBMenu for this cast. A matching top menu is toggled
		// itself but its items are not, since habilitarMenuItem receives the name rather than
		// null; every menu is still searched for items with that name.
		BBMenu mn = (BBMenu)mb.getMenu(i);
		if(mn.getName().equalsIgnoreCase(nome)){
			mn.setEnabled(ind);
		}
			
		habilitarMenuItem(mn,nome,ind);
		
	}
	 
}
/**
 * Habilita/Desabilita os itens do menu; com nome nulo, todos os itens.
 * @param mn java.awt.Menu
 * @param nome java.lang.String
 * @param ind boolean
 */
private void habilitarMenuItem(java.awt.Menu mn, String nome, boolean ind) {
	for(int i=0;i<mn.getItemCount();i++){
		MenuItem mi = mn.getItem(i);
		if(nome==null){
			// With a null name, every item and nested item is set. Each leaf must be a BBMenuItem,
			// and one with an image also has its toolbar button, found by the item name, set to
			// match.
			mi.setEnabled(ind);
			if(mi instanceof Menu) {
				habilitarMenuItem((Menu)mi,null,ind);
			}
			else if(((BBMenuItem)mi).getImagem().length()>0)
				getBarraBotao().habilitarBotao(mi.getName(),ind);
		}			
		else if(mi.getName().equals(nome)){
			mi.setEnabled(ind);
			if(mi instanceof Menu) {
				// A named match on a submenu cascades to everything inside it by recursing with a
				// null name.
				habilitarMenuItem((Menu)mi,null,ind);
			}
			else if(((BBMenuItem)mi).getImagem().length()>0)
				getBarraBotao().habilitarBotao(mi.getName(),ind);
		}
		else if(mi instanceof Menu) {
			// Submenus that do not match are searched deeper for the name.
			habilitarMenuItem((Menu)mi,nome,ind);
		}
	}	
}
private void handleException(Throwable exception) {
	// Shows the exception message in a dialog over this window instead of rethrowing.
	Util.mensagem(this, exception.getMessage());
}
private void initConnections() {
	// This window listens to its own window events, routed to connEtoC1 and connEtoC2, and to the
	// user button.
	this.addWindowListener(this);
	getBotaoUsuario().addActionListener(this);
}
/**
 * Initialize the class.
 */
private void initialize() {
	setName("FrameTransacao");
	setLayout(new BorderLayout());
	// The window is the screen width minus 1 and the height minus 40, e.g. 1023x728 on a 1024x768
	// screen; the content is built before listeners are attached.
	setSize(Toolkit.getDefaultToolkit().getScreenSize().width - 1,Toolkit.getDefaultToolkit().getScreenSize().height-40);
	this.add(getContentsPane(), "Center");
	initConnections();
}
/**
 * @return boolean
 */
public boolean isIndLogin() {
	return indLogin;
}
public static void main(java.lang.String[] args) {
}
/**
 * Cria uma nova barra de progresso e a exibe no rodapé.
 * @return br.com.bb.plugins.controle.infraestrutura.IBarraProgresso
 */
public br.com.bb.plugins.controle.infraestrutura.IBarraProgresso obterBarraProgresso() {
	if(getBarrasProgresso().size() > 0){	
		// The previous top bar leaves the card panel but stays in the vector, to be shown again by
		// actionPerformed when the new bar reports.
		getPanelCard().remove((Component)getBarrasProgresso().elementAt(getBarrasProgresso().size()-1));
	}
	IBarraProgresso barraProgresso = new BBBarraProgresso();
	getBarrasProgresso().addElement(barraProgresso);
	// The bar's ActionEvent is how actionPerformed learns the bar is finished and removes it.
	barraProgresso.addActionListener(this);
	((Component)barraProgresso).setVisible(true);
	// The card name is the new stack size, e.g. BarraProgresso2 for the second open bar.
	getPanelCard().add("BarraProgresso"+String.valueOf(getBarrasProgresso().size()), (Component)barraProgresso);
	((CardLayout)getPanelCard().getLayout()).show(getPanelCard(),"BarraProgresso"+String.valueOf(getBarrasProgresso().size()));
	// validate lays the window out again after the card change; the new top bar is then repainted.
	this.validate();
	((Component)getBarrasProgresso().elementAt(getBarrasProgresso().size()-1)).repaint();
	return barraProgresso;
}
/**
 * ocultar method comment.
 */
public void ocultar() {	
}
/**
 * Retira a interface do evento do painel central e ativa a anterior.
 * @param ipe InterfacePluginEvent
 */
public void ocultarInterfacePlugin(InterfacePluginEvent ipe) {
	IInterfacePlugin objeto = ipe.getSource();
	// desativado runs for every source, PanelBB or not, before any layout change.
	objeto.desativado();
	IInterfacePlugin proximaInterface = null;
	if(objeto instanceof PanelBB) {
		//Localiza a interface na lista de painéis abertos
		int i=0;
		for(i=0;i<this.listaPaineisAbertos.size(); i++) {
			if(listaPaineisAbertos.elementAt(i) == ipe.getInterfacePlugin()) {
				break;
			}
		}
		// A panel not found on the stack leaves the cards alone and falls through to the title and
		// toolbar reset below.
		if(i<this.listaPaineisAbertos.size()) {
			PanelBB o = (PanelBB)ipe.getSource();
			// Undoes the centring done by exibirInterfacePlugin. The panel leaves its wrapper and
			// gets back the size the border panel was grown from (30 and 10 smaller); then the
			// outer background wrapper is removed from the central panel.
			if(o.isCentralizado()) {
				Container p = o.getParent();
				p.remove(o);
				if(o.isBorda()) {
					o.setSize(p.getSize().width-30, p.getSize().height-10);
				}
				getPainelCentral().remove(o.isBorda() ? p.getParent() : p);
			}
	
			// A panel below the top is only dropped from the stack; the visible card does not
			// change.
			if(i < listaPaineisAbertos.size()-1) {
				listaPaineisAbertos.removeElementAt(i);
				((CardLayout)getPainelCentral().getLayout()).removeLayoutComponent((Component)objeto);
			}
			else {
				// Closing the top panel with others below shows the previous stack entry's card
				// and looks up its instance by code, ignoring case, in the open lists. When it was
				// the only panel, the background card returns and the bars are enabled again.
				if(listaPaineisAbertos.size()!=1) {
					String interfaceAnterior = ((InterfacePlugin)this.listaPaineisAbertos.elementAt(i-1)).getCodigoInterface();
					for(int j=0;j<listaInterfacesAbertas.size(); j++) {
						if(((InterfacePlugin)listaInterfacesAbertas.elementAt(j)).getCodigoInterface().equalsIgnoreCase(interfaceAnterior)) {
							proximaInterface = (IInterfacePlugin)this.instanciasInterfacesAbertas.elementAt(j);
						}
					}
					((CardLayout)getPainelCentral().getLayout()).show(getPainelCentral(),interfaceAnterior);
				}
				else {
					((CardLayout)getPainelCentral().getLayout()).show(getPainelCentral(),"FundoTela");
					getBarraBotao().setEnabled(true);
					((BBMenuBar)this.getMenuBar()).setEnabled(true);
				}
				listaPaineisAbertos.removeElementAt(i);
				((CardLayout)getPainelCentral().getLayout()).removeLayoutComponent((Component)objeto);
			}
		}
		// The panel brought forward is activated, and its modality decides whether the toolbar and
		// menu stay disabled.
		if(proximaInterface!=null) {			
			proximaInterface.ativado();
			if(proximaInterface instanceof PanelBB && ((PanelBB)proximaInterface).isModal()) {
				getBarraBotao().setEnabled(false);
				((BBMenuBar)this.getMenuBar()).setEnabled(false);
			}
			else {
				getBarraBotao().setEnabled(true);
				((BBMenuBar)this.getMenuBar()).setEnabled(true);
			}
			setTituloPainel(proximaInterface.getInterfacePlugin());
		}
		else {
			// With no panel brought forward, the title reverts to the plugin name and the bars are
			// enabled.
			setTituloPainel(null);
			getBarraBotao().setEnabled(true);
			((BBMenuBar)this.getMenuBar()).setEnabled(true);
		}
	}
}
/**
 * Remove o menu ou menu-item específico informado.
 */
public void removerMenu(String nome){
	MenuBar mb = this.getMenuBar();

	for(int i=0;i<mb.getMenuCount();i++){
		BBMenu mn = (BBMenu)mb.getMenu(i);
		// A matching top-level menu is removed and the search stops; otherwise the name is
		// searched inside that menu, which must be a BBMenu as in habilitarMenu.
		if(mn.getName().equalsIgnoreCase(nome)){
			mb.remove(mn);
			break;
		}
		removerMenuItem(mn,nome);
		
	}
	 
}
/**
 * Remove o item de menu informado e o seu botão na barra.
 * @param mn java.awt.Menu
 * @param nome java.lang.String
 */
private void removerMenuItem(java.awt.Menu mn, String nome) {
	for(int i=0;i<mn.getItemCount();i++){
		MenuItem mi = mn.getItem(i);
		// A null name removes nothing. A matching item is removed from its parent menu and, if it
		// has an image, from the toolbar; submenus that do not match are searched deeper.
		if(nome!=null){
			if(mi.getName().equals(nome)){
				mi.getParent().remove(mi);
				if(mi instanceof BBMenuItem && ((BBMenuItem)mi).getImagem().length()>0)
					getBarraBotao().remove(mi);
			}
			else if(mi instanceof Menu) {
				removerMenuItem((Menu)mi,nome);
			}
		}
	}	
}
/**
 * @param newBarrasProgresso java.util.Vector
 */
private void setBarrasProgresso(java.util.Vector newBarrasProgresso) {
	barrasProgresso = newBarrasProgresso;
}
/**
 * @param newConvenenteAtual br.com.bb.plugins.negocio.comum.Convenente
 */
public void setConvenenteAtual(Convenente newConvenenteAtual) {
	convenenteAtual = newConvenenteAtual;
	// Requires a non-null convenente with a pessoa; the name is shown with two leading spaces and
	// its pane is repainted.
	getLabelConvenente().setText(new StringBuffer("  ").append(convenenteAtual.getPessoa().getNomePessoa()).toString());
	this.getScrollPanelNomeConvenente().repaint();
}
/**
 * @param newIndLogin boolean
 */
public void setIndLogin(boolean newIndLogin) {
	indLogin = newIndLogin;
}
/**
 * @param newScrollPaneNomeUsuario java.awt.ScrollPane
 */
void setScrollPaneNomeUsuario(java.awt.ScrollPane newScrollPaneNomeUsuario) {
	ivjScrollPaneNomeUsuario = newScrollPaneNomeUsuario;
}
/**
 * @param newLabelConvenente br.com.bb.plugins.beans.BBPluginLabel
 */
private void setLabelConvenente(br.com.bb.plugins.beans.BBPluginLabel newLabelConvenente) {
	labelConvenente = newLabelConvenente;
}
/**
 * @param newLabelUsuario br.com.bb.plugins.beans.BBPluginLabel
 */
void setLabelUsuario(br.com.bb.plugins.beans.BBPluginLabel newLabelUsuario) {
	labelUsuario = newLabelUsuario;
}
/**
 * @param newPlugin br.com.bb.plugins.negocio.comum.Plugin
 */
public void setPlugin(Plugin newPlugin) {
	// plugin is assigned before carregarMenu, which reads getPlugin to load the menu; the window
	// title then becomes the plugin name.
	plugin = newPlugin;
	this.carregarMenu();	
	this.setTitle(this.getPlugin().getNomePlugin());
}
/**
 * @param newRoteador br.com.bb.plugins.controle.infraestrutura.RoteadorPlugins
 */
public void setRoteador(RoteadorPlugins newRoteador) {
	roteador = newRoteador;
}
/**
 * @param newScrollPanelCard java.awt.ScrollPane
 */
void setScrollPanelCard(java.awt.ScrollPane newScrollPanelCard) {
	scrollPanelCard = newScrollPanelCard;
}
/**
 * @param newScrollPanelNomeConvenente java.awt.ScrollPane
 */
void setScrollPanelNomeConvenente(java.awt.ScrollPane newScrollPanelNomeConvenente) {
	scrollPanelNomeConvenente = newScrollPanelNomeConvenente;
}
/**
 * Atualiza o título da janela com a descrição da interface exibida.
 * @param ip br.com.bb.plugins.negocio.infraestrutura.InterfacePlugin
 */
public void setTituloPainel(InterfacePlugin ip) {
	// Null resets the title to the plugin name. Otherwise only the top stacked descriptor changes
	// it, giving e.g. "Plugin - Description", or just the plugin name when the description is
	// empty; any other descriptor leaves the title unchanged.
	if(ip==null) {
		this.setTitle(this.getPlugin().getNomePlugin());
	}
	else if(listaPaineisAbertos.size()>0 && ip == listaPaineisAbertos.elementAt(listaPaineisAbertos.size()-1)) {
		this.setTitle(new StringBuffer(String.valueOf(this.getPlugin().getNomePlugin())).append(ip.getDescricao().length()>0?new StringBuffer(" - ").append(ip.getDescricao()).toString():"").toString());
	}
}
/**
 * @param newUsuarioAtual br.com.bb.plugins.negocio.infraestrutura.Usuario
 */
public void setUsuarioAtual(Usuario newUsuarioAtual) {
	usuarioAtual = newUsuarioAtual;
	// Repaints the user name pane, which was built with a reference to this window.
	this.getScrollPaneNomeUsuario().repaint();
}
public void windowActivated(WindowEvent evento) {
}
public void windowClosed(WindowEvent evento) {
	// Only events whose source is this window itself are handled.
	if (evento.getSource() == this)
		connEtoC2(evento);
}
/**
 * windowClosing ends the application through the router, while windowClosed disposes the frame.
 */
public void windowClosing(WindowEvent evento) {
	if (evento.getSource() == this)
		connEtoC1(evento);
}
public void windowDeactivated(WindowEvent evento) {
}
public void windowDeiconified(WindowEvent evento) {
}
public void windowIconified(WindowEvent evento) {
}
public void windowOpened(WindowEvent evento) {
}
}
