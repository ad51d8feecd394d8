/*
 * Exercises bank and agency maintenance the way a user does. The roteador opens the list, rows are
 * picked by simulated mouse presses, and BancoManter or AgenciaManter opens from a list button.
 * Fields are filled by calling their focus and item listeners, and results are checked both in the
 * list rows and through ControleContaCorrente. Fixture rows are created through the controller or
 * raw SQL and removed in limpar. Bank 001 is added only when absent, and then deleted only in that
 * case.
 */
package br.com.bb.plugins.controle.infraestrutura;

import static org.junit.Assert.*;

import br.com.bb.plugins.Apoio;
import br.com.bb.plugins.beans.BBPluginChoiceAuto;
import br.com.bb.plugins.controle.impressao.CanvasVisualizacao;
import br.com.bb.plugins.controle.impressao.FrameVisualizacao;
import br.com.bb.plugins.controle.impressao.Linha;
import br.com.bb.plugins.interfaces.infraestrutura.AgenciaManter;
import br.com.bb.plugins.interfaces.infraestrutura.BancoManter;
import br.com.bb.plugins.interfaces.infraestrutura.DialogGerenciadorListas;
import br.com.bb.plugins.negocio.comum.Agencia;
import br.com.bb.plugins.negocio.comum.Banco;

import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Manutenção de bancos e agências pelo menu: lista (DialogGerenciadorListas), BancoManter e AgenciaManter
 * unidos por ControleContaCorrente. Bancos próprios destes testes: 097 e 098 (e o 001, se ainda não existir).
 */
public class ControleContaCorrenteTest {
	/**
	 * Set only when iniciar had to add bank 001, so limpar leaves alone a 001 that existed before.
	 */
	private static boolean criouBancoDoBrasil = false;

@BeforeClass
public static void iniciar() throws Throwable {
	Apoio.iniciar();
	if (!controle().isBancoExiste(banco("001"))) {
		salvarBanco("001", "BANCO DO BRASIL SA");
		criouBancoDoBrasil = true;
	}
}
@AfterClass
public static void limpar() throws Throwable {
	// Deletes accounts, then agencies, then banks, the same order the exclusion checks below
	// enforce, since a bank with agencies or accounts is refused.
	Apoio.sql("delete from ContaCorrente where CodigoBanco = '098'");
	Apoio.sql("delete from Agencia where CodigoPrefixoAgencia in ('0006X', '43217')");
	Apoio.sql("delete from Banco where CodigoBanco in ('097', '098')");
	if (criouBancoDoBrasil)
		controle().excluirBanco(banco("001"));
}
/**
 * Num teste que falhou, fecha as janelas que ficaram abertas, para não atrapalhar os seguintes.
 */
@After
public void fecharJanelas() {
	Window[] janelas = Window.getWindows();
	for (int i = 0; i < janelas.length; i++) {
		if (janelas[i].isShowing() && janelas[i] != ControleAplicacao.getFramePlugin())
			janelas[i].dispose();
	}
}
private static ControleContaCorrente controle() {
	return ControleContaCorrente.getControleContaCorrente();
}
private static Banco banco(String codigo) {
	// Only the code is set, which is the key the existence checks and obterBanco use here.
	Banco banco = new Banco();
	banco.setCodigo(codigo);
	return banco;
}
private static void salvarBanco(String codigo, String nome) throws Throwable {
	Banco banco = banco(codigo);
	banco.getPessoa().setNomePessoa(nome);
	controle().salvarBanco(banco);
}
private static boolean agenciaExiste(String banco, String codigo) throws Throwable {
	Agencia agencia = new Agencia();
	agencia.setBanco(banco(banco));
	agencia.setCodigoPrefixoAgencia(codigo);
	return controle().isAgenciaExiste(agencia);
}
/**
 * Abre a lista pelo método do roteador que o item de menu executa.
 */
private static DialogGerenciadorListas abrirLista(final boolean bancos) throws Exception {
	Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			if (bancos)
				Apoio.roteador().abrirManutencaoBanco();
			else
				Apoio.roteador().abrirManutencaoAgencia();
		}
	});
	return (DialogGerenciadorListas)Apoio.esperarJanela(DialogGerenciadorListas.class);
}
private static void fecharLista(DialogGerenciadorListas lista) throws Exception {
	Apoio.clicar(lista, "Sair");
	Apoio.esperarFechar(lista);
}
/**
 * Linhas da lista, cada uma com as células separadas por "|".
 */
