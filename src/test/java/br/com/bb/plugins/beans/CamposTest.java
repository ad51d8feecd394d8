/*
 * Drives the agency and bank maintenance screens of the running application like a user does,
 * typing with a java.awt.Robot and then reading focus, field text and open windows, to check how
 * the input fields limit, align and pad their text and pass focus on Enter, what the bank list
 * shows, and when the tooltip window appears; it also exercises the text field's BeanInfo by
 * reflection. iniciar starts the application once through Apoio and inserts test bank 987, plus
 * bank 001 only when it is absent, and terminar removes only those rows. Screens that block their
 * caller are opened with Apoio.emParalelo and awaited with esperarJanela, and each test closes its
 * windows in finally so the next one starts with no dialog showing.
 */
package br.com.bb.plugins.beans;

import static org.junit.Assert.*;

import br.com.bb.plugins.Apoio;
import br.com.bb.plugins.interfaces.infraestrutura.AgenciaManter;
import br.com.bb.plugins.interfaces.infraestrutura.BancoManter;
import br.com.bb.plugins.interfaces.infraestrutura.DialogGerenciadorListas;
import br.com.bb.plugins.negocio.comum.Agencia;
import br.com.bb.plugins.persistencia.comum.ConexaoBancoDados;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.BeanInfo;
import java.beans.FeatureDescriptor;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Os campos de entrada, as listas de escolha e a dica, como a manutenção de agências os usa,
 * operados pelo teclado e pelo mouse (java.awt.Robot); e a BeanInfo do campo de texto.
 */
public class CamposTest {
	/**
	 * One Robot shared by all tests; the 10 ms auto delay spaces out the simulated key and mouse
	 * events.
	 */
	private static Robot robo;
	/**
	 * Set only when this class inserted bank 001 and person 98702, so terminar never deletes a
	 * bank 001 that was already in the database.
	 */
	private static boolean incluiuBB = false;

@BeforeClass
public static void iniciar() throws Throwable {
	Apoio.iniciar();
	robo = new Robot();
	robo.setAutoDelay(10);
	// Clears rows left by a run that did not reach terminar, so the inserts below start from a
	// known state.
	Apoio.sql("delete from Banco where CodigoBanco = '987'");
	Apoio.sql("delete from Pessoa where CodigoPessoa = 98701");
	Apoio.sql("insert into Pessoa (CodigoPessoa, NomePessoa) values (98701, 'BANCO DOS CAMPOS')");
	Apoio.sql("insert into Banco (CodigoBanco, CodigoPessoa) values ('987', 98701)");
	// Bank 001 must exist because abrirInclusao("001") opens the agency screen for it.
	ResultSet rs = ConexaoBancoDados.getConexao().createStatement().executeQuery("select count(*) from Banco where CodigoBanco = '001'");
	rs.next();
	if (rs.getInt(1) == 0) {
		Apoio.sql("insert into Pessoa (CodigoPessoa, NomePessoa) values (98702, 'BANCO DO BRASIL')");
		Apoio.sql("insert into Banco (CodigoBanco, CodigoPessoa) values ('001', 98702)");
		incluiuBB = true;
	}
}
@AfterClass
public static void terminar() throws Exception {
	// Bank 985 is the one saved by codigoDoBancoCorrigidoComBackspaceESalvoComoRedigitado; its
	// person is found by name because that test never sets the person's code.
	Apoio.sql("delete from Banco where CodigoBanco in ('987', '985')");
	Apoio.sql("delete from Pessoa where CodigoPessoa = 98701 or upper(NomePessoa) = 'BANCO CORRIGIDO'");
	if (incluiuBB) {
		Apoio.sql("delete from Banco where CodigoBanco = '001'");
		Apoio.sql("delete from Pessoa where CodigoPessoa = 98702");
	}
}
/**
 * Abre a inclusão de agência como o controle de contas a abre para uma agência do banco informado.
 */
private static AgenciaManter abrirInclusao(final String banco) throws Exception {
	// The screen's display blocks the calling thread, so it runs in parallel and the method
	// returns the window once it is visible.
	Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			AgenciaManter tela = (AgenciaManter)Apoio.roteador().abrirInterface("AgenciaCadastro", null);
			Agencia agencia = new Agencia();
			agencia.getBanco().setCodigo(banco);
			tela.incluir(agencia);
			tela.exibir();
		}
	});
	return (AgenciaManter)Apoio.esperarJanela(AgenciaManter.class);
}
/**
 * Presses each character's key without Shift, so letters arrive as lowercase; waitForIdle runs
 * once, after the whole text.
 */
