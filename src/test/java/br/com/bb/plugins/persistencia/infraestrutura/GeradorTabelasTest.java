/*
 * Tests GeradorTabelas, which builds and upgrades a plugin's tables from tabelas_<code>.xml
 * according to the requested version. Each test writes its XML files into the working directory.
 * It then runs verSeAtualizouTabelas with a Plugin that carries a code and a target version. It
 * checks the listener events recorded, plus the resulting rows, constraints and the version saved
 * in the Plugin table, using plain SQL. Each test uses its own plugin codes, so tables and
 * versions do not collide.
 */
package br.com.bb.plugins.persistencia.infraestrutura;

import static org.junit.Assert.*;

import br.com.bb.plugins.Apoio;
import br.com.bb.plugins.negocio.comum.Plugin;
import br.com.bb.plugins.persistencia.comum.ConexaoBancoDados;

import java.io.File;
import java.io.FileWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Geração das tabelas de um plugin a partir de tabelas_<plugin>.xml, no HSQLDB da aplicação.
 */
public class GeradorTabelasTest {

@BeforeClass
public static void iniciar() throws Throwable {
	Apoio.iniciar();
}
/**
 * Overwrites any earlier file of the same name, so a test can change definitions between runs.
 */
private static void gravar(String nome, String xml) throws Exception {
	FileWriter w = new FileWriter(new File(System.getProperty("user.dir"), nome));
	w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml);
	w.close();
}
/**
 * Gera as tabelas do plugin na versão informada; devolve os eventos recebidos pelo ouvinte.
 */
private static Vector gerar(String codigo, String versao) throws Throwable {
	final Vector eventos = new Vector();
	Plugin plugin = new Plugin();
	plugin.setCodigoPlugin(codigo);
	plugin.setTextoVersaoBancoDados(versao);
	GeradorTabelas gerador = new GeradorTabelas();
	// Only start, end and cancel are recorded, in arrival order; progress callbacks are ignored.
	gerador.addGeradorTabelasListener(new GeradorTabelasListener() {
		public void geracaoCancelada(Throwable t) { eventos.addElement("cancelada"); }
		public void geracaoIniciada() { eventos.addElement("iniciada"); }
		public void geracaoTerminada() { eventos.addElement("terminada"); }
		public void inicializandoGeracao() {}
		public void percentualConcluido(int percentual) {}
	});
	// A run that has nothing to generate leaves the event list empty.
	gerador.verSeAtualizouTabelas(plugin);
	return eventos;
}
private static String valor(String sql) throws Exception {
	ResultSet rs = ConexaoBancoDados.getConexao().createStatement().executeQuery(sql);
	// Returns the first column of the first row, or null when there is no row, as for a plugin
	// with no saved version.
	return rs.next() ? rs.getString(1) : null;
}
/**
 * True when the statement fails with SQLException; used to prove that a key or a unique index
 * holds.
 */
