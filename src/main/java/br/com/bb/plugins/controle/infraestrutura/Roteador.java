package br.com.bb.plugins.controle.infraestrutura;

import br.com.bb.plugins.interfaces.infraestrutura.FramePlugin;
import br.com.bb.plugins.interfaces.infraestrutura.IInterfacePlugin;
import br.com.bb.plugins.negocio.comum.Plugin;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.Label;
import java.io.File;
import java.lang.reflect.Method;

public class Roteador {

	private String diretorioClasses = null;

	// ... cria uma instância da interface
	public IInterfacePlugin abrirInterface(String codigoInterface, Object parent) {
		return (getFramePlugin().abrirInterface(codigoInterface, parent));
	}

	// ... cria uma instância da interface como dialog
	public IInterfacePlugin abrirInterfaceComoDialog(String codigoInterface, Object parent) {
		return (getFramePlugin().abrirInterfaceComoDialog(codigoInterface, parent));
	}

	/**
	 * Calls a public no-argument method of the runtime class by name, inherited ones included.
	 * Returns null when the method is not found, when it fails, or when it returns void.
	 */
	public Object abrirMetodo(String nomeMetodo, Object origemChamada) {

		Object retorno;
		Method m;
		Class cl = this.getClass();
		Class[] parametros = { };

		Object[] argumentos = { };
		try {

			// Tenta obter o método e nome passado como parâmetro
			m = cl.getMethod(nomeMetodo, parametros);
			retorno = null;

		} catch (Exception e) {
			this.exibirMensagemErro(e);
			return (null);
		}

		try {
			// Tenta executar o método obtido
			retorno = m.invoke(this, argumentos);
		} catch (Exception e) {
			// invoke wraps an exception thrown by the called method, so its cause is shown to give
			// the method's own message.
			this.exibirMensagemErro(e.getCause() != null ? e.getCause() : e);
		}

		return (retorno);
	}

	public void exibirAjudaHTML(String nomeHtml) {
		try {
			// Completa o sufixo faltante
			if (nomeHtml.indexOf(".") == -1) {
				nomeHtml += ".htm";
			}

			String url = "file://" + ControleAplicacao.getDiretorioDocumentos() + nomeHtml;

			File f = new File(ControleAplicacao.getDiretorioDocumentos() + nomeHtml);
			if (!f.exists()) {
				exibirMensagem("Arquivo de ajuda não pode ser localizado!");
				return;
			}

			Util.displayURL(url);
		} catch (Throwable t) {
			System.out.println(t);
		}
	}

	public String exibirCaixaEntrada(String titulo, String mensagem, String valorPadrao) {
		return (getFramePlugin().exibirCaixaEntrada(titulo, mensagem, valorPadrao));
	}

	// Exibe mensagens genéricas com título padrão
	public void exibirMensagem(String mensagem) {
		getFramePlugin().exibirMensagem("Mensagem da Aplicação", mensagem, 1);
	}

	// ... controle genérico para exibição de mensagens
	public int exibirMensagem(String titulo, String mensagem, int tipo) {
		return (getFramePlugin().exibirMensagem(titulo, mensagem, tipo));
	}

	// ... controle genérico para exibição de mensagens
	public int exibirMensagem(String titulo, String mensagem, java.awt.Label label, int tipo) {
		return (getFramePlugin().exibirMensagem(titulo, mensagem, label, tipo));
	}

	// ... controle genérico para exibição de mensagens
	public int exibirMensagem(String titulo, String mensagem, Label label, String mensagem2, int tipo) {
		return (getFramePlugin().exibirMensagemParm(titulo, mensagem, label, mensagem2, tipo));
	}

	//
	// Exibe o conteúdo da mensagem passada e aguarda resposta
	// ... sim ou não do usuário
	//
	public boolean exibirMensagemConfirmacao(String titulo, String mensagem) {
		if (titulo == null) {
			titulo = "";
		}
		
		// Only a reply of 0 counts as yes; any other value is taken as no.
		if (getFramePlugin().exibirMensagem(titulo, mensagem, 2) == 0) {
			return (true);
		} else {
			return (false);
		}
	}

	//
	// Exibe mensagem de erro enviada pelo parâmetro
	// ... adequando ao padrão formatado
	//

	public void exibirMensagemErro(Throwable t) {
		// Only the message is shown, so an exception created without a message passes null here.
		getFramePlugin().exibirMensagem("Mensagem da Aplicação", t.getMessage(), 0);
	}

	public String getDiretorioClasses() {
		return (ControleAplicacao.getDiretorioClasses());
	}

	// ... obtém o caminho do diretório de dados
	public String getDiretorioDados() {
		return (ControleAplicacao.getDiretorioDados());
	}

	//
	// Obtém o objeto FramePlugin de Plugin
	//
	public FramePlugin getFramePlugin() {
		return (ControleAplicacao.getFramePlugin());
	}

	//
	// Obtém o objeto Plugin
	//
	public Plugin getPlugin() {
		return (ControleAplicacao.getPlugin());
	}

	public IBarraProgresso obterBarraProgresso() {
		return (getFramePlugin().obterBarraProgresso());
	}
}