private static Vector linhas(DialogGerenciadorListas lista) {
	MultiColumnListbox listbox = (MultiColumnListbox)Apoio.componente(lista, "MultiColumnListbox");
	Vector linhas = new Vector();
	for (int i = 0; i < listbox.getRowCount(); i++) {
		// Concatenating with "" turns each cell into text, so a row reads like "097|BANCO ACAO",
		// and a null cell would read "null".
		String linha = "" + listbox.getRow(i)[0];
		for (int c = 1; c < listbox.getRow(i).length; c++)
			linha += "|" + listbox.getRow(i)[c];
		linhas.addElement(linha);
	}
	return linhas;
}
/**
 * Clica na linha que começa pelas células informadas e aciona o botão da lista; devolve a tela aberta.
 */
private static Window acionar(DialogGerenciadorListas lista, String inicioLinha, String botao, Class tela) throws Exception {
	if (inicioLinha != null) {
		int linha = 0;
		// If no row matches, the loop runs past the end and elementAt throws, which fails the
		// test.
		while (!((String)linhas(lista).elementAt(linha)).startsWith(inicioLinha))
			linha++;
		final MultiColumnListbox listbox = (MultiColumnListbox)Apoio.componente(lista, "MultiColumnListbox");
		// Rows are taken as font height plus 2 pixels tall, with one row height above the first
		// for the headings, plus 5 to land inside the row. With a 15-pixel font, row 0 is pressed
		// at y 22.
		final int y = (linha + 1) * (listbox.getFontMetrics(listbox.getFont()).getHeight() + 2) + 5;
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// A single MOUSE_PRESSED at x 10 selects the row. It is dispatched and awaited on
				// the event thread before the button is clicked.
				listbox.dispatchEvent(new MouseEvent(listbox, MouseEvent.MOUSE_PRESSED, 0, 0, 10, y, 1, false));
			}
		});
	}
	Apoio.clicar(lista, botao);
	return Apoio.esperarJanela(tela);
}
/**
 * Digita o texto no campo e sai dele (perda de foco).
 */
