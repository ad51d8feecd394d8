package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBCor;
import br.com.bb.plugins.beans.BBFaixaVertical;
import br.com.bb.plugins.beans.BBPluginButton;
import br.com.bb.plugins.beans.PanelTextoSombra;
import br.com.bb.plugins.negocio.comum.Plugin;
import br.com.bb.plugins.utilitarios.Util;

import com.ibm.webrunner.widget.BorderPanel;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

/**
 * Esta classe implementa a tela "Sobre" utilizada para informar o usuário a
 * respeito da versão do plugin utilizada. Também é utilizada para deixar claro
 * a quem pertence os direitos sobre a especificidade do software.
 * 
 */
public class DialogSobre extends DialogBB {

	/**
	 * Field initializers run after the superclass constructor returns and before `initialize()`,
	 * so this handler already exists when `initConnections` registers it for both window and
	 * action events.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private BBFaixaVertical ivjfaixaVertical = null;
	private Label ivjlabelBancoBrasil = null;
	private Label ivjlabelCopyright = null;
	private Label ivjlabelDescricao = null;
	private Label ivjlabelLinha1 = null;
	private Label ivjlabelLinha2 = null;
	private Label ivjlabelLinha3 = null;
	private Label ivjlabelLinha4 = null;
	private Label ivjlabelLinha5 = null;
	private Label ivjlabelLinha6 = null;
	private Label ivjlabelVersao = null;
	private Label ivjlabelVersaoJava = null;
	private Panel ivjPanel1 = null;
	private Panel ivjPanel2 = null;
	private PanelTextoSombra ivjtextoAplicativo = null;

	class IvjEventHandler implements java.awt.event.ActionListener,
			java.awt.event.WindowListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Identity comparison works because `getBBPluginButton1` returns the same cached
			// instance that `initConnections` registered.
			if (e.getSource() == DialogSobre.this.getBBPluginButton1())
				connEtoC2(e);
		}

		public void windowActivated(java.awt.event.WindowEvent e) {
		};

		public void windowClosed(java.awt.event.WindowEvent e) {
		};

		public void windowClosing(java.awt.event.WindowEvent e) {
			// The handler is added only to this dialog, but the source check keeps `dispose`
			// limited to closing events of this dialog.
			if (e.getSource() == DialogSobre.this)
				connEtoC1(e);
		}

		public void windowDeactivated(java.awt.event.WindowEvent e) {
		};

		public void windowDeiconified(java.awt.event.WindowEvent e) {
		};

		public void windowIconified(java.awt.event.WindowEvent e) {
		};

		public void windowOpened(java.awt.event.WindowEvent e) {
		};
	};

	private BBPluginButton ivjBBPluginButton1 = null;
	private BorderPanel ivjBorderPanel1 = null;
	private Label ivjlabelLinha21 = null;
	private Label ivjlabelLinha22 = null;

	// --- Construtores ---

	public DialogSobre(Frame owner) {
		super(owner);
		// Every constructor passes its arguments to `DialogBB` and then builds the UI.
		// `initialize` always ends with `setModal(true)`, so the `modal` argument in the other
		// constructors has no lasting effect.
		initialize();
	}

	public DialogSobre(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	public DialogSobre(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	public DialogSobre(Frame owner, boolean modal) {
		super(owner, modal);
		initialize();
	};

	// --- Eventos Customizados ---

	public void bBPluginButton1_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		// The Ok button reaches this method through `connEtoC2`. The closing work is done by the
		// inherited `fechar`.
		fechar();
	};

	private void connEtoC1(WindowEvent arg1) {
		try {
			// Any Throwable from `dispose` goes to `handleException`. Its body is empty, so
			// nothing further happens.
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(ActionEvent arg1) {
		try {
			// The action handler is wrapped in the same catch-all as the window path.
			this.bBPluginButton1_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private BBPluginButton getBBPluginButton1() {
		// Lazy getter: the first call creates and configures the button, and later calls return
		// the cached instance. If configuration throws, the field keeps whatever was already
		// assigned.
		if (ivjBBPluginButton1 == null) {
			try {
				ivjBBPluginButton1 = new BBPluginButton();
				ivjBBPluginButton1.setName("BBPluginButton1");
				// Bounds are absolute because `Panel1` has a null layout. The right edge is 371 +
				// 72 = 443, the same as the right edge of the version labels (302 + 141).
				ivjBBPluginButton1.setBounds(371, 233, 72, 25);
				ivjBBPluginButton1.setForeground(Color.black);
				ivjBBPluginButton1.setLabel("Ok");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBBPluginButton1;
	}

	private BorderPanel getBorderPanel1() {
		if (ivjBorderPanel1 == null) {
			try {
				ivjBorderPanel1 = new BorderPanel();
				ivjBorderPanel1.setName("BorderPanel1");
				// Thin bar at y 217..230 that separates the support lines above it from the button
				// at y 233.
				ivjBorderPanel1.setBounds(13, 217, 434, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBorderPanel1;
	}

	private BBFaixaVertical getfaixaVertical() {
		if (ivjfaixaVertical == null) {
			try {
				ivjfaixaVertical = new br.com.bb.plugins.beans.BBFaixaVertical();
				// No bounds are set here. Its placement comes from the West region of the dialog's
				// layout.
				ivjfaixaVertical.setName("faixaVertical");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjfaixaVertical;
	}

	private Label getlabelBancoBrasil() {
		if (ivjlabelBancoBrasil == null) {
			try {
				ivjlabelBancoBrasil = new Label();
				ivjlabelBancoBrasil.setName("labelBancoBrasil");
				ivjlabelBancoBrasil.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 12));
				ivjlabelBancoBrasil.setText("Empresa Exemplo");
				ivjlabelBancoBrasil.setBounds(356, 158, 95, 16);
				ivjlabelBancoBrasil.setForeground(new Color(0, 48, 153));
				// This second `setFont` replaces the serif font set above, so the label is drawn
				// in Arial bold 12. The same override appears in most getters below.
				ivjlabelBancoBrasil
						.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelBancoBrasil;
	}

	private Label getlabelCopyright() {
		if (ivjlabelCopyright == null) {
			try {
				ivjlabelCopyright = new Label();
				ivjlabelCopyright.setName("labelCopyright");
				ivjlabelCopyright.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 12));
				ivjlabelCopyright.setText("Copyright");
				ivjlabelCopyright.setBounds(356, 143, 67, 16);
				// Every text label in this dialog uses the foreground color RGB (0, 48, 153).
				ivjlabelCopyright.setForeground(new Color(0, 48, 153));
				ivjlabelCopyright.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelCopyright;
	}

	private Label getlabelDescricao() {
		if (ivjlabelDescricao == null) {
			try {
				ivjlabelDescricao = new Label();
				ivjlabelDescricao.setName("labelDescricao");
				ivjlabelDescricao.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 18));
				// `popular` overwrites this placeholder with the plugin's description.
				ivjlabelDescricao.setText("Label1");
				// At 427 px wide, the label spans the panel width from x 17 to x 444.
				ivjlabelDescricao.setBounds(17, 34, 427, 23);
				ivjlabelDescricao.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 18));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelDescricao;
	}

	private Label getlabelLinha1() {
		if (ivjlabelLinha1 == null) {
			try {
				ivjlabelLinha1 = new Label();
				ivjlabelLinha1.setName("labelLinha1");
				ivjlabelLinha1.setFont(new java.awt.Font("serif", java.awt.Font.PLAIN, 10));
				ivjlabelLinha1
						.setText("Atenção: Este programa de computador é protegido pela lei de ");
				// Coordinates are relative to `Panel2`. The six notice lines step down about 12 px
				// each (y 6, 18, 30, 42, 55, 67), and the last ends at 67 + 13 = 80, inside
				// Panel2's height of 85.
				ivjlabelLinha1.setBounds(4, 6, 314, 13);
				ivjlabelLinha1.setForeground(new Color(0, 48, 153));
				ivjlabelLinha1.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
				// This second `setText` replaces the first, so the spaced-out text is the one
				// shown. `getlabelLinha2`, `getlabelLinha4` and `getlabelLinha5` do the same.
				ivjlabelLinha1
						.setText("Atenção: Este programa de  computador  é  protegido  pela  lei de ");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelLinha1;
	}

	private Label getlabelLinha2() {
		if (ivjlabelLinha2 == null) {
			try {
				ivjlabelLinha2 = new Label();
				ivjlabelLinha2.setName("labelLinha2");
				ivjlabelLinha2.setFont(new java.awt.Font("serif", java.awt.Font.PLAIN, 10));
				ivjlabelLinha2
						.setText("copyright e tratados internacionais. A reprodução  e  distribuição");
				ivjlabelLinha2.setBounds(5, 18, 314, 13);
				ivjlabelLinha2.setForeground(new Color(0, 48, 153));
				ivjlabelLinha2.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
				ivjlabelLinha2
						.setText("copyright e  tratados  internacionais. A  reprodução  e  distribuição");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelLinha2;
	}

	private Label getlabelLinha21() {
		if (ivjlabelLinha21 == null) {
			try {
				ivjlabelLinha21 = new Label();
				ivjlabelLinha21.setName("labelLinha21");
				ivjlabelLinha21.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 12));
				ivjlabelLinha21
						.setText("Suporte Técnico: Interior: 0800-555-0101 e Capital: 4000-0101");
				// The support lines sit at y 190 and y 205, below `Panel2`, which ends at y 185,
				// and above the separator at y 217.
				ivjlabelLinha21.setBounds(17, 190, 437, 13);
				ivjlabelLinha21.setForeground(new Color(0, 48, 153));
				ivjlabelLinha21.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelLinha21;
	}

	private Label getlabelLinha22() {
		if (ivjlabelLinha22 == null) {
			try {
				ivjlabelLinha22 = new Label();
				ivjlabelLinha22.setName("labelLinha22");
				ivjlabelLinha22.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 12));
				ivjlabelLinha22
						.setText("SAC 0800-555-0102 / Ouvidoria 0800-555-0103");
				ivjlabelLinha22.setBounds(17, 205, 437, 13);
				ivjlabelLinha22.setForeground(new Color(0, 48, 153));
				ivjlabelLinha22.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelLinha22;
	}

	private Label getlabelLinha3() {
		if (ivjlabelLinha3 == null) {
			try {
				ivjlabelLinha3 = new Label();
				ivjlabelLinha3.setName("labelLinha3");
				ivjlabelLinha3.setFont(new java.awt.Font("serif", java.awt.Font.PLAIN, 10));
				ivjlabelLinha3
						.setText("não autorizada deste programa, ou qualquer parte  dele,  resultará");
				ivjlabelLinha3.setBounds(4, 30, 314, 13);
				ivjlabelLinha3.setForeground(new Color(0, 48, 153));
				ivjlabelLinha3.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelLinha3;
	}

	private Label getlabelLinha4() {
		if (ivjlabelLinha4 == null) {
			try {
				ivjlabelLinha4 = new Label();
				ivjlabelLinha4.setName("labelLinha4");
				ivjlabelLinha4.setFont(new java.awt.Font("serif", java.awt.Font.PLAIN, 10));
				ivjlabelLinha4
						.setText("na imposição de rigorosas penas civis e criminais e  será  objeto");
				ivjlabelLinha4.setBounds(4, 42, 314, 13);
				ivjlabelLinha4.setForeground(new Color(0, 48, 153));
				ivjlabelLinha4.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
				ivjlabelLinha4
						.setText("na imposição de rigorosas  penas  civis  e  criminais  e  será  objeto");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelLinha4;
	}

	private Label getlabelLinha5() {
		if (ivjlabelLinha5 == null) {
			try {
				ivjlabelLinha5 = new Label();
				ivjlabelLinha5.setName("labelLinha5");
				ivjlabelLinha5.setFont(new java.awt.Font("serif", java.awt.Font.PLAIN, 10));
				ivjlabelLinha5
						.setText("de ação judicial promovida  na máxima  extensão  possível,  nos");
				ivjlabelLinha5.setBounds(4, 55, 314, 13);
				ivjlabelLinha5.setForeground(new Color(0, 48, 153));
				ivjlabelLinha5.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
				ivjlabelLinha5
						.setText("de  ação judicial  promovida  na  máxima  extensão  possível,  nos");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelLinha5;
	}

	private Label getlabelLinha6() {
		if (ivjlabelLinha6 == null) {
			try {
				ivjlabelLinha6 = new Label();
				ivjlabelLinha6.setName("labelLinha6");
				ivjlabelLinha6.setFont(new java.awt.Font("serif", java.awt.Font.PLAIN, 10));
				ivjlabelLinha6.setText("termos da lei.");
				ivjlabelLinha6.setBounds(4, 67, 314, 13);
				ivjlabelLinha6.setForeground(new Color(0, 48, 153));
				ivjlabelLinha6.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelLinha6;
	}

	private Label getlabelVersao() {
		if (ivjlabelVersao == null) {
			try {
				ivjlabelVersao = new Label();
				ivjlabelVersao.setName("labelVersao");
				ivjlabelVersao.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 24));
				// Right alignment keeps the version text flush with the x = 443 edge whatever its
				// length.
				ivjlabelVersao.setAlignment(java.awt.Label.RIGHT);
				// `popular` replaces this text with the plugin's version text.
				ivjlabelVersao.setText("1.0.0");
				ivjlabelVersao.setBounds(302, 102, 141, 23);
				ivjlabelVersao.setForeground(new Color(0, 48, 153));
				ivjlabelVersao.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 24));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelVersao;
	}

	private Label getlabelVersaoJava() {
		if (ivjlabelVersaoJava == null) {
			try {
				ivjlabelVersaoJava = new Label();
				ivjlabelVersaoJava.setName("labelVersaoJava");
				ivjlabelVersaoJava.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 24));
				ivjlabelVersaoJava.setAlignment(java.awt.Label.RIGHT);
				ivjlabelVersaoJava.setText("Versão Java");
				// Placed at y 74, one row above the version label at y 102, with the same x and
				// width so the two line up.
				ivjlabelVersaoJava.setBounds(302, 74, 141, 23);
				ivjlabelVersaoJava.setForeground(new Color(0, 48, 153));
				ivjlabelVersaoJava.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 24));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelVersaoJava;
	}

	private Panel getPanel1() {
		if (ivjPanel1 == null) {
			try {
				ivjPanel1 = new Panel();
				ivjPanel1.setName("Panel1");
				// With a null layout, each child is drawn only at the bounds set in its own
				// getter.
				ivjPanel1.setLayout(null);
				// Labels that set their own foreground override this color.
				ivjPanel1.setForeground(new Color(0, 48, 153));

				// Calling `getPanel1()` inside its own initializer does not recurse, because
				// `ivjPanel1` was assigned above and the getter returns it at once. Adding
				// `Panel2` here also builds its six notice labels.
				getPanel1().add(getlabelDescricao(),
						getlabelDescricao().getName());
				getPanel1().add(getPanel2(), getPanel2().getName());
				getPanel1().add(getlabelVersaoJava(),
						getlabelVersaoJava().getName());
				getPanel1().add(getlabelVersao(), getlabelVersao().getName());
				getPanel1().add(getlabelCopyright(),
						getlabelCopyright().getName());
				getPanel1().add(getlabelBancoBrasil(),
						getlabelBancoBrasil().getName());
				getPanel1().add(getBorderPanel1(),
						getBorderPanel1().getName());
				getPanel1().add(getBBPluginButton1(),
						getBBPluginButton1().getName());
				getPanel1().add(getlabelLinha21(), getlabelLinha21().getName());
				getPanel1().add(getlabelLinha22(), getlabelLinha22().getName());

				// Panel1 and Panel2 both take their background from `BBCor.getCorFundo()`, which
				// covers the dialog's own background set in `initialize`.
				getPanel1().setBackground(BBCor.getCorFundo());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel1;
	}

	private Panel getPanel2() {
		if (ivjPanel2 == null) {
			try {
				ivjPanel2 = new Panel();
				ivjPanel2.setName("Panel2");
				ivjPanel2.setLayout(null);
				// Panel2 takes its size from these bounds because Panel1 has no layout manager to
				// size it.
				ivjPanel2.setBounds(17, 100, 321, 85);

				getPanel2().add(getlabelLinha1(), getlabelLinha1().getName());
				getPanel2().add(getlabelLinha2(), getlabelLinha2().getName());
				getPanel2().add(getlabelLinha3(), getlabelLinha3().getName());
				getPanel2().add(getlabelLinha4(), getlabelLinha4().getName());
				getPanel2().add(getlabelLinha5(), getlabelLinha5().getName());
				getPanel2().add(getlabelLinha6(), getlabelLinha6().getName());
				getPanel2().setBackground(BBCor.getCorFundo());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel2;
	}

	private PanelTextoSombra gettextoAplicativo() {
		if (ivjtextoAplicativo == null) {
			try {
				ivjtextoAplicativo = new PanelTextoSombra();
				ivjtextoAplicativo.setName("textoAplicativo");
				ivjtextoAplicativo.setTexto("Aplicativo");
				ivjtextoAplicativo.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 48));
				// Only `popular` calls this getter, and it does so to set the application name.
				ivjtextoAplicativo.setBounds(575, 75, 412, 57);
				ivjtextoAplicativo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 48));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtextoAplicativo;
	}

	/**
	 * Every catch block in this class ends here, and the body does nothing, so a failure while
	 * building a component leaves that component unconfigured without any report.
	 */
	private void handleException(Throwable exception) {
		/* Didn't define any special exceptions to catch */
	}

