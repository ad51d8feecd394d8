/*
 * Controller for bank and branch maintenance, reached only through the lazily created singleton.
 * Two list dialogs, one for branches and one for banks, are built on first use and report their
 * button events back to this object. Each action handler reads the selected row, fills a Banco or
 * Agencia, loads it through BancoBD or AgenciaBD, and opens the matching registration plugin in
 * the chosen mode. The handlers also record a one-letter action code in indicadorAcao, which
 * getIndicadorAcao exposes. The remaining methods pass calls through to the persistence
 * singletons; the save and delete methods first check codes and, for branches, resolve the owning
 * bank.
 */
package br.com.bb.plugins.controle.infraestrutura;

import br.com.bb.plugins.controle.impressao.ControleImpressao;
import br.com.bb.plugins.interfaces.infraestrutura.GerenciadorListasEvent;
import br.com.bb.plugins.interfaces.infraestrutura.GerenciadorListasListener;
import br.com.bb.plugins.interfaces.infraestrutura.IInterfaceGerenciadorListas;
import br.com.bb.plugins.interfaces.infraestrutura.IInterfacePluginCadastro;
import br.com.bb.plugins.negocio.comum.Agencia;
import br.com.bb.plugins.negocio.comum.Banco;
import br.com.bb.plugins.negocio.comum.ContaCorrente;
import br.com.bb.plugins.negocio.comum.Pessoa;
import br.com.bb.plugins.persistencia.comum.AgenciaBD;
import br.com.bb.plugins.persistencia.comum.BancoBD;
import br.com.bb.plugins.persistencia.comum.ContaCorrenteBD;

import com.ibm.webrunner.widget.MultiColumnListbox;

import java.sql.SQLException;
import java.util.Vector;

public class ControleContaCorrente extends Roteador implements GerenciadorListasListener {

    /**
     * Created by the first call to getControleContaCorrente and returned by every later call.
     */
    private static ControleContaCorrente controleContaCorrente;
    /**
     * Built by getInterfaceGerenciadorListaAgencia. The button handlers compare the event source
     * with this field by identity, so an event from any other source is handled as a bank event.
     */
    private IInterfaceGerenciadorListas interfaceGerenciadorListaAgencia;
    private IInterfaceGerenciadorListas interfaceGerenciadorListaBanco;
    /**
     * Holds "A", "D", "E" or "I", set by the button handlers just before they open a plugin. It
     * stays null until one of them runs.
     */
    private String indicadorAcao;
    /**
     * Set by abrirManutencaoBanco. botaoIncluir passes it to the plugin and creates a new Banco
     * only when it is still null.
     */
    private Banco banco;
    /**
     * Set by abrirManutencaoAgencia and used by botaoIncluir for branch inclusion in the same way
     * as banco.
     */
    private Agencia agencia;    
    
    /**
     * Private so that instances come only from getControleContaCorrente.
     */
    private ControleContaCorrente() {}

    /**
     * Remembers the branch for later inclusion and then shows the branch list. The getter builds
     * and configures the dialog on first use, so the rows are loaded into a dialog that already
     * has its columns.
     */
    public void abrirManutencaoAgencia(Agencia parmAgencia) throws Throwable {
        
        agencia = parmAgencia;

        getInterfaceGerenciadorListaAgencia().listar(AgenciaBD.getAgenciaBD(), AgenciaBD.getAgenciaBD().abrirLista());

        getInterfaceGerenciadorListaAgencia().setTitulo("Lista de agências");

        getInterfaceGerenciadorListaAgencia().exibir();
    }

    public void abrirManutencaoBanco(Banco parmBanco) throws Throwable {
        
        banco = parmBanco;

        // Unlike the branch list, this passes only the list returned by obterLista, with no
        // persistence object.
        getInterfaceGerenciadorListaBanco().listar(BancoBD.getBancoBD().obterLista());

        getInterfaceGerenciadorListaBanco().setTitulo("Lista de bancos");

        getInterfaceGerenciadorListaBanco().exibir();
    }

