package br.com.bb.plugins.persistencia.infraestrutura;

import br.com.bb.plugins.negocio.infraestrutura.CampoLeiaute;
import br.com.bb.plugins.negocio.infraestrutura.Leiaute;
import br.com.bb.plugins.persistencia.comum.Persistencia;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Persistência dos leiautes (tabelas Leiaute e CampoLeiaute) e leitura dos leiautes
 * modelo de cada tipo (tabelas básicas TipoLeiaute e CampoLeiauteModelo).
 */
public class LeiauteBD extends Persistencia {
	private static LeiauteBD leiauteBD = null;
	private static final String colunasLeiaute = "select NumeroLeiaute, CodigoTipoLeiaute, DescricaoLeiaute, ArquivoOrigem, TamanhoRegistro from Leiaute";
	private static final String colunasCampo = "select NumeroCampo, DescricaoCampo, PosicaoInicio, TamanhoCampo from ";

private LeiauteBD() {
	super();
}
public static LeiauteBD getLeiauteBD() {
	if (leiauteBD == null)
		leiauteBD = new LeiauteBD();
	return leiauteBD;
}
/**
 * Executa a consulta de leiautes e devolve a lista (sem os campos).
 */
private Vector listar(PreparedStatement stmt) throws SQLException {
	Vector lista = new Vector();
	ResultSet rs = stmt.executeQuery();
	while (rs.next()) {
		Leiaute leiaute = new Leiaute();
		lerRegistro(leiaute, rs);
		lista.addElement(leiaute);
	}
	stmt.close();
	return lista;
}
/**
 * Executa a consulta de campos e põe o resultado nos campos do leiaute.
 */
private void lerCampos(Leiaute leiaute, PreparedStatement stmt) throws SQLException {
	ResultSet rs = stmt.executeQuery();
	leiaute.getCampos().removeAllElements();
	while (rs.next()) {
		CampoLeiaute campo = new CampoLeiaute();
		campo.setLeiaute(leiaute);
		campo.setNumeroCampo(rs.getInt(1));
		campo.setDescricaoCampo(rs.getString(2));
		campo.setPosicaoInicio(rs.getInt(3));
		campo.setTamanhoCampo(rs.getInt(4));
		leiaute.getCampos().addElement(campo);
	}
	stmt.close();
}
private void lerRegistro(Leiaute leiaute, ResultSet rs) throws SQLException {
	leiaute.setNumeroLeiaute(rs.getLong(1));
	leiaute.setCodigoTipoLeiaute(rs.getString(2));
	leiaute.setDescricaoLeiaute(rs.getString(3));
	leiaute.setArquivoOrigem(rs.getString(4));
	leiaute.setTamanhoRegistro(rs.getInt(5));
}
/**
 * Lê o leiaute pelo seu número, com os seus campos.
 */
public void obter(Leiaute leiaute) throws SQLException {
	PreparedStatement stmt = preparar(colunasLeiaute + " where NumeroLeiaute = ?", String.valueOf(leiaute.getNumeroLeiaute()));
	ResultSet rs = stmt.executeQuery();
	if (!rs.next()) {
		stmt.close();
		throw new SQLException("Leiaute não cadastrado.");
	}
	lerRegistro(leiaute, rs);
	stmt.close();
	lerCampos(leiaute, preparar(colunasCampo + "CampoLeiaute where NumeroLeiaute = ? order by NumeroCampo", String.valueOf(leiaute.getNumeroLeiaute())));
}
/**
 * Todos os leiautes, sem os campos.
 */
public Vector obterLista() throws SQLException {
	return listar(preparar(colunasLeiaute + " order by DescricaoLeiaute"));
}
/**
 * Leiautes do tipo informado, sem os campos.
 */
public Vector obterLista(String codigoTipoLeiaute) throws SQLException {
	return listar(preparar(colunasLeiaute + " where CodigoTipoLeiaute = ? order by DescricaoLeiaute", codigoTipoLeiaute));
}
/**
 * Preenche o leiaute com o modelo do seu tipo: descrição, tamanho do registro e campos.
 */
public void obterModelo(Leiaute leiaute) throws SQLException {
	PreparedStatement stmt = preparar("select DescricaoTipoLeiaute, TamanhoRegistro from TipoLeiaute where CodigoTipoLeiaute = ?", leiaute.getCodigoTipoLeiaute());
	ResultSet rs = stmt.executeQuery();
	if (!rs.next()) {
		stmt.close();
		throw new SQLException("Tipo de leiaute sem modelo.");
	}
	leiaute.setDescricaoLeiaute(rs.getString(1));
	leiaute.setTamanhoRegistro(rs.getInt(2));
	leiaute.setArquivoOrigem("");
	stmt.close();
	lerCampos(leiaute, preparar(colunasCampo + "CampoLeiauteModelo where CodigoTipoLeiaute = ? order by NumeroCampo", leiaute.getCodigoTipoLeiaute()));
}
/**
 * Exclui o leiaute e os seus campos.
 */
public void remover(Leiaute leiaute) throws SQLException {
	executar("delete from CampoLeiaute where NumeroLeiaute = ?", String.valueOf(leiaute.getNumeroLeiaute()));
	executar("delete from Leiaute where NumeroLeiaute = ?", String.valueOf(leiaute.getNumeroLeiaute()));
}
/**
 * Grava o leiaute e os seus campos: inclui com número novo o leiaute de número 0, altera os demais.
 */
public void salvar(Leiaute leiaute) throws SQLException {
	String comandoLeiaute = "update Leiaute set CodigoTipoLeiaute = ?, DescricaoLeiaute = ?, ArquivoOrigem = ?, TamanhoRegistro = ? where NumeroLeiaute = ?";
	String comandoCampo = "update CampoLeiaute set DescricaoCampo = ?, PosicaoInicio = ?, TamanhoCampo = ? where NumeroLeiaute = ? and NumeroCampo = ?";
	if (leiaute.getNumeroLeiaute() == 0) {
		leiaute.setNumeroLeiaute(contar("select coalesce(max(NumeroLeiaute), 0) + 1 from Leiaute"));
		comandoLeiaute = "insert into Leiaute (CodigoTipoLeiaute, DescricaoLeiaute, ArquivoOrigem, TamanhoRegistro, NumeroLeiaute) values (?, ?, ?, ?, ?)";
		comandoCampo = "insert into CampoLeiaute (DescricaoCampo, PosicaoInicio, TamanhoCampo, NumeroLeiaute, NumeroCampo) values (?, ?, ?, ?, ?)";
	}
	String numero = String.valueOf(leiaute.getNumeroLeiaute());
	executar(comandoLeiaute, leiaute.getCodigoTipoLeiaute(), leiaute.getDescricaoLeiaute(), leiaute.getArquivoOrigem(), String.valueOf(leiaute.getTamanhoRegistro()), numero);
	for (int i = 0; i < leiaute.getCampos().size(); i++) {
		CampoLeiaute campo = (CampoLeiaute)leiaute.getCampos().elementAt(i);
		executar(comandoCampo, campo.getDescricaoCampo(), String.valueOf(campo.getPosicaoInicio()), String.valueOf(campo.getTamanhoCampo()), numero, String.valueOf(campo.getNumeroCampo()));
	}
}
}
