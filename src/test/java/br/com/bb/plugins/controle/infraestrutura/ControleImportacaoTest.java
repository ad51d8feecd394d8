/*
 * Exercises fixed-width layouts end to end through their screens and controllers, against the
 * application's database. Before all tests, a layout is built from the model of type "BAN", saved
 * under DESCRICAO and kept as shared state. Each test then opens the external-data import dialog
 * on another thread, picks that layout, and drives buttons, fields and message boxes. A Receptor
 * receives the imported records and fills the exported ones. Results are checked on the Receptor,
 * on files in the "../leiautes" folder and with direct SQL counts.
 */
package br.com.bb.plugins.controle.infraestrutura;

import static org.junit.Assert.*;

import br.com.bb.plugins.Apoio;
import br.com.bb.plugins.controle.impressao.CanvasVisualizacao;
import br.com.bb.plugins.controle.impressao.FrameVisualizacao;
import br.com.bb.plugins.controle.impressao.Linha;
import br.com.bb.plugins.interfaces.infraestrutura.DialogDadosAlteracaoCampoLeiaute;
import br.com.bb.plugins.interfaces.infraestrutura.DialogDadosCadastramentoLeiaute;
import br.com.bb.plugins.interfaces.infraestrutura.DialogDadosImportacaoExterno;
import br.com.bb.plugins.negocio.infraestrutura.CampoLeiaute;
import br.com.bb.plugins.negocio.infraestrutura.Leiaute;
import br.com.bb.plugins.negocio.infraestrutura.RegistroRemessa;
import br.com.bb.plugins.persistencia.comum.ConexaoBancoDados;
import br.com.bb.plugins.persistencia.infraestrutura.LeiauteBD;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.Choice;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.List;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Leiautes de arquivos de tamanho fixo: importação, exportação, manutenção pelas telas e impressão.
 */
public class ControleImportacaoTest {
	/**
	 * The dialog's layout choice is selected by this exact text, so it must match the saved
	 * description.
	 */
	private static final String DESCRICAO = "Leiaute de teste (importação)";
	private static final File pasta = new File("../leiautes").getAbsoluteFile();
	/**
	 * Saved once in iniciar and used by every test; tests reread it through obterLeiaute to see
	 * what the database holds.
	 */
	private static Leiaute leiaute;

