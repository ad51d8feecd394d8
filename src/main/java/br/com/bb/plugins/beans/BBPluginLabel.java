/*
 * AWT Label used as the applications' standard label, built with or without text.
 */
package br.com.bb.plugins.beans;

import java.awt.Label;

/**
 * Rótulo padrão das aplicações.
 */
public class BBPluginLabel extends Label {

public BBPluginLabel() {
	super();
}
public BBPluginLabel(String texto) {
	super(texto);
}
}
