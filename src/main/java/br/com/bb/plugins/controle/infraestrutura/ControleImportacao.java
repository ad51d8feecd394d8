/*
 * Holds the screens and actions for import layouts, and runs the import of a fixed-size-record
 * file. One lazily created instance is shared. It opens dialogs through the inherited frame access
 * and reads and saves layouts through LeiauteBD. importar reads the file record by record with
 * ArquivoRemessa and hands each record to the receiver stored by abrirImportacaoDadosExternos, so
 * that method must run first. imprimir builds a list of Linha objects describing the layout and
 * sends it to ControleImpressao.
 */
package br.com.bb.plugins.controle.infraestrutura;

import br.com.bb.plugins.controle.impressao.ControleImpressao;
import br.com.bb.plugins.controle.impressao.Linha;
import br.com.bb.plugins.interfaces.infraestrutura.IInterfacePluginCadastro;
import br.com.bb.plugins.negocio.infraestrutura.ArquivoRemessa;
import br.com.bb.plugins.negocio.infraestrutura.CampoLeiaute;
import br.com.bb.plugins.negocio.infraestrutura.Leiaute;
import br.com.bb.plugins.negocio.infraestrutura.RegistroRemessa;
import br.com.bb.plugins.persistencia.infraestrutura.ArquivoRemessaBD;
import br.com.bb.plugins.persistencia.infraestrutura.LeiauteBD;
import br.com.bb.plugins.persistencia.infraestrutura.TipoLeiauteBD;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.Font;
import java.io.File;
import java.sql.SQLException;
import java.util.Vector;

public class ControleImportacao extends Roteador {

	private static ControleImportacao controleImportacao = null;
	/**
	 * Receiver of iniciar, importar, finalizar and abortar calls during importar; it is set only
	 * by abrirImportacaoDadosExternos.
	 */
	private IInterfaceImportacao interfaceImportacao;

	/**
	 * Private, so the only instance comes from getControleImportacao.
	 */
	private ControleImportacao() {
	}

	public void abrirAlteracaoLeiaute(Leiaute leiaute) {
		try {
			// obter fills the given leiaute in place, and the dialog then edits that same object.
			LeiauteBD.getLeiauteBD().obter(leiaute);

			IInterfacePluginCadastro interfacePluginCadastro = (IInterfacePluginCadastro) abrirInterface(
					"DadosCadastramentoLeiaute", null);

			interfacePluginCadastro.alterar(leiaute);
			interfacePluginCadastro.exibir();

		} catch (SQLException e) {
			exibirMensagemErro(e);
		}
	}

	public void abrirCadastramentoLeiaute(Leiaute leiaute) {
		try {
			// Fills the leiaute from the model, then zeroes the number so the dialog starts from
			// the model's fields without the model's number.
			LeiauteBD.getLeiauteBD().obterModelo(leiaute);
			leiaute.setNumeroLeiaute(0L);

			IInterfacePluginCadastro interfacePluginCadastro = (IInterfacePluginCadastro) abrirInterface(
					"DadosCadastramentoLeiaute", null);

			interfacePluginCadastro.alterar(leiaute);
			interfacePluginCadastro.exibir();

		} catch (SQLException e) {
			exibirMensagemErro(e);
		}
	}

	// Guarda o objeto que receberá os registros importados
	public void abrirImportacaoDadosExternos(IInterfaceImportacao objetoImportacao) {
		interfaceImportacao = objetoImportacao;

		IInterfacePluginCadastro interfacePluginCadastro = (IInterfacePluginCadastro) abrirInterface(
				"DadosImportacaoExterno", null);

		interfacePluginCadastro.exibir();
	}

	public void alterarCampo(CampoLeiaute campoLeiaute) {
		IInterfacePluginCadastro dialog = (IInterfacePluginCadastro) abrirInterface("DadosAlteracaoCampoLeiaute", null);
		dialog.alterar(campoLeiaute);
		dialog.exibir();
	}

	public void excluir(Leiaute leiaute) throws SQLException {

		LeiauteBD.getLeiauteBD().remover(leiaute);
	}

	/**
	 * Created on first request and reused after that.
	 */
	public static ControleImportacao getControleImportacao() {
		if (controleImportacao == null) {
			controleImportacao = new ControleImportacao();
		}
		return (controleImportacao);
	}