    /**
     * Opens the registration plugin in change mode for the first selected row. Cell 0 holds the
     * bank code in both lists, and cells 1 and 2 hold the branch prefix and description in the
     * branch list. This matches the column order set in the getters.
     */
    public void botaoAlterar(GerenciadorListasEvent event) {
        
        try {
            Banco banco = new Banco();
            
            // The cell is cast to String, so a non-String cell throws here and is reported by the
            // catch below.
            banco.setCodigo((String) event.getLinhas()[0][0]);
            
            setIndicadorAcao("A");
            
            if (event.getSource() == interfaceGerenciadorListaAgencia){
                
                IInterfacePluginCadastro interfacePluginCadastro = (IInterfacePluginCadastro) abrirInterface("AgenciaCadastro", null);
                
                Agencia agencia = new Agencia();
                agencia.setBanco(banco);
                agencia.setCodigoPrefixoAgencia((String) event.getLinhas()[0][1]);
                agencia.setTextoDescricao((String) event.getLinhas()[0][2]);
                
                // The bank carries only its code at this point; the branch is built from the row
                // values before it is passed to AgenciaBD.obter.
                AgenciaBD.getAgenciaBD().obter(agencia);
                
                interfacePluginCadastro.alterar(agencia);
                interfacePluginCadastro.exibir();
            }
            else {
                IInterfacePluginCadastro interfacePluginCadastro = (IInterfacePluginCadastro) abrirInterface("BancoCadastro", null);
                
                BancoBD.getBancoBD().obter(banco);
                
                interfacePluginCadastro.alterar(banco);
                interfacePluginCadastro.exibir();
            }
        } catch (Throwable t) {
            this.exibirMensagemErro(t);
        }
    }

    /**
     * Cancel, unmark, mark, OK and exit need no controller action, so their handlers are empty.
     */
    public void botaoCancelar(GerenciadorListasEvent event) {

    }

    public void botaoDesmarcar(GerenciadorListasEvent event) {

    }

    /**
     * Same row reading and loading as botaoAlterar, but it sets "D" and opens the plugin through
     * detalhar.
     */
    public void botaoDetalhar(GerenciadorListasEvent event) {
        
        try {
            Banco banco = new Banco();
            
            banco.setCodigo((String) event.getLinhas()[0][0]);
            
            setIndicadorAcao("D");
            
            if (event.getSource() == interfaceGerenciadorListaAgencia){
                
                IInterfacePluginCadastro interfacePluginCadastro = (IInterfacePluginCadastro) abrirInterface("AgenciaCadastro", null);
                
                Agencia agencia = new Agencia();
                agencia.setBanco(banco);
                agencia.setCodigoPrefixoAgencia((String) event.getLinhas()[0][1]);
                agencia.setTextoDescricao((String) event.getLinhas()[0][2]);
                
                AgenciaBD.getAgenciaBD().obter(agencia);
                
                interfacePluginCadastro.detalhar(agencia);
                interfacePluginCadastro.exibir();
            }
            else {
                IInterfacePluginCadastro interfacePluginCadastro = (IInterfacePluginCadastro) abrirInterface("BancoCadastro", null);
                
                BancoBD.getBancoBD().obter(banco);
                
                interfacePluginCadastro.detalhar(banco);
                interfacePluginCadastro.exibir();
            }
        } catch (Throwable t) {
            this.exibirMensagemErro(t);
        }
    }

    /**
     * Opens the plugin in delete mode and does not remove anything itself.
     */
    public void botaoExcluir(GerenciadorListasEvent event) {
        
        try {
            Banco banco = new Banco();
            
            banco.setCodigo((String) event.getLinhas()[0][0]);
            
            setIndicadorAcao("E");
            
            if (event.getSource() == interfaceGerenciadorListaAgencia){
                
                // Only the branch path rejects more than one selected row. The bank path always
                // uses the first row, whatever the selection.
                if (event.getLinhas().length > 1) {
                    this.exibirMensagem("Selecione apenas uma agência para exclusão!");
                    return;
                }
                
                IInterfacePluginCadastro interfacePluginCadastro = (IInterfacePluginCadastro) abrirInterface("AgenciaCadastro", null);
                
                Agencia agencia = new Agencia();
                agencia.setBanco(banco);
                agencia.setCodigoPrefixoAgencia((String) event.getLinhas()[0][1]);
                agencia.setTextoDescricao((String) event.getLinhas()[0][2]);
                
                AgenciaBD.getAgenciaBD().obter(agencia);
                
                interfacePluginCadastro.excluir(agencia);
                interfacePluginCadastro.exibir();
            }
            else {
                IInterfacePluginCadastro interfacePluginCadastro = (IInterfacePluginCadastro) abrirInterface("BancoCadastro", null);
                
                BancoBD.getBancoBD().obter(banco);
                
                interfacePluginCadastro.excluir(banco);
                interfacePluginCadastro.exibir();
            }
        } catch (Throwable t) {
            this.exibirMensagemErro(t);
        }
    }

