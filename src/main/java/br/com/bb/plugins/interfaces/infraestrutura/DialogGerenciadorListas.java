/*
 * Shows banks or agencies as rows of a multi-column list inside a modal dialog and passes each
 * button press to the registered listeners. Every row is built by obterCelulas, so adding,
 * updating and removing rows all use the same cell layout, and localizarLinha matches a row on
 * every cell except the last. initialize adds an empty button panel, so setLayout must be called
 * before the dialog has any buttons. Each button's label is the key that botaoAcionado dispatches
 * on. Sair, OK and Cancelar close the dialog through fechar only after all listeners have run.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBCor;
import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.BBPluginLabel;
import br.com.bb.plugins.negocio.comum.Agencia;
import br.com.bb.plugins.negocio.comum.Banco;
import br.com.bb.plugins.persistencia.comum.Persistencia;
import br.com.bb.plugins.utilitarios.Util;

import com.ibm.webrunner.widget.Alignment;
import com.ibm.webrunner.widget.ColumnInfo;
import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Gerenciador de listas (diálogo modal): exibe objetos de negócio em colunas e avisa
 * os ouvintes dos botões acionados, com as células das linhas selecionadas.
 * O layout 4 (manutenção) mostra Incluir, Alterar, Detalhar, Excluir, Filtro, Imprimir e Sair;
 * qualquer outro (seleção) mostra Marcar, Desmarcar, OK e Cancelar.
 */
