/*
 * Brings a plugin's database schema in line with XML definitions and keeps the installed schema
 * version in step with the plugin. verSeAtualizouTabelas drives the run: it compares version
 * strings, reads tabelas_<code>.xml through montarVetorTabelas, then has atualizarEstruturaTabela
 * create or alter each table and popularTabelaBasica load seed rows, all inside one manual
 * transaction followed by the custom SQL from sql_<code>.xml. The metaData and catalog fields are
 * filled by verSeAtualizouTabelas and read directly by obterTabela, so index reading relies on
 * that call having run first. Progress and outcome reach GeradorTabelasListener objects through
 * the fire methods.
 */
package br.com.bb.plugins.persistencia.infraestrutura;

import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.negocio.comum.Plugin;
import br.com.bb.plugins.negocio.infraestrutura.CampoTabela;
import br.com.bb.plugins.negocio.infraestrutura.IndiceTabela;
import br.com.bb.plugins.negocio.infraestrutura.Tabela;
import br.com.bb.plugins.persistencia.comum.ConexaoBancoDados;
import br.com.bb.plugins.persistencia.comum.Persistencia;
import br.com.bb.plugins.persistencia.comum.PluginBD;
import br.com.bb.plugins.utilitarios.Util;

import com.sun.xml.tree.XmlDocumentBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Inherits conectar, dataSql and the con connection used below for connecting, date literals and
 * the seed-row statements.
 */
