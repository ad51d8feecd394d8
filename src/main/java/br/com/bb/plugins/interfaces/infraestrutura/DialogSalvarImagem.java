/*
 * Lets the user save the pages of a report as PNG files in a chosen folder. The caller passes a
 * Vector to popular: element 0 is the base name, which is copied into the name field, and elements
 * 1 onward are the page images. The folder field starts at the application's file directory, and
 * the Procurar button can change both fields through the system file dialog. Ok validates the
 * fields, writes one file per page, reports the result and closes the dialog. All controls sit at
 * fixed positions, and every event passes through a wrapper that sends any Throwable to
 * handleException.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.BBPluginLabel;
import br.com.bb.plugins.beans.BBPluginTextField;
import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.RenderedImage;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Dialogo para salvar as páginas de um relatório como imagens PNG numa pasta escolhida.
 * Recebe em popular(Vector) o nome da imagem seguido das imagens das páginas.
 */
public class DialogSalvarImagem extends DialogBB
{
	/**
	 * The shared dispatcher for all three buttons and for the window events. It is registered in
	 * initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private BBPluginButton ivjButtonCancelar = null;
	private BBPluginButton ivjButtonOK = null;
	private BBPluginButton ivjButtonProcurar = null;
	private Panel ivjContentsPane = null;
	private BBPluginLabel ivjLabelNome = null;
	private BBPluginLabel ivjLabelPasta = null;
	private BBPluginTextField ivjTextFieldNome = null;
	private BBPluginTextField ivjTextFieldPasta = null;
	/**
	 * Starts empty, so before popular is called dadosImagem.size() - 1 is -1 and the write loop in
	 * salvarImagens does not run.
	 */
	private Vector dadosImagem = new Vector();

	/**
	 * Ok goes to salvarImagens, Cancelar to fechar, Procurar to procurarPasta, and closing the
	 * window to dispose.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.WindowListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == DialogSalvarImagem.this.getButtonOK())
				connEtoM2(e);
			if (e.getSource() == DialogSalvarImagem.this.getButtonCancelar())
				connEtoM1(e);
			if (e.getSource() == DialogSalvarImagem.this.getButtonProcurar())
				connEtoC2(e);
		};
		public void windowActivated(WindowEvent e) {};
		public void windowClosed(WindowEvent e) {};
		/**
		 * Acts only when the event's source is this dialog itself.
		 */
		public void windowClosing(WindowEvent e) {
			if (e.getSource() == DialogSalvarImagem.this)
				connEtoC1(e);
		};
		public void windowDeactivated(WindowEvent e) {};
		public void windowDeiconified(WindowEvent e) {};
		public void windowIconified(WindowEvent e) {};
		public void windowOpened(WindowEvent e) {};
	};
	public DialogSalvarImagem(Frame parent) {
		super(parent, true);
		initialize();
	}
/**
 * connEtoC1:  (DialogSalvarImagem.windowClosing(java.awt.event.WindowEvent) --> DialogSalvarImagem.dispose()V)
 */