    public void botaoFiltro(GerenciadorListasEvent event) {
        this.exibirMensagem("Opção não disponível para a manutenção de Banco / Agência");
    }

    /**
     * Prints the shown listbox with 50 lines per page. That setting is stored on the shared
     * ControleImpressao controller, so it stays in force for later prints elsewhere.
     */
    public void botaoImprimir(GerenciadorListasEvent event, MultiColumnListbox multicolumn) {
        
        ControleImpressao.getControle().setLinhasPorPagina(50);
        
        String titulo;
        
        if (event.getSource() == interfaceGerenciadorListaAgencia) {
            titulo = "Relação de agências";
        } else {
            titulo = "Relação de bancos";
        }
        
        ControleImpressao.getControle().setTituloVisualizacao(titulo);
        ControleImpressao.getControle().imprimir(multicolumn, titulo);
    }

    /**
     * Reads no row. The object handed to the plugin is the one stored by abrirManutencao, or a new
     * empty one.
     */
    public void botaoIncluir(GerenciadorListasEvent event) {

        try {
            setIndicadorAcao("I");

            if (event.getSource() == interfaceGerenciadorListaAgencia){
                IInterfacePluginCadastro interfacePluginCadastro = (IInterfacePluginCadastro) abrirInterface("AgenciaCadastro", null);
                // Only a null field is replaced, so every inclusion after abrirManutencaoAgencia
                // passes that same Agencia instance again.
                if (agencia == null)
                    agencia = new Agencia();
                    
                interfacePluginCadastro.incluir(agencia);
                interfacePluginCadastro.exibir();
            }
            else {
                IInterfacePluginCadastro interfacePluginCadastro = (IInterfacePluginCadastro) abrirInterface("BancoCadastro", null);
                if (banco == null)
                    banco = new Banco();
                    
                interfacePluginCadastro.incluir(banco);
                interfacePluginCadastro.exibir();
            }

        } catch (Throwable t) {
            this.exibirMensagemErro(t);
        }
    }

    public void botaoMarcar(GerenciadorListasEvent event) {

    }

    public void botaoOK(GerenciadorListasEvent event) {

    }

    public void botaoSair(GerenciadorListasEvent event) {

    }
    
    /**
     * Exclusão da agência. Não exclui as contas correntes vinculadas;
     * se existirem, a exclusão é recusada.
     *
     *      <b>Entrada</b><br>
     *      <ul>
     *      <li>Agencia agencia: Agência a ser excluída, deve conter código do banco e código
     *          da agência. </li>
     *      </ul>
     *
     */
    public void excluirAgencia(Agencia agencia) throws Throwable {
        
        // If the branch has no bank person code, the bank code becomes mandatory and the bank is
        // loaded to supply it. If the person code is present, the bank lookup is skipped.
        if (agencia.getCodigoPessoaBanco() == null || agencia.getCodigoPessoaBanco().trim().length() == 0) {
            if (agencia.getBanco().getCodigo() == null || agencia.getBanco().getCodigo().trim().length() == 0)
                throw new Throwable("Não foi possível excluir agência. Código do banco vazio.");
            
            BancoBD.getBancoBD().obter(agencia.getBanco());
        }

        // A probe account with only the bank code and branch prefix is used as the filter to find
        // accounts linked to this branch.
        ContaCorrente cc = new ContaCorrente();

        cc.setCodigoBancoRel(agencia.getBanco().getCodigo());
        cc.setcodigoPrefixoAgenciaRel(agencia.getCodigoPrefixoAgencia());
        
        Vector vCC = ContaCorrenteBD.getContaCorrenteBD().obterLista(cc);

        // A null result and an empty list both count as having no linked accounts.
        if (vCC != null && vCC.size() != 0) {
            throw new Throwable("Não foi possível excluir agência. Existem contas correntes vinculadas à mesma.");
        }

        // The row is removed from storage first, and then the list dialog is told through excluido
        // so it can drop the entry.
        AgenciaBD.getAgenciaBD().remover(agencia);

        getInterfaceGerenciadorListaAgencia().excluido(agencia);
    }
    
