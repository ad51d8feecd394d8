/*
 * Shows a report's pages in a CanvasVisualizacao inside a ScrollPane, above a row with previous
 * and next page buttons, a page label, a zoom choice, and buttons to print, save as images and
 * close. A caller hands the report to setJobImpressao, which puts the canvas in text or graphic
 * mode, goes to page 1, applies the selected zoom and refreshes the page label. Each component is
 * built lazily by its getter. IvjEventHandler routes each button, the zoom choice and window
 * closing to a connEto method, which runs the action and passes any Throwable to handleException.
 * Printing and saving draw every page through desenharPagina, which moves the canvas's current
 * page, so both save and restore the zoom and page around their loops.
 */
package br.com.bb.plugins.controle.impressao;

import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.BBPluginChoice;
import br.com.bb.plugins.beans.BBPluginLabel;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Properties;
import java.util.Vector;

/**
 * Janela de visualização da impressão: mostra as páginas do relatório numa CanvasVisualizacao,
 * com navegação entre páginas, zoom, impressão (PrintJob do AWT) e gravação das páginas como imagem.
 */
public class FrameVisualizacao extends Frame {
	/**
	 * A single object serves as window, action and item listener. initConnections registers it on
	 * every control, and it chooses the action by comparing the event source with each getter's
	 * component.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private BBPluginButton ivjButtonAnterior = null;
	private BBPluginButton ivjButtonFechar = null;
	private BBPluginButton ivjButtonImprimir = null;
	private BBPluginButton ivjButtonProxima = null;
	private BBPluginButton ivjButtonSalvar = null;
	private CanvasVisualizacao ivjCanvasVisualizacao = null;
	private BBPluginChoice ivjChoiceZoom = null;
	private BBPluginLabel ivjLabelPagina = null;
	private Panel ivjPanelBotoes = null;
	private ScrollPane ivjScrollPaneVisualizacao = null;

	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener, java.awt.event.WindowListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == FrameVisualizacao.this.getButtonAnterior())
				connEtoC2(e);
			if (e.getSource() == FrameVisualizacao.this.getButtonProxima())
				connEtoC3(e);
			if (e.getSource() == FrameVisualizacao.this.getButtonImprimir())
				connEtoC4(e);
			if (e.getSource() == FrameVisualizacao.this.getButtonSalvar())
				connEtoC5(e);
			if (e.getSource() == FrameVisualizacao.this.getButtonFechar())
				connEtoM1(e);
		};
		/**
		 * Choosing a percentage reapplies the zoom to the canvas.
		 */
		public void itemStateChanged(ItemEvent e) {
			if (e.getSource() == FrameVisualizacao.this.getChoiceZoom())
				connEtoC6(e);
		};
		public void windowActivated(WindowEvent e) {};
		public void windowClosed(WindowEvent e) {};
		/**
		 * Closing the window from its frame disposes it, the same as the Fechar button.
		 */
		public void windowClosing(WindowEvent e) {
			if (e.getSource() == FrameVisualizacao.this)
				connEtoC1(e);
		};
		public void windowDeactivated(WindowEvent e) {};
		public void windowDeiconified(WindowEvent e) {};
		public void windowIconified(WindowEvent e) {};
		public void windowOpened(WindowEvent e) {};
	};

public FrameVisualizacao() {
	super();
	initialize();
}
/**
 * Mostra o número da página atual e habilita a navegação.
 */
private void atualizarPagina() {
	// On page 1 of 3, Anterior is disabled and Próxima enabled. On page 3 of 3 it is the reverse,
	// and on page 1 of 1 both are disabled.
	int pagina = getCanvasVisualizacao().getPaginaAtual();
	int total = getCanvasVisualizacao().getNumeroPaginas();
	getLabelPagina().setText("Página " + pagina + " de " + total);
	getButtonAnterior().setEnabled(pagina > 1);
	getButtonProxima().setEnabled(pagina < total);
}
/**
 * connEtoC1:  (FrameVisualizacao.windowClosing --> FrameVisualizacao.dispose()V)
 */
