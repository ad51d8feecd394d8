package br.com.bb.plugins;

import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.controle.infraestrutura.RoteadorPlugins;
import br.com.bb.plugins.interfaces.infraestrutura.DialogMensagens;
import br.com.bb.plugins.persistencia.comum.ConexaoBancoDados;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;

/**
 * Apoio aos testes: inicia a aplicação INF uma vez, na pasta de testes (target/teste/aplicativos/classes),
 * e opera as janelas como o usuário. As janelas modais bloqueiam quem as exibe: essas chamadas vão em paralelo.
 */
public class Apoio {
	/**
	 * Guarded by the synchronized iniciar, so all tests in one JVM share a single running
	 * application.
	 */
	private static boolean iniciada = false;

	public interface Acao {
		void executar() throws Throwable;
	}

/**
 * Inicia a aplicação pelo seu início real (RoteadorPlugins.main), uma vez por execução dos testes.
 */
public static synchronized void iniciar() throws Throwable {
	if (!iniciada) {
		RoteadorPlugins.main(new String[] { "INF" });
		// Set only after main returns, so a failed start is attempted again on the next call.
		iniciada = true;
	}
}
public static RoteadorPlugins roteador() {
	return ControleAplicacao.getRoteadorPlugins();
}
/**
 * Executa a ação em outra thread; o erro, se houver, fica em erro[0].
 */
public static Thread emParalelo(final Acao acao, final Throwable[] erro) {
	// A modal dialog blocks the thread that shows it until it closes. Running the action here lets
	// the test keep operating the windows meanwhile.
	Thread t = new Thread() {
		public void run() {
			try {
				acao.executar();
			} catch (Throwable e) {
				// Without an array the error is discarded.
				if (erro != null)
					erro[0] = e;
			}
		}
	};
	// Daemon, so an action stuck behind a modal dialog that is never closed does not keep the test
	// JVM alive.
	t.setDaemon(true);
	t.start();
	return t;
}
public static Thread emParalelo(Acao acao) {
	return emParalelo(acao, null);
}
/**
 * Espera (até 10 s) uma janela visível da classe informada.
 */
public static Window esperarJanela(Class classe) throws Exception {
	// 200 tries of 50 ms each give the 10 s limit.
	for (int i = 0; i < 200; i++) {
		Window[] janelas = Window.getWindows();
		for (int j = 0; j < janelas.length; j++) {
			if (janelas[j].isShowing() && classe.isInstance(janelas[j]))
				return janelas[j];
		}
		Thread.sleep(50);
	}
	throw new AssertionError("Janela não exibida: " + classe.getName());
}
/**
 * Espera (até 10 s) que a janela deixe de ser exibida.
 */
public static void esperarFechar(Window janela) throws Exception {
	for (int i = 0; i < 200 && janela.isShowing(); i++)
		Thread.sleep(50);
	if (janela.isShowing())
		throw new AssertionError("Janela não fechada: " + janela.getName());
	// Waiting for an empty task lets events queued before the close finish first. Must not be
	// called on the event thread, where invokeAndWait throws.
	EventQueue.invokeAndWait(new Runnable() { public void run() {} });
}
/**
 * Espera a próxima mensagem, clica no botão informado e devolve o texto dela.
 */
public static String responderMensagem(String botao) throws Exception {
	Window janela = esperarJanela(DialogMensagens.class);
	// The text is read before the click, while the dialog is still open.
	String texto = textos(janela);
	clicar(janela, botao);
	esperarFechar(janela);
	return texto;
}
/**
 * Clica (pela fila de eventos) no botão com o rótulo informado.
 */
public static void clicar(Container janela, final String rotulo) {
	final Button botao = (Button)procurar(janela, rotulo, true);
	if (botao == null)
		throw new AssertionError("Botão não encontrado: " + rotulo);
	// Dispatched on the event thread like a real click; this method returns before the click is
	// handled.
	EventQueue.invokeLater(new Runnable() {
		public void run() {
			botao.dispatchEvent(new ActionEvent(botao, ActionEvent.ACTION_PERFORMED, rotulo));
		}
	});
}
/**
 * Componente de nome informado dentro do container.
 */
public static Component componente(Container janela, String nome) {
	Component c = procurar(janela, nome, false);
	if (c == null)
		throw new AssertionError("Componente não encontrado: " + nome);
	return c;
}
private static Component procurar(Container c, String chave, boolean rotulo) {
	Component[] filhos = c.getComponents();
	for (int i = 0; i < filhos.length; i++) {
		// Depth-first search; the first match in component order wins.
		if (rotulo ? filhos[i] instanceof Button && chave.equals(((Button)filhos[i]).getLabel()) : chave.equals(filhos[i].getName()))
			return filhos[i];
		if (filhos[i] instanceof Container) {
			Component achado = procurar((Container)filhos[i], chave, rotulo);
			if (achado != null)
				return achado;
		}
	}
	return null;
}
/**
 * Textos dos rótulos do container, separados por " | ".
 */
public static String textos(Container c) {
	StringBuffer sb = new StringBuffer();
	Component[] filhos = c.getComponents();
	for (int i = 0; i < filhos.length; i++) {
		if (filhos[i] instanceof Label)
			sb.append(((Label)filhos[i]).getText()).append(" | ");
		else if (filhos[i] instanceof Container)
			sb.append(textos((Container)filhos[i]));
	}
	return sb.toString();
}
/**
 * Executa um comando SQL no banco de dados da aplicação.
 */
public static void sql(String comando) throws Exception {
	ConexaoBancoDados.getConexao().createStatement().executeUpdate(comando);
}
}
