package br.com.bb.plugins.persistencia.infraestrutura;

import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;

import com.sun.xml.tree.XmlDocumentBuilder;

import java.io.File;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lê os arquivos XML da aplicação que ficam no diretório de classes.
 */
public class XmlBD {

private XmlBD() {
}
/**
 * Devolve o elemento Plugin do código informado em xmlinfra.bbz, ou null se ele não existir.
 */
public static Element obterElementoPlugin(String codigoPlugin) {
	XmlDocumentBuilder builder = obter("xmlinfra.bbz");
	NodeList plugins = builder.getDocument().getElementsByTagName("Plugin");
	for (int i = 0; i < plugins.getLength(); i++) {
		if (((Element)plugins.item(i)).getAttribute("Codigo").equalsIgnoreCase(codigoPlugin))
			return (Element)plugins.item(i);
	}
	return null;
}
/**
 * Devolve o documento do arquivo informado, ou null se ele não existir.
 */
public static XmlDocumentBuilder obter(String nomeArquivo) {
	File arquivo = new File(ControleAplicacao.getDiretorioClasses() + nomeArquivo);
	if (!arquivo.isFile())
		return null;
	try {
		return new XmlDocumentBuilder(arquivo);
	} catch (Exception e) {
		System.out.println("Erro na leitura de " + nomeArquivo + ": " + e);
		return null;
	}
}
}