private static void digitar(Window tela, String campo, final String texto) throws Exception {
	final TextField c = (TextField)Apoio.componente(tela, campo);
	EventQueue.invokeAndWait(new Runnable() {
		public void run() {
			// setText alone does not run the checks made on leaving the field, so each focus
			// listener's focusLost is called directly. This is what turns "97" into "097".
			c.setText(texto);
			FocusListener[] ouvintes = c.getFocusListeners();
			for (int i = 0; i < ouvintes.length; i++)
				ouvintes[i].focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
		}
	});
}
private static String texto(Window tela, String campo) {
	return ((TextField)Apoio.componente(tela, campo)).getText();
}
private static void escolherBanco(Window tela, final String codigo) throws Exception {
	final BBPluginChoiceAuto choice = (BBPluginChoiceAuto)Apoio.componente(tela, "ChoiceCodigoBanco");
	EventQueue.invokeAndWait(new Runnable() {
		public void run() {
			// Like setText, select does not notify listeners, so itemStateChanged is called on
			// each listener with the new selection. That call is what shows or hides DVOutroBanco.
			choice.select(codigo);
			ItemListener[] ouvintes = choice.getItemListeners();
			for (int i = 0; i < ouvintes.length; i++)
				ouvintes[i].itemStateChanged(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, choice.getSelectedItem(), ItemEvent.SELECTED));
		}
	});
}
private static void confirmar(Window tela) throws Exception {
	Apoio.clicar(tela, "Ok");
	Apoio.esperarFechar(tela);
}
private static String recusar(Window tela) throws Exception {
	// Ok is expected to raise a refusal message instead of closing the screen. The message text is
	// returned after the screen is left through Sair.
	Apoio.clicar(tela, "Ok");
	String mensagem = Apoio.responderMensagem("Ok");
	Apoio.clicar(tela, "Sair");
	Apoio.esperarFechar(tela);
	return mensagem;
}
@Test
public void bancoIncluidoAlteradoDetalhadoImpressoEExcluidoPelaLista() throws Throwable {
	DialogGerenciadorListas lista = abrirLista(true);
	assertEquals("Lista de bancos", lista.getTitle());
	Window tela = acionar(lista, null, "Incluir", BancoManter.class);
	assertEquals("Inclusão de Banco", ((BancoManter)tela).getTitle());
	digitar(tela, "TextFieldCodigoBanco", "97");
	// A lower-case name with an accent is stored upper-case and without the accent, as BANCO ACAO.
	digitar(tela, "TextFieldNomeBanco", "banco ação");
	assertEquals("097", texto(tela, "TextFieldCodigoBanco"));
	confirmar(tela);
	assertTrue(linhas(lista).contains("097|BANCO ACAO"));
	Banco banco = banco("097");
	controle().obterBanco(banco);
	assertEquals("BANCO ACAO", banco.getPessoa().getNomePessoa());

	tela = acionar(lista, "097|", "Alterar", BancoManter.class);
	assertEquals("Alteração de Banco", ((BancoManter)tela).getTitle());
	// In Alteração the code is the key and stays disabled.
	assertFalse(Apoio.componente(tela, "TextFieldCodigoBanco").isEnabled());
	assertEquals("BANCO ACAO", texto(tela, "TextFieldNomeBanco"));
	digitar(tela, "TextFieldNomeBanco", "banco alterado");
	confirmar(tela);
	assertTrue(linhas(lista).contains("097|BANCO ALTERADO"));
	assertFalse(linhas(lista).contains("097|BANCO ACAO"));
	controle().obterBanco(banco);
	assertEquals("BANCO ALTERADO", banco.getPessoa().getNomePessoa());

	tela = acionar(lista, "097|", "Detalhar", BancoManter.class);
	assertEquals("Detalhamento de Banco", ((BancoManter)tela).getTitle());
	assertEquals("BANCO ALTERADO", texto(tela, "TextFieldNomeBanco"));
	// Detalhamento shows the data read-only.
	assertFalse(Apoio.componente(tela, "TextFieldNomeBanco").isEnabled());
	confirmar(tela);

	Window previa = acionar(lista, null, "Imprimir", FrameVisualizacao.class);
	assertEquals("Relação de bancos", ((FrameVisualizacao)previa).getTitle());
	Vector impressas = ((CanvasVisualizacao)Apoio.componente(previa, "CanvasVisualizacao")).getJobImpressao().getVLinhas();
	String relacao = "";
	for (int i = 0; i < impressas.size(); i++)
		relacao += ((Linha)impressas.elementAt(i)).getTexto() + "\n";
	// (?s) lets .* cross the newlines joining the printed lines, and one or more spaces separate
	// the code from the name.
	assertTrue(relacao, relacao.matches("(?s).*097 +BANCO ALTERADO.*"));
	Apoio.clicar(previa, "Fechar");
	Apoio.esperarFechar(previa);

	tela = acionar(lista, "097|", "Excluir", BancoManter.class);
	assertEquals("Exclusão de Banco", ((BancoManter)tela).getTitle());
	confirmar(tela);
	assertFalse(linhas(lista).contains("097|BANCO ALTERADO"));
	assertFalse(controle().isBancoExiste(banco("097")));
	fecharLista(lista);
}
@Test
public void inclusaoDeBancoSemCodigoSemNomeOuJaExistenteERecusada() throws Throwable {
	DialogGerenciadorListas lista = abrirLista(true);
	Window tela = acionar(lista, null, "Incluir", BancoManter.class);
	// Checks come in order: code, then name, then duplicates. "1" becomes the existing 001 and is
	// refused.
	Apoio.clicar(tela, "Ok");
	assertTrue(Apoio.responderMensagem("Ok").indexOf("Por favor, informe o código da banco.") >= 0);
	digitar(tela, "TextFieldCodigoBanco", "1");
	Apoio.clicar(tela, "Ok");
	assertTrue(Apoio.responderMensagem("Ok").indexOf("Por favor, informe o nome do banco.") >= 0);
	digitar(tela, "TextFieldNomeBanco", "outro nome");
	assertTrue(recusar(tela).indexOf("Banco já existe. Não foi possível incluir.") >= 0);
	Banco banco = banco("001");
	controle().obterBanco(banco);
	// The refused inclusion must not rename the existing bank 001.
	assertNotEquals("OUTRO NOME", banco.getPessoa().getNomePessoa());
	fecharLista(lista);
}
@Test
public void exclusaoRecusadaComContasEBancoExcluidoComAsSuasAgencias() throws Throwable {
	salvarBanco("098", "BANCO COM CONTAS");
	Agencia agencia = new Agencia();
	agencia.setBanco(banco("098"));
	agencia.setCodigoPrefixoAgencia("43217");
	agencia.setTextoDescricao("AGENCIA COM CONTAS");
	controle().salvarAgencia(agencia);
	// Account 123456 at 098/43217 is what makes both screens refuse their deletions.
	Apoio.sql("insert into ContaCorrente (CodigoBanco, CodigoPrefixoAgencia, NumeroConta, CodigoPessoa, IndicadorAtiva) values ('098', '43217', '123456', 1, 'S')");
	try {
		// Called directly, the controller refuses a bank that still has agencies. The BancoManter
		// screen further down answers with the accounts message, and once the accounts are gone it
		// removes the agencies itself.
		controle().excluirBanco(banco("098"));
		fail("Banco com agências excluído");
	} catch (Throwable t) {
		assertEquals("Não foi possível excluir banco. Existem agências vinculadas ao mesmo.", t.getMessage());
	}
	DialogGerenciadorListas lista = abrirLista(false);
	Window tela = acionar(lista, "098|43217|", "Excluir", AgenciaManter.class);
	assertTrue(recusar(tela).indexOf("Existem contas correntes vinculadas à mesma.") >= 0);
	assertTrue(linhas(lista).contains("098|43217|AGENCIA COM CONTAS"));
	fecharLista(lista);

	lista = abrirLista(true);
	tela = acionar(lista, "098|", "Excluir", BancoManter.class);
	assertTrue(recusar(tela).indexOf("Banco possui conta(s) vinculadas. Não foi possível excluir.") >= 0);
	assertTrue(controle().isBancoExiste(banco("098")));
	Apoio.sql("delete from ContaCorrente where CodigoBanco = '098'");
	// sem contas, a exclusão do banco exclui antes as suas agências
	confirmar(acionar(lista, "098|", "Excluir", BancoManter.class));
	assertFalse(linhas(lista).contains("098|BANCO COM CONTAS"));
	assertFalse(controle().isBancoExiste(banco("098")));
	assertFalse(agenciaExiste("098", "43217"));
	fecharLista(lista);
}
@Test
public void agenciaDoBancoDoBrasilConfereODigitoEADeOutroBancoOTemNoSeuCampo() throws Throwable {
	salvarBanco("098", "BANCO SEM DV");
	DialogGerenciadorListas lista = abrirLista(false);
	assertEquals("Lista de agências", lista.getTitle());
	Window tela = acionar(lista, null, "Incluir", AgenciaManter.class);
	escolherBanco(tela, "001");
	// For bank 001 the check digit is part of the agency code, so the separate DV field is hidden.
	assertFalse(Apoio.componente(tela, "DVOutroBanco").isVisible());
	digitar(tela, "TextFieldCodigoAgencia", "00064");
	digitar(tela, "TextFieldNomeAgencia", "agência centro");
	Apoio.clicar(tela, "Ok");
	// 00064 ends in 4, but the digit computed from 0006 is X, so the entry is refused and nothing
	// is saved.
	assertTrue(Apoio.responderMensagem("Ok").indexOf("Dígito verificador de Agência Inválido") >= 0);
	assertFalse(agenciaExiste("001", "00064"));
	// 0*5 + 0*4 + 0*3 + 6*2 = 12, resto 1: o dígito 10 é X
	digitar(tela, "TextFieldCodigoAgencia", "0006x");
	// A lower-case x is accepted and stored as 0006X.
	confirmar(tela);
	assertTrue(linhas(lista).contains("001|0006X|AGENCIA CENTRO"));
	assertTrue(agenciaExiste("001", "0006X"));

	tela = acionar(lista, null, "Incluir", AgenciaManter.class);
	escolherBanco(tela, "098");
	assertTrue(Apoio.componente(tela, "DVOutroBanco").isVisible());
	// For another bank no digit is computed. The code 4321 and the DV 7 are stored joined as
	// 43217, and Alterar later puts the 7 back in its own field.
	digitar(tela, "TextFieldCodigoAgencia", "4321");
	digitar(tela, "DVOutroBanco", "7");
	digitar(tela, "TextFieldNomeAgencia", "agencia sem dv");
	confirmar(tela);
	assertTrue(linhas(lista).contains("098|43217|AGENCIA SEM DV"));

	tela = acionar(lista, "001|0006X|", "Detalhar", AgenciaManter.class);
	assertEquals("AGENCIA CENTRO", texto(tela, "TextFieldNomeAgencia"));
	confirmar(tela);
	tela = acionar(lista, "098|43217|", "Alterar", AgenciaManter.class);
	assertEquals("7", texto(tela, "DVOutroBanco"));
	digitar(tela, "TextFieldNomeAgencia", "agencia alterada");
	confirmar(tela);
	assertTrue(linhas(lista).contains("098|43217|AGENCIA ALTERADA"));
	assertTrue(linhas(lista).contains("001|0006X|AGENCIA CENTRO"));

	// Both agencies are removed through the Excluir screen, after which no 098 row may remain in
	// the list.
	for (String linha : new String[] {"001|0006X|", "098|43217|"})
		confirmar(acionar(lista, linha, "Excluir", AgenciaManter.class));
	assertFalse(agenciaExiste("001", "0006X"));
	assertFalse(agenciaExiste("098", "43217"));
	assertEquals(-1, linhas(lista).toString().indexOf("098|"));
	fecharLista(lista);
	// With its agency gone, bank 098 is deleted directly through the controller.
	controle().excluirBanco(banco("098"));
}
}
