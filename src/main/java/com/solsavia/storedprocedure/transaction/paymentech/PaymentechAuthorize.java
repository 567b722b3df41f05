/*
 * Sends an authorization request to the Paymentech gateway as a stored procedure, adding optional
 * street and zip inputs to the five inputs the base class parses. executeProcedureWithParameters
 * calls getParameters first, which fills the base fields and then street and zip. The AVS block
 * built from those two values travels with the request. The base class turns the response into six
 * outputs. Exceptions are printed and leave the returned vector empty. PaymentechAuthCapture
 * extends this class and reuses its fields and parsing.
 */
package com.solsavia.storedprocedure.transaction.paymentech;

import com.paymentech.gw.sdk.request.AVS;
import com.paymentech.gw.sdk.request.BIN;
import com.paymentech.gw.sdk.request.Merchant;
import com.paymentech.gw.sdk.request.Order;
import com.paymentech.gw.sdk.request.PaymentInfo;
import com.paymentech.gw.sdk.request.Terminal;
import com.paymentech.gw.sdk.response.ResponseTransaction;
import com.paymentech.gw.sdk.wrapper.AuthRequest;

import java.sql.Connection;
import java.util.Vector;

public class PaymentechAuthorize extends PaymentechTransaction 
{
  /**
   * Filled by getParameters from input index 5 and cut to at most 30 characters; a null input
   * stays null.
   */
  protected String street;
  protected String zip;
  
  public String getProcedureName() {
    return "PaymentechAuthorize";
  }

  /**
   * Seven inputs plus the six result columns that the base class describes and displayResult
   * appends.
   */
  public int getNumberOfParameters() {
    return 13;
  }

  public int getNumberOfInparameters() {
    return 7;
  }

  public String getUsageDescription() {
    return "call PaymentechAuthorize(creditCardNumber, expDate, amount, "
      + "orderNumber, pathToPreferenceFile, street, zip)";
  }

  public void defineParamDescription() {
    super.defineParamDescription();
    addParamDescription("street", 
      "The user's street is an optional parameter.");
    addParamDescription("zip", 
      "The user's zip code is a 5 to 9 digits string and is an optional parameter.");
  }

  public Vector executeProcedureWithParameters(Vector inParameterValues, 
    Connection connection) throws Exception {

    Vector outParameterValues = new Vector();
    
    try {
      getParameters(inParameterValues);
      
      Merchant aMerchant = Merchant.getInstance(_merchantNumber);
      Terminal aTerminal = Terminal.getInstance("Terminal", _terminalID);
      BIN bin = BIN.getInstance(_bankIN);
  
      Order order = Order.getInstance(_orderNumber, _amount);
      PaymentInfo payinfo = PaymentInfo.getInstance(_accountNumber, 
        _expirationDate);
      AVS avs = AVS.getInstance("", street, "", "", zip);
      AuthRequest ar = new AuthRequest(aMerchant, aTerminal, 
        bin, order, payinfo, avs, null, "This is an authorization request");
    
      ResponseTransaction transData = sendRequest(ar.getRequest());
      displayResult(transData, outParameterValues);
    
    } catch (Exception e) {
      e.printStackTrace();
    }

    return outParameterValues;
  }

  protected void getParameters(Vector inParameterValues) throws Exception {
    super.getParameters(inParameterValues);

    street = (String) inParameterValues.elementAt(5);
    
    // For example, a 42-character street keeps its first 30 characters, while shorter or null
    // values pass through unchanged.
    if (street != null && street.length() > 30) {
      street = street.substring(0, 30);
    }
 
    zip = (String) inParameterValues.elementAt(6);
  }

}