	private void initConnections() throws Exception {
		// Registration has to wait until the button exists. Calling `getBBPluginButton1` here
		// creates it if `getPanel1` has not done so.
		this.addWindowListener(ivjEventHandler);
		getBBPluginButton1().addActionListener(ivjEventHandler);
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		try {
			this.setName("DialogSobre");
			// Only areas not covered by the West strip or by Panel1 show this color.
			this.setBackground(new java.awt.Color(224, 224, 239));
			this.setSize(515, 305);
			this.setTitle("Sobre");
			// "West" and "Center" are BorderLayout region names. Adding Panel1 triggers the lazy
			// build of every component inside it.
			this.add(getfaixaVertical(), "West");
			this.add(getPanel1(), "Center");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// This runs outside the try block, after `setSize`, so the dialog is centered at 515x305
		// even if building a component failed.
		Util.centralizarJanela(this);
		// Runs last on every construction path, which makes the dialog modal whatever the
		// constructor received.
		this.setModal(true);
	}

	/**
	 * Método usado para testar esta classe.
	 */
	public static void main(java.lang.String[] args) {
		try {
			DialogSobre aDialogSobre;
			// The new Frame only serves as the owner and is never shown.
			aDialogSobre = new DialogSobre(new java.awt.Frame());
			aDialogSobre.setModal(true);
			// This listener is added after the internal handler, so a close first disposes the
			// dialog and then ends the JVM.
			aDialogSobre.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// Because the dialog is modal, `setVisible(true)` blocks until the dialog is hidden or
			// disposed.
			aDialogSobre.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Ocorreu uma exceção no main() do br.com.bb.plugins.interfaces.infraestrutura.DialogBB");
			exception.printStackTrace(System.out);
		}
	}

	public void popular() {
		// Requires `getRoteador()` and its plugin to be non-null; otherwise this line throws a
		// NullPointerException, which is not caught here.
		Plugin p = getRoteador().getPlugin();
		
		// The description, version and application-name texts come from the plugin object in a
		// single call. Calling `popular` again simply overwrites them.
		getlabelDescricao().setText(p.getTextoDescricao());
		getlabelVersao().setText(p.getTextoVersao());
		gettextoAplicativo().setTexto(p.getNomePlugin());
	}
}