	/**
	 * Base line: tab 10, a single space, 10-point plain monospaced, with salto set; callers
	 * overwrite what they need.
	 */
	private Linha getNovaLinha() {
		Linha linha = new Linha();

		linha.setTab(10);
		linha.setTexto(" ");
		linha.setFonte(new Font("monospaced", Font.PLAIN, 10));
		linha.setSalto(true);

		return (linha);
	}

	/**
	 * Divider drawn with underscores at 12 points and tab 8.
	 */
	private Linha getTraco() {
		Linha linha = getNovaLinha();

		linha.setFonte(new Font("monospaced", Font.PLAIN, 12));
		linha.setTexto("_________________________________________________________________________");
		linha.setTab(8);

		return (linha);
	}

	public void importar(Leiaute leiaute) {
		// Starts as an empty object, so the catch block still has something to close if
		// obterArquivoImportacao throws.
		ArquivoRemessa ar = new ArquivoRemessa();
		IBarraProgresso barra = getFramePlugin().obterBarraProgresso();

		try {
			ar = ArquivoRemessaBD.obterArquivoImportacao(leiaute);
			interfaceImportacao.iniciarImportacao();

			File arq = new File(leiaute.getArquivoOrigem());

			// A missing file is raised like any other failure, so it goes through the same abort
			// path in the catch block.
			if (!arq.isFile()) {
				throw new Throwable("Arquivo de origem não existe. Verifique!");
			}
			// Expected record count is file size divided by record size; for example 12000 bytes
			// with 120-byte records gives 100. A record size of zero or a count past the int range
			// throws, and this also goes to the catch block.
			int tamanhoBarra = Integer.parseInt(Long.toString(arq.length() / leiaute.getTamanhoRegistro()));

			// Inicializa barra de progresso
			barra.setValorMaximo(tamanhoBarra);

			barra.inicializar("Importando dados. Aguarde...", tamanhoBarra, false);

			// Salva o diretório correspondente ao arquivo de origem
			leiaute.setArquivoOrigem(arq.getParent());
			// From here on the layout stores the parent directory instead of the file, and it is
			// saved before reading starts, so a later failure keeps the change; arq still holds
			// the full path.
			LeiauteBD.getLeiauteBD().salvar(leiaute);

			// Abre o arquivo de entrada definida
			ar.abrirArquivoEntrada(arq);

			// Obtém o primeiro registro lido e em seqüência executa o loop
			// para processar todo o conteúdo do arquivo de origem
			RegistroRemessa reg = ar.lerRegistro(true);
			// Progress is set after each read, so the first record sets 0 and 100 records end at
			// 99.
			int i = 0;
			while (reg != null) {
				// Envia dados do registro lido para o objeto de importação
				interfaceImportacao.importar(reg);

				// Lê o próximo registro disponível
				reg = ar.lerRegistro();

				barra.setValor(i++);
			}

			// Fecha o arquivo de entrada
			ar.fecharArquivoEntrada();
			barra.finalizar();
			// The receiver is told the import is finished only after the file is closed and the
			// bar is done.
			interfaceImportacao.finalizarImportacao();

			// Pergunta ao usuário se deseja mover o arquivo para IMPORTADOS
			if (exibirMensagemConfirmacao("Mensagem da aplicação", "Deseja mover o arquivo para a pasta 'importados'?")) {
				// Move o arquivo para a pasta de importados com nome novo
				if (!arq.renameTo(
						new File(ControleAplicacao.getDiretorioImportados() + Util.gerarNomeArquivoNovo(ControleAplicacao
								.getDiretorioImportados())))) {
					// A failed move only shows a message; the import itself is already complete.
					exibirMensagem("Não foi possível mover o arquivo para a pasta 'importados'.");
				}
			}
		}

		catch (Throwable t) {
			// If finalizar or abortarImportacao throws, the outer catch shows that error; in that
			// case the original failure reaches only abortarImportacao, if it ran at all.
			try {
				barra.finalizar();
				interfaceImportacao.abortarImportacao(t);

				// Tenta fechar o arquivo
				try {
					// Errors while closing are ignored so they don't hide the abort.
					ar.fecharArquivoEntrada();
				} catch (Throwable t1) {
				}

			} catch (Throwable t1) {
				exibirMensagemErro(t1);
			}
		}
	}

