/*
 * Builds an AWT menu bar from the Plugin element of xmlinfra.bbz. Top-level Menu children become
 * menus, and montarItem and montarMenu call each other to descend through nested Menu and Item
 * elements in document order. Other child nodes are skipped.
 */
package br.com.bb.plugins.persistencia.infraestrutura;

import br.com.bb.plugins.beans.BBMenu;
import br.com.bb.plugins.beans.BBMenuBar;
import br.com.bb.plugins.beans.BBMenuItem;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Monta a árvore de menus do plugin a partir de xmlinfra.bbz.
 */
public class MenuBD {

private MenuItem montarItem(Element e) {
	MenuItem item;
	if (e.getNodeName().equals("Menu")) {
		item = new BBMenu(e.getAttribute("Rotulo"));
		montarMenu((Menu)item, e);
	}
	else
		item = new BBMenuItem(e.getAttribute("Rotulo"), e.getAttribute("Interface"), e.getAttribute("Metodo"), e.getAttribute("Imagem"), e.getAttribute("DesabilitarNoDemo").equalsIgnoreCase("S"));
	item.setName(e.getAttribute("Nome"));
	return item;
}
private void montarMenu(Menu menu, Element e) {
	NodeList filhos = e.getChildNodes();
	for (int i = 0; i < filhos.getLength(); i++) {
		Node n = filhos.item(i);
		// Checking the node name also skips the whitespace text nodes that getChildNodes returns,
		// before the cast to Element.
		if (n.getNodeName().equals("Menu") || n.getNodeName().equals("Item"))
			menu.add(montarItem((Element)n));
	}
}
/**
 * Barra de menus do plugin: menus BBMenu e itens BBMenuItem.
 */
public MenuBar obterListaHierarquica(String codigoPlugin) {
	BBMenuBar barra = new BBMenuBar();
	NodeList filhos = XmlBD.obterElementoPlugin(codigoPlugin).getChildNodes();
	for (int i = 0; i < filhos.getLength(); i++) {
		// Only top-level Menu elements are added, so a top-level Item is ignored.
		if (filhos.item(i).getNodeName().equals("Menu"))
			barra.add((Menu)montarItem((Element)filhos.item(i)));
	}
	return barra;
}
}
