/*
 * Exports a list of plugin records to a numbered fixed-width text file in the remittance
 * directory, and looks up layouts and layout types through the database classes. One shared
 * instance is handed out by getControleExportacao. exportar picks the first unused file name and
 * opens it both through ArquivoRemessa and a PrintWriter. For each record it lets the caller's
 * IInterfaceExportacao fill a record buffer field by field, then writes the buffer as a line.
 * Progress goes to the frame's progress bar, and any failure aborts the run and yields an empty
 * string.
 */
package br.com.bb.plugins.controle.infraestrutura;

import br.com.bb.plugins.negocio.infraestrutura.ArquivoRemessa;
import br.com.bb.plugins.negocio.infraestrutura.Leiaute;
import br.com.bb.plugins.persistencia.infraestrutura.ArquivoRemessaBD;
import br.com.bb.plugins.persistencia.infraestrutura.LeiauteBD;
import br.com.bb.plugins.persistencia.infraestrutura.TipoLeiauteBD;
import br.com.bb.plugins.utilitarios.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Vector;

public class ControleExportacao extends Roteador {

    /**
     * Created on the first call to getControleExportacao and returned by every later call.
     */
    private static ControleExportacao controleExportacao = null;
    private IInterfaceExportacao interfaceExportacao;
    
    /** Creates a new instance of ControleExportacao */
    private ControleExportacao() {}

