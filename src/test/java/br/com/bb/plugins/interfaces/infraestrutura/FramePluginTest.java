/*
 * Checks the application's start-up and its main window, FramePlugin, which ControleAplicacao
 * shares after Apoio.iniciar. Menu items are found by component name across the menu bar and its
 * submenus. Actions are fired by calling the frame's actionPerformed on another thread, so the
 * test thread can wait for the windows and message boxes they open and answer them. Interfaces are
 * opened through the router from Apoio. One test adds entries to the frame's private interface
 * list by reflection and removes them afterwards.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import static org.junit.Assert.*;

import br.com.bb.plugins.Apoio;
import br.com.bb.plugins.beans.BBMenuItem;
import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.controle.infraestrutura.IBarraProgresso;
import br.com.bb.plugins.negocio.infraestrutura.InterfacePlugin;
import br.com.bb.plugins.persistencia.infraestrutura.InterfaceBD;

import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * O início da aplicação INF e a janela principal: menu, barra, mensagens e barras de progresso.
 */
public class FramePluginTest {

@BeforeClass
public static void iniciar() throws Throwable {
	Apoio.iniciar();
}
/**
 * Searches depth first by component name, not by label, descending into submenus; returns null
 * when nothing matches.
 */
private static MenuItem item(Menu menu, String nome) {
	for (int i = 0; i < menu.getItemCount(); i++) {
		if (nome.equals(menu.getItem(i).getName()))
			return menu.getItem(i);
		if (menu.getItem(i) instanceof Menu && item((Menu)menu.getItem(i), nome) != null)
			return item((Menu)menu.getItem(i), nome);
	}
	return null;
}
/**
 * Searches each menu of the shared frame's bar; a missing item fails the test with AssertionError
 * instead of returning null.
 */
private static MenuItem item(String nome) {
	MenuBar barra = ControleAplicacao.getFramePlugin().getMenuBar();
	for (int i = 0; i < barra.getMenuCount(); i++) {
		if (item(barra.getMenu(i), nome) != null)
			return item(barra.getMenu(i), nome);
	}
	throw new AssertionError("Item de menu não encontrado: " + nome);
}
/**
 * The item serves as the event source, and its name serves as the action command; the call runs on
 * another thread because the dialogs it opens must be answered from this one.
 */
private static void acionar(final String nomeItem) {
	Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			ControleAplicacao.getFramePlugin().actionPerformed(new ActionEvent(item(nomeItem), ActionEvent.ACTION_PERFORMED, nomeItem));
		}
	});
}
@Test
public void inicioCriaAsTabelasEAJanelaComOMenuDoPlugin() throws Exception {
	FramePlugin frame = ControleAplicacao.getFramePlugin();
	assertTrue(frame.isShowing());
	assertEquals("Infraestrutura", frame.getTitle());
	MenuBar barra = frame.getMenuBar();
	// Expects four menus and five toolbar buttons, with "Cadastros" as the second menu.
	assertEquals(4, barra.getMenuCount());
	assertEquals("Cadastros", barra.getMenu(1).getLabel());
	assertEquals(5, frame.getBarraBotao().getComponentCount());
	// Start-up records the plugin's database version in the Plugin table.
	ResultSet rs = br.com.bb.plugins.persistencia.comum.ConexaoBancoDados.getConexao().createStatement().executeQuery("select textoVersaoBancoDados from Plugin where CodigoPlugin = 'INF'");
	assertTrue(rs.next());
	assertEquals("1", rs.getString(1));
	assertEquals("EMPRESA DEMONSTRACAO LTDA", ControleAplicacao.getConvenente().getPessoa().getNomePessoa());
	// The current user is taken from the operating system's user name.
	assertEquals(System.getProperty("user.name"), frame.getUsuarioAtual().getNomeUsuario());
}
@Test
public void itemDeMenuAbreASuaInterfacePeloCodigo() throws Exception {
	acionar("ItemSobre");
	Window sobre = Apoio.esperarJanela(DialogSobre.class);
	assertTrue(Apoio.textos(sobre).indexOf("Infraestrutura dos aplicativos") >= 0);
	assertTrue(Apoio.textos(sobre).indexOf("Versão 1.0") >= 0);
	Apoio.clicar(sobre, "Ok");
	Apoio.esperarFechar(sobre);
	// fechada, a interface sai das abertas e a próxima abertura cria outra
	assertNotSame(sobre, Apoio.roteador().abrirInterface("Sobre", null));
}
@Test
public void itemDeMenuExecutaOMetodoDoRoteador() throws Exception {
	acionar("ItemBancos");
	Window lista = Apoio.esperarJanela(DialogGerenciadorListas.class);
	assertEquals("Lista de bancos", ((DialogGerenciadorListas)lista).getTitle());
	Apoio.clicar(lista, "Sair");
	Apoio.esperarFechar(lista);
}
@Test
public void itemDesabilitadoNoDemoERecusado() throws Exception {
	acionar("ItemLeiautes");
	// In demonstration mode, this item only shows a warning.
	assertTrue(Apoio.responderMensagem("Ok").indexOf("Opção não permitida no modo demonstração!") >= 0);
}
@Test
public void interfaceNaoCadastradaEAvisada() throws Exception {
	// The initial text shows whether abrirInterface returned; null after the call means the
	// unregistered name was refused.
	final Object[] aberta = { "nao executado" };
	Thread t = Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			aberta[0] = Apoio.roteador().abrirInterface("Inexistente", null);
		}
	});
	assertTrue(Apoio.responderMensagem("Ok").indexOf("Interface Inexistente não cadastrada no XML!") >= 0);
	t.join(5000);
	assertNull(aberta[0]);
}
public static class InterfaceComDefeito {
	/**
	 * Always throws, so creating this interface fails.
	 */
	public InterfaceComDefeito() {
		throw new IllegalStateException("defeito");
	}
}
@Test
public void interfaceQueNaoSeCriaNaoFicaAberta() throws Exception {
	FramePlugin frame = ControleAplicacao.getFramePlugin();
	// The interface list is private and may not be loaded yet, so it is read by reflection and,
	// when null, filled from InterfaceBD for "INF" and "AWT".
	Field campo = FramePlugin.class.getDeclaredField("listaInterfacesPlugin");
	campo.setAccessible(true);
	if (campo.get(frame) == null)
		campo.set(frame, new InterfaceBD().obterInterfaces("INF", "AWT"));
	Vector interfaces = (Vector)campo.get(frame);
	// uma classe cujo construtor falha e outra sem construtor que aceite a janela
	InterfacePlugin comDefeito = new InterfacePlugin("ComDefeito", InterfaceComDefeito.class.getName(), "Com defeito");
	InterfacePlugin semConstrutor = new InterfacePlugin("SemConstrutor", "java.lang.Integer", "Sem construtor");
	interfaces.addElement(comDefeito);
	interfaces.addElement(semConstrutor);
	try {
		// Runs twice so that a failed opening is shown not to stay registered as open: the second
		// attempt must also yield null.
		for (int i = 0; i < 2; i++) {
			assertNull(Apoio.roteador().abrirInterface("ComDefeito", null));
			assertNull(Apoio.roteador().abrirInterface("SemConstrutor", null));
		}
	} finally {
		// The added entries are removed even when an assertion fails, because later tests share
		// the frame.
		interfaces.removeElement(comDefeito);
		interfaces.removeElement(semConstrutor);
	}
}
@Test
public void menuDesabilitadoERemovidoLevaOBotaoDaBarra() throws Exception {
	// A separate frame, disposed at the end, so these changes do not reach the shared window.
	FramePlugin frame = new FramePlugin();
	frame.setPlugin(ControleAplicacao.getPlugin());
	frame.habilitarMenu("ItemBancos", false);
	assertFalse(item(frame.getMenuBar().getMenu(1), "ItemBancos").isEnabled());
	// Disabling the menu item also disables its toolbar button, here at index 1.
	assertFalse(frame.getBarraBotao().getComponent(1).isEnabled());
	frame.removerMenu("ItemSobre");
	assertNull(item(frame.getMenuBar().getMenu(3), "ItemSobre"));
	// Removing the item takes its button away, leaving 4 of the 5.
	assertEquals(4, frame.getBarraBotao().getComponentCount());
	frame.dispose();
}
@Test
public void barrasDeProgressoSeEmpilhamNoRodape() throws Exception {
	// Only the newest bar is attached: asking for a second detaches the first, and finishing the
	// second puts the first back with its message kept.
	IBarraProgresso primeira = Apoio.roteador().obterBarraProgresso();
	primeira.inicializar("Primeira", 10, false);
	IBarraProgresso segunda = Apoio.roteador().obterBarraProgresso();
	assertNull(((Component)primeira).getParent());
	assertNotNull(((Component)segunda).getParent());
	segunda.finalizar();
	assertNull(((Component)segunda).getParent());
	assertNotNull(((Component)primeira).getParent());
	assertEquals("Primeira", primeira.getMensagem());
	primeira.finalizar();
	assertNull(((Component)primeira).getParent());
}
@Test
public void caixaDeEntradaDevolveOTextoDigitadoComMascara() throws Exception {
	final String[] texto = new String[1];
	Thread entrada = Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			// Opens an input box with the initial text "12" and the mask "####"; texts are
			// compared trimmed.
			texto[0] = ControleAplicacao.getFramePlugin().exibirCaixaEntrada("Título", "Informe o código", "12", "####");
		}
	});
	Window caixa = Apoio.esperarJanela(DialogCaixaEntrada.class);
	assertEquals("12", ((java.awt.TextField)Apoio.componente(caixa, "TextFieldEntrada")).getText().trim());
	Apoio.clicar(caixa, "Ok");
	entrada.join(5000);
	assertEquals("12", texto[0].trim());
	final boolean[] sim = new boolean[1];
	Thread t = Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			sim[0] = Apoio.roteador().exibirMensagemConfirmacao("Confirmação", "Continua?");
		}
	});
	// Answering "Não" makes the confirmation return false.
	Apoio.responderMensagem("Não");
	t.join(5000);
	assertFalse(sim[0]);
}
}
