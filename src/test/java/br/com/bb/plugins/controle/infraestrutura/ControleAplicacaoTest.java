/*
 * Drives application-level dialogs started from the roteador or from ControleAplicacao. The tests
 * cover three things: choosing another convenente and checking that ControleAplicacao and the
 * plugin frame agree on it; saving the three directory settings and rereading them after the
 * cached configuration is dropped; and the warning for a missing help file. Each dialog call goes
 * through Apoio.emParalelo, and the test then waits for the window or message it shows.
 */
package br.com.bb.plugins.controle.infraestrutura;

import static org.junit.Assert.*;

import br.com.bb.plugins.Apoio;
import br.com.bb.plugins.interfaces.infraestrutura.DialogConfiguracaoOffice;
import br.com.bb.plugins.interfaces.infraestrutura.DialogTrocaConvenente;

import java.awt.Button;
import java.awt.Choice;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Troca da empresa convenente, configuração de diretórios e ajuda.
 */
public class ControleAplicacaoTest {

@BeforeClass
public static void iniciar() throws Throwable {
	Apoio.iniciar();
}
/**
 * Abre a troca de convenente pelo roteador, escolhe a empresa de índice informado e devolve o diálogo.
 */
private static Window escolherConvenente(int indice) throws Exception {
	Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			Apoio.roteador().substituirConvenente();
		}
	});
	Window dialogo = Apoio.esperarJanela(DialogTrocaConvenente.class);
	Choice escolha = (Choice)Apoio.componente(dialogo, "ChoiceConvenente");
	// Choice.select does not fire an ItemEvent, so one is dispatched by hand for the dialog to
	// react to the new choice.
	escolha.select(indice);
	escolha.dispatchEvent(new ItemEvent(escolha, ItemEvent.ITEM_STATE_CHANGED, escolha.getSelectedItem(), ItemEvent.SELECTED));
	return dialogo;
}
@Test
public void trocaDeConvenenteMudaOConvenenteAtual() throws Exception {
	// com uma só empresa não há troca possível
	Window dialogo = escolherConvenente(0);
	assertFalse(((Button)Apoio.componente(dialogo, "ButtonOK")).isEnabled());
	Apoio.clicar(dialogo, "Cancelar");
	Apoio.esperarFechar(dialogo);

	// Adding person 900 as a second convenente gives the Choice an index 1.
	Apoio.sql("insert into Pessoa (CodigoPessoa, NomePessoa) values (900, 'SEGUNDA EMPRESA')");
	Apoio.sql("insert into Convenente (CodigoPessoa) values (900)");
	dialogo = escolherConvenente(1);
	Apoio.clicar(dialogo, "Ok");
	Apoio.esperarFechar(dialogo);
	assertEquals("SEGUNDA EMPRESA", ControleAplicacao.getConvenente().getPessoa().getNomePessoa());
	// The frame must hold the very same object that ControleAplicacao returns.
	assertSame(ControleAplicacao.getConvenente(), ControleAplicacao.getFramePlugin().getConvenenteAtual());

	// Switching back to index 0 restores the company that the report tests expect in their
	// headers.
	dialogo = escolherConvenente(0);
	Apoio.clicar(dialogo, "Ok");
	Apoio.esperarFechar(dialogo);
	assertEquals("EMPRESA DEMONSTRACAO LTDA", ControleAplicacao.getConvenente().getPessoa().getNomePessoa());
}
@Test
public void diretoriosConfiguradosSaoGravadosERelidos() throws Exception {
	final String dir = new File("diretorios").getAbsolutePath();
	Thread t = Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			ControleAplicacao.configurarOffice();
		}
	});
	Window dialogo = Apoio.esperarJanela(DialogConfiguracaoOffice.class);
	((TextField)Apoio.componente(dialogo, "TextFieldOffice")).setText(dir + "/office");
	((TextField)Apoio.componente(dialogo, "TextFieldRemessa")).setText(dir + "/remessa");
	((TextField)Apoio.componente(dialogo, "TextFieldRetorno")).setText(dir + "/retorno");
	Apoio.clicar(dialogo, "Ok");
	// configurarOffice must return within five seconds once Ok is clicked.
	t.join(5000);
	assertFalse(t.isAlive());
	// relida do arquivo cfginfra.bbi, como num novo início
	ControleAplicacao.setConfiguracao(null);
	// Each saved directory comes back with a trailing "/". The key "RETORNO" finds the value saved
	// for retorno, so lookups ignore case.
	assertEquals(dir + "/remessa/", ControleAplicacao.obterParametroConfiguracao("remessa"));
	assertEquals(dir + "/retorno/", ControleAplicacao.obterParametroConfiguracao("RETORNO"));
	assertEquals(dir + "/office/", ControleAplicacao.obterParametroConfiguracao("office"));
}
@Test
public void ajudaInexistenteEAvisada() throws Exception {
	Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			Apoio.roteador().exibirAjudaHTML("inexistente");
		}
	});
	assertTrue(Apoio.responderMensagem("Ok").indexOf("Arquivo de ajuda não pode ser localizado!") >= 0);
}
}
