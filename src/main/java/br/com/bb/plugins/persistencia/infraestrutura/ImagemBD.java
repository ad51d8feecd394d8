package br.com.bb.plugins.persistencia.infraestrutura;

import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;

import java.awt.Image;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Lê as imagens de um módulo, guardadas em imagens/<modulo>/ no diretório de classes.
 */
public class ImagemBD {

private ImagemBD() {
}
/**
 * Devolve a imagem, ou null se ela não existir.
 */
public static Image obter(String modulo, String nomeImagem) {
	File arquivo = new File(ControleAplicacao.getDiretorioClasses() + "imagens" + File.separator + modulo + File.separator + nomeImagem);
	try {
		return arquivo.isFile() ? ImageIO.read(arquivo) : null;
	} catch (Exception e) {
		System.out.println("Erro na leitura da imagem " + nomeImagem + ": " + e);
		return null;
	}
}
}
