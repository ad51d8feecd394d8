/*
 * AWT text field that limits how many characters can be typed, pads its text when focus leaves and
 * can pass focus on with Enter. One IvjEventHandler, registered in the constructor, sends focus
 * loss to m_FocusLost, key presses to bBPluginTextField_KeyPressed and typed keys to m_KeyTyped,
 * and each of these reads the field's properties. The setters for the fill character and fill form
 * first fire a vetoable change through a VetoableChangeSupport that is created on first use, so a
 * listener can reject the new value. A tamanhoMaximo of 0 or less turns off both the length limit
 * and the padding.
 */
package br.com.bb.plugins.beans;

import br.com.bb.plugins.grafico.BBToolTip;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Campo de texto padrão das aplicações: tamanho máximo, preenchimento ao perder o foco
 * (formaPreenchimento 0 nenhum, 1 à esquerda, 2 à direita, com caracterPreenchimento),
 * passagem do foco com Enter e dica (tooltip). Descrito por BBPluginTextFieldBeanInfo.
 */
public class BBPluginTextField extends TextField {
	/**
	 * One handler object serves as both focus and key listener, and each of its callbacks acts
	 * only when the event source is this field.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private String fieldCaracterPreenchimento = " ";
	private int fieldFormaPreenchimento = 0;
	private int fieldTamanhoMaximo = 0;
	private boolean fieldTransferirFocoporEnter = false;
	/**
	 * Transient and null until getVetoPropertyChange first needs it, so after deserialization it
	 * is simply built again on first use.
	 */
	protected transient VetoableChangeSupport vetoPropertyChange;

class IvjEventHandler implements FocusListener, KeyListener {
	public void focusGained(FocusEvent e) {};
	public void focusLost(FocusEvent e) {
		if (e.getSource() == BBPluginTextField.this)
			m_FocusLost();
	};
	public void keyPressed(KeyEvent e) {
		if (e.getSource() == BBPluginTextField.this)
			bBPluginTextField_KeyPressed(e);
	};
	public void keyReleased(KeyEvent e) {};
	public void keyTyped(KeyEvent e) {
		if (e.getSource() == BBPluginTextField.this)
			m_KeyTyped(e);
	};
};

public BBPluginTextField() {
	super();
	addFocusListener(ivjEventHandler);
	addKeyListener(ivjEventHandler);
}
public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
	getVetoPropertyChange().addVetoableChangeListener(listener);
}
/**
 * Enter passa o foco ao próximo componente, se transferirFocoporEnter.
 */
public void bBPluginTextField_KeyPressed(KeyEvent keyEvent) {
	// Key presses other than Enter, and Enter while the flag is off, leave the focus where it is.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && getTransferirFocoporEnter())
		transferFocus();
}
public void fireVetoableChange(String propertyName, Object oldValue, Object newValue) throws PropertyVetoException {
	getVetoPropertyChange().fireVetoableChange(propertyName, oldValue, newValue);
}
public String getCaracterPreenchimento() {
	return fieldCaracterPreenchimento;
}
public int getFormaPreenchimento() {
	return fieldFormaPreenchimento;
}
public int getTamanhoMaximo() {
	return fieldTamanhoMaximo;
}
public String getToolTipText() {
	return BBToolTip.getToolTipText(this);
}
public boolean getTransferirFocoporEnter() {
	return fieldTransferirFocoporEnter;
}
/**
 * Every listener registration and every veto event goes through this getter, which is why the
 * support object never has to exist before it is needed.
 */
protected VetoableChangeSupport getVetoPropertyChange() {
	if (vetoPropertyChange == null)
		vetoPropertyChange = new VetoableChangeSupport(this);
	return vetoPropertyChange;
}
/**
 * Ao perder o foco, completa o texto até o tamanho máximo conforme a forma de preenchimento.
 */
public void m_FocusLost() {
	// The text is trimmed before padding to tamanhoMaximo with caracterPreenchimento: form 1 calls
	// Util.padR and form 2 calls Util.padL. With form 0, or with no maximum, the text is left as
	// typed.
	if (getTamanhoMaximo() > 0 && getFormaPreenchimento() == 1)
		setText(Util.padR(getText().trim(), getTamanhoMaximo(), getCaracterPreenchimento()));
	if (getTamanhoMaximo() > 0 && getFormaPreenchimento() == 2)
		setText(Util.padL(getText().trim(), getTamanhoMaximo(), getCaracterPreenchimento()));
}
/**
 * Recusa o caractere que passaria do tamanho máximo.
 */
public void m_KeyTyped(KeyEvent e) {
	// Characters below space (control keys such as backspace) and 127 (delete) always pass. With a
	// maximum of 5 and "12345" typed, 5 - 0 >= 5 consumes the key. If two of those characters are
	// selected, 5 - 2 = 3 < 5 lets it through, since typing replaces the selection.
	if (getTamanhoMaximo() > 0 && e.getKeyChar() >= ' ' && e.getKeyChar() != 127
		&& getText().length() - (getSelectionEnd() - getSelectionStart()) >= getTamanhoMaximo())
		e.consume();
}
/**
 * Standalone demo: shows one field in a frame, and closing the frame ends the JVM.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BBPluginTextField aBBPluginTextField;
		aBBPluginTextField = new BBPluginTextField();
		frame.add("Center", aBBPluginTextField);
		frame.setSize(aBBPluginTextField.getPreferredSize().width + 40, 70);
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Ocorreu uma exceção no main() do java.awt.TextField");
		exception.printStackTrace(System.out);
	}
}
public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
	getVetoPropertyChange().removeVetoableChangeListener(listener);
}
/**
 * The event is fired before the field is stored, so a listener that throws PropertyVetoException
 * leaves the old value in place.
 */
public void setCaracterPreenchimento(String caracterPreenchimento) throws PropertyVetoException {
	String oldValue = fieldCaracterPreenchimento;
	fireVetoableChange("caracterPreenchimento", oldValue, caracterPreenchimento);
	fieldCaracterPreenchimento = caracterPreenchimento;
}
public void setFormaPreenchimento(int formaPreenchimento) throws PropertyVetoException {
	int oldValue = fieldFormaPreenchimento;
	// The ints are boxed because VetoableChangeSupport takes Object values.
	fireVetoableChange("formaPreenchimento", Integer.valueOf(oldValue), Integer.valueOf(formaPreenchimento));
	fieldFormaPreenchimento = formaPreenchimento;
}
/**
 * Stored directly, without a vetoable change event. A value of 0 or less means no limit.
 */
public void setTamanhoMaximo(int newValue) {
	fieldTamanhoMaximo = newValue;
}
public void setToolTipText(String newToolTipText) {
	BBToolTip.setToolTipText(this, newToolTipText);
}
public void setTransferirFocoporEnter(boolean transferirFocoporEnter) {
	fieldTransferirFocoporEnter = transferirFocoporEnter;
}
/**
 * Passa o texto para maiúsculas.
 */
public void toMaiusculas() {
	// The no-argument toUpperCase uses the default locale.
	setText(getText().toUpperCase());
}
}
