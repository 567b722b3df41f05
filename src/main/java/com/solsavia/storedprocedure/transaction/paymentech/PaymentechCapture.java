/*
 * Sends a capture request to the Paymentech gateway as a stored procedure, for a transaction
 * identified by a reference code given as the sixth input. getParameters fills the five base
 * inputs and then refCode, and it must run before the SDK objects are built from those fields.
 * Unlike the authorization classes, it sends no AVS block. The base class turns the response into
 * six outputs. Any exception is printed and the returned vector is left empty.
 */
package com.solsavia.storedprocedure.transaction.paymentech;

import com.paymentech.gw.sdk.request.BIN;
import com.paymentech.gw.sdk.request.Merchant;
import com.paymentech.gw.sdk.request.Order;
import com.paymentech.gw.sdk.request.PaymentInfo;
import com.paymentech.gw.sdk.request.Terminal;
import com.paymentech.gw.sdk.response.ResponseTransaction;
import com.paymentech.gw.sdk.wrapper.CaptureRequest;

import java.sql.Connection;
import java.util.Vector;

public class PaymentechCapture extends PaymentechTransaction
{
  /**
   * Read from input index 5 and passed as given into the CaptureRequest. It is separate from the
   * refCode result column, which displayResult reads from the response.
   */
  protected String refCode;

  public String getProcedureName() {
    return "PaymentechCapture";
  }

  public int getNumberOfParameters() {
    return 12;
  }

  public int getNumberOfInparameters() {
    return 6;
  }

  public String getUsageDescription() {
    return "call PaymentechCapture(creditCardNumber, expDate, amount, "
      + "orderNumber, pathToPreferenceFile, refCode)";
  }

  public void defineParamDescription() {
    super.defineParamDescription();
    addParamDescription("refCode", 
      "The transaction reference code.");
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
      CaptureRequest ar = new CaptureRequest(aMerchant, aTerminal, bin, order, 
        payinfo, refCode, "This is a capture request");
    
      ResponseTransaction transData = sendRequest(ar.getRequest());
      displayResult(transData, outParameterValues);
    
    } catch (Exception e) {
      e.printStackTrace();
    }

    return outParameterValues;
  }

  protected void getParameters(Vector inParameterValues) throws Exception {
    super.getParameters(inParameterValues);

    refCode = (String) inParameterValues.elementAt(5);
  }

}