    /**
     *      <b>Função</b>:<br> Realiza a Exportação.
     *
     *      <b>Entradas</b>:<br><br>
     *    <table border="0">
     *     <tr><td></td><td><b>Nome</b></td><td><b>Descrição</b></td><td><b>Tipo</b></td></tr>
     *     <tr><td></td><td>leiaute</td><td>Objeto Leiaute</td><td>(Leiaute)</td></tr>
     *     <tr><td></td><td>stringCampoLeiaute</td><td>Campos do leiaute</td><td>(Vector)</td></tr>
     *     <tr><td></td><td>interfaceExportacao</td><td>Interface da tela Exportacao (métodos:exportar, iniciarExportacao, abortarExportacao e finalizarExportacao)</td><td>(IInterfaceExportacao)</td></tr>
     *     <tr><td></td><td>listaObjetoPlugin</td><td>Registros a exportar</td><td>(Vector)</td></tr>
     *     </table>
     *      <b>Saídas</b>:<br>
     *    <table border="0">
     *     <tr><td></td><td><b>Nome</b></td><td><b>Descrição</b></td><td><b>Tipo</b></td></tr>
     *     <tr><td></td><td>arquivo</td><td>Nome do arquivo.</td><td>(String)</td></tr>
     *     </table>
     */
    public String exportar(Leiaute leiaute, Vector stringCampoLeiaute, IInterfaceExportacao interfaceExportacao,Vector listaObjetoPlugin) throws Throwable {

        // An empty list only shows a message and returns "" before any file or progress bar is
        // touched, so callers get "" both here and on failure.
        if (listaObjetoPlugin.size() == 0) {
            RoteadorUtilitarios.getRoteadorUtilitarios().exibirMensagem("Não existem registros a serem exportados.");
            return "";
        }

        IBarraProgresso barra = this.getFramePlugin().obterBarraProgresso();

        ArquivoRemessa ar = new ArquivoRemessa();
        
        int contadorArquivo = 0;
        PrintWriter registro = null;
        try {
            
            // Replaces the fresh ArquivoRemessa created above with the one obtained for this
            // layout.
            ar = ArquivoRemessaBD.obterArquivoImportacao(leiaute);

            interfaceExportacao.iniciarExportacao();
            
            // procura o primeiro nome de arquivo ainda não existente
            File arq = new File(ControleAplicacao.getDiretorioRemessa() + "EXPORT_" + ControleAplicacao.getPlugin().getCodigoPlugin()+"_"+Util.strZero(String.valueOf(contadorArquivo),3)+".TXT");

            // The counter is zero-filled to three digits, so if EXPORT_<code>_000.TXT and
            // EXPORT_<code>_001.TXT exist, the loop stops at EXPORT_<code>_002.TXT.
            while (arq.exists()) {
                contadorArquivo ++;
                arq = new File(ControleAplicacao.getDiretorioRemessa() + "EXPORT_" + ControleAplicacao.getPlugin().getCodigoPlugin()+"_"+Util.strZero(String.valueOf(contadorArquivo),3)+".TXT");
            }
            
            ar.abrirArquivoSaida(arq);

            // The true argument opens the file in append mode rather than truncating it.
            FileOutputStream arqExp = new FileOutputStream(arq.toString(), true);

            registro = new PrintWriter( arqExp);
            
            StringBuffer stringBuffer = new StringBuffer(leiaute.getTamanhoRegistro());
            
            barra.setValorMaximo(listaObjetoPlugin.size());
            barra.inicializar("Exportando dados. Aguarde...",listaObjetoPlugin.size(),false);

            String[] itensPesquisar = null;

            for (int t=0; t< listaObjetoPlugin.size(); t++) {
                
                // Prefixes the buffer with blanks as long as the record size, so fields written at
                // fixed positions land inside a full-width record.
                stringBuffer.insert(0,Util.padL(" ",leiaute.getTamanhoRegistro()));
                itensPesquisar = (String [])listaObjetoPlugin.elementAt(t);
                barra.setValor(t);
                
                for (int i = 0; i < stringCampoLeiaute.size() ; i++) {
                    // The interface may return a different buffer, and each returned buffer is
                    // passed on to the next field. It also receives the PrintWriter, so it can
                    // write to the file itself.
                    stringBuffer = interfaceExportacao.exportar(leiaute,stringBuffer,registro,stringCampoLeiaute.elementAt(i),itensPesquisar);
                }
                
                // The line is padded by Util.padL to the record size before writing, and the
                // buffer is then replaced with an empty one for the next record.
                registro.println(Util.padL(stringBuffer.toString(), leiaute.getTamanhoRegistro()));
                stringBuffer = new StringBuffer();
            }

            // Closes the remittance output before the writer and stream, then ends the progress
            // bar and notifies the interface of completion.
            ar.fecharArquivoSaida();
            registro.close();
            arqExp.close();
            barra.finalizar();
            interfaceExportacao.finalizarExportacao();
            barra = this.getFramePlugin().obterBarraProgresso();
            return arq.toString();
            
        } catch (Throwable t) {

            // On failure, the bar is ended and the interface is told of the abort before files are
            // closed. Errors while closing are only shown, not rethrown.
            try {
                barra.finalizar();
                interfaceExportacao.abortarExportacao(t);

                try {
                    if (registro != null) {
                        registro.close();
                    }
                    ar.fecharArquivoSaida();
                } catch (Throwable t1){
                    this.exibirMensagemErro(t1);
                }

                return "";

            } catch (Throwable t1) {
                barra.finalizar();
                this.exibirMensagemErro(t1);
                return "";
            }
        }
    }

    public static ControleExportacao getControleExportacao() {
        if (controleExportacao == null) {
            controleExportacao = new ControleExportacao();
        }
        return controleExportacao;
    }

    /**
     * Fills the given Leiaute in place from the database and returns the same reference.
     */
    public Leiaute obterLeiaute(Leiaute leiaute) throws SQLException {

        LeiauteBD.getLeiauteBD().obter(leiaute);

        return leiaute;
    }

    public Vector obterListaLeiaute(String codigoLeiaute) throws SQLException {
        
        return LeiauteBD.getLeiauteBD().obterLista(codigoLeiaute);
    }

    public Vector obterListaTipoLeiaute() throws SQLException {
        
        return TipoLeiauteBD.getTipoLeiauteBD().obterLista();
    }
}