private static void digitar(String texto) {
	for (int i = 0; i < texto.length(); i++) {
		int tecla = KeyEvent.getExtendedKeyCodeForChar(texto.charAt(i));
		robo.keyPress(tecla);
		robo.keyRelease(tecla);
	}
	robo.waitForIdle();
}
private static void teclar(int tecla) {
	robo.keyPress(tecla);
	robo.keyRelease(tecla);
	robo.waitForIdle();
}
private static Component foco() {
	return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
}
private static void fechar(Window tela) throws Exception {
	Apoio.clicar(tela, "Sair");
	Apoio.esperarFechar(tela);
}
/**
 * Asserts that focus really arrived, so the keys typed next go to this field and not to whatever
 * held focus before.
 */
private static void focar(final Component campo) throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
		public void run() {
			campo.requestFocus();
		}
	});
	robo.waitForIdle();
	assertSame(campo, foco());
}
@Test
public void camposDaAgenciaLimitamPreenchemEPassamOFocoComEnter() throws Exception {
	Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			Apoio.roteador().abrirManutencaoAgencia();
		}
	});
	Window lista = Apoio.esperarJanela(DialogGerenciadorListas.class);
	Apoio.clicar(lista, "Incluir");
	final AgenciaManter tela = (AgenciaManter)Apoio.esperarJanela(AgenciaManter.class);
	final BBPluginChoiceAuto bancos = (BBPluginChoiceAuto)Apoio.componente(tela, "ChoiceCodigoBanco");
	// o usuário escolhe o banco: o código da agência passa a ter 4 dígitos e aparece o dígito verificador
	EventQueue.invokeAndWait(new Runnable() {
		public void run() {
			// A programmatic select does not notify the Choice's item listeners, so the ItemEvent
			// is dispatched by hand to run the screen's reaction to a new bank.
			bancos.select("987");
			bancos.dispatchEvent(new ItemEvent(bancos, ItemEvent.ITEM_STATE_CHANGED, bancos.getSelectedItem(), ItemEvent.SELECTED));
		}
	});
	robo.waitForIdle();
	TextField codigo = (TextField)Apoio.componente(tela, "TextFieldCodigoAgencia");
	TextField dv = (TextField)Apoio.componente(tela, "DVOutroBanco");
	TextField nome = (TextField)Apoio.componente(tela, "TextFieldNomeAgencia");
	try {
		assertSame(codigo, foco());
		// a letra não cabe na máscara de dígitos; os dígitos entram pela direita
		digitar("1a2");
		// The letter is dropped and the two digits fill the 4-position field from the right: "12"
		// becomes two blanks followed by "12".
		assertEquals("  12", codigo.getText());
		// Enter passa ao dígito verificador e o código, perdido o foco, se completa com zeros à esquerda
		teclar(KeyEvent.VK_ENTER);
		assertSame(dv, foco());
		// On losing focus the code is filled with zeros on the left: "  12" becomes "0012".
		assertEquals("0012", codigo.getText());
		digitar("xy");
		// The check digit field keeps one character, so "y" is discarded.
		assertEquals("x", dv.getText());
		teclar(KeyEvent.VK_ENTER);
		assertSame(nome, foco());
		// o nome aceita até 40 caracteres
		digitar("agencia da praca dos campos do sul leste");
		digitar("zz");
		assertEquals(40, nome.getText().length());
		teclar(KeyEvent.VK_ENTER);
		assertSame(Apoio.componente(tela, "ButtonOk"), foco());
		// The name typed in lowercase is shown in uppercase.
		assertEquals("AGENCIA DA PRACA DOS CAMPOS DO SUL LESTE", nome.getText());
	} finally {
		fechar(tela);
		fechar(lista);
	}
}
@Test
public void codigoDaAgenciaDoBBSeCompletaComZerosQueADigitacaoEmpurra() throws Exception {
	AgenciaManter tela = abrirInclusao("001");
	TextField codigo = (TextField)Apoio.componente(tela, "TextFieldCodigoAgencia");
	try {
		focar(codigo);
		// vazio, perde o foco para o nome (o dígito verificador está oculto) e vira zeros, lidos sem o traço
		teclar(KeyEvent.VK_ENTER);
		assertSame(Apoio.componente(tela, "TextFieldNomeAgencia"), foco());
		// Bank 001 takes a 5-position code: 4 digits plus the check digit.
		assertEquals("00000", codigo.getText());
		// os dígitos entram pela direita e empurram os zeros
		focar(codigo);
		digitar("1234");
		// Each digit enters at the right and shifts the rest left: "00000" then "1234" gives
		// "01234".
		assertEquals("01234", codigo.getText());
		digitar("x");
		// The letter is accepted and shifts like a digit: "01234" becomes "1234x".
		assertEquals("1234x", codigo.getText());
	} finally {
		fechar(tela);
	}
}
@Test
public void codigoDoBancoCorrigidoComBackspaceESalvoComoRedigitado() throws Exception {
	Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			Apoio.roteador().abrirManutencaoBanco();
		}
	});
	Window lista = Apoio.esperarJanela(DialogGerenciadorListas.class);
	Apoio.clicar(lista, "Incluir");
	Window tela = Apoio.esperarJanela(BancoManter.class);
	try {
		TextField codigo = (TextField)Apoio.componente(tela, "TextFieldCodigoBanco");
		focar(codigo);
		// cada Backspace apaga um só caractere, do que se vê e do valor
		digitar("986");
		// From "986", End and two Backspaces leave "9"; typing "85" then gives "985", so each
		// Backspace removed only one character.
		teclar(KeyEvent.VK_END);
		teclar(KeyEvent.VK_BACK_SPACE);
		teclar(KeyEvent.VK_BACK_SPACE);
		digitar("85");
		assertEquals("985", codigo.getText());
		focar(Apoio.componente(tela, "TextFieldNomeBanco"));
		digitar("banco corrigido");
		Apoio.clicar(tela, "Ok");
		Apoio.esperarFechar(tela);
		// The saved code is read back from the database to prove the stored value is the retyped
		// one, not "986".
		ResultSet rs = ConexaoBancoDados.getConexao().createStatement().executeQuery("select b.CodigoBanco from Banco b, Pessoa p where b.CodigoPessoa = p.CodigoPessoa and upper(p.NomePessoa) = 'BANCO CORRIGIDO'");
		assertTrue(rs.next());
		assertEquals("985", rs.getString(1));
	} finally {
		// The screen is closed here only when Ok did not close it, so the cleanup never waits on a
		// window that is already gone.
		if (tela.isShowing())
			fechar(tela);
		fechar(lista);
	}
}
@Test
public void listaDeBancosMostraCodigoENomeEDevolveOCodigoEscolhido() throws Exception {
	AgenciaManter tela = abrirInclusao("987");
	try {
		BBPluginChoiceAuto bancos = (BBPluginChoiceAuto)Apoio.componente(tela, "ChoiceCodigoBanco");
		assertEquals("987 - BANCO DOS CAMPOS", bancos.getSelectedItem());
		assertEquals("987", bancos.getSelectedCodigo());
		assertTrue(Apoio.componente(tela, "DVOutroBanco").isVisible());
	} finally {
		fechar(tela);
	}
}
private static Window dica() {
	Window[] janelas = Window.getWindows();
	for (int i = 0; i < janelas.length; i++) {
		// Compared by class name because the test only needs to recognise the tooltip window when
		// it is showing.
		if (janelas[i].isShowing() && janelas[i].getClass().getName().equals("br.com.bb.plugins.grafico.JanelaToolTip"))
			return janelas[i];
	}
	return null;
}
@Test
public void dicaApareceSobreAListaDeBancosEFogeComOPonteiro() throws Exception {
	AgenciaManter tela = abrirInclusao("987");
	try {
		Point p = Apoio.componente(tela, "ChoiceCodigoBanco").getLocationOnScreen();
		// Two moves inside the list so the pointer is seen entering and then resting at (x+30,
		// y+10); the tooltip must not appear at once.
		robo.mouseMove(p.x + 20, p.y + 8);
		robo.mouseMove(p.x + 30, p.y + 10);
		robo.waitForIdle();
		assertNull(dica());
		Thread.sleep(1200);
		robo.waitForIdle();
		// depois da pausa, a dica aparece logo abaixo do ponteiro
		Window dica = dica();
		assertNotNull(dica);
		// The tooltip sits 20 pixels below the resting pointer: y+10 plus 20 gives y+30, at the
		// same x+30.
		assertEquals(new Point(p.x + 30, p.y + 30), dica.getLocationOnScreen());
		robo.mouseMove(p.x - 100, p.y - 100);
		robo.waitForIdle();
		assertNull(dica());
	} finally {
		fechar(tela);
	}
}
/**
 * Throws when the name is missing, so calling it without using the result still asserts that the
 * feature is described.
 */
