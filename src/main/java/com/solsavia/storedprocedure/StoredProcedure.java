package com.solsavia.storedprocedure;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Base of every stored procedure that the database server loads. The server creates the
 * procedure, calls defineParamDescription and reads the descriptions back with
 * getParamDescriptions to register it, then calls executeProcedureWithParameters.
 */
public abstract class StoredProcedure
{
  /** One parameter as the server registers it; type is a DatabaseMetaData procedureColumn kind. */
  public static class ParamDescription {
    public final String name;
    public final String description;
    public final int type;

    ParamDescription(String name, String description, int type) {
      this.name = name;
      this.description = description;
      this.type = type;
    }
  }

  private Vector _paramDescriptions = new Vector();
  private int _numberOfInDescriptions = 0;

  public abstract String getProcedureName();
  public abstract String getProcedureType();
  public abstract String getUsageDescription();
  public abstract int getNumberOfParameters();
  public abstract int getNumberOfInparameters();
  public abstract void defineParamDescription();
  public abstract Vector executeProcedureWithParameters(Vector inParameterValues,
    Connection connection) throws Exception;
  public abstract void freeMemory() throws SQLException;
  public abstract boolean needsToBeRegistered();
  public abstract boolean requiresDatabaseConnection();

  /** Describes an in-parameter. */
  protected void addParamDescription(String name, String description) {
    addParamDescription(name, description, DatabaseMetaData.procedureColumnIn);
  }

  /**
   * Descriptions are kept in the order added, the in-parameters before all others, so that they
   * stand in the order of the call's arguments even when a subclass adds its own after the outputs.
   */
  protected void addParamDescription(String name, String description, int type) {
    ParamDescription param = new ParamDescription(name, description, type);
    if (type == DatabaseMetaData.procedureColumnIn) {
      _paramDescriptions.insertElementAt(param, _numberOfInDescriptions++);
    } else {
      _paramDescriptions.addElement(param);
    }
  }

  /** The descriptions that defineParamDescription recorded. */
  public Vector getParamDescriptions() {
    return _paramDescriptions;
  }
}
