/*
 * Holds the shared machinery for Paymentech gateway stored procedures: it parses the common
 * inputs, reads merchant settings from a preferences file, sends a built request through the SDK's
 * pooled transaction processor and turns the response into output values. Subclasses call
 * getParameters first, which fills the protected fields. They then build an SDK request from those
 * fields, pass it to sendRequest and hand the response to displayResult. getParameters reads
 * inputs 0 to 4 in the order of the first five parameter descriptions. displayResult appends six
 * values in the order of the six result descriptions.
 */
package com.solsavia.storedprocedure.transaction.paymentech;

import com.solsavia.pref.OB_PreferenceManager;
import com.solsavia.storedprocedure.StoredProcedure;
import com.paymentech.eis.tools.Debug;
import com.paymentech.eis.tools.resource.ResourceNotAvailable;
import com.paymentech.gw.sdk.request.Request;
import com.paymentech.gw.sdk.response.PaymentechResponseTransaction;
import com.paymentech.gw.sdk.response.Response;
import com.paymentech.gw.sdk.response.ResponseTransaction;
import com.paymentech.gw.sdk.response.ResponseTranslator;
import com.paymentech.gw.tp.ITransactionProcessor;
import com.paymentech.gw.tp.ITransactionProcessorPool;
import com.paymentech.gw.tp.TransactionProcessorPoolSingleton;
import com.paymentech.gw.tp.lh.TransactionTimedOut;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Vector;

public abstract class PaymentechTransaction extends StoredProcedure
{
  protected String _merchantNumber;
  protected String _terminalID;
  /**
   * This default lasts only until getPreferencesFromFile runs, which overwrites it with the file's
   * "bin" entry.
   */
  protected String _bankIN = "000002";
  protected String _accountNumber;
  protected String _expirationDate;
  protected String _amount;
  protected String _orderNumber;
    
  public PaymentechTransaction() {
    // Every request uses this terminal ID; no input or preference sets it.
    _terminalID = "001";
  }

  public void freeMemory() throws SQLException {}

  public boolean needsToBeRegistered() {
    return true;
  }

  public String getProcedureType() {
    return "returnsResult";
  }  
  
  public void defineParamDescription() {
    addParamDescription("creditCardNumber", "The credit card's number.");
    addParamDescription("expDate", 
      "The card holder's \'expDate\' should be like \'0203\' for Feb 2003.");
    addParamDescription("amount", 
      "The order's amount (like 12.35).");
    addParamDescription("orderNumber", 
      "A 16 character unique order number for this transaction.");
    addParamDescription("pathToPreferenceFile", 
      "The absolute path to the preferences file containing the Paymentech "
        + "account info.");
    // The six result columns below are listed in the same order in which displayResult appends its
    // values.
    addParamDescription("outcome", 
      "Returns the outcome status of this stored procedure.", 
      DatabaseMetaData.procedureColumnResult);
    addParamDescription("code", 
      "Returns a 6 digit transaction code (AUTH_CODE, DECLINE_CODE or ERROR_CODE). "
        + "May be null or empty", 
      DatabaseMetaData.procedureColumnResult);
    addParamDescription("message", 
      "Returns the transaction message (MISC_MESSAGE, DECLINE_TEXT or ERROR_TEXT).",
      DatabaseMetaData.procedureColumnResult); 
    addParamDescription("avs", 
      "Returns the AVS code if the transaction is approved. Null or empty if "
        + "transaction is not approved.",
      DatabaseMetaData.procedureColumnResult);
    addParamDescription("cvv", 
      "Not currently used. Null or empty.",
      DatabaseMetaData.procedureColumnResult);
    addParamDescription("refCode", 
      "Returns the reference code. Null or empty if transaction is not approved",
      DatabaseMetaData.procedureColumnResult);
  }

  public boolean requiresDatabaseConnection() {
    return false;
  }

  /**
   * Indices 0 to 4 hold the card number, expiry, amount, order number and preferences file path.
   * Amount and order number are normalized before the preferences file is read, so a bad amount
   * fails before any file is opened.
   */
  protected void getParameters(Vector inParameterValues) throws Exception {
    _accountNumber = (String) inParameterValues.elementAt(0);
    _expirationDate = (String) inParameterValues.elementAt(1);
    _amount = getFormattedAmount((String) inParameterValues.elementAt(2));
    _orderNumber = getFormattedOrderNumber((String) inParameterValues.elementAt(3));
    
    String preferencesFile = (String) inParameterValues.elementAt(4);
    getPreferencesFromFile(preferencesFile);
  }

  protected void getPreferencesFromFile(String fileName) throws Exception {
    OB_PreferenceManager preferences = null;
    
    try {
      preferences = new OB_PreferenceManager(fileName);
    } catch (Exception e) {
      // This replaces the original exception, so the caller sees only the file name.
      throw new Exception("Can not open preference file '" + fileName + "'");
    }
  
    _merchantNumber = (String) preferences.get("merchant");
    _bankIN = (String) preferences.get("bin");
  }
  
  /**
   * Keeps only digits, spaces, '.' and '-', then returns whole cents, converted exactly as a
   * decimal. intValue drops any fraction of a cent. For example, "$1,012.35" becomes "1012.35" and
   * then "101235". A null input, or one left with no number, throws.
   */
  protected String getFormattedAmount(String tmpAmount) {
    int tmpLen = tmpAmount.length();
    StringBuffer amount = new StringBuffer(tmpLen);
    char tmp;
    
    for (int i = 0; i < tmpLen; i++) {
      tmp = tmpAmount.charAt(i);
      if (tmp == ' ' || tmp == '.' || tmp == '-' || Character.isDigit(tmp)) {
        amount.append(tmp); 
      }
    }
    
    // Only the ends are trimmed. A space left in the middle, as in "12 35", makes the BigDecimal
    // constructor throw NumberFormatException. A kept minus sign passes through, so "-5.00" yields
    // "-500".
    BigDecimal decimalAmount = new BigDecimal(amount.toString().trim());
    // An amount whose cents exceed the int range does not fit, and intValue then keeps only the
    // low-order bits.
    int intAmount = decimalAmount.movePointRight(2).intValue();

    return Integer.toString(intAmount);
  }