private static FeatureDescriptor descritor(FeatureDescriptor[] lista, String nome) {
	for (int i = 0; i < lista.length; i++) {
		if (lista[i].getName().equals(nome))
			return lista[i];
	}
	throw new AssertionError("Não descrito: " + nome);
}
@Test
public void beanInfoDescrevePropriedadesETratadoresDoCampo() throws Exception {
	BeanInfo info = Introspector.getBeanInfo(BBPluginTextField.class);
	BBPluginTextField campo = new BBPluginTextField();
	String[] nomes = { "caracterPreenchimento", "formaPreenchimento", "tamanhoMaximo", "toolTipText", "transferirFocoporEnter" };
	Object[] valores = { "*", Integer.valueOf(2), Integer.valueOf(5), "Dica", Boolean.TRUE };
	for (int i = 0; i < nomes.length; i++) {
		PropertyDescriptor d = (PropertyDescriptor)descritor(info.getPropertyDescriptors(), nomes[i]);
		// Each property is written and read back through its descriptor, checking that both
		// accessors are described and agree.
		d.getWriteMethod().invoke(campo, new Object[] { valores[i] });
		assertEquals(valores[i], d.getReadMethod().invoke(campo, new Object[0]));
	}
	descritor(info.getMethodDescriptors(), "m_KeyTyped");
	descritor(info.getMethodDescriptors(), "bBPluginTextField_KeyPressed");
	// forma 2: ao perder o foco, completa à direita até o tamanho máximo
	campo.setText("ab");
	((MethodDescriptor)descritor(info.getMethodDescriptors(), "m_FocusLost")).getMethod().invoke(campo, new Object[0]);
	// Fill form 2 with "*" and maximum size 5: "ab" gets three asterisks on the right.
	assertEquals("ab***", campo.getText());
	// uma mudança vetada não vale
	campo.addVetoableChangeListener(new VetoableChangeListener() {
		public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
			throw new PropertyVetoException("vetado", e);
		}
	});
	try {
		// The vetoing listener makes the setter throw, and the fill character must keep its
		// previous value "*".
		campo.setCaracterPreenchimento("0");
		fail();
	} catch (PropertyVetoException e) {
		assertEquals("*", campo.getCaracterPreenchimento());
	}
}
}