    /**
     * Exclusão do banco. Não exclui as agências vinculadas, que devem ser excluídas primeiro.
     *
     *      <b>Entrada</b><br>
     *      <ul>
     *      <li>Banco banco: Banco a ser excluído, deve conter o código do banco. </li>
     *      </ul>
     *
     */
    public void excluirBanco(Banco banco) throws Throwable {
        
        // A null, empty or blank code such as "  " is rejected before any database access.
        if (banco.getCodigo() == null || banco.getCodigo().trim().length() == 0) {
            throw new Throwable("Não foi possível excluir banco. Código vazio.");
        }
        
        // The bank is loaded before its branches are listed, so the lookup by bank uses the stored
        // data.
        BancoBD.getBancoBD().obter(banco);
        
        Vector vAgencia = AgenciaBD.getAgenciaBD().obterLista(banco);
        
        if (vAgencia != null && vAgencia.size() != 0) {
            throw new Throwable("Não foi possível excluir banco. Existem agências vinculadas ao mesmo.");
        }
        
        BancoBD.getBancoBD().remover(banco);
        
        // The list dialog is notified only after remover returns without an exception.
        getInterfaceGerenciadorListaBanco().excluido(banco);
    }

    /**
     * No linked-record check is made here, unlike the bank and branch removals.
     */
    public void excluirContaCorrente(ContaCorrente contaCorrente) throws SQLException {
        
        ContaCorrenteBD.getContaCorrenteBD().remover(contaCorrente);
    }

    /**
     * Builds the instance on the first call without synchronization, then keeps returning it.
     */
    public static ControleContaCorrente getControleContaCorrente() {

        if (controleContaCorrente == null) {
            controleContaCorrente = new ControleContaCorrente();
        }

        return controleContaCorrente;
    }

    /**
     * Getter do indicador de ação
     *
     * @return String
     */
    public String getIndicadorAcao() {

        if (indicadorAcao == null) {
            // Returns an empty string rather than null when no handler has set the code yet.
            indicadorAcao = new String();
        }

        return indicadorAcao;
    }

    public IInterfaceGerenciadorListas getInterfaceGerenciadorListaAgencia() {

        // Set up once; later calls return the same dialog, so its listener and columns are added
        // only once.
        if (interfaceGerenciadorListaAgencia == null) {

            interfaceGerenciadorListaAgencia = (IInterfaceGerenciadorListas) this.abrirInterfaceComoDialog("AgenciaManutencao", null);

            // Registers this controller so that the dialog's button events reach the botao
            // methods.
            interfaceGerenciadorListaAgencia.addGerenciadorListasListener(this);

            // Column order fixes the row indexes used by the handlers: 0 is the bank code, 1 the
            // branch prefix and 2 the description.
            interfaceGerenciadorListaAgencia.addColuna("Código do Banco", 20, 1, true, true);
            interfaceGerenciadorListaAgencia.addColuna("Código da Agência", 30, 1, true, true);
            interfaceGerenciadorListaAgencia.addColuna("Descrição da Agência", 60, true, true);

            interfaceGerenciadorListaAgencia.setTituloRelatorio("Lista de Agências");

            // With multiple selection off, the handlers' use of row 0 covers the whole selection,
            // although botaoExcluir still checks the row count.
            interfaceGerenciadorListaAgencia.habilitarMultiplaSelecao(false);

            interfaceGerenciadorListaAgencia.setLayout(4);
            
        }

        return interfaceGerenciadorListaAgencia;
    }