private static boolean recusado(String sql) throws Exception {
	try {
		Apoio.sql(sql);
		return false;
	} catch (SQLException e) {
		return true;
	}
}
@Test
public void criaAtualizaENaoRegeraAMesmaVersao() throws Throwable {
	gravar("tabelas_tst.xml", "<Tabelas><Versao Vrs=\"1\"/>"
		+ "<Tabela Nome=\"TesteIndice\" Versao=\"1\" Basica=\"N\" Sobreescrever=\"N\"><Campos Nome=\"Codigo\" Tipo=\"VARCHAR(3)\" ChavePrimaria=\"S\"/>"
		+ "<Campos Nome=\"Nome\" Tipo=\"VARCHAR(10)\" ChavePrimaria=\"N\"/><Indice Nome=\"IndiceTesteNome\" Unico=\"S\" Chave=\"Nome\"/></Tabela>"
		+ "<Tabela Nome=\"TesteBasica\" Versao=\"1\" Basica=\"S\" Sobreescrever=\"S\"><Campos Nome=\"Codigo\" Tipo=\"INTEGER\" ChavePrimaria=\"S\"/>"
		+ "<Campos Nome=\"Nome\" Tipo=\"VARCHAR(10)\" ChavePrimaria=\"N\"/></Tabela></Tabelas>");
	gravar("tab_TesteBasica.xml", "<Linhas><TesteBasica Codigo=\"1\" Nome=\"UM\"/><TesteBasica Codigo=\"2\" Nome=\"DOIS\"/></Linhas>");
	// The first generation at version 1 creates both tables and loads the basic table's rows from
	// tab_TesteBasica.xml.
	assertEquals("[iniciada, terminada]", gerar("TST", "1").toString());
	// tabela nova com chave primária e índice único
	Apoio.sql("insert into TesteIndice values ('A', 'X')");
	// The same Codigo breaks the primary key.
	assertTrue(recusado("insert into TesteIndice values ('A', 'Y')"));
	// The same Nome under another Codigo breaks the unique index on Nome.
	assertTrue(recusado("insert into TesteIndice values ('B', 'X')"));
	assertEquals("2", valor("select count(*) from TesteBasica"));
	assertEquals("1", valor("select textoVersaoBancoDados from Plugin where CodigoPlugin = 'TST'"));

	// mesma versão: nada a gerar
	assertEquals("[]", gerar("TST", "1").toString());

	// nova versão: campos novos, campo com outro tipo e tabela básica sobrescrita; o índice é recriado
	gravar("tabelas_tst.xml", "<Tabelas><Versao Vrs=\"2\"/>"
		+ "<Tabela Nome=\"TesteIndice\" Versao=\"2\" Basica=\"N\" Sobreescrever=\"N\"><Campos Nome=\"Codigo\" Tipo=\"VARCHAR(3)\" ChavePrimaria=\"S\"/>"
		+ "<Campos Nome=\"Nome\" Tipo=\"VARCHAR(10)\" ChavePrimaria=\"N\"/><Campos Nome=\"Obs\" Tipo=\"VARCHAR(5)\" ChavePrimaria=\"N\"/>"
		+ "<Indice Nome=\"IndiceTesteNome\" Unico=\"S\" Chave=\"Nome\"/></Tabela>"
		+ "<Tabela Nome=\"TesteBasica\" Versao=\"2\" Basica=\"S\" Sobreescrever=\"S\"><Campos Nome=\"Codigo\" Tipo=\"INTEGER\" ChavePrimaria=\"S\"/>"
		+ "<Campos Nome=\"Nome\" Tipo=\"VARCHAR(30)\" ChavePrimaria=\"N\"/><Campos Nome=\"Obs\" Tipo=\"VARCHAR(5)\" ChavePrimaria=\"N\"/>"
		+ "<Campos Nome=\"Valor\" Tipo=\"DOUBLE\" ChavePrimaria=\"N\"/><Campos Nome=\"Data\" Tipo=\"DATE\" ChavePrimaria=\"N\"/></Tabela></Tabelas>");
	gravar("tab_TesteBasica.xml", "<Linhas><TesteBasica Codigo=\"1\" Nome=\"UM COM UM NOME BEM MAIS LONGO\" Obs=\"alt\" Valor=\"1.5\"/>"
		+ "<TesteBasica Codigo=\"3\" Nome=\"TRES\" Obs=\"nov\" Valor=\"2\" Data=\"2026-01-31\"/></Linhas>");
	// Version 2 adds Obs to both tables, adds Valor and Data to TesteBasica, and widens its Nome
	// from 10 to 30 characters so that the 29-character name fits; the data file's rows overwrite
	// or add by key.
	assertEquals("[iniciada, terminada]", gerar("TST", "2").toString());
	assertEquals("UM COM UM NOME BEM MAIS LONGO", valor("select Nome from TesteBasica where Codigo = 1"));
	assertEquals("alt", valor("select Obs from TesteBasica where Codigo = 1"));
	// sobrescrita com valor decimal e sem data, que fica a data padrão
	assertEquals(1.5, Double.parseDouble(valor("select Valor from TesteBasica where Codigo = 1")), 0);
	assertEquals("1980-01-01", valor("select Data from TesteBasica where Codigo = 1"));
	assertEquals("2026-01-31", valor("select Data from TesteBasica where Codigo = 3"));
	// The generator's own query method sees the same table: row 1 overwritten, row 2 kept and row
	// 3 added, 3 rows in all.
	ResultSet consulta = new GeradorTabelas().executarQuery("select count(*) from TesteBasica");
	assertTrue(consulta.next());
	assertEquals(3, consulta.getInt(1));
	// Row 2 is absent from the new data file and stays unchanged.
	assertEquals("DOIS", valor("select Nome from TesteBasica where Codigo = 2"));
	assertEquals("3", valor("select count(*) from TesteBasica"));
	// Row 3 came from the data file, so its key is now taken.
	assertTrue(recusado("insert into TesteBasica (Codigo, Nome) values (3, 'DE NOVO')"));
	assertEquals("2", valor("select textoVersaoBancoDados from Plugin where CodigoPlugin = 'TST'"));
	// The added column takes values, and the recreated index on Nome still refuses a second 'X'.
	Apoio.sql("update TesteIndice set Obs = 'nova' where Codigo = 'A'");
	assertEquals("X", valor("select Nome from TesteIndice where Codigo = 'A'"));
	assertTrue(recusado("insert into TesteIndice (Codigo, Nome) values ('B', 'X')"));

	// banco de dados mais novo que a aplicação: pede confirmação e, confirmado, segue sem gerar
	final Vector[] eventos = new Vector[1];
	// Asking for an older version shows a confirmation box, so the run goes on another thread
	// while this one answers "Sim".
	Thread t = Apoio.emParalelo(new Apoio.Acao() {
		public void executar() throws Throwable {
			eventos[0] = gerar("TST", "1");
		}
	});
	assertTrue(Apoio.responderMensagem("Sim").indexOf("A versão do aplicativo não confere com a versão da base de dados") >= 0);
	t.join(5000);
	assertEquals("[]", eventos[0].toString());
}
@Test
public void erroNaGeracaoCancelaSemGravarAVersao() throws Throwable {
	gravar("tabelas_tsc.xml", "<Tabelas><Versao Vrs=\"1\"/><Tabela Nome=\"TesteErro\" Versao=\"1\" Basica=\"N\" Sobreescrever=\"N\">"
		+ "<Campos Nome=\"Codigo\" Tipo=\"TIPOINEXISTENTE\" ChavePrimaria=\"S\"/></Tabela></Tabelas>");
	// An unknown column type makes creation fail, so the listener gets cancel after start and no
	// version is saved for TSC.
	assertEquals("[iniciada, cancelada]", gerar("TSC", "1").toString());
	assertNull(valor("select textoVersaoBancoDados from Plugin where CodigoPlugin = 'TSC'"));
	// o comando customizado (sql_<plugin>.xml) que falha também cancela
	gravar("tabelas_tss.xml", "<Tabelas><Versao Vrs=\"1\"/><Tabela Nome=\"TesteSql\" Versao=\"1\" Basica=\"N\" Sobreescrever=\"N\">"
		+ "<Campos Nome=\"Codigo\" Tipo=\"INTEGER\" ChavePrimaria=\"S\"/></Tabela></Tabelas>");
	// The first command succeeds and the second fails on a missing table; that failure cancels the
	// run and leaves TSS with no saved version.
	gravar("sql_tss.xml", "<Comandos><sql>insert into TesteSql values (1)</sql><sql>insert into TabelaInexistente values (1)</sql></Comandos>");
	assertEquals("[iniciada, cancelada]", gerar("TSS", "1").toString());
	assertNull(valor("select textoVersaoBancoDados from Plugin where CodigoPlugin = 'TSS'"));
}
}
