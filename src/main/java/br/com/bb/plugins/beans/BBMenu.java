package br.com.bb.plugins.beans;

import java.awt.Menu;

/**
 * Menu da barra de menus das aplicações, montado a partir dos dados do plugin.
 */
public class BBMenu extends Menu {

public BBMenu(String rotulo) {
	super(rotulo);
}
}