    public IInterfaceGerenciadorListas getInterfaceGerenciadorListaBanco() {

        if (interfaceGerenciadorListaBanco == null) {

            interfaceGerenciadorListaBanco = (IInterfaceGerenciadorListas) this.abrirInterfaceComoDialog("BancoManutencao", null);

            interfaceGerenciadorListaBanco.addGerenciadorListasListener(this);

            // Column 0 carries the bank code that the handlers read with getLinhas()[0][0].
            interfaceGerenciadorListaBanco.addColuna("Código do Banco", 30, true, true);
            interfaceGerenciadorListaBanco.addColuna("Descrição do Banco", 70, 0, true, true);

            interfaceGerenciadorListaBanco.setTituloRelatorio("Lista de bancos");

            interfaceGerenciadorListaBanco.habilitarMultiplaSelecao(false);

            interfaceGerenciadorListaBanco.setLayout(4);
        }

        return interfaceGerenciadorListaBanco;
    }

    /**
     * Verifica se já existe uma Agência com os mesmos códigos cadastrada
     *
     *      <b>Saídas</b>:<br>
     *      <ul>
     *      <li>boolean: true se já existir, senão false</li>
     *      </ul>
     *
     */
    public boolean isAgenciaExiste(Agencia agencia) throws Throwable {
        
        // Resolves the owning bank when its person code is missing, but unlike salvarAgencia it
        // does not check that a bank code is present first.
        if (agencia.getCodigoPessoaBanco() == null ||
            agencia.getCodigoPessoaBanco().trim().length() == 0) {
            
            BancoBD.getBancoBD().obter(agencia.getBanco());
        }
        
        return AgenciaBD.getAgenciaBD().localizado(agencia);
    }
    
    /**
     * Verifica se já existe um Banco com o mesmo código cadastrado
     *
     *      <b>Saídas</b>:<br>
     *      <ul>
     *      <li>boolean: true se já existir, senão false</li>
     *      </ul>
     *
     */
    public boolean isBancoExiste(Banco banco) throws Throwable {
        
        return BancoBD.getBancoBD().localizado(banco);
    }

    /**
     * Verifica se já existe uma Conta Corrente com os mesmos dados
     *
     *      <b>Saídas</b>:<br>
     *      <ul>
     *      <li>boolean: true se já existir, senão false</li>
     *      </ul>
     *
     */
    public boolean isContaExiste(ContaCorrente contaCorrente) throws Throwable {
        
        return ContaCorrenteBD.getContaCorrenteBD().localizado(contaCorrente);
    }

    /**
     * Verifica se a conta corrente está cadastrada.
     *
     *      <b>Saídas</b>:<br>
     *      <ul>
     *      <li>boolean: true se localizada, senão false</li>
     *      </ul>
     *
     */
      public boolean localizarContaCorrente(ContaCorrente contaCorrente) throws SQLException {
        
          // Makes the same call as isContaExiste but declares only SQLException.
          return ContaCorrenteBD.getContaCorrenteBD().localizado(contaCorrente);
      }

    /**
     * Obtém os dados da agência correspondente aos códigos existentes no objeto Agencia
     *
     *      <b>Saídas</b>:<br>
     *      <ul>
     *      <li>Agencia agencia: objeto de destino.</li>
     *      </ul>
     *
     */
        public void obterAgencia(Agencia agencia) throws Throwable {
            
            // Uses the same bank resolution as isAgenciaExiste, then loads the branch through
            // AgenciaBD.obter.
            if (agencia.getCodigoPessoaBanco() == null || agencia.getCodigoPessoaBanco().trim().length() == 0) {
                BancoBD.getBancoBD().obter(agencia.getBanco());
            }
    
            AgenciaBD.getAgenciaBD().obter(agencia);
        }

    /**
     * Obtém a Lista de agências vinculadas a uma pessoa (banco)
     *
     *      <b>Saídas</b>:<br>
     *      <ul>
     *      <li>Vector: Vetor de agências</li>
     *      </ul>
     *
     */
    public Vector obterAgenciasPessoaBanco(ContaCorrente conta) throws Throwable {
        
        // The account serves only as the filter passed to AgenciaBD.obterLista.
        return AgenciaBD.getAgenciaBD().obterLista(conta);
    }

