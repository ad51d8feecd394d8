package br.com.bb.plugins.beans;

import java.awt.Choice;

/**
 * Lista de escolha padrão das aplicações.
 */
public class BBPluginChoice extends Choice {

public BBPluginChoice() {
	super();
}
}