public class DialogGerenciadorListas extends DialogBB implements IInterfaceGerenciadorListas {
	private static final int LAYOUT_MANUTENCAO = 4;
	private static final String[] BOTOES_MANUTENCAO = {"Incluir", "Alterar", "Detalhar", "Excluir", "Filtro", "Imprimir", "Sair"};
	private static final String[] BOTOES_SELECAO = {"Marcar", "Desmarcar", "OK", "Cancelar"};
	private static final int LARGURA_LISTA = 580;
	/**
	 * Column widths are multiplied by this, so a width of 20 becomes 100 pixels; the 580-pixel
	 * list holds about 116 units.
	 */
	private static final int PIXELS_POR_UNIDADE = 5;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Panel ivjContentsPane = null;
	private BBPluginLabel ivjLabelTitulo = null;
	private MultiColumnListbox ivjMultiColumnListbox = null;
	private Panel ivjPanelBotoes = null;
	/**
	 * Listeners are notified in the order they were added; Vector keeps duplicates, so a listener
	 * added twice is called twice.
	 */
	private Vector listeners = new Vector();

class IvjEventHandler implements ActionListener, WindowListener {
	public void actionPerformed(ActionEvent e) {
		// Every button shares this handler and the source is cast to Button in connEtoC2, so only
		// Buttons should register it.
		connEtoC2(e);
	};
	public void windowActivated(WindowEvent e) {};
	public void windowClosed(WindowEvent e) {};
	public void windowClosing(WindowEvent e) {
		// Closing the window calls fechar directly, so unlike Sair or Cancelar no listener is
		// told.
		if (e.getSource() == DialogGerenciadorListas.this)
			connEtoC1(e);
	};
	public void windowDeactivated(WindowEvent e) {};
	public void windowDeiconified(WindowEvent e) {};
	public void windowIconified(WindowEvent e) {};
	public void windowOpened(WindowEvent e) {};
};

public DialogGerenciadorListas(Frame owner) {
	super(owner);
	initialize();
}
public void addColuna(String titulo, int largura, boolean visivel, boolean ordenavel) {
	addColuna(titulo, largura, 0, visivel, ordenavel);
}
/**
 * Acrescenta uma coluna à lista.
 * @param largura em unidades de 5 pixels (a lista mostra cerca de 110)
 * @param alinhamento 0 à esquerda, 1 à direita
 * @param visivel se a coluna aparece (na tela e na impressão)
 * @param ordenavel se um clique no título ordena as linhas pela coluna
 */
public void addColuna(String titulo, int largura, int alinhamento, boolean visivel, boolean ordenavel) {
	// Any alignment value other than 1 falls back to left.
	getMultiColumnListbox().addColumn(new ColumnInfo(titulo, largura * PIXELS_POR_UNIDADE, alinhamento == 1 ? Alignment.RIGHT : Alignment.LEFT, visivel, ordenavel));
}
public void addGerenciadorListasListener(GerenciadorListasListener listener) {
	listeners.addElement(listener);
}
public void alterado(Object objetoNegocio) {
	// The row is found by the key cells of the object's current state, so if a key such as the
	// code has changed, no row matches and nothing is updated.
	Object[] celulas = obterCelulas(objetoNegocio);
	int linha = localizarLinha(celulas);
	if (linha >= 0)
		getMultiColumnListbox().setRow(linha, celulas);
}
/**
 * Avisa os ouvintes do botão acionado. Alterar, Detalhar e Excluir pedem uma linha selecionada;
 * Marcar e Desmarcar selecionam todas as linhas ou nenhuma; Sair, OK e Cancelar fecham a lista.
 */
private void botaoAcionado(String botao) {
	// This check runs before the event is built, so listeners are never called for these buttons
	// when nothing is selected.
	if ((botao.equals("Alterar") || botao.equals("Detalhar") || botao.equals("Excluir")) && getMultiColumnListbox().getSelectedRows().length == 0) {
		getRoteador().exibirMensagem("Selecione um item da lista.");
		return;
	}
	// Selection changes before the event is built, so Marcar sends every row and Desmarcar sends
	// none.
	if (botao.equals("Marcar"))
		getMultiColumnListbox().selectAll();
	if (botao.equals("Desmarcar"))
		getMultiColumnListbox().deselectAll();
	// A single event, holding the selected rows as they were at this point, is shared by all
	// listeners.
	GerenciadorListasEvent event = new GerenciadorListasEvent(this, obterLinhasSelecionadas());
	for (int i = 0; i < listeners.size(); i++) {
		GerenciadorListasListener listener = (GerenciadorListasListener)listeners.elementAt(i);
		if (botao.equals("Incluir"))
			listener.botaoIncluir(event);
		if (botao.equals("Alterar"))
			listener.botaoAlterar(event);
		if (botao.equals("Detalhar"))
			listener.botaoDetalhar(event);
		if (botao.equals("Excluir"))
			listener.botaoExcluir(event);
		if (botao.equals("Filtro"))
			listener.botaoFiltro(event);
		if (botao.equals("Imprimir"))
			listener.botaoImprimir(event, getMultiColumnListbox());
		if (botao.equals("Sair"))
			listener.botaoSair(event);
		if (botao.equals("Marcar"))
			listener.botaoMarcar(event);
		if (botao.equals("Desmarcar"))
			listener.botaoDesmarcar(event);
		if (botao.equals("OK"))
			listener.botaoOK(event);
		if (botao.equals("Cancelar"))
			listener.botaoCancelar(event);
	}
	// The dialog closes only after every listener has returned, so listeners can still read the
	// list.
	if (botao.equals("Sair") || botao.equals("OK") || botao.equals("Cancelar"))
		fechar();
}
private void connEtoC1(WindowEvent arg1) {
	try {
		fechar();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(ActionEvent arg1) {
	try {
		// The button's label text selects the action, so renaming a label in the button arrays
		// changes what it does.
		botaoAcionado(((Button)arg1.getSource()).getLabel());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void excluido(Object objetoNegocio) {
	// An object whose key cells match no row leaves the list unchanged.
	int linha = localizarLinha(obterCelulas(objetoNegocio));
	if (linha >= 0)
		getMultiColumnListbox().removeRow(linha);
}
private Panel getContentsPane() {
	if (ivjContentsPane == null) {
		try {
			ivjContentsPane = new Panel();
			ivjContentsPane.setName("ContentsPane");
			// With a null layout, each child is placed by the setBounds call in its getter.
			ivjContentsPane.setLayout(null);
			ivjContentsPane.add(getLabelTitulo(), getLabelTitulo().getName());
			ivjContentsPane.add(getMultiColumnListbox(), getMultiColumnListbox().getName());
			ivjContentsPane.add(getPanelBotoes(), getPanelBotoes().getName());
			ivjContentsPane.setBackground(BBCor.getCorFundo());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContentsPane;
}
private BBPluginLabel getLabelTitulo() {
	if (ivjLabelTitulo == null) {
		try {
			ivjLabelTitulo = new BBPluginLabel();
			ivjLabelTitulo.setName("LabelTitulo");
			ivjLabelTitulo.setBounds(20, 15, LARGURA_LISTA, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelTitulo;
}
private MultiColumnListbox getMultiColumnListbox() {
	if (ivjMultiColumnListbox == null) {
		try {
			ivjMultiColumnListbox = new MultiColumnListbox();
			ivjMultiColumnListbox.setName("MultiColumnListbox");
			// The label, the list and the button panel all start at x 20 with width 580, so their
			// edges line up.
			ivjMultiColumnListbox.setBounds(20, 40, LARGURA_LISTA, 270);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMultiColumnListbox;
}
private Panel getPanelBotoes() {
	if (ivjPanelBotoes == null) {
		try {
			ivjPanelBotoes = new Panel();
			ivjPanelBotoes.setName("PanelBotoes");
			ivjPanelBotoes.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
			// The list ends at y 310 (40 + 270), leaving a 10-pixel gap above the buttons.
			ivjPanelBotoes.setBounds(20, 320, LARGURA_LISTA, 30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanelBotoes;
}
public void habilitarMultiplaSelecao(boolean multipla) {
	getMultiColumnListbox().setMultipleSelections(multipla);
}
private void handleException(Throwable exception) {
	Util.exibirMensagemErro(exception);
}
public void incluido(Object objetoNegocio) {
	getMultiColumnListbox().addRow(obterCelulas(objetoNegocio));
}
private void initConnections() throws Exception {
	this.addWindowListener(ivjEventHandler);
}
private void initialize() {
	try {
		setName("DialogGerenciadorListas");
		setLayout(new BorderLayout());
		setSize(620, 400);
		// Being modal, setVisible(true) blocks the caller until the dialog is closed.
		setModal(true);
		add(getContentsPane(), "Center");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Centering runs after setSize, so the position is computed for 620 by 400.
	Util.centralizarJanela(this);
}
/**
 * Lista os objetos da persistência.
 */
public void listar(Persistencia persistencia, int quantidade) throws SQLException {
	Vector lista = persistencia.obterLista();
	// Keeps only the first quantidade objects: for 50 objects and quantidade 10, the first 10 are
	// listed; a larger value keeps all 50, and a negative one makes setSize throw.
	lista.setSize(Math.min(quantidade, lista.size()));
	listar(lista);
}
public void listar(Vector objetosNegocio) {
	// Clearing first makes each call replace the rows instead of appending to them.
	getMultiColumnListbox().removeAllRows();
	for (int i = 0; i < objetosNegocio.size(); i++)
		incluido(objetosNegocio.elementAt(i));
}
/**
 * Linha da lista com as mesmas células-chave (todas menos a última, a descrição), ou -1.
 */
private int localizarLinha(Object[] celulas) {
	for (int linha = 0; linha < getMultiColumnListbox().getRowCount(); linha++) {
		Object[] celulasLinha = getMultiColumnListbox().getRow(linha);
		int c = 0;
		// Comparing through String.valueOf lets the Integer 1 match the String "1", and turns null
		// into "null" on both sides.
		while (c < celulas.length - 1 && String.valueOf(celulas[c]).equals(String.valueOf(celulasLinha[c])))
			c++;
		// Reaching the last index means every key cell matched: for a Banco only the code is
		// compared, for an Agencia the bank code and the agency code.
		if (c == celulas.length - 1)
			return linha;
	}
	return -1;
}
/**
 * Células do objeto de negócio na lista: Banco = código e nome;
 * Agencia = código do banco, código da agência e descrição.
 */
private Object[] obterCelulas(Object objetoNegocio) {
	// Any object that is not an Agencia is cast to Banco, so other types throw ClassCastException.
	if (objetoNegocio instanceof Agencia) {
		Agencia agencia = (Agencia)objetoNegocio;
		return new Object[] {agencia.getBanco().getCodigo(), agencia.getCodigoPrefixoAgencia(), agencia.getTextoDescricao()};
	}
	Banco banco = (Banco)objetoNegocio;
	return new Object[] {banco.getCodigo(), banco.getPessoa().getNomePessoa()};
}
private Object[][] obterLinhasSelecionadas() {
	int[] selecionadas = getMultiColumnListbox().getSelectedRows();
	Object[][] linhas = new Object[selecionadas.length][];
	for (int i = 0; i < selecionadas.length; i++)
		linhas[i] = getMultiColumnListbox().getRow(selecionadas[i]);
	return linhas;
}
/**
 * Escolhe os botões exibidos: 4 (manutenção) ou qualquer outro (seleção).
 */
public void setLayout(int layout) {
	// Layout 4 gives seven buttons; any other value gives four.
	String[] botoes = layout == LAYOUT_MANUTENCAO ? BOTOES_MANUTENCAO : BOTOES_SELECAO;
	// Removing the old buttons lets a second call replace them instead of adding more.
	getPanelBotoes().removeAll();
	for (int i = 0; i < botoes.length; i++) {
		BBPluginButton botao = new BBPluginButton();
		botao.setName("Button" + botoes[i]);
		botao.setLabel(botoes[i]);
		// Each new button registers the same shared handler, which dispatches on its label.
		botao.addActionListener(ivjEventHandler);
		getPanelBotoes().add(botao);
	}
	getPanelBotoes().validate();
}
public void setTitulo(String titulo) {
	setTitle(titulo);
}
/**
 * Título da relação, exibido acima da lista.
 */
public void setTituloRelatorio(String titulo) {
	getLabelTitulo().setText(titulo);
}
}
