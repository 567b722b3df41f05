/*
 * Tests the four payment procedures by calling them directly with argument vectors and a temporary
 * preference file, then checking the result vectors, the order of their parameter descriptions and
 * the amount, order number and street formatting helpers. Each test makes its own procedure object
 * and its own preference files.
 */
package com.solsavia.storedprocedure.transaction.paymentech;

import static org.junit.Assert.*;

import com.solsavia.storedprocedure.StoredProcedure;

import java.io.File;
import java.nio.file.Files;
import java.sql.DatabaseMetaData;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PaymentechProceduresTest
{
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private static final String CARD = "4111111111111111";
  private static final String ACCOUNT = "merchant=700000000001\nbin=000002\n";
  /**
   * Two years ahead in MMyy form, so the expiry date stays in the future on any run.
   */
  private static final String EXPIRY =
    YearMonth.now().plusYears(2).format(DateTimeFormatter.ofPattern("MMyy"));

  /**
   * Writes the text to a new file in the rule's folder and returns its path, which the procedures
   * take as an argument.
   */
  private String prefs(String text) throws Exception {
    File file = folder.newFile();
    Files.writeString(file.toPath(), text);
    return file.getPath();
  }

  /**
   * Passes a null connection, as CallProcedure does.
   */
  private static Vector run(StoredProcedure procedure, String... args) throws Exception {
    return procedure.executeProcedureWithParameters(new Vector<>(Arrays.asList(args)), null);
  }

  /**
   * Arguments follow the call order: card, expiry, amount, order number, preference file, street
   * and zip.
   */
  private Vector authorize(String card, String prefs) throws Exception {
    return run(new PaymentechAuthorize(), card, EXPIRY, "12.35", "A1001", prefs, "1 Main Street",
      "12345");
  }

  @Test public void authorizeApprovesWithAddressCheck() throws Exception {
    Vector out = authorize(CARD, prefs(ACCOUNT));
    assertEquals(6, out.size());
    assertEquals("APPROVED", out.get(0));
    assertTrue(((String) out.get(1)).matches("\\d{6}"));
    assertEquals("Y", out.get(3));
    assertFalse(((String) out.get(5)).isEmpty());
  }

  @Test public void authCaptureApproves() throws Exception {
    Vector out = run(new PaymentechAuthCapture(), CARD, EXPIRY, "12.35", "A1002",
      prefs(ACCOUNT), "1 Main Street", "12345");
    assertEquals("APPROVED", out.get(0));
  }

  /**
   * The capture repeats the authorization's card, expiry, amount, order number and preference
   * file, and passes the refCode at result position 5.
   */
  @Test public void captureApprovesTheAuthorizationsRefCode() throws Exception {
    String prefs = prefs(ACCOUNT);
    String refCode = (String) authorize(CARD, prefs).get(5);
    Vector out = run(new PaymentechCapture(), CARD, EXPIRY, "12.35", "A1001", prefs, refCode);
    assertEquals("APPROVED", out.get(0));
  }

  @Test public void refundApproves() throws Exception {
    Vector out = run(new PaymentechRefund(), CARD, EXPIRY, "12.35", "A1001",
      prefs(ACCOUNT));
    assertEquals("APPROVED", out.get(0));
  }

  @Test public void describesInputsInCallOrderThenOutputs() {
    for (StoredProcedure procedure : new StoredProcedure[] {new PaymentechAuthorize(),
        new PaymentechAuthCapture(), new PaymentechCapture(), new PaymentechRefund()}) {
      procedure.defineParamDescription();
      String usage = procedure.getUsageDescription();
      // Takes the text between the first '(' and the last character as the comma-separated input
      // names, so the usage string must end with ')'.
      List<String> inputs = Arrays.asList(
        usage.substring(usage.indexOf('(') + 1, usage.length() - 1).split(", "));
      Vector descriptions = procedure.getParamDescriptions();
      assertEquals(procedure.getNumberOfParameters(), descriptions.size());
      assertEquals(procedure.getNumberOfInparameters(), inputs.size());
      for (int i = 0; i < descriptions.size(); i++) {
        StoredProcedure.ParamDescription param =
          (StoredProcedure.ParamDescription) descriptions.get(i);
        // The first descriptions must be the inputs, in usage order; all later ones must be
        // results.
        if (i < inputs.size()) {
          assertEquals(inputs.get(i), param.name);
          assertEquals(DatabaseMetaData.procedureColumnIn, param.type);
        } else {
          assertEquals(DatabaseMetaData.procedureColumnResult, param.type);
        }
      }
    }
  }

  @Test public void declinedAndErrorGiveCodeAndMessageOnly() throws Exception {
    // This card differs from CARD only in its last digit; the second preference file has no
    // merchant line.
    Vector declined = authorize("4111111111111112", prefs(ACCOUNT));
    Vector error = authorize(CARD, prefs("bin=000002\n"));
    assertEquals("DECLINED", declined.get(0));
    assertEquals("ERROR", error.get(0));
    for (Vector out : Arrays.asList(declined, error)) {
      assertFalse(((String) out.get(1)).isEmpty());
      assertFalse(((String) out.get(2)).isEmpty());
      // Positions 1 and 2 hold the code and message; positions 3 to 5 hold empty strings, not
      // nulls.
      assertEquals(Arrays.asList("", "", ""), out.subList(3, 6));
    }
  }

  /**
   * A preference file that cannot be read yields an empty vector, not an exception.
   */
  @Test public void missingPreferenceFileGivesEmptyResult() throws Exception {
    assertTrue(authorize(CARD, new File(folder.getRoot(), "none.prefs").getPath()).isEmpty());
  }

  @Test public void formatsAmountInExactCents() {
    PaymentechTransaction procedure = new PaymentechRefund();
    // Checks every amount from 0.00 to 9999.99; for example, cents 1205 gives "12.05", which must
    // become "1205".
    for (int cents = 0; cents < 1000000; cents++) {
      String amount = String.format("%d.%02d", cents / 100, cents % 100);
      assertEquals(String.valueOf(cents), procedure.getFormattedAmount(amount));
    }
    // Extra digits are cut, not rounded, and "$" and spaces are ignored; null or an amount with no
    // digits must throw.
    assertEquals("1234", procedure.getFormattedAmount("12.349"));
    assertEquals("1235", procedure.getFormattedAmount("$ 12.35"));
    assertEquals("-1235", procedure.getFormattedAmount("-12.35"));
    for (String bad : new String[] {null, "$"}) {
      try {
        procedure.getFormattedAmount(bad);
        fail("no exception for " + bad);
      } catch (RuntimeException expected) {
      }
    }
  }

  @Test public void padsOrderNumberTo16() {
    PaymentechTransaction procedure = new PaymentechRefund();
    assertEquals("0000012300000000", procedure.getFormattedOrderNumber("123"));
    assertEquals("1234567890000000", procedure.getFormattedOrderNumber("123456789"));
    // A number longer than 16 digits is kept whole.
    assertEquals("12345678901234567", procedure.getFormattedOrderNumber("12345678901234567"));
  }

  @Test public void cutsStreetTo30() throws Exception {
    PaymentechAuthorize procedure = new PaymentechAuthorize();
    procedure.getParameters(new Vector<>(Arrays.asList(CARD, EXPIRY, "1", "1",
      prefs("merchant=1\n"), "1234567890123456789012345678901234", "12345")));
    // The 34-character street is cut to its first 30 characters.
    assertEquals("123456789012345678901234567890", procedure.street);
  }
}
