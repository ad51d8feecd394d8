package br.com.bb.plugins.persistencia.infraestrutura;

import br.com.bb.plugins.negocio.infraestrutura.CampoLeiaute;
import br.com.bb.plugins.negocio.infraestrutura.Leiaute;
import br.com.bb.plugins.persistencia.comum.Persistencia;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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
public int abrirLista() throws SQLException {
	return contar("select count(*) from Leiaute");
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
	conectar();
	PreparedStatement stmt = con.prepareStatement(colunasLeiaute + " where NumeroLeiaute = ?");
	stmt.setLong(1, leiaute.getNumeroLeiaute());
	ResultSet rs = stmt.executeQuery();
	if (!rs.next()) {
		stmt.close();
		throw new SQLException("Leiaute não cadastrado.");
	}
	lerRegistro(leiaute, rs);
	stmt.close();
	stmt = con.prepareStatement(colunasCampo + "CampoLeiaute where NumeroLeiaute = ? order by NumeroCampo");
	stmt.setLong(1, leiaute.getNumeroLeiaute());
	lerCampos(leiaute, stmt);
}
/**
 * Todos os leiautes, sem os campos.
 */
public Vector obterLista() throws SQLException {
	conectar();
	return listar(con.prepareStatement(colunasLeiaute + " order by DescricaoLeiaute"));
}
/**
 * Leiautes do tipo informado, sem os campos.
 */
public Vector obterLista(String codigoTipoLeiaute) throws SQLException {
	conectar();
	PreparedStatement stmt = con.prepareStatement(colunasLeiaute + " where CodigoTipoLeiaute = ? order by DescricaoLeiaute");
	stmt.setString(1, codigoTipoLeiaute);
	return listar(stmt);
}
/**
 * Preenche o leiaute com o modelo do seu tipo: descrição, tamanho do registro e campos.
 */
public void obterModelo(Leiaute leiaute) throws SQLException {
	conectar();
	PreparedStatement stmt = con.prepareStatement("select DescricaoTipoLeiaute, TamanhoRegistro from TipoLeiaute where CodigoTipoLeiaute = ?");
	stmt.setString(1, leiaute.getCodigoTipoLeiaute());
	ResultSet rs = stmt.executeQuery();
	if (!rs.next()) {
		stmt.close();
		throw new SQLException("Tipo de leiaute sem modelo.");
	}
	leiaute.setDescricaoLeiaute(rs.getString(1));
	leiaute.setTamanhoRegistro(rs.getInt(2));
	leiaute.setArquivoOrigem("");
	stmt.close();
	stmt = con.prepareStatement(colunasCampo + "CampoLeiauteModelo where CodigoTipoLeiaute = ? order by NumeroCampo");
	stmt.setString(1, leiaute.getCodigoTipoLeiaute());
	lerCampos(leiaute, stmt);
}
/**
 * Exclui o leiaute e os seus campos.
 */
public void remover(Leiaute leiaute) throws SQLException {
	conectar();
	PreparedStatement stmt = con.prepareStatement("delete from CampoLeiaute where NumeroLeiaute = ?");
	stmt.setLong(1, leiaute.getNumeroLeiaute());
	stmt.executeUpdate();
	stmt.close();
	stmt = con.prepareStatement("delete from Leiaute where NumeroLeiaute = ?");
	stmt.setLong(1, leiaute.getNumeroLeiaute());
	stmt.executeUpdate();
	stmt.close();
}
/**
 * Grava o leiaute e os seus campos: inclui com número novo o leiaute de número 0, altera os demais.
 */
public void salvar(Leiaute leiaute) throws SQLException {
	conectar();
	PreparedStatement stmt = null;
	PreparedStatement stmtCampo = null;
	if (leiaute.getNumeroLeiaute() == 0) {
		Statement st = con.createStatement();
		ResultSet rs = st.executeQuery("select max(NumeroLeiaute) from Leiaute");
		rs.next();
		leiaute.setNumeroLeiaute(rs.getLong(1) + 1);
		st.close();
		stmt = con.prepareStatement("insert into Leiaute (CodigoTipoLeiaute, DescricaoLeiaute, ArquivoOrigem, TamanhoRegistro, NumeroLeiaute) values (?, ?, ?, ?, ?)");
		stmtCampo = con.prepareStatement("insert into CampoLeiaute (DescricaoCampo, PosicaoInicio, TamanhoCampo, NumeroLeiaute, NumeroCampo) values (?, ?, ?, ?, ?)");
	} else {
		stmt = con.prepareStatement("update Leiaute set CodigoTipoLeiaute = ?, DescricaoLeiaute = ?, ArquivoOrigem = ?, TamanhoRegistro = ? where NumeroLeiaute = ?");
		stmtCampo = con.prepareStatement("update CampoLeiaute set DescricaoCampo = ?, PosicaoInicio = ?, TamanhoCampo = ? where NumeroLeiaute = ? and NumeroCampo = ?");
	}
	stmt.setString(1, leiaute.getCodigoTipoLeiaute());
	stmt.setString(2, leiaute.getDescricaoLeiaute());
	stmt.setString(3, leiaute.getArquivoOrigem());
	stmt.setInt(4, leiaute.getTamanhoRegistro());
	stmt.setLong(5, leiaute.getNumeroLeiaute());
	stmt.executeUpdate();
	stmt.close();
	for (int i = 0; i < leiaute.getCampos().size(); i++) {
		CampoLeiaute campo = (CampoLeiaute)leiaute.getCampos().elementAt(i);
		stmtCampo.setString(1, campo.getDescricaoCampo());
		stmtCampo.setInt(2, campo.getPosicaoInicio());
		stmtCampo.setInt(3, campo.getTamanhoCampo());
		stmtCampo.setLong(4, leiaute.getNumeroLeiaute());
		stmtCampo.setInt(5, campo.getNumeroCampo());
		stmtCampo.executeUpdate();
	}
	stmtCampo.close();
}
}
