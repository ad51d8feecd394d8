package br.com.bb.plugins.persistencia.infraestrutura;

import br.com.bb.plugins.negocio.infraestrutura.InterfacePlugin;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lê as interfaces (telas) cadastradas para o plugin em xmlinfra.bbz.
 */
public class InterfaceBD {

/**
 * Interfaces do plugin do tipo informado ("AWT").
 */
public Vector obterInterfaces(String codigoPlugin, String tipo) {
	Vector interfaces = new Vector();
	NodeList lista = XmlBD.obterElementoPlugin(codigoPlugin).getElementsByTagName("Interface");
	for (int i = 0; i < lista.getLength(); i++) {
		Element e = (Element)lista.item(i);
		if (e.getAttribute("Tipo").equalsIgnoreCase(tipo))
			interfaces.addElement(new InterfacePlugin(e.getAttribute("Codigo"), e.getAttribute("Classe"), e.getAttribute("Descricao")));
	}
	return interfaces;
}
}