private void connEtoC1(WindowEvent arg1) {
	// Each connEto method wraps its action in a try, so any Throwable is shown through
	// handleException instead of escaping into the AWT event thread.
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (ButtonAnterior.action.actionPerformed --> FrameVisualizacao.mudarPagina(I)V)
 */
private void connEtoC2(ActionEvent arg1) {
	try {
		this.mudarPagina(-1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (ButtonProxima.action.actionPerformed --> FrameVisualizacao.mudarPagina(I)V)
 */
private void connEtoC3(ActionEvent arg1) {
	try {
		this.mudarPagina(1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (ButtonImprimir.action.actionPerformed --> FrameVisualizacao.imprimir()V)
 */
private void connEtoC4(ActionEvent arg1) {
	try {
		this.imprimir();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (ButtonSalvar.action.actionPerformed --> FrameVisualizacao.salvarImagem()V)
 */
private void connEtoC5(ActionEvent arg1) {
	try {
		this.salvarImagem();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC6:  (ChoiceZoom.item.itemStateChanged --> FrameVisualizacao.mudarZoom()V)
 */
private void connEtoC6(ItemEvent arg1) {
	try {
		this.mudarZoom();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM1:  (ButtonFechar.action.actionPerformed --> FrameVisualizacao.dispose()V)
 */
private void connEtoM1(ActionEvent arg1) {
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Desenha a página informada em g, com a cor e a fonte iniciais da canvas.
 */
private void desenharPagina(Graphics g, int pagina) {
	// The page to draw is chosen by setting the canvas's current page, which leaves the canvas on
	// that page afterwards. This is why imprimir and salvarImagem restore the page when their
	// loops end.
	getCanvasVisualizacao().setPaginaAtual(pagina);
	// A printer or image Graphics does not carry the canvas's colour and font, so they are copied
	// in before paint.
	g.setColor(getCanvasVisualizacao().getForeground());
	g.setFont(getCanvasVisualizacao().getFont());
	getCanvasVisualizacao().paint(g);
}
private BBPluginButton getButtonAnterior() {
	// Built on the first call only. Later calls return the same button, so the panel and
	// initConnections refer to one instance; every getter below follows this pattern.
	if (ivjButtonAnterior == null) {
		try {
			ivjButtonAnterior = new BBPluginButton();
			ivjButtonAnterior.setName("ButtonAnterior");
			ivjButtonAnterior.setLabel("< Anterior");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonAnterior;
}
private BBPluginButton getButtonFechar() {
	if (ivjButtonFechar == null) {
		try {
			ivjButtonFechar = new BBPluginButton();
			ivjButtonFechar.setName("ButtonFechar");
			ivjButtonFechar.setLabel("Fechar");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonFechar;
}
private BBPluginButton getButtonImprimir() {
	if (ivjButtonImprimir == null) {
		try {
			ivjButtonImprimir = new BBPluginButton();
			ivjButtonImprimir.setName("ButtonImprimir");
			ivjButtonImprimir.setLabel("Imprimir");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonImprimir;
}
private BBPluginButton getButtonProxima() {
	if (ivjButtonProxima == null) {
		try {
			ivjButtonProxima = new BBPluginButton();
			ivjButtonProxima.setName("ButtonProxima");
			ivjButtonProxima.setLabel("Próxima >");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonProxima;
}
private BBPluginButton getButtonSalvar() {
	if (ivjButtonSalvar == null) {
		try {
			ivjButtonSalvar = new BBPluginButton();
			ivjButtonSalvar.setName("ButtonSalvar");
			ivjButtonSalvar.setLabel("Salvar imagem");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonSalvar;
}
private CanvasVisualizacao getCanvasVisualizacao() {
	if (ivjCanvasVisualizacao == null) {
		try {
			ivjCanvasVisualizacao = new CanvasVisualizacao();
			ivjCanvasVisualizacao.setName("CanvasVisualizacao");
			// The white background, black foreground and monospaced font set here are reused by
			// desenharPagina and salvarImagem when drawing off screen.
			ivjCanvasVisualizacao.setBackground(Color.white);
			ivjCanvasVisualizacao.setForeground(Color.black);
			ivjCanvasVisualizacao.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
			// Gives the canvas a reference back to this window.
			ivjCanvasVisualizacao.setFrameVisualizacao(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCanvasVisualizacao;
}
private BBPluginChoice getChoiceZoom() {
	if (ivjChoiceZoom == null) {
		try {
			ivjChoiceZoom = new BBPluginChoice();
			ivjChoiceZoom.setName("ChoiceZoom");
			ivjChoiceZoom.addItem("50%");
			ivjChoiceZoom.addItem("75%");
			ivjChoiceZoom.addItem("100%");
			ivjChoiceZoom.addItem("125%");
			ivjChoiceZoom.addItem("150%");
			ivjChoiceZoom.addItem("200%");
			// The choice starts at 100%, which mudarZoom turns into factor 1.0 when
			// setJobImpressao calls it.
			ivjChoiceZoom.select("100%");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChoiceZoom;
}
private BBPluginLabel getLabelPagina() {
	if (ivjLabelPagina == null) {
		try {
			ivjLabelPagina = new BBPluginLabel();
			ivjLabelPagina.setName("LabelPagina");
			// The trailing spaces make the label's initial preferred width larger than the bare
			// text.
			ivjLabelPagina.setText("Página 0 de 0    ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPagina;
}
private Panel getPanelBotoes() {
	if (ivjPanelBotoes == null) {
		try {
			ivjPanelBotoes = new Panel();
			ivjPanelBotoes.setName("PanelBotoes");
			// The order of the adds below is the left-to-right order of the controls in the flow
			// layout.
			ivjPanelBotoes.setLayout(new FlowLayout(FlowLayout.LEFT));
			ivjPanelBotoes.setBackground(br.com.bb.plugins.beans.BBCor.getCorFundo());
			ivjPanelBotoes.add(getButtonAnterior(), getButtonAnterior().getName());
			ivjPanelBotoes.add(getLabelPagina(), getLabelPagina().getName());
			ivjPanelBotoes.add(getButtonProxima(), getButtonProxima().getName());
			ivjPanelBotoes.add(getChoiceZoom(), getChoiceZoom().getName());
			ivjPanelBotoes.add(getButtonImprimir(), getButtonImprimir().getName());
			ivjPanelBotoes.add(getButtonSalvar(), getButtonSalvar().getName());
			ivjPanelBotoes.add(getButtonFechar(), getButtonFechar().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanelBotoes;
}
private ScrollPane getScrollPaneVisualizacao() {
	if (ivjScrollPaneVisualizacao == null) {
		try {
			ivjScrollPaneVisualizacao = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
			ivjScrollPaneVisualizacao.setName("ScrollPaneVisualizacao");
			// The canvas is the scroll pane's only child, so scrolling and the reset to (0, 0) in
			// mudarPagina move over it.
			ivjScrollPaneVisualizacao.add(getCanvasVisualizacao());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScrollPaneVisualizacao;
}
private void handleException(java.lang.Throwable exception) {
	// Every error caught in this window ends here and is shown as an error message.
	Util.exibirMensagemErro(exception);
}
/**
 * Imprime todas as páginas pelo PrintJob do AWT, no maior zoom que cabe na folha.
 */
public void imprimir() {
	// getPrintJob shows the print dialog and returns null when it is cancelled. In that case
	// nothing is printed, and zoom and page are left untouched.
	PrintJob printJob = getToolkit().getPrintJob(this, getTitle(), new Properties());
	if (printJob == null)
		return;
	double zoom = getCanvasVisualizacao().getFatorZoom();
	int pagina = getCanvasVisualizacao().getPaginaAtual();
	// The smaller of the two ratios is taken, so the page fits both ways. A 600 by 800 page gives
	// min(600 / 775.0, 800 / 1200.0) = min(0.774, 0.667) = 0.667.
	getCanvasVisualizacao().setFatorZoom(Math.min(printJob.getPageDimension().width / 775.0, printJob.getPageDimension().height / 1200.0));
	for (int i = 1; i <= getCanvasVisualizacao().getNumeroPaginas(); i++) {
		// Each getGraphics call starts a new printed page, and disposing that Graphics finishes
		// the page.
		Graphics g = printJob.getGraphics();
		desenharPagina(g, i);
		g.dispose();
	}
	// After the job ends, the saved zoom and page are put back, so the view on screen returns to
	// where it was.
	printJob.end();
	getCanvasVisualizacao().setFatorZoom(zoom);
	getCanvasVisualizacao().setPaginaAtual(pagina);
}
private void initConnections() throws java.lang.Exception {
	this.addWindowListener(ivjEventHandler);
	getButtonAnterior().addActionListener(ivjEventHandler);
	getButtonProxima().addActionListener(ivjEventHandler);
	getButtonImprimir().addActionListener(ivjEventHandler);
	getButtonSalvar().addActionListener(ivjEventHandler);
	getButtonFechar().addActionListener(ivjEventHandler);
	getChoiceZoom().addItemListener(ivjEventHandler);
}
private void initialize() {
	try {
		setName("FrameVisualizacao");
		setLayout(new BorderLayout());
		setSize(840, 680);
		setTitle("Visualização da impressão");
		// a visualização é aberta também a partir dos diálogos modais (listas, leiautes)
		setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		add(getPanelBotoes(), "North");
		add(getScrollPaneVisualizacao(), "Center");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// This call sits outside the try, so the window is centred even when building its contents
	// failed.
	Util.centralizarJanela(this);
}
/**
 * Avança (1) ou volta (-1) uma página.
 */
public void mudarPagina(int deslocamento) {
	// The offset is added here without checking bounds. atualizarPagina is what disables the
	// buttons on the first and last page.
	getCanvasVisualizacao().setPaginaAtual(getCanvasVisualizacao().getPaginaAtual() + deslocamento);
	// The view scrolls back to the top left, so a new page is shown from its beginning.
	getScrollPaneVisualizacao().setScrollPosition(0, 0);
	getCanvasVisualizacao().repaint();
	atualizarPagina();
}
/**
 * Aplica à canvas o zoom escolhido ("100%" = fator 1).
 */
public void mudarZoom() {
	String zoom = getChoiceZoom().getSelectedItem();
	// For "150%", the trailing percent sign is cut off, "150" parses to 150, and 150 / 100.0 gives
	// factor 1.5.
	getCanvasVisualizacao().setFatorZoom(Integer.parseInt(zoom.substring(0, zoom.length() - 1)) / 100.0);
	// The canvas's current size is copied into its preferred size, so the ScrollPane's validate
	// lays the canvas out at that size.
	getCanvasVisualizacao().setPreferredSize(getCanvasVisualizacao().getSize());
	getScrollPaneVisualizacao().validate();
}
/**
 * Desenha cada página numa imagem (zoom 100%) e abre a gravação das imagens.
 * O Vector entregue tem o nome da imagem (o da primeira página gráfica, ou o título da janela)
 * seguido das imagens das páginas (BufferedImage).
 */
public void salvarImagem() {
	Vector dadosImagem = new Vector();
	String nomeImagem = null;
	double zoom = getCanvasVisualizacao().getFatorZoom();
	int pagina = getCanvasVisualizacao().getPaginaAtual();
	// Images are drawn at factor 1.0. Each image takes the canvas's getSize() at the moment the
	// image is created.
	getCanvasVisualizacao().setFatorZoom(1.0);
	for (int i = 1; i <= getCanvasVisualizacao().getNumeroPaginas(); i++) {
		BufferedImage imagem = new BufferedImage(getCanvasVisualizacao().getSize().width, getCanvasVisualizacao().getSize().height, BufferedImage.TYPE_INT_RGB);
		Graphics g = imagem.getGraphics();
		g.setColor(getCanvasVisualizacao().getBackground());
		// The image is filled with the canvas background first, because a new TYPE_INT_RGB image
		// starts black.
		g.fillRect(0, 0, imagem.getWidth(), imagem.getHeight());
		desenharPagina(g, i);
		g.dispose();
		// The name is read after page 1 has been drawn, so it comes from the canvas state that
		// drawing that page leaves behind.
		if (i == 1)
			nomeImagem = getCanvasVisualizacao().getNomeImagem();
		dadosImagem.addElement(imagem);
	}
	getCanvasVisualizacao().setFatorZoom(zoom);
	getCanvasVisualizacao().setPaginaAtual(pagina);
	// The name is inserted at index 0 only after the loop, so the page images follow from index 1
	// on. When the canvas gave no name, the window title is used.
	dadosImagem.insertElementAt(nomeImagem == null ? getTitle() : nomeImagem, 0);
	ControleImpressao.getControle().abrirSalvarImagem(dadosImagem);
}
/**
 * Prepara a canvas para o relatório: modo texto (linhas por página e largura do relatório)
 * ou gráfico (as páginas PaginaImpressao), primeira página e zoom escolhido.
 */
public void setJobImpressao(JobImpressao jobImpressao) {
	getCanvasVisualizacao().setJobImpressao(jobImpressao);
	// In graphic mode the canvas counts its pages through numeroPaginasGuia. In text mode it gets
	// the lines per page and the report width.
	getCanvasVisualizacao().setIsGrafico(jobImpressao.isGrafico());
	if (jobImpressao.isGrafico()) {
		getCanvasVisualizacao().numeroPaginasGuia();
	} else {
		getCanvasVisualizacao().setLimiteLinhas(jobImpressao.getNumeroLinhasPagina());
		getCanvasVisualizacao().setLimiteColunas(jobImpressao.getLargura());
	}
	// Going to page 1 comes before the zoom and the label refresh, so the label shows page 1 of
	// the new report's total.
	getCanvasVisualizacao().setPaginaAtual(1);
	mudarZoom();
	atualizarPagina();
}
}
