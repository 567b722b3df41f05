// Stand-in for the database server that loads the procedures: it does the server's part for one
// call. Run against the built classes:
//   java -cp target/classes example/CallProcedure.java PROCEDURE_NAME [ARGUMENT ...]
import com.solsavia.storedprocedure.StoredProcedure;

import java.util.Arrays;
import java.util.Vector;

public class CallProcedure
{
  public static void main(String[] args) throws Exception {
    StoredProcedure procedure = (StoredProcedure) Class.forName(
      "com.solsavia.storedprocedure.transaction.paymentech." + args[0])
      .getDeclaredConstructor().newInstance();
    procedure.defineParamDescription();

    Vector<String> inParameterValues = new Vector<>(Arrays.asList(args).subList(1, args.length));
    if (inParameterValues.size() != procedure.getNumberOfInparameters()) {
      System.out.println(procedure.getUsageDescription());
      for (Object param : procedure.getParamDescriptions()) {
        StoredProcedure.ParamDescription description = (StoredProcedure.ParamDescription) param;
        System.out.println("  " + description.name + ": " + description.description);
      }
      return;
    }
    // requiresDatabaseConnection() is false for these procedures, so no Connection is handed in.
    System.out.println(procedure.executeProcedureWithParameters(inParameterValues, null));
    procedure.freeMemory();
  }
}
