package br.com.bb.plugins.beans;

import br.com.bb.plugins.grafico.BBToolTip;

import java.awt.Button;

/**
 * Botão padrão das aplicações, com dica (tooltip).
 */
public class BBPluginButton extends Button {

public BBPluginButton() {
	super();
}
public void setToolTipText(String toolTipText) {
	BBToolTip.setToolTipText(this, toolTipText);
}
}
