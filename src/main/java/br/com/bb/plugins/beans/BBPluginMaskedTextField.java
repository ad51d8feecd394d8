package br.com.bb.plugins.beans;

import br.com.bb.plugins.grafico.BBToolTip;
import br.com.bb.plugins.utilitarios.Util;

import com.ibm.webrunner.widget.MaskedTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Campo com máscara padrão das aplicações, com os extras de BBPluginTextField: tamanho máximo,
 * preenchimento ao perder o foco (formaPreenchimento 0 nenhum, 1 à esquerda, 2 à direita, com
 * caracterPreenchimento), passagem do foco com Enter e dica (tooltip).
 */
public class BBPluginMaskedTextField extends MaskedTextField {
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private String caracterPreenchimento = " ";
	private int formaPreenchimento = 0;
	private int tamanhoMaximo = 0;
	private boolean transferirFocoPorEnter = false;

class IvjEventHandler extends KeyAdapter implements FocusListener {
	public void focusGained(FocusEvent e) {};
	public void focusLost(FocusEvent e) {
		if (e.getSource() == BBPluginMaskedTextField.this)
			preencher();
	};
	public void keyPressed(KeyEvent e) {
		if (e.getSource() == BBPluginMaskedTextField.this && e.getKeyCode() == KeyEvent.VK_ENTER && transferirFocoPorEnter)
			transferFocus();
	};
};

public BBPluginMaskedTextField() {
	super();
	addFocusListener(ivjEventHandler);
	addKeyListener(ivjEventHandler);
}
/**
 * Não deixa digitar mais caracteres que o tamanho máximo.
 */
protected boolean aceitarConteudo(String dados) {
	return tamanhoMaximo <= 0 || dados.length() <= tamanhoMaximo;
}
/**
 * Completa o conteúdo até o tamanho máximo conforme a forma de preenchimento.
 */
private void preencher() {
	if (tamanhoMaximo > 0 && formaPreenchimento == 1)
		setText(Util.padR(getDados(), tamanhoMaximo, caracterPreenchimento));
	if (tamanhoMaximo > 0 && formaPreenchimento == 2)
		setText(Util.padL(getDados(), tamanhoMaximo, caracterPreenchimento));
}
public void setCaracterPreenchimento(String caracterPreenchimento) {
	this.caracterPreenchimento = caracterPreenchimento;
}
public void setFormaPreenchimento(int formaPreenchimento) {
	this.formaPreenchimento = formaPreenchimento;
}
public void setTamanhoMaximo(int tamanhoMaximo) {
	this.tamanhoMaximo = tamanhoMaximo;
}
public void setToolTipText(String toolTipText) {
	BBToolTip.setToolTipText(this, toolTipText);
}
public void setTransferirFocoPorEnter(boolean transferirFocoPorEnter) {
	this.transferirFocoPorEnter = transferirFocoPorEnter;
}
}