	public void imprimir(Leiaute leiaute) {
		try {
			// Fixed at 50 lines per page; the report code set here is cleared to null before
			// printing.
			ControleImpressao.getControle().setLinhasPorPagina(50);
			ControleImpressao.getControle().setCodigoRelatorio("  ");

			Linha linha = getNovaLinha();

			Vector linhas = new Vector();

			// Same as the base tab of getNovaLinha, so field lines keep the default indent.
			int tab1 = 10;

			linha = getNovaLinha();
			linhas.addElement(linha);

			linha = getNovaLinha();
			linha.setTexto("Dados do Leiaute");
			linha.setFonte(new Font("monospaced", Font.BOLD, 12));
			linhas.addElement(linha);

			linha = getNovaLinha();
			linhas.addElement(linha);

			linha = getNovaLinha();
			linha.setTab(tab1);
			linha.setTexto("Descrição do leiaute   : " + leiaute.getDescricaoLeiaute());
			linhas.addElement(linha);

			linha = getNovaLinha();
			linhas.addElement(linha);

			linha = getNovaLinha();
			linha.setTab(tab1);
			linha.setTexto("Localização do arquivo : " + leiaute.getArquivoOrigem());
			linhas.addElement(linha);

			linha = getNovaLinha();
			linhas.addElement(linha);

			linha = getNovaLinha();
			linha.setTab(tab1);
			linha.setTexto("Tamanho do registro    : " + leiaute.getTamanhoRegistro());
			linhas.addElement(linha);

			linha = getNovaLinha();
			linhas.addElement(linha);
			linha = getNovaLinha();
			linhas.addElement(linha);
			linha = getNovaLinha();
			linhas.addElement(linha);

			linha = getNovaLinha();
			linha.setTab(tab1);
			linha.setTexto("Formato do arquivo   ");
			linha.setFonte(new Font("monospaced", Font.BOLD, 10));
			linhas.addElement(linha);

			linha = getNovaLinha();
			linhas.addElement(linha);

			linha = getNovaLinha();
			linha.setTexto("Descrição                               Início   Fim     Tamanho");
			linhas.addElement(linha);

			linhas.addElement(getTraco());

			Vector camposLeiaute = leiaute.getCampos();
			CampoLeiaute campoLeiaute;
			for (int j = 0; j < camposLeiaute.size(); j++) {
				linha = getNovaLinha();
				campoLeiaute = (CampoLeiaute) camposLeiaute.elementAt(j);

				// Fixed widths 40, 6, 6 and 12 line up with the header columns; end is start plus
				// size minus one, so start 11 with size 5 gives 15.
				linha.setTexto(Util.padL(campoLeiaute.getDescricaoCampo(), 40, " ")
						+ Util.padR(String.valueOf(campoLeiaute.getPosicaoInicio()), 6, " ")
						+ Util.padR(String.valueOf(campoLeiaute.getPosicaoInicio() + campoLeiaute.getTamanhoCampo()
								- 1), 6, " ")
						+ Util.padR(String.valueOf(campoLeiaute.getTamanhoCampo()), 12, " "));

				linhas.addElement(linha);
			}

			linhas.addElement(getTraco());

			ControleImpressao.getControle().setCodigoRelatorio(null);
			ControleImpressao.getControle().setTituloVisualizacao("Leiaute de arquivo de importação");
			ControleImpressao.getControle().imprimirLinhas(linhas,
					"Descrição do Leiaute de Importação de Dados");

		} catch (Throwable t) {
			// Errors go to Util's message display instead of the inherited one.
			Util.exibirMensagemErro(t);
		}
	}

	public void incluirLeiaute(Leiaute leiaute) {
		try {
			// Same save as salvar, but the SQL error is shown here instead of being thrown to the
			// caller.
			LeiauteBD.getLeiauteBD().salvar(leiaute);
		} catch (SQLException e) {
			exibirMensagemErro(e);
		}
	}

	/**
	 * Fills the given object and returns that same instance.
	 */
	public Leiaute obterLeiaute(Leiaute leiaute) throws SQLException {
		LeiauteBD.getLeiauteBD().obter(leiaute);
		return (leiaute);
	}

	public Vector obterListaLeiaute(String codigoLeiaute) throws SQLException {
		return (LeiauteBD.getLeiauteBD().obterLista(codigoLeiaute));
	}

	public Vector obterListaTipoLeiaute() throws SQLException {
		return (TipoLeiauteBD.getTipoLeiauteBD().obterLista());
	}

	/**
	 * Lets the SQLException reach the caller, unlike incluirLeiaute.
	 */
	public void salvar(Leiaute leiaute) throws SQLException {

		LeiauteBD.getLeiauteBD().salvar(leiaute);
	}
}