public class GeradorTabelas extends Persistencia {
	/**
	 * Created on first use by getVGeradorTabelasListener; the fire methods walk it in insertion
	 * order.
	 */
	private Vector vGeradorTabelasListener = null;
	private Plugin plugin = null;
	/**
	 * Set by verSeAtualizouTabelas or lazily by getMetaData; obterTabela reads the field itself,
	 * not through the getter.
	 */
	private java.sql.DatabaseMetaData metaData = null;
	/**
	 * Name from the first row of DatabaseMetaData.getCatalogs, passed to getIndexInfo when indexes
	 * are read.
	 */
	private String catalog = null;
public GeradorTabelas() {
	super();
}
public int abrirLista() throws java.sql.SQLException {
	return 0;
}
/**
 * Vector.addElement keeps duplicates, so a listener added twice is notified twice per event.
 */
public void addGeradorTabelasListener(GeradorTabelasListener newListener) {
	getVGeradorTabelasListener().addElement(newListener);
}
public void adicionar(Object objetoNegocio) throws SQLException {
}
/**
 * Método adicionarTabela.
 * Cria a tabela no banco de dados, com sua chave primária e seus índices.
 * @param tabela
 * @throws SQLException
 */
public void adicionarTabela(Tabela tabela) throws SQLException {
	String query = null;

	// Connects before any DDL is issued through executarUpdate.
	conectar();
	try {
		// Example: fields COD INTEGER and NOME VARCHAR(20) give "CREATE TABLE T ( COD INTEGER,NOME
		// VARCHAR(20))"; fields keep the XML order.
		query = "CREATE TABLE " + tabela.getNome() + " ( ";
		for(int i = 0; i < tabela.getVCampos().size(); i++) {
			query += ((CampoTabela)tabela.getVCampos().elementAt(i)).getNome() + " " +
			 				((CampoTabela)tabela.getVCampos().elementAt(i)).getTipo();
			// The comma goes only between fields, so the last field has none.
			if(i + 1 < tabela.getVCampos().size())
				query += ",";
		}
		query += ")";
		// The key and indexes can only be added once the table exists, hence this order; a failure
		// in either still leaves the created table behind.
		executarUpdate(query);
		criarChavePrimaria(tabela);
		criarIndices(tabela);
	}catch(SQLException e) {
		System.out.println("Erro na adição da tabela " + tabela.getNome());
		// The message goes to standard output and the same exception is rethrown, so the caller's
		// rollback still happens.
		throw e;
	}
}
public void alterar(Object objetoNegocio) throws SQLException {
}
/**
 * Método atualizarEstruturaTabela.
 * Cria a tabela caso não exista; caso exista, adiciona os campos novos e
 * recria os campos cujo tipo mudou.
 * @param tabela
 * @throws SQLException
 */
public void atualizarEstruturaTabela(Tabela tabela) throws SQLException {
	String prefQuery = null;
	String query = null;
	// obterTabela returns null when "select * from" the name fails, and that failure is what
	// counts as "table missing" here.
	Tabela tabelaDestino = obterTabela(tabela.getNome());

	if(tabelaDestino == null) {
		/*
			* Tabela não existe, devemos criar.
				*/
		adicionarTabela(tabela);
		return;
	}
	// Key and indexes named in the XML are dropped before any column work and rebuilt from the XML
	// at the end, so the final key and index set follows the XML definition.
	excluirChavePrimaria(tabela);
	excluirIndices(tabela);

	// The ANSI dialect needs ADD COLUMN; any other value of getPadraoSQL uses plain ADD.
	if(ConexaoBancoDados.getPadraoSQL().equals("ANSI"))
		prefQuery = "ALTER TABLE " + tabela.getNome() + " ADD COLUMN ";
	else
		prefQuery = "ALTER TABLE " + tabela.getNome() + " ADD ";
	boolean indCampoEncontrado = false;
	CampoTabela campoDestino = null;
	CampoTabela campoOrigem = null;
	// Only XML fields are visited, so a database column absent from the XML is never dropped or
	// changed.
	for(int i = 0; i < tabela.getVCampos().size(); i++) {
		campoOrigem = (CampoTabela)tabela.getVCampos().elementAt(i);
		indCampoEncontrado = false;
		for(int idxDestino = 0; idxDestino < tabelaDestino.getVCampos().size(); idxDestino++) {
			campoDestino = (CampoTabela)tabelaDestino.getVCampos().elementAt(idxDestino);
			// Names match case-insensitively, so COD in the XML matches cod in the database.
			if(campoOrigem.getNome().equalsIgnoreCase(campoDestino.getNome())) {
				indCampoEncontrado = true;
				// Types are compared as text; obterTabela rewrites database types (VARCHAR(n),
				// DATE, LONG, INTEGER), so XML types must be written in that form to count as
				// equal.
				if(!campoOrigem.getTipo().equalsIgnoreCase(campoDestino.getTipo())) {
					/* INTEGER no xml corresponde a LONG lido do banco */
					if(!(campoOrigem.getTipo().equalsIgnoreCase("INTEGER") && campoDestino.getTipo().equalsIgnoreCase("LONG"))) {
						// Changing a type takes six steps: add NAME_NEW with the new type, copy
						// data in, drop NAME, re-add NAME with the new type, copy back, drop
						// NAME_NEW. Example: NOME VARCHAR(10) to VARCHAR(30) passes through
						// NOME_NEW VARCHAR(30). Each copy must run before the following drop, or
						// the column data is lost.
						query = prefQuery + campoOrigem.getNome() + "_NEW  " + campoOrigem.getTipo();
						executarUpdate(query);

						query = "update " + tabela.getNome() + " set " + campoOrigem.getNome() +
										"_NEW = " + campoOrigem.getNome();
						executarUpdate(query);

						query = "alter table " + tabela.getNome() + " drop column " + campoOrigem.getNome();
						executarUpdate(query);

						query = prefQuery + campoOrigem.getNome() + " " + campoOrigem.getTipo();
						executarUpdate(query);

						query = "update " + tabela.getNome() + " set " + campoOrigem.getNome() + " = " +
										campoOrigem.getNome() + "_NEW";
						executarUpdate(query);

						query = "alter table " + tabela.getNome() + " drop column " + campoOrigem.getNome() + "_NEW";
						executarUpdate(query);
					}
				}
				// Only the first database column with a matching name is compared.
				break; /* sai do for e não mais processa o campo */
			}
		}
		// A field missing from the database is added with its XML type, with no data copy.
		if(!indCampoEncontrado) {
			query = prefQuery + campoOrigem.getNome() + " " + campoOrigem.getTipo();
			executarUpdate(query);
		}
	}
	criarChavePrimaria(tabela);
	criarIndices(tabela);
}
public void atualizarTabelas(XmlDocumentBuilder builder) throws Throwable {
	Tabela tabela = null;
	Vector vTabelas = null;

	// Table definitions are parsed once; tables are then processed in XML order.
	vTabelas = montarVetorTabelas(builder);
	for(int i = 0; i < vTabelas.size(); i++) {
		tabela = (Tabela)vTabelas.elementAt(i);
		System.out.println(tabela.getNome());
		atualizarEstruturaTabela(tabela);
		System.out.println(tabela.getNome());
		// Only tables whose Basica attribute is exactly "S" get seed rows; DOM getAttribute gives
		// "" for a missing attribute, so such tables are skipped.
		if(tabela.getBasica().equals("S"))
			popularTabelaBasica(tabela);
		// The percentage is taken before the table counts as done: with 4 tables listeners get 0,
		// 25, 50, 75 and then 100 below.
		firePercentualConcluido((int)(((double)i / vTabelas.size()) *100.0));
	}
	firePercentualConcluido(100);
}
public void criarArquivoPropriedades() throws Throwable {
	// Runs only when "prp" occurs after the first character of the database name; a name starting
	// with "prp" gives index 0 and skips everything.
	if(ConexaoBancoDados.getNomeBancoDados().indexOf("prp") > 0) {
		// An existing <code>.prp, code in lower case, is renamed to <code>.bkp with the code as
		// given, replacing any earlier backup.
		File f = new File(ControleAplicacao.getDiretorioClasses() + getPlugin().getCodigoPlugin().toLowerCase() + ".prp");
		if(f.exists()) {
			File f2 = new File(ControleAplicacao.getDiretorioClasses() + getPlugin().getCodigoPlugin() + ".bkp");
			f2.delete();
			f.renameTo(f2);
		}

		String linha = "";
		String dir = "";
		// The data folder is derived from user.dir in lower case with forward slashes. Example:
		// "c:\app\classes" becomes "c:/app/classes", and "classes" at index 7 gives
		// "c:/app/dados/<nome>".
		String dirClasses = System.getProperty("user.dir").toLowerCase();
		dirClasses = dirClasses.replace('\\', '/');
		int posClasses = dirClasses.indexOf("classes");
		String dirDados = "";
		String so = System.getProperty("os.name");
		if(posClasses > 0)
			dirDados = dirClasses.substring(0, posClasses) + "dados/" + getPlugin().getNomePlugin().toLowerCase();
		else {
			// Without "classes" in the path, a Windows os.name takes the first two characters of
			// user.dir (such as "C:") as the drive prefix; other systems use an empty prefix and
			// the fixed path from the root.
			if(so.length() > 2)
				if(so.substring(0, 3).equalsIgnoreCase("win"))
					dir = System.getProperty("user.dir").substring(0, 2);
			dirDados = dir + "/acmecorp/aplicativos/dados/" + getPlugin().getNomePlugin().toLowerCase();
		}

		File diretorio = null;
		// On Windows the slashes go back to backslashes before the folder is cleared and created.
		if(so.length() > 2 && so.substring(0, 3).equalsIgnoreCase("win")) {
			diretorio = new File(dirDados.replace('/', '\\'));
			Util.deletarArqsEm(dirDados.replace('/', '\\'));
		} else {
			diretorio = new File(dirDados);
			Util.deletarArqsEm(dirDados);
		}
		diretorio.mkdirs();

		// Opened in append mode, so if the rename above left the old file in place, the new lines
		// go after its content.
		FileOutputStream arquivoPropriedades = new FileOutputStream(ControleAplicacao.getDiretorioClasses()+getPlugin().getCodigoPlugin().toLowerCase()+ ".prp", true);
		PrintWriter registro = new PrintWriter(arquivoPropriedades);
		// Only the four path entries and traceFile depend on the derived folder; every other line
		// is a fixed setting.
		registro.println("indexPath=" + dirDados + "/indexes");
		registro.println("systemPath=" + dirDados + "/system");
		registro.println("tablePath=" + dirDados + "/tables");
		registro.println("tmpPath=" + dirDados + "/tmp");
		registro.println("relativeToProperties=0");
		registro.println("cacheAmount=512");
		registro.println("cacheCondition=CACHE_ROWS");
		registro.println("cacheResetPercent=10");
		registro.println("fastUpdate=0");
		registro.println("indexLoad=5");
		registro.println("missesInCacheStats=100");
		registro.println("resultsOnDisk=0");
		registro.println("resultsSetCache=CACHE_ROWS");
		registro.println("resultsSetCacheAmount=100");
		registro.println("rowCacheSize=128");
		registro.println("searchDeletes=0");
		registro.println("exportSQL=0");
		registro.println("traceConsole=1");
		registro.println("traceFile=" + dirDados + "/trace.log");
		registro.println("traceLevel=2");
		registro.println("recoveryPolicy=1");
		registro.println("transLevel=1");
		registro.println("transImports=100");
		registro.println("currencyDecimal=2");
		registro.println("currencySymbol=$");
		registro.println("dateFormat=yyyy-mm-dd");
		registro.println("nowMeansTime=0");
		registro.println("altStringHashing=0");
		registro.println("likeIgnoreCase=0");
		registro.println("strictLiterals=0");
		registro.println("readOnly=0");
		registro.close();
		arquivoPropriedades.close();
	}
}
/**
 * Método criarChavePrimaria.
 * Cria a chave primária em uma tabela a partir da relação Tabela
 * @param tabela
 * @throws SQLException - caso houver qualquer erro na execução do comando
 */
public void criarChavePrimaria(Tabela tabela) throws SQLException {
	String query = null;
	boolean indPK = false;

	// In ANSI mode the constraint is always named PrimaryKey, the name excluirChavePrimaria drops.
	if(ConexaoBancoDados.getPadraoSQL().equals("ANSI"))
		query = "ALTER TABLE " + tabela.getNome() + " ADD CONSTRAINT PrimaryKey PRIMARY KEY (";
	else
		query = "ALTER TABLE " + tabela.getNome() + " ADD PRIMARY KEY (";
	// Key fields are joined in field order. Example: keys A and B give "... PRIMARY KEY (A,B)".
	for(int i = 0; i < tabela.getVCampos().size(); i++)
		if(((CampoTabela)tabela.getVCampos().elementAt(i)).isChave()) {
			// indPK also tells whether a comma is needed before the next key name.
			if(indPK)
				query += ",";
			query += ((CampoTabela)tabela.getVCampos().elementAt(i)).getNome();
			indPK = true;
		}
	// A table with no key field gets no statement at all.
	if(indPK) {
		query += ")";
		executarUpdate(query);
	}
}
/**
 * Método criarIndice.
 * Cria o indice para uma tabela.
 * @param indice
 * @throws SQLException
 */
public void criarIndice(IndiceTabela indice, Tabela tabela) throws SQLException {
	String query = null;
	String unico = "";
	// A non-unique index leaves an empty word, giving "CREATE  INDEX" with two spaces.
	if(indice.isUnico())
		unico = "UNIQUE";
	else
		unico = "";
	// getChave is inserted as is, so it must already be a comma-separated column list. Example:
	// unique IX1 on "A,B" gives "CREATE UNIQUE INDEX IX1 ON T (A,B)".
	query = "CREATE " + unico + " INDEX " + indice.getNome() + " ON " + tabela.getNome() + " (" + indice.getChave() + ")";
	executarUpdate(query);
}
/**
 * Método criarIndices.
 * Cria os indices para uma tabela.
 * @param tabela
 * @throws SQLException
 */
public void criarIndices(Tabela tabela) throws SQLException {
	IndiceTabela indice = null;
	// The index definitions are kept in getVConstraint, in XML order.
	for(int idxIndice = 0; idxIndice < tabela.getVConstraint().size(); idxIndice++) {
		indice = (IndiceTabela)tabela.getVConstraint().elementAt(idxIndice);
		criarIndice(indice, tabela);
	}
}
/**
 * Método excluirChavePrimaria.
 * Exclui a chave primária em uma tabela.
 * Erros na execução do comando são ignorados.
 * @param tabela
 */
public void excluirChavePrimaria(Tabela tabela) throws SQLException {
	String query = null;
	if(ConexaoBancoDados.getPadraoSQL().equals("ANSI"))
		query = "ALTER TABLE " + tabela.getNome() + " DROP CONSTRAINT PrimaryKey";
	else
		query = "ALTER TABLE " + tabela.getNome() + " DROP PRIMARY KEY";
	// Every error is swallowed, so this can run on a table that has no key.
	try {
		executarUpdate(query);
	}catch(Throwable t) { }
}
/**
 * Método excluirIndices.
 * Exclui os índices de uma tabela, tentando DROP CONSTRAINT e, se falhar, DROP INDEX.
 * @param tabela
 * @throws SQLException
 */
public void excluirIndices(Tabela tabela) throws SQLException {
	// Index names come from the table passed in; called with the XML definition, an index that
	// exists only in the database is not dropped.
	String query = null;
	for(int i = 0; i < tabela.getVConstraint().size(); i++) {
		try {
			// Three syntaxes are tried in turn: DROP CONSTRAINT, then ALTER TABLE DROP INDEX, then
			// plain DROP INDEX. Only when all three fail is the last query printed; nothing is
			// thrown.
			query = "ALTER TABLE " + tabela.getNome() + " DROP CONSTRAINT " +
			 (((IndiceTabela)tabela.getVConstraint().elementAt(i)).getNome());
			executarUpdate(query);
		}catch(Throwable t) {
			try {
				query = "ALTER TABLE " + tabela.getNome() + " DROP INDEX " +
				 (((IndiceTabela)tabela.getVConstraint().elementAt(i)).getNome());
				executarUpdate(query);
			}catch(Throwable t2) {
				try {
					query = "DROP INDEX " + (((IndiceTabela)tabela.getVConstraint().elementAt(i)).getNome());
					executarUpdate(query);
				}catch(Throwable t3) {
					System.out.println("Query=" + query + " - " + t3);
				}
			}
		}
	}
}
/**
 * Método executarQuery.
 * O comando executarQuery é para ser usado quando se deseja recuperar algum registro do banco de dados.
 * Se você desejar fazer atualização de dados, ou criar alguma coisa no banco de dados, você deve utilizar o comando
 * executarUpdate()
 * @param query
 * @throws SQLException
 */
public ResultSet executarQuery(String query) throws SQLException {
	// closeOnCompletion closes the statement once the returned ResultSet is closed, so the caller
	// must close the ResultSet.
	Statement stmt = ConexaoBancoDados.getConexao().createStatement();
	ResultSet rs = stmt.executeQuery(query);
	stmt.closeOnCompletion();
	return rs;
}
/**
 * Método executarUpdate.
 * O comando executarUpdate() é para ser utilizado nos comandos como: update, insert, alter, create, drop
 * Se você desejar realizar consultar no banco de dados, faça o uso do comando executarQuery()
 * @param query
 * @throws SQLException
 */
public void executarUpdate(String query) throws SQLException {
	// Runs on ConexaoBancoDados.getConexao(), the same connection whose auto-commit
	// verSeAtualizouTabelas turns off, so statements issued here come under its commit or
	// rollback.
	Statement stmt = ConexaoBancoDados.getConexao().createStatement();
	try {
		stmt.executeUpdate(query);
	} finally {
		// The statement is closed whether or not the update fails.
		stmt.close();
	}
}
private void fireGeracaoCancelada(Throwable exception) {
	// The size is read once before the loop, so a listener added during notification is not called
	// until the next event.
	int tam = getVGeradorTabelasListener().size();
	for(int i = 0; i < tam; i++)
		((GeradorTabelasListener)getVGeradorTabelasListener().elementAt(i)).geracaoCancelada(exception);
}
private void fireGeracaoIniciada() {
	int tam = getVGeradorTabelasListener().size();
	for(int i = 0; i < tam; i++)
		((GeradorTabelasListener)getVGeradorTabelasListener().elementAt(i)).geracaoIniciada();
}
private void fireGeracaoTerminada() {
	int tam = getVGeradorTabelasListener().size();
	for(int i = 0; i < tam; i++)
		((GeradorTabelasListener)getVGeradorTabelasListener().elementAt(i)).geracaoTerminada();
}
private void fireInicializandoGeracao() {
	int tam = getVGeradorTabelasListener().size();
	for(int i = 0; i < tam; i++)
		((GeradorTabelasListener)getVGeradorTabelasListener().elementAt(i)).inicializandoGeracao();
}
private void firePercentualConcluido(int percentual) {
	int tam = getVGeradorTabelasListener().size();
	for(int i = 0; i < tam; i++)
		((GeradorTabelasListener)getVGeradorTabelasListener().elementAt(i)).percentualConcluido(percentual);
}
private String getCatalog() {
	return catalog;
}
/**
 * Método getDiretorioDados.
 * Devolve o path completo para o diretório de dados do projeto
	* @return String
	*/
public String getDiretorioDados() {
	// Example: user.dir "/home/u/app/classes" gives "/home/u/app/dados"; without "classes" the
	// fixed root path plus "dados" is returned. Unlike criarArquivoPropriedades, a "classes" at
	// index 0 counts here.
	String diretorioClasses = System.getProperty("user.dir").toLowerCase();
	int ix = diretorioClasses.indexOf("classes");
	return (ix < 0 ? "/acmecorp/aplicativos/" : diretorioClasses.substring(0, ix)) + "dados";
}
private DatabaseMetaData getMetaData() {
	// Connects and caches the metadata on first use; any failure is swallowed and null is
	// returned.
	if(metaData== null)
        try {
        	ConexaoBancoDados.conectar();
			setMetaData(ConexaoBancoDados.getConexao().getMetaData());
		} catch (Throwable e1) {
		}
	return metaData;
}
public Plugin getPlugin() {
	return plugin;
}
public Vector getVGeradorTabelasListener() {
	if(vGeradorTabelasListener==null) {
		vGeradorTabelasListener = new Vector();
	}
	return vGeradorTabelasListener;
}
public void lerRegistro(Object objetoNegocio, java.sql.ResultSet rs) throws SQLException {
}
public Object lerRegistro(java.sql.ResultSet rs) throws SQLException {
	return null;
}
public boolean localizado(Object objetoNegocio) throws SQLException {
	return false;
}
public Vector montarVetorTabelas(XmlDocumentBuilder builder) throws Throwable {
	Tabela tabela = null;
	Node n = null;
	Node nTabela = null;
	// Expects Tabela elements directly under the root element, each holding Campos and Indice
	// elements.
	Element elemento = builder.getDocument().getDocumentElement();
	NodeList list = null, listTabela = null;
	Vector vTab = new Vector();
	CampoTabela campoTabela = null;
	IndiceTabela indice = null;
	String nome = null;
	// A null root element gives an empty vector, the same as a root with no Tabela children.
	if(elemento != null) {
		list = elemento.getChildNodes();
		for(int i = 0; i < list.getLength(); i++) {
			n = list.item(i);
			nome = n.getNodeName();
			// Name checks ignore case; text and whitespace nodes are named "#text" and fall
			// through every check.
			if(nome.equalsIgnoreCase("Tabela")) {
				tabela = new Tabela(((Element)n).getAttribute("Nome").trim());
				tabela.setVersao(((Element)n).getAttribute("Versao").trim());
				tabela.setBasica(((Element)n).getAttribute("Basica").trim());
				// Unlike the other attributes, Sobreescrever is not trimmed, so " S" will not
				// match "S" in populaTab_insert.
				tabela.setSobreescrever(((Element)n).getAttribute("Sobreescrever"));
				listTabela = n.getChildNodes();
				for(int j = 0; j < listTabela.getLength(); j++) {
					nTabela = listTabela.item(j);
					nome = nTabela.getNodeName();
					if(nome.equalsIgnoreCase("Campos")) {
						campoTabela = new CampoTabela(((Element)nTabela).getAttribute("Nome").trim());
						campoTabela.setTipo(((Element)nTabela).getAttribute("Tipo").trim());
						// Only "S" in any case marks a key field; any other value, or none, leaves
						// it off the key.
						if(((Element)nTabela).getAttribute("ChavePrimaria").trim().equalsIgnoreCase("S"))
							campoTabela.setChave(true);
						tabela.getVCampos().addElement(campoTabela);
					}
					if(nome.equalsIgnoreCase("Indice")) {
						indice = new IndiceTabela();
						indice.setNome(((Element)nTabela).getAttribute("Nome").trim());
						if(((Element)nTabela).getAttribute("Unico").trim().equalsIgnoreCase("S"))
							indice.setUnico(true);
						// Chave is stored as written, as the column list later given to CREATE
						// INDEX.
						indice.setChave(((Element)nTabela).getAttribute("Chave").trim());
						tabela.getVConstraint().addElement(indice);
					}
				}
				vTab.addElement(tabela);
			}
		}
		return vTab;
	}
	return vTab;
}
public void obter(Object objetoNegocio) throws SQLException {
}
public Vector obterLista() throws SQLException {
	return null;
}
/**
 * Método obterTabela.
 * Obtém uma tabela do banco de dados e descarrega as informações para a relação Tabela.
 * @param nomeTabela
 * @return a tabela lida, ou null se ela não existir
 */
public Tabela obterTabela(String nomeTabela) throws SQLException {
	// Reads the live table shape: columns from the metadata of a "select *" query, indexes from
	// DatabaseMetaData.
	Tabela tabela = new Tabela();
	tabela.setNome(nomeTabela);
	Statement stmt = null;
	ResultSet rsTab = null;
	ResultSetMetaData rsmt = null;
	int tamanho = 0;
	CampoTabela campo = null;

	try {
		stmt = ConexaoBancoDados.getConexao().createStatement();
		// Any SQLException here, mainly a missing table, makes the method return null.
		rsTab = stmt.executeQuery("select * from " + nomeTabela);
		rsmt = rsTab.getMetaData();
	}catch(SQLException t) {
		stmt.close();
		return null;
	}

	for(int i = 1; i <= rsmt.getColumnCount(); i++) {
		campo = new CampoTabela();
		campo.setNome(rsmt.getColumnName(i));
		campo.setTipo(rsmt.getColumnTypeName(i));
		// Column names come from the result set; the display size becomes the VARCHAR length.
		// Example: a VARCHAR column of display size 30 becomes "VARCHAR(30)".
		tamanho = rsmt.getColumnDisplaySize(i);
		// Types are mapped so they compare with XML types: DATETIME to DATE, INTEGER to LONG,
		// SMALLINT to INTEGER; other type names are kept.
		if(campo.getTipo().equalsIgnoreCase("VARCHAR"))
			campo.setTipo(campo.getTipo() + "(" + tamanho + ")");
		else if(campo.getTipo().equalsIgnoreCase("DATETIME"))
			campo.setTipo("DATE");
		else if(campo.getTipo().equalsIgnoreCase("INTEGER"))
			campo.setTipo("LONG");
		else if(campo.getTipo().equalsIgnoreCase("SMALLINT"))
			campo.setTipo("INTEGER");
		tabela.getVCampos().addElement(campo);
	}
	rsTab.close();
	stmt.close();
	// Uses the metaData field and catalog set by verSeAtualizouTabelas; unique=false asks for all
	// indexes, not just unique ones.
	rsTab = metaData.getIndexInfo(getCatalog(), null, nomeTabela, false, false);
	// JDBC returns index rows ordered by index name within their uniqueness group, so one index's
	// columns are consecutive. The loop starts with an empty name, stores each finished index when
	// a new name appears, and builds keys as ",COL" pieces. Example: rows IX1/A, IX1/B, IX2/C give
	// IX1 "A,B" and IX2 "C".
	IndiceTabela indice = new IndiceTabela();
	String nomeIndice = null;
	indice.setNome("");
	while(rsTab.next()) {
		nomeIndice = rsTab.getString("INDEX_NAME");
		// Rows with a null INDEX_NAME, which JDBC uses for table statistics, are skipped.
		if(nomeIndice != null) {
			if(!nomeIndice.equalsIgnoreCase(indice.getNome())) {
				if(indice.getNome() != "") {
					// The leading comma from the first ",COL" piece is dropped here.
					indice.setChave(indice.getChave().substring(1));
					tabela.getVConstraint().addElement(indice);
					indice = new IndiceTabela();
					indice.setNome(nomeIndice);
					indice.setUnico(!rsTab.getBoolean("NON_UNIQUE"));
					indice.setChave("");
				}
				indice.setNome(nomeIndice);
				indice.setUnico(!rsTab.getBoolean("NON_UNIQUE"));
				indice.setChave("");
			}
			indice.setChave(indice.getChave() + "," + rsTab.getString("COLUMN_NAME"));
		}
	}
	rsTab.close();

	// Stores the last open index; with no index rows the name stays empty and nothing is added.
	if(indice.getNome() != "") {
		indice.setChave(indice.getChave().substring(1));
		tabela.getVConstraint().addElement(indice);
	}
	return tabela;
}
/**
 * Método popularTabelaBasica.
 * Preenche o conteúdo da tabela básica com os dados oriundo do xml.
 * @param tabela
 */
public void popularTabelaBasica(Tabela tabela) throws SQLException {
	Node n = null;
	Element elemento = null;
	NodeList list = null;
	String nome = null;

	// Seed rows come from tab_<table name>.xml.
	String nomeArqXML = "tab_" + tabela.getNome() + ".xml";
	XmlDocumentBuilder builder = XmlBD.obter(nomeArqXML);
	// A missing seed file shows a message and ends the JVM, so the open transaction is neither
	// committed nor rolled back here.
	if(builder == null) {
		ControleAplicacao.getRoteadorPlugins().exibirMensagem("Arquivo tab_" + tabela.getNome() + ".xml não localizado!");
		System.exit(0);
	}
	elemento = builder.getDocument().getDocumentElement();
	if(elemento != null) {
		list = elemento.getChildNodes();
		try {
			for(int i = 0; i < list.getLength(); i++) {
				n = list.item(i);
				nome = n.getNodeName();
				// Each root child whose name equals the table name, in any case, is one row;
				// attributes carry the field values. Example: <T COD="7" NOME="x"/>.
				if(nome.equalsIgnoreCase(tabela.getNome())) {
					for(int idxCampo = 0; idxCampo < tabela.getVCampos().size(); idxCampo++) {
						String campo = ((CampoTabela)tabela.getVCampos().elementAt(idxCampo)).getNome();
						((CampoTabela)tabela.getVCampos().elementAt(idxCampo)).setValor(((Element)n).getAttribute(campo.trim()));
					}
					populaTab_insert(tabela);
				}
			}
		}catch(Throwable t) {
			// Any error, including a parse failure in the insert, reaches the caller as an
			// SQLException with only the original message.
			throw new SQLException(t.getMessage());
		}
	}
}
/**
 * Método populaTab_insert.
 * Insere registros na tabela de banco de dados, a partir da relação Tabela.
 * @param tabela
 */
public void populaTab_insert(Tabela tabela) throws SQLException {
	String query = null;
	String values = null;
	String campo = null;
	Statement stmt = null;
	query = "INSERT INTO " + tabela.getNome() + " (";
	values = ") values (";
	for(int idx = 0; idx < tabela.getVCampos().size(); idx++) {
		campo = ((CampoTabela)tabela.getVCampos().elementAt(idx)).getNome();
		query += campo;
		// The literal form is chosen by the first three letters of the type: VAR is quoted with
		// single quotes doubled, INT and LON go through Integer.parseInt, DAT through dataSql, DOU
		// through Double. Example: COD INTEGER "7" and NOME VARCHAR "a'b" give "INSERT INTO T
		// (COD, NOME) values (7, 'a''b')". A type shorter than three letters makes substring
		// throw.
		if(((CampoTabela)tabela.getVCampos().elementAt(idx)).getTipo().substring(0, 3).equalsIgnoreCase("VAR"))
			values += "'" + ((CampoTabela)tabela.getVCampos().elementAt(idx)).getValor().replace("'", "''") + "'";
		else if(((CampoTabela)tabela.getVCampos().elementAt(idx)).getTipo().substring(0, 3).equalsIgnoreCase("INT"))
			values += Integer.parseInt(((CampoTabela)tabela.getVCampos().elementAt(idx)).getValor());
		else if(((CampoTabela)tabela.getVCampos().elementAt(idx)).getTipo().substring(0, 3).equalsIgnoreCase("LON"))
			values += Integer.parseInt(((CampoTabela)tabela.getVCampos().elementAt(idx)).getValor());
		else if(((CampoTabela)tabela.getVCampos().elementAt(idx)).getTipo().substring(0, 3).equalsIgnoreCase("DAT")) {
			String data = ((CampoTabela)tabela.getVCampos().elementAt(idx)).getValor();
			// A null or blank date becomes new Date(80, 0, 1), which the deprecated constructor
			// reads as 1980-01-01.
			if(data != null && data.trim().length() != 0)
				values += dataSql(Date.valueOf(((CampoTabela)tabela.getVCampos().elementAt(idx)).getValor()));
			else
				values += dataSql(new Date(80, 0, 1));
		} else if(((CampoTabela)tabela.getVCampos().elementAt(idx)).getTipo().substring(0, 3).equalsIgnoreCase("DOU"))
			values += Double.valueOf(((CampoTabela)tabela.getVCampos().elementAt(idx)).getValor()).doubleValue();
		if(idx + 1 < tabela.getVCampos().size()) {
			query += ", ";
			values += ", ";
		}
	}
	values += ")";
	query += values;

	try {
		// Runs on con, not through executarUpdate.
		stmt = con.createStatement();
		stmt.executeUpdate(query);
		stmt.close();
	}catch(SQLException e) {
		stmt.close();
		// Any insert failure, for example a row whose key already exists, turns into an update
		// only when Sobreescrever is "S"; otherwise the error is dropped and the row is skipped.
		if(tabela.getSobreescrever().equals("S"))
			populaTab_update(tabela);
	}
}
/**
 * Método populaTab_update.
 * Atualiza a tabela de banco de dados com dados obtidos através da relação Tabela
 * @param tabela
 * @throws SQLException
 */
public void populaTab_update(Tabela tabela) throws SQLException {
	String queryUpdate = null;
	String campo = null;
	String where = null;
	Statement stm = null;
	try {
		queryUpdate = "UPDATE " + tabela.getNome() + " SET ";
		for(int a = 0; a < tabela.getVCampos().size(); a++) {
			queryUpdate += ((CampoTabela)tabela.getVCampos().elementAt(a)).getNome() + " = ";
			// Values are written by the same type-prefix rules as in populaTab_insert; the SET
			// list includes the key fields too.
			if(((CampoTabela)tabela.getVCampos().elementAt(a)).getTipo().substring(0, 3).equalsIgnoreCase("VAR"))
				queryUpdate += "'" + ((CampoTabela)tabela.getVCampos().elementAt(a)).getValor().replace("'", "''") + "'";
			else if(((CampoTabela)tabela.getVCampos().elementAt(a)).getTipo().substring(0, 3).equalsIgnoreCase("INT"))
				queryUpdate += Integer.parseInt(((CampoTabela)tabela.getVCampos().elementAt(a)).getValor());
			else if(((CampoTabela)tabela.getVCampos().elementAt(a)).getTipo().substring(0, 3).equalsIgnoreCase("LON"))
				queryUpdate += Integer.parseInt(((CampoTabela)tabela.getVCampos().elementAt(a)).getValor());
			else if(((CampoTabela)tabela.getVCampos().elementAt(a)).getTipo().substring(0, 3).equalsIgnoreCase("DAT"))
				queryUpdate += dataSql(((CampoTabela)tabela.getVCampos().elementAt(a)).getValor().trim().length() != 0 ?
						Date.valueOf(((CampoTabela)tabela.getVCampos().elementAt(a)).getValor()) : new Date(80, 0, 1));
			else if(((CampoTabela)tabela.getVCampos().elementAt(a)).getTipo().substring(0, 3).equalsIgnoreCase("DOU"))
				queryUpdate += Double.valueOf(((CampoTabela)tabela.getVCampos().elementAt(a)).getValor()).doubleValue();
			if(a + 1 < tabela.getVCampos().size())
				queryUpdate += ", ";
		}

		where = " WHERE ";
		// Key fields form the WHERE clause in field order; VAR keys are quoted with quotes
		// doubled, other keys use the raw value text. Example: keys A VARCHAR "x" and B INTEGER
		// "5" give " WHERE A = 'x' AND B = 5".
		for(int idxChave = 0; idxChave < tabela.getVCampos().size(); idxChave++)
			if(((CampoTabela)tabela.getVCampos().elementAt(idxChave)).isChave()) {
				campo = ((CampoTabela)tabela.getVCampos().elementAt(idxChave)).getNome();
				// 7 is the length of " WHERE ", so a longer string means a condition is already
				// there and AND is needed.
				if(where.length() > 7)
					where += " AND ";
				if(((CampoTabela)tabela.getVCampos().elementAt(idxChave)).getTipo().substring(0, 3).equalsIgnoreCase("VAR"))
					where += campo + " = " +
									 "'" + ((CampoTabela)tabela.getVCampos().elementAt(idxChave)).getValor().replace("'", "''") + "'";
				else
					where += campo + " = " + ((CampoTabela)tabela.getVCampos().elementAt(idxChave)).getValor();
			}
		queryUpdate += where;
		stm = con.createStatement();
		stm.executeUpdate(queryUpdate);
		stm.close();
	}catch(SQLException e) {
		System.out.println("Erro ao adicionar registros na tabela " + tabela.getNome());
		stm.close();
		// The failure is printed and rethrown, which ends the seed load for this table.
		throw e;
	}
}
public void populaTabelasInstalacao() throws Throwable {
	conectar();
	String query = null;
	Element elemento = null;
	// Without tab_instalacao.xml the method returns quietly.
	XmlDocumentBuilder builder = XmlBD.obter("tab_instalacao.xml");
	if(builder == null) 
        return;
	elemento = builder.getDocument().getDocumentElement();
	if(elemento != null) {
		NodeList list = elemento.getChildNodes();
		for(int i = 0; i < list.getLength(); i++) {
			Node n = list.item(i);
			String nome = n.getNodeName();
			// Each Query element's Texto is run in document order; the first failure stops the
			// loop and is rethrown.
			if(nome.equalsIgnoreCase("Query")) {
				query = ((Element)n).getAttribute("Texto");
				try {
					executarUpdate(query);
				}catch(SQLException e) {
					System.out.println("Erro na criacao de tabelas de instalacao.");
					throw e;
				}
			}
		}
	}
}
public void remover(Object objetoNegocio) throws SQLException {
}
public void salvar(Object objetoNegocio) throws SQLException {
}
private void setCatalog(String newCatalog) {
	catalog = newCatalog;
}
private void setMetaData(java.sql.DatabaseMetaData newMetaData) {
	metaData = newMetaData;
}
public void setPlugin(Plugin newPlugin) {
	plugin = newPlugin;
}
public void setVGeradorTabelasListener(Vector newVGeradorTabelasListener) {
	vGeradorTabelasListener = newVGeradorTabelasListener;
}
/**
 * Método verSeAtualizouTabelas.
 * Verifica se o plugin já teve as tabelas atualizadas
 */
public void verSeAtualizouTabelas(Plugin plugin) throws Throwable {
    try {
    	// A plugin with no database version has nothing to check or build.
    	if(plugin.getTextoVersaoBancoDados()==null) 
    	    return;
	    setPlugin(plugin);
		ConexaoBancoDados.conectar();
	    conectar();
		int comparacao;
		boolean indPluginOK = false;
		// Sets metaData and catalog here, which obterTabela then depends on.
		metaData = ConexaoBancoDados.getConexao().getMetaData();
	
		ResultSet rs = metaData.getCatalogs();
	    // The first catalog row is taken as this database's catalog.
	    rs.next();
		catalog = rs.getString(1);
	    rs.close();
	
	    Statement stmt = ConexaoBancoDados.getConexao().createStatement();
	    try {
	        // If the Plugin table cannot be read, the error is swallowed and indPluginOK stays
	        // false, so the full generation runs.
	        rs = stmt.executeQuery("select * from Plugin");
	        ResultSetMetaData rsmt = rs.getMetaData();
	        for(int i = 1; i <= rsmt.getColumnCount(); i++)
	        	if(rsmt.getColumnName(i).equalsIgnoreCase("textoVersaoBancoDados")) {
	        		indPluginOK = true;
	        		break;
	        	}
	  		// Only the first Plugin row supplies DataInstalacao.
	  		if(rs.next())
	  			getPlugin().setDataInstalacao(rs.getDate("DataInstalacao"));
		}catch(java.sql.SQLException e) {
		}finally {
			stmt.close();
	    }
	    if(indPluginOK) {
	    	Plugin p = new Plugin();
	    	p.setCodigoPlugin(getPlugin().getCodigoPlugin());
	    	PluginBD.getPluginBD().obter(p);
	        
	        // With no stored version, comparacao 1 forces a regeneration.
	        if (p.getTextoVersaoBancoDados()==null) {
	            comparacao = 1;
	        } else {
	            // Versions are compared as plain strings: "1.10".compareTo("1.9") is negative,
	            // because '1' sorts before '9' at the third character.
	            comparacao = plugin.getTextoVersaoBancoDados().compareTo(p.getTextoVersaoBancoDados());
	        }
	        
	    	// An application version lower than the stored one asks the user to continue as is or
	    	// end the JVM; an equal version does nothing; a higher one falls through to
	    	// regenerate.
	    	if(comparacao < 0) {
	    		if(ControleAplicacao.getRoteadorPlugins().exibirMensagemConfirmacao("Versão incorreta", "A versão do aplicativo não confere com a versão da base de dados. Deseja continuar?"))
	    			return;
	    		else System.exit(0);
	    	} else if(comparacao == 0)
	    		return;
	    }
		fireInicializandoGeracao();
		Node n = null;
		NodeList list = null;
		Element elemento = null;
		String nome = null;
		// The definitions file is tabelas_<code in lower case>.xml; its first Versao child holds
		// the version in Vrs.
		String nomeArqXML = "tabelas_" + getPlugin().getCodigoPlugin().toLowerCase().trim() + ".xml";
		String versao = null;
		XmlDocumentBuilder builder = XmlBD.obter(nomeArqXML);
		// A missing file leaves builder null; the exception that follows goes to the outer catch,
		// which rolls back and signals cancellation.
		elemento = builder.getDocument().getDocumentElement();
		if(elemento != null) {
			list = elemento.getChildNodes();
			for(int idxNo = 0; idxNo < list.getLength(); idxNo++) {
				n = list.item(idxNo);
				nome = n.getNodeName();
				if(nome.equalsIgnoreCase("Versao")) {
					versao = ((Element)n).getAttribute("Vrs");
					break;
				}
			}
		}
		// The XML version must equal the plugin's database version exactly, or the JVM ends before
		// any change is made.
		if(!getPlugin().getTextoVersaoBancoDados().equals(versao)) {
			ControleAplicacao.getRoteadorPlugins().exibirMensagem("Versão do XML da base de dados difere da versão exigida pelo sistema. Reinstale a aplicação!");
			System.exit(0);
		}
		fireGeracaoIniciada();

		// Auto-commit is turned off so table changes, seed rows and custom SQL are committed
		// together, or all rolled back in the catch.
		ConexaoBancoDados.getConexao().setAutoCommit(false); 	//Colocando o banco de dados em
																												//modo de transação

		atualizarTabelas(builder);
		executaSQLCustomizadas();

		ConexaoBancoDados.getConexao().commit();						//Gravando as alterações
		ConexaoBancoDados.getConexao().setAutoCommit(true); 	//Restaurando o modo auto-commit
		fireGeracaoTerminada();
		// The install date is set only the first time, and the plugin is saved after the commit,
		// with auto-commit back on.
		if(getPlugin().getDataInstalacao() == null)
			getPlugin().setDataInstalacao(new java.util.Date());
		PluginBD.getPluginBD().salvar(getPlugin());
    }catch(Throwable e) {
		// Any failure is rolled back and passed to listeners through geracaoCancelada; it is not
		// rethrown, so callers learn of it only through listeners.
		ConexaoBancoDados.getConexao().rollback();	//Pede um rollback para o banco de dados
		ConexaoBancoDados.getConexao().setAutoCommit(true); //Restaura o modo auto-commit
		fireGeracaoCancelada(e);
    }
}
/**
 * Executa querys customizadas
 */
private void executaSQLCustomizadas() throws SQLException {
	NodeList list = null;
	Statement stmt = null;
	try {
		String  nomeArqXML;
		// sql_<code in lower case>.xml is optional; without it nothing runs.
		nomeArqXML = "sql_" + getPlugin().getCodigoPlugin().toLowerCase().trim() + ".xml";
		XmlDocumentBuilder builder = XmlBD.obter(nomeArqXML);
		if(builder==null) 
		    return;
		Element elemento = builder.getDocument().getDocumentElement();
		list = elemento.getChildNodes();
		for(int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			String nome = node.getNodeName();
			if(nome.equalsIgnoreCase("sql")) {
				NodeList nodeSQL = node.getChildNodes();
				if(nodeSQL.getLength() > 0) {
					// Only the value of the first child node is run, so the SQL must be the sql
					// element's leading text; an empty element is skipped.
					String sql = nodeSQL.item(0).getNodeValue();
					// Runs on con, in the order of the sql elements.
					stmt = con.createStatement();
					stmt.executeUpdate(sql);
					stmt.close();
				}
			}
		}
	}catch(SQLException e) {
		// The first failing statement is closed and its SQLException rethrown, so
		// verSeAtualizouTabelas rolls back the whole run.
		if(stmt != null)
			try {
				stmt.close();
			}catch(SQLException e1) {
				e1.printStackTrace();
			}
		throw e;
	}
}
}