	/**
	 * O objeto do plugin que recebe os registros importados e monta os exportados.
	 */
	static class Receptor implements IInterfaceImportacao, IInterfaceExportacao {
		/**
		 * Each imported record becomes "value0/value1", in arrival order, so a test can compare
		 * the whole list as one string.
		 */
		Vector valores = new Vector();
		/**
		 * erro is set only by an abort and finalizada only by a normal finish, so a test tells
		 * failure from success by which one changed; each test builds its own Receptor, so both
		 * start clean.
		 */
		Throwable erro = null;
		boolean finalizada = false;
		public void iniciarImportacao() {
		}
		public void importar(RegistroRemessa registro) {
			valores.addElement(registro.getValor(0) + "/" + registro.getValor(1));
		}
		public void finalizarImportacao() {
			finalizada = true;
		}
		public void abortarImportacao(Throwable t) {
			erro = t;
		}
		public void iniciarExportacao() {
		}
		/**
		 * Writes one field into the record buffer. The field's 1-based start becomes a 0-based
		 * offset, and its span of getTamanhoCampo characters is replaced by the item passed
		 * through Util.padL with that size. The item is picked by the field's position in the
		 * layout, so each row array must follow field order. Example: "Nome do banco" starts at 4
		 * with size 40, so buffer characters 3 to 43 are replaced.
		 */
		public StringBuffer exportar(Leiaute leiaute, StringBuffer registro, PrintWriter saida, Object campoLeiaute, String[] itens) {
			CampoLeiaute campo = (CampoLeiaute)campoLeiaute;
			int inicio = campo.getPosicaoInicio() - 1;
			return registro.replace(inicio, inicio + campo.getTamanhoCampo(), Util.padL(itens[leiaute.getCampos().indexOf(campo)], campo.getTamanhoCampo()));
		}
		public void finalizarExportacao() {
			finalizada = true;
		}
		public void abortarExportacao(Throwable t) {
			erro = t;
		}
	}

/**
 * Runs once before all tests: prepares the environment through Apoio, creates the work folder, and
 * saves a new layout copied from the type's model with the test description, so the import dialog
 * can list it.
 */
@BeforeClass
public static void iniciar() throws Throwable {
	Apoio.iniciar();
	pasta.mkdirs();
	leiaute = new Leiaute();
	leiaute.setCodigoTipoLeiaute("BAN");
	LeiauteBD.getLeiauteBD().obterModelo(leiaute);
	leiaute.setDescricaoLeiaute(DESCRICAO);
	ControleImportacao.getControleImportacao().salvar(leiaute);
}
/**
 * Abre a importação de dados externos para o receptor, com o leiaute de teste escolhido e o arquivo informado.
 */
private static Window abrirImportacao(final Receptor receptor, final String arquivo) throws Exception {
	// The dialog is opened on another thread so this one can wait for it and drive it.
	Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			ControleImportacao.getControleImportacao().abrirImportacaoDadosExternos(receptor);
		}
	});
	final Window tela = Apoio.esperarJanela(DialogDadosImportacaoExterno.class);
	EventQueue.invokeAndWait(new Runnable() {
		public void run() {
			Choice leiautes = (Choice)Apoio.componente(tela, "ChoiceLeiaute");
			leiautes.select(DESCRICAO);
			// Choice.select fires no item event, so the event is dispatched by hand to make the
			// dialog's listeners react as if the user had picked the layout.
			leiautes.dispatchEvent(new ItemEvent(leiautes, ItemEvent.ITEM_STATE_CHANGED, DESCRICAO, ItemEvent.SELECTED));
			// A null file leaves the field untouched, for tests that only use the layout buttons.
			if (arquivo != null)
				digitar(tela, "TextFieldArquivo", arquivo);
		}
	});
	return tela;
}
private static void digitar(Window janela, String nome, String texto) {
	((TextField)Apoio.componente(janela, nome)).setText(texto);
}
/**
 * Blocks until the window has closed, so later checks see the effects of closing it.
 */
private static void sair(Window janela, String botao) throws Exception {
	Apoio.clicar(janela, botao);
	Apoio.esperarFechar(janela);
}
/**
 * Returns the first column of the first row, which suits count queries.
 */
