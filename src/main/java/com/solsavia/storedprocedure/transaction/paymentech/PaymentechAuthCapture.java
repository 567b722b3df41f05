/*
 * Sends an authorization-and-capture request to the Paymentech gateway as a stored procedure. It
 * reuses the seven-input parsing, the street and zip fields and the parameter counts of
 * PaymentechAuthorize, and changes only the name, the usage text and the request type.
 * getParameters must run first, because it fills the inherited fields that the SDK request objects
 * read. displayResult turns the gateway response into six output values. Any exception inside the
 * try is printed and swallowed, so the caller then gets an empty vector.
 */
package com.solsavia.storedprocedure.transaction.paymentech;

import com.paymentech.gw.sdk.request.AVS;
import com.paymentech.gw.sdk.request.BIN;
import com.paymentech.gw.sdk.request.Merchant;
import com.paymentech.gw.sdk.request.Order;
import com.paymentech.gw.sdk.request.PaymentInfo;
import com.paymentech.gw.sdk.request.Terminal;
import com.paymentech.gw.sdk.response.ResponseTransaction;
import com.paymentech.gw.sdk.wrapper.AuthCaptureRequest;

import java.sql.Connection;
import java.util.Vector;

public class PaymentechAuthCapture extends PaymentechAuthorize {

  public String getProcedureName() {
    return "PaymentechAuthCapture";
  }
  
  public String getUsageDescription() {
    return "call PaymentechAuthCapture(creditCardNumber, expDate, amount, "
      + "orderNumber, pathToPreferenceFile, street, zip)";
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
      // Takes the same arguments as the plain authorization; only the wrapper class and the
      // description text differ.
      AuthCaptureRequest ar = new AuthCaptureRequest(aMerchant, aTerminal, 
        bin, order, payinfo, avs, null, "This is an authorization capture request"); 
        
      ResponseTransaction transData = sendRequest(ar.getRequest());
      displayResult(transData, outParameterValues);
    
    } catch (Exception e) {
      e.printStackTrace();
    }

    return outParameterValues;
  }
}
