/*
 * Stand-in for com.sun.xml.tree.XmlDocumentBuilder of Sun's "Project X" XML parser,
 * which no registry serves. It hands the parsing on to the JDK's DOM parser and keeps
 * only what the project calls: the parsed document.
 */
package com.sun.xml.tree;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class XmlDocumentBuilder {
	private Document document = null;

/**
 * Lê e analisa o arquivo XML informado.
 * @param arquivo java.io.File
 */
public XmlDocumentBuilder(File arquivo) throws Exception {
	DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
	fabrica.setIgnoringComments(true);
	document = fabrica.newDocumentBuilder().parse(arquivo);
}
public Document getDocument() {
	return document;
}
}