private static int contar(String sql) throws Exception {
	ResultSet rs = ConexaoBancoDados.getConexao().createStatement().executeQuery(sql);
	rs.next();
	return rs.getInt(1);
}
@Test
public void importacaoEntregaOsCamposDeCadaRegistroEMoveOArquivo() throws Exception {
	File arquivo = new File(pasta, "bancos.txt");
	Vector linhas = new Vector();
	linhas.addElement("001BANCO DO BRASIL S.A.");
	linhas.addElement("237BRADESCO");
	// Each line holds a three-character code followed by the name, matching the layout's code
	// field at positions 1 to 3 and its name field from position 4.
	Util.gravarArquivo(arquivo, linhas);
	Receptor receptor = new Receptor();
	Window tela = abrirImportacao(receptor, arquivo.getPath());
	Apoio.clicar(tela, "Importar");
	// The import asks whether to move the file; after "Sim", the checks below expect the source to
	// be gone and its lines to sit in ARQ00001.TXT in the imported folder.
	assertTrue(Apoio.responderMensagem("Sim").indexOf("Deseja mover o arquivo para a pasta 'importados'?") >= 0);
	sair(tela, "Sair");
	assertEquals("[001/BANCO DO BRASIL S.A., 237/BRADESCO]", receptor.valores.toString());
	assertTrue(receptor.finalizada);
	assertFalse(arquivo.exists());
	assertEquals(linhas, Util.lerArquivo(new File(ControleAplicacao.getDiretorioImportados(), "ARQ00001.TXT")));
	// o leiaute guarda a pasta de origem, que a tela mostra na próxima importação
	assertEquals(pasta.getPath(), ControleImportacao.getControleImportacao().obterLeiaute(leiaute).getArquivoOrigem());
}
@Test
public void arquivoDeOrigemInexistenteAbortaAImportacao() throws Exception {
	Receptor receptor = new Receptor();
	Window tela = abrirImportacao(receptor, new File(pasta, "inexistente.txt").getPath());
	Apoio.clicar(tela, "Importar");
	sair(tela, "Sair");
	// A missing source file ends the import through abortarImportacao with this message, and no
	// record reaches the Receptor.
	assertEquals("Arquivo de origem não existe. Verifique!", receptor.erro.getMessage());
	assertFalse(receptor.finalizada);
	assertEquals(0, receptor.valores.size());
}
@Test
public void exportacaoGravaArquivosNumeradosComRegistrosDoTamanhoDoLeiaute() throws Throwable {
	File remessa = new File(pasta, "remessa");
	remessa.mkdirs();
	// The folder is emptied first so that numbering starts at 000.
	Util.deletarArqsEm(remessa.getPath());
	ControleAplicacao.setarParametroConfiguracao("remessa", remessa.getPath());
	ControleExportacao exportacao = ControleExportacao.getControleExportacao();
	Leiaute modelo = exportacao.obterLeiaute(leiaute);
	Vector lista = new Vector();
	lista.addElement(new String[] { "001", "BANCO DO BRASIL S.A." });
	lista.addElement(new String[] { "341", "ITAU" });
	Receptor receptor = new Receptor();
	// Each export writes a new file under the next number and returns its path: 000 on the first
	// call, 001 on the second.
	assertEquals(new File(remessa, "EXPORT_INF_000.TXT").getPath(), exportacao.exportar(modelo, modelo.getCampos(), receptor, lista));
	assertEquals(new File(remessa, "EXPORT_INF_001.TXT").getPath(), exportacao.exportar(modelo, modelo.getCampos(), receptor, lista));
	assertTrue(receptor.finalizada);
	Vector linhas = Util.lerArquivo(new File(remessa, "EXPORT_INF_001.TXT"));
	assertEquals(2, linhas.size());
	// Every line has the full record size of 43, so the 23-character text is compared after
	// Util.padL to 43.
	assertEquals(Util.padL("001BANCO DO BRASIL S.A.", 43), linhas.elementAt(0));
	assertEquals(Util.padL("341ITAU", 43), linhas.elementAt(1));
}
@Test
public void exportacaoSemRegistrosAvisa() throws Exception {
	// The initial text tells a call that never returned apart from one that returned "".
	final String[] arquivo = { "nao executado" };
	final Receptor receptor = new Receptor();
	// The warning is a message box that this thread must answer, so the export runs on another
	// thread.
	Thread t = Apoio.emParalelo(new Apoio.Acao() {
		public void executar() throws Throwable {
			arquivo[0] = ControleExportacao.getControleExportacao().exportar(leiaute, leiaute.getCampos(), receptor, new Vector());
		}
	});
	assertTrue(Apoio.responderMensagem("Ok").indexOf("Não existem registros a serem exportados.") >= 0);
	t.join(5000);
	assertEquals("", arquivo[0]);
}
@Test
public void leiauteCadastradoDoModeloAlteradoEExcluidoPelasTelas() throws Exception {
	Window tela = abrirImportacao(new Receptor(), null);
	// cadastro a partir do modelo do tipo, com um campo alterado
	Apoio.clicar(tela, "Novo");
	final Window cadastro = Apoio.esperarJanela(DialogDadosCadastramentoLeiaute.class);
	assertEquals("Cadastramento de leiaute", ((Dialog)cadastro).getTitle());
	digitar(cadastro, "TextFieldDescricao", "Leiaute de teste (telas)");
	((List)Apoio.componente(cadastro, "ListCampos")).select(1);
	Apoio.clicar(cadastro, "Alterar campo");
	Window campo = Apoio.esperarJanela(DialogDadosAlteracaoCampoLeiaute.class);
	// Item 1 is the second field, which starts at position 4.
	assertEquals("4", ((TextField)Apoio.componente(campo, "TextFieldPosicaoInicio")).getText());
	digitar(campo, "TextFieldTamanho", "41");
	Apoio.clicar(campo, "Ok");
	// Size 41 from position 4 would end at 44, past the record size of 43, so the dialog refuses
	// it and stays open.
	assertTrue(Apoio.responderMensagem("Ok").indexOf("O campo ultrapassa o tamanho do registro (43).") >= 0);
	digitar(campo, "TextFieldTamanho", "30");
	sair(campo, "Ok");
	// Size 30 from position 4 ends at 33 (4 + 30 - 1); the list shows the start, end and size
	// columns.
	assertTrue(((List)Apoio.componente(cadastro, "ListCampos")).getItem(1).endsWith("     4    33      30"));
	sair(cadastro, "Ok");
	Leiaute novo = null;
	Vector lista = ControleImportacao.getControleImportacao().obterListaLeiaute("BAN");
	// The new layout is found among those of type "BAN" by its description, then reread together
	// with its fields.
	for (int i = 0; i < lista.size(); i++) {
		if (((Leiaute)lista.elementAt(i)).getDescricaoLeiaute().equals("Leiaute de teste (telas)"))
			novo = ControleImportacao.getControleImportacao().obterLeiaute((Leiaute)lista.elementAt(i));
	}
	assertEquals(43, novo.getTamanhoRegistro());
	assertEquals(30, ((CampoLeiaute)novo.getCampos().elementAt(1)).getTamanhoCampo());
	// After saving, the import dialog selects the new layout, so the next buttons act on it.
	assertEquals("Leiaute de teste (telas)", ((Choice)Apoio.componente(tela, "ChoiceLeiaute")).getSelectedItem());
	// alteração do leiaute escolhido
	Apoio.clicar(tela, "Alterar");
	Window alteracao = Apoio.esperarJanela(DialogDadosCadastramentoLeiaute.class);
	// The same dialog class serves for changes and is told apart by its title.
	assertEquals("Alteração de leiaute", ((Dialog)alteracao).getTitle());
	digitar(alteracao, "TextFieldDescricao", "Leiaute de teste (alterado)");
	sair(alteracao, "Ok");
	Leiaute alterado = ControleImportacao.getControleImportacao().obterLeiaute(novo);
	assertEquals("Leiaute de teste (alterado)", alterado.getDescricaoLeiaute());
	assertEquals(30, ((CampoLeiaute)alterado.getCampos().elementAt(1)).getTamanhoCampo());
	// exclusão, com os campos
	Apoio.clicar(tela, "Excluir");
	assertTrue(Apoio.responderMensagem("Sim").indexOf("Confirma a exclusão do leiaute Leiaute de teste (alterado)?") >= 0);
	sair(tela, "Sair");
	// Deletion removes both the layout row and all of its field rows.
	assertEquals(0, contar("select count(*) from Leiaute where NumeroLeiaute = " + novo.getNumeroLeiaute()));
	assertEquals(0, contar("select count(*) from CampoLeiaute where NumeroLeiaute = " + novo.getNumeroLeiaute()));
}
@Test
public void impressaoDoLeiauteListaOsSeusDadosECampos() throws Exception {
	Window tela = abrirImportacao(new Receptor(), null);
	Apoio.clicar(tela, "Imprimir");
	Window visualizacao = Apoio.esperarJanela(FrameVisualizacao.class);
	assertEquals("Leiaute de arquivo de importação", ((FrameVisualizacao)visualizacao).getTitle());
	// The preview's print job holds the report as lines; their trimmed texts are joined with
	// newlines so that fragments can be matched across lines.
	Vector linhas = ((CanvasVisualizacao)Apoio.componente(visualizacao, "CanvasVisualizacao")).getJobImpressao().getVLinhas();
	StringBuffer textos = new StringBuffer();
	for (int i = 0; i < linhas.size(); i++)
		textos.append(((Linha)linhas.elementAt(i)).getTexto().trim()).append("\n");
	assertTrue(textos.indexOf("Dados do Leiaute\n\nDescrição do leiaute   : " + DESCRICAO + "\n") >= 0);
	assertTrue(textos.indexOf("Tamanho do registro    : 43\n") >= 0);
	assertTrue(textos.indexOf("Descrição                               Início   Fim     Tamanho\n____") >= 0);
	// Code spans 1 to 3 with 3 characters and name spans 4 to 43 with 40, which together fill the
	// record of 43.
	assertTrue(textos.indexOf(Util.padL("Código do banco", 40) + "     1     3           3\n") >= 0);
	assertTrue(textos.indexOf(Util.padL("Nome do banco", 40) + "     4    43          40\n____") >= 0);
	assertTrue(textos.toString().endsWith("*** Fim do relatório ***\n"));
	sair(visualizacao, "Fechar");
	sair(tela, "Sair");
}
}