  /**
   * Pads with zeros up to 8 characters in front, then behind up to 16. For example, "123" gets
   * five leading zeros, leaving tmpLen at 8, then eight trailing zeros. Input of 16 or more
   * characters is returned unchanged.
   */
  protected String getFormattedOrderNumber(String orderNumber) {
    StringBuffer formattedOrderNumber = new StringBuffer(16);
    int tmpLen = orderNumber.length();
    
    // The same counter is used for the leading and the trailing padding
    for (; tmpLen < 8; tmpLen++) {
      formattedOrderNumber.append("0");
    }
    
    formattedOrderNumber.append(orderNumber);

    // tmpLen now counts the characters already in the buffer, so this loop stops at 16. For
    // example, a 10-character number gets no leading zeros and six trailing ones.
    while (tmpLen++ < 16) {
      formattedOrderNumber.append("0");
    }
    
    return formattedOrderNumber.toString();
  }

  /**
   * Takes a processor from the singleton pool, sends the request and releases the pool in finally,
   * whether or not processing succeeded. Unavailable processors, timeouts and I/O errors are
   * logged and rethrown as plain Exceptions with a prefixed message; other exceptions pass through
   * unchanged. A non-null gateway response is translated into a PaymentechResponseTransaction;
   * with no response the method returns null.
   */
  protected ResponseTransaction sendRequest(Request req) throws Exception {
    ResponseTransaction transData = null;
    Response gatewayResponse = null;
    ITransactionProcessorPool newTranProcessorPool = null;
 
    try {
      newTranProcessorPool = TransactionProcessorPoolSingleton.getInstance();
      ITransactionProcessor processor = newTranProcessorPool.acquire();

      Debug.ASSERT("processor != null", processor != null);
      gatewayResponse = processor.process(req);
      processor = null;
    } catch (ResourceNotAvailable rna) {
      Debug.trace_error("sendReq::getOrderResponse",
      "Transaction processor not available: " + rna.getMessage());
      throw new Exception("Transaction processor not available: " + 
        rna.getMessage());
    } catch (TransactionTimedOut tto) {
      Debug.trace_error("sendReq::getOrderResponse",
      "Transaction timed out: " + tto.getMessage());
      throw new Exception("Transaction timed out: " + 
        tto.getMessage());
    } catch(IOException ioe) {
      Debug.trace_error("sendReq::getOrderResponse",
      "IO Exception: " + ioe.getMessage());
      throw new Exception("IO Exception: " + 
        ioe.getMessage());
    } finally {
      newTranProcessorPool.release();
    }
    
    // Parse the response into the generic format
    if (gatewayResponse != null) {
      try {
        transData = new PaymentechResponseTransaction();
        ResponseTranslator translator = new ResponseTranslator(gatewayResponse);
        translator.populateResponseTransaction(transData);
      } catch(Exception e) {
        Debug.trace_error("PaymentechGateway::Sendreq", e.toString());
        Thread.dumpStack();
        // Only the message is kept; the original exception type and stack trace are not chained.
        throw new Exception(e.getMessage());
      }
    }

    return transData;
  }

  /**
   * Reads auth.outcome and chooses response keys by its value. APPROVED fills all five values.
   * DECLINED and ERROR fill only code and text, leaving avs, cvv and refCode as empty strings. Any
   * other outcome leaves code and text null. The values are printed to standard output and then
   * appended as outcome, code, text, avs, cvv, refCode.
   */
  protected void displayResult(ResponseTransaction transData, 
    Vector outParameterValues) {
    String outcome = transData.getValue("auth.outcome");
    String code = null;
    String text = null;
    String avs = "";
    String cvv = "";
    String refCode = "";
 
    System.out.println("OUTCOME: " + outcome);
    
    // outcome must be non-null, because equals is called on it; a null throws before anything is
    // appended.
    if (outcome.equals("APPROVED")) {
      code = transData.getValue("auth.authcode");
      text = transData.getValue("auth.misc");
      avs = transData.getValue("auth.avs");
      cvv = transData.getValue("auth.cvvcode");
      refCode = transData.getValue("auth.refcode");
      
      System.out.println("AUTH_CODE: " + code);
      System.out.println("MISC_MESSAGE: " + text);
      System.out.println("AVS_CODE: " + avs);
      System.out.println("CVV_CODE: " + cvv);
      System.out.println("REF_CODE: " + refCode);
    } else if (outcome.equals("DECLINED")) {
      code = transData.getValue("auth.decline.code");
      text = transData.getValue("auth.decline.text");
      
      System.out.println("DECLINE_CODE: " + code);
      System.out.println("DECLINE_TEXT: " + text);
    } else if (outcome.equals("ERROR")) {
      code = transData.getValue("auth.errorcode");
      text = transData.getValue("auth.errortext");
      
      System.out.println("ERROR_CODE: " + code);
      System.out.println("ERROR_TEXT: " + text);
    }
    
    outParameterValues.addElement(outcome);
    outParameterValues.addElement(code);
    outParameterValues.addElement(text);
    outParameterValues.addElement(avs);
    outParameterValues.addElement(cvv);
    outParameterValues.addElement(refCode);
  }
  
}