     /**
     * Obtém a Lista de agências vinculadas a uma pessoa (banco) que são responsáveis por contas
     * ativas.
     *
     *      <b>Saídas</b>:<br>
     *      <ul>
     *      <li>Vector: Vetor de agências</li>
     *      </ul>
     *
     */
    public Vector obterAgenciasPessoaBancoContasAtivas(ContaCorrente conta) throws Throwable {
        
        // Like obterAgenciasPessoaBanco, but it delegates to obterListaAtivas.
        return AgenciaBD.getAgenciaBD().obterListaAtivas(conta);
    }

    public void obterBanco(Banco banco) throws SQLException {
        
        BancoBD.getBancoBD().obter(banco);
    }

    /**
     * Retorna o Vetor de bancos, responsáveis pelas agências, de uma pessoa
     *
     *      <b>Saídas</b>:<br>
     *      <ul>
     *      <li>Vector: Bancos</li>
     *      </ul>
     *
     */
    public Vector obterBancosPessoa(Pessoa pessoa) throws Throwable {
        
        return BancoBD.getBancoBD().obterLista(pessoa);
    }

    public void obterContaCorrente(ContaCorrente contaCorrente) throws SQLException {
        
        ContaCorrenteBD.getContaCorrenteBD().obter(contaCorrente);
    }

    public Vector obterListaAgencia(Banco banco) throws SQLException {

        // Loads the bank only when its person code is blank. excluirBanco, by contrast, always
        // loads it.
        if (banco.getCodigoPessoa() == null || banco.getCodigoPessoa().trim().length() == 0) {
            BancoBD.getBancoBD().obter(banco);
        }

        return AgenciaBD.getAgenciaBD().obterLista(banco);
    }

    public Vector obterListaAgenciaBB() throws SQLException {
        
        return AgenciaBD.getAgenciaBD().obterListaBB();
    }

    public Vector obterListaBanco() throws SQLException {
        
        return BancoBD.getBancoBD().obterLista();
    }

    public Vector obterListaContaCorrente(ContaCorrente contaCorrente) throws SQLException {
        
        return ContaCorrenteBD.getContaCorrenteBD().obterLista(contaCorrente);
    }

    /**
     * Salva a agência. Obrigatório ter o código do banco.
     */
    public void salvarAgencia(Agencia agencia) throws Throwable {
        
        // Follows the same rule as excluirAgencia: with no bank person code, a bank code is
        // required and the bank is loaded before the save.
        if (agencia.getCodigoPessoaBanco() == null || agencia.getCodigoPessoaBanco().trim().length() == 0) {
            
            if (agencia.getBanco().getCodigo() == null || agencia.getBanco().getCodigo().trim().length() == 0)
                throw new Throwable("Não foi possível salvar agência. Código do banco vazio.");
            
            BancoBD.getBancoBD().obter(agencia.getBanco());
        }

        AgenciaBD.getAgenciaBD().salvar(agencia);
    }

    /**
     * Salva o banco. Obrigatório ter o código.
     */
    public void salvarBanco(Banco banco) throws Throwable {

        // Only the code is checked before the save. Other fields go to BancoBD.salvar unchanged.
        if (banco.getCodigo() == null || banco.getCodigo().trim().length() == 0) {
            throw new Throwable("Não foi possível salvar banco. Código do banco vazio.");
        }
        
        BancoBD.getBancoBD().salvar(banco);
    }

    /**
     * Saved without any check here, unlike banks and branches.
     */
    public void salvarContaCorrente(ContaCorrente contaCorrente) throws Throwable {

        ContaCorrenteBD.getContaCorrenteBD().salvar(contaCorrente);
    }

    /**
     * Accepts any value, null included. The handlers use "A", "D", "E" and "I".
     */
    public void setIndicadorAcao(String newIndicadorAcao) {
        indicadorAcao = newIndicadorAcao;
    }

    /**
     * A dialog set here skips the setup in the getter, so it gets no listener or columns from this
     * class.
     */
    public void setInterfaceGerenciadorListaAgencia(IInterfaceGerenciadorListas newInterfaceGerenciadorListaAgencia) {
        interfaceGerenciadorListaAgencia = newInterfaceGerenciadorListaAgencia;
    }

    public void setInterfaceGerenciadorListaBanco(IInterfaceGerenciadorListas newInterfaceGerenciadorListaBanco) {
        interfaceGerenciadorListaBanco = newInterfaceGerenciadorListaBanco;
    }
}
