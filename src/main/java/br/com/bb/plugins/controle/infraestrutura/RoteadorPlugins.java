/*
 * Starts the application and routes menu actions to the controllers. main reads the plugin's
 * attributes from XmlBD and registers plugin, router and frame with ControleAplicacao. It then
 * connects to the database and checks the tables. Last, it sets the session user and the first
 * convenente and shows the frame. The menu methods delegate to ControleContaCorrente or
 * ControleAplicacao; the two maintenance methods catch any Throwable and show it as an error
 * message instead of propagating it.
 */
package br.com.bb.plugins.controle.infraestrutura;

import br.com.bb.plugins.interfaces.infraestrutura.FramePlugin;
import br.com.bb.plugins.negocio.comum.Convenente;
import br.com.bb.plugins.negocio.comum.Plugin;
import br.com.bb.plugins.persistencia.comum.ConexaoBancoDados;
import br.com.bb.plugins.persistencia.infraestrutura.GeradorTabelas;
import br.com.bb.plugins.persistencia.infraestrutura.GeradorTabelasListener;
import br.com.bb.plugins.persistencia.infraestrutura.XmlBD;

import org.w3c.dom.Element;

/**
 * Roteador principal do plugin: os itens de menu executam os seus métodos públicos sem parâmetros.
 * O método main inicia a aplicação do plugin informado (INF se nenhum for informado).
 */
public class RoteadorPlugins extends Roteador {

public void abrirManutencaoAgencia() {
	try {
		ControleContaCorrente.getControleContaCorrente().abrirManutencaoAgencia(null);
	} catch (Throwable t) {
		exibirMensagemErro(t);
	}
}
public void abrirManutencaoBanco() {
	try {
		ControleContaCorrente.getControleContaCorrente().abrirManutencaoBanco(null);
	} catch (Throwable t) {
		exibirMensagemErro(t);
	}
}
public void configurarOffice() {
	ControleAplicacao.configurarOffice();
}
/**
 * Inicia a aplicação: plugin, banco de dados, tabelas, menu, usuário e convenente atual.
 */
public static void main(String[] args) throws Throwable {
	final RoteadorPlugins roteador = new RoteadorPlugins();
	// Without arguments the plugin code defaults to INF, and the attributes of the returned
	// element fill the Plugin below.
	Element e = XmlBD.obterElementoPlugin(args.length > 0 ? args[0] : "INF");
	final Plugin plugin = new Plugin();
	plugin.setCodigoPlugin(e.getAttribute("Codigo"));
	plugin.setNomePlugin(e.getAttribute("Nome"));
	plugin.setTextoDescricao(e.getAttribute("Descricao"));
	plugin.setTextoVersao(e.getAttribute("Versao"));
	plugin.setTextoVersaoBancoDados(e.getAttribute("VersaoBancoDados"));
	FramePlugin framePlugin = new FramePlugin();
	ControleAplicacao.setPlugin(plugin);
	ControleAplicacao.setRoteadorPlugins(roteador);
	ControleAplicacao.setFramePlugin(framePlugin);
	framePlugin.setRoteador(roteador);
	ConexaoBancoDados.conectar();
	final GeradorTabelas gerador = new GeradorTabelas();
	// The listener is registered before verSeAtualizouTabelas so it receives that run's events;
	// only cancellation and completion do anything.
	gerador.addGeradorTabelasListener(new GeradorTabelasListener() {
		public void geracaoCancelada(Throwable t) {
			roteador.exibirMensagem("A geração das tabelas foi cancelada: " + t.getMessage());
		}
		public void geracaoIniciada() {
		}
		// Na primeira geração o plugin ainda não tem data de instalação
		public void geracaoTerminada() {
			try {
				if (plugin.getDataInstalacao() == null)
					gerador.populaTabelasInstalacao();
			} catch (Throwable t) {
				roteador.exibirMensagemErro(t);
			}
		}
		public void inicializandoGeracao() {
		}
		public void percentualConcluido(int percentual) {
		}
	});
	gerador.verSeAtualizouTabelas(plugin);
	framePlugin.setPlugin(plugin);
	ControleAplicacao.setUsuario(ControleAcesso.getUsuario());
	framePlugin.setUsuarioAtual(ControleAcesso.getUsuario());
	// The session is marked as logged in directly, with the user from ControleAcesso and no
	// sign-in dialog.
	framePlugin.setIndLogin(true);
	// The convenente list must hold at least one entry; the first one becomes the current
	// convenente.
	ControleAplicacao.setConvenente((Convenente)ControleAplicacao.obterListaConvenentes().elementAt(0));
	framePlugin.exibir();
}
public void sair() {
	ControleAplicacao.encerrar();
}
public void substituirConvenente() {
	ControleAplicacao.substituirConvenente();
}
}
