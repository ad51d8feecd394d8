/*
 * Supplies the applications' standard colours, building a new Color on every call.
 */
package br.com.bb.plugins.beans;

import java.awt.Color;

/**
 * Cores padronizadas das aplicações.
 */
public class BBCor {

public static Color getCorBBAzul() {
	return new Color(0, 51, 153);
}
public static Color getCorFundo() {
	return new Color(224, 224, 239);
}
}