private void connEtoC1(WindowEvent arg1) {
	// Each connEto* wrapper catches every Throwable and shows it through Util.exibirMensagemErro,
	// so a failure leaves the dialog open instead of escaping into the AWT event thread.
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (ButtonProcurar.action.actionPerformed --> DialogSalvarImagem.procurarPasta()V)
 */
private void connEtoC2(ActionEvent arg1) {
	try {
		this.procurarPasta();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM1:  (ButtonCancelar.action.actionPerformed --> DialogSalvarImagem.fechar()V)
 */
private void connEtoM1(ActionEvent arg1) {
	try {
		this.fechar();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM2:  (ButtonOK.action.actionPerformed --> DialogSalvarImagem.salvarImagens()V)
 */
private void connEtoM2(ActionEvent arg1) {
	try {
		// If a page fails to write, the exception stops the loop here. Pages already written stay
		// on disk, and fechar is not reached.
		this.salvarImagens();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private BBPluginButton getButtonCancelar() {
	if (ivjButtonCancelar == null) {
		try {
			ivjButtonCancelar = new BBPluginButton();
			ivjButtonCancelar.setName("ButtonCancelar");
			// These coordinates are absolute because the content pane has no layout manager. Ok at
			// x 283 and Cancelar at x 352, each 68 wide, sit side by side on the row at y 100.
			ivjButtonCancelar.setBounds(352, 100, 68, 22);
			ivjButtonCancelar.setLabel("Cancelar");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonCancelar;
}
private BBPluginButton getButtonOK() {
	if (ivjButtonOK == null) {
		try {
			ivjButtonOK = new BBPluginButton();
			ivjButtonOK.setName("ButtonOK");
			ivjButtonOK.setBounds(283, 100, 68, 22);
			ivjButtonOK.setLabel("Ok");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonOK;
}
private BBPluginButton getButtonProcurar() {
	if (ivjButtonProcurar == null) {
		try {
			ivjButtonProcurar = new BBPluginButton();
			ivjButtonProcurar.setName("ButtonProcurar");
			ivjButtonProcurar.setBounds(352, 20, 68, 22);
			ivjButtonProcurar.setLabel("Procurar...");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonProcurar;
}
private Panel getContentsPane() {
	if (ivjContentsPane == null) {
		try {
			ivjContentsPane = new Panel();
			ivjContentsPane.setName("ContentsPane");
			// With a null layout, each child shows only where its own setBounds puts it. The
			// window size of 445 by 165 in initialize is chosen to match these bounds.
			ivjContentsPane.setLayout(null);
			// These calls to getContentsPane return the panel just stored in the field, so they do
			// not build it again.
			getContentsPane().add(getLabelPasta(), getLabelPasta().getName());
			getContentsPane().add(getTextFieldPasta(), getTextFieldPasta().getName());
			getContentsPane().add(getButtonProcurar(), getButtonProcurar().getName());
			getContentsPane().add(getLabelNome(), getLabelNome().getName());
			getContentsPane().add(getTextFieldNome(), getTextFieldNome().getName());
			getContentsPane().add(getButtonOK(), getButtonOK().getName());
			getContentsPane().add(getButtonCancelar(), getButtonCancelar().getName());
			getContentsPane().setBackground(br.com.bb.plugins.beans.BBCor.getCorFundo());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContentsPane;
}
private BBPluginLabel getLabelNome() {
	if (ivjLabelNome == null) {
		try {
			ivjLabelNome = new BBPluginLabel();
			ivjLabelNome.setName("LabelNome");
			ivjLabelNome.setText("Nome:");
			ivjLabelNome.setBounds(20, 55, 60, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelNome;
}
private BBPluginLabel getLabelPasta() {
	if (ivjLabelPasta == null) {
		try {
			ivjLabelPasta = new BBPluginLabel();
			ivjLabelPasta.setName("LabelPasta");
			ivjLabelPasta.setText("Pasta:");
			ivjLabelPasta.setBounds(20, 20, 60, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPasta;
}
private BBPluginTextField getTextFieldNome() {
	if (ivjTextFieldNome == null) {
		try {
			ivjTextFieldNome = new BBPluginTextField();
			ivjTextFieldNome.setName("TextFieldNome");
			ivjTextFieldNome.setToolTipText("Nome dos arquivos de imagem");
			ivjTextFieldNome.setBackground(java.awt.Color.white);
			ivjTextFieldNome.setBounds(85, 55, 262, 23);
			ivjTextFieldNome.setTamanhoMaximo(255);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldNome;
}
private BBPluginTextField getTextFieldPasta() {
	if (ivjTextFieldPasta == null) {
		try {
			ivjTextFieldPasta = new BBPluginTextField();
			ivjTextFieldPasta.setName("TextFieldPasta");
			ivjTextFieldPasta.setToolTipText("Pasta onde as imagens serão gravadas");
			ivjTextFieldPasta.setBackground(java.awt.Color.white);
			ivjTextFieldPasta.setBounds(85, 20, 262, 23);
			ivjTextFieldPasta.setTamanhoMaximo(255);
			// Starts at the application's file directory. procurarPasta or the user can replace
			// it.
			ivjTextFieldPasta.setText(ControleAplicacao.getDiretorioArquivos());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFieldPasta;
}
private void handleException(java.lang.Throwable exception) {
	Util.exibirMensagemErro(exception);
}
private void initConnections() throws java.lang.Exception {
	this.addWindowListener(ivjEventHandler);
	getButtonOK().addActionListener(ivjEventHandler);
	getButtonCancelar().addActionListener(ivjEventHandler);
	getButtonProcurar().addActionListener(ivjEventHandler);
}
private void initialize() {
	try {
		setName("DialogSalvarImagem");
		setLayout(new BorderLayout());
		// The size is fixed and resizing is turned off, because the absolute bounds would not
		// follow a larger window.
		setSize(445, 165);
		setResizable(false);
		setTitle("Salvar imagem do relatório");
		add(getContentsPane(), "Center");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Placed outside the try, so the window is centered even when building it raised an error.
	Util.centralizarJanela(this);
}
/**
 * Recebe o nome da imagem (elemento 0) e as imagens das páginas (os demais).
 */
public void popular(Vector dados) {
	// Keeps the caller's Vector itself, so later changes the caller makes to it are seen by
	// salvarImagens.
	dadosImagem = dados;
	// Element 0 must be a String. An empty Vector throws here, before any field is set.
	getTextFieldNome().setText((String) dados.elementAt(0));
}
/**
 * Escolhe a pasta (e o nome) pela caixa de diálogo de arquivos do sistema.
 */
public void procurarPasta() {
	FileDialog fileDialog = new FileDialog(this, "Salvar imagem do relatório", FileDialog.SAVE);
	fileDialog.setDirectory(getTextFieldPasta().getText());
	// Suggests the current name with ".png" in the current folder.
	fileDialog.setFile(getTextFieldNome().getText() + ".png");
	fileDialog.setVisible(true);
	// A null directory or file means the dialog was cancelled, and both fields stay as they were.
	if (fileDialog.getDirectory() != null && fileDialog.getFile() != null) {
		String nome = fileDialog.getFile();
		// The check ignores case. For example, "Guia.PNG" becomes "Guia"; salvarImagens adds
		// ".png" back, which avoids "Guia.png.png".
		if (nome.toLowerCase().endsWith(".png"))
			nome = nome.substring(0, nome.length() - 4);
		getTextFieldPasta().setText(fileDialog.getDirectory());
		getTextFieldNome().setText(nome);
	}
}
/**
 * Grava cada página como <nome>.png, ou <nome>_<página>.png quando há mais de uma.
 */
public void salvarImagens() throws Exception {
	// Both fields are trimmed. The folder is checked before the name, so only the first problem
	// found is reported.
	File pasta = new File(getTextFieldPasta().getText().trim());
	String nome = getTextFieldNome().getText().trim();
	if (!pasta.isDirectory()) {
		getRoteador().exibirMensagem("A pasta informada não existe. Verifique!");
		return;
	}
	if (nome.length() == 0) {
		getRoteador().exibirMensagem("Informe o nome da imagem.");
		return;
	}
	// Element 0 is the name, so there are size minus 1 pages. With name "guia" and three images
	// the files are guia_1.png, guia_2.png and guia_3.png; with one image the file is guia.png.
	int paginas = dadosImagem.size() - 1;
	for (int i = 1; i <= paginas; i++) {
		File arquivo = new File(pasta, nome + (paginas > 1 ? "_" + i : "") + ".png");
		// Every element from index 1 on must be a RenderedImage, otherwise the cast fails.
		ImageIO.write((RenderedImage) dadosImagem.elementAt(i), "png", arquivo);
	}
	getRoteador().exibirMensagem("Imagem do relatório salva em " + pasta.getPath());
	// Closes only after every page has been written without error.
	fechar();
}
}
