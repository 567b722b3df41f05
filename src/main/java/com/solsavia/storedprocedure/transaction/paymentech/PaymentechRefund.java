/*
 * Sends a refund (credit) request to the Paymentech gateway as a stored procedure, using only the
 * five inputs the base class parses: card number, expiry, amount, order number and preferences
 * file. It keeps the base getParameters, so the amount is sent in whole cents and the order number
 * is padded to 16 characters. displayResult turns the response into six outputs. Any exception is
 * printed and yields an empty vector.
 */
package com.solsavia.storedprocedure.transaction.paymentech;

import com.paymentech.gw.sdk.request.BIN;
import com.paymentech.gw.sdk.request.Merchant;
import com.paymentech.gw.sdk.request.Order;
import com.paymentech.gw.sdk.request.PaymentInfo;
import com.paymentech.gw.sdk.request.Terminal;
import com.paymentech.gw.sdk.response.ResponseTransaction;
import com.paymentech.gw.sdk.wrapper.RefundRequest;

import java.sql.Connection;
import java.util.Vector;

public class PaymentechRefund extends PaymentechTransaction
{
  public String getProcedureName() {
    return "PaymentechRefund";
  }

  public int getNumberOfParameters() {
    // Five inputs plus the six result columns defined in the base class.
    return 11;
  }

  public int getNumberOfInparameters() {
    return 5;
  }

  public String getUsageDescription() {
    return "call PaymentechRefund(creditCardNumber, expDate, amount, "
      + "orderNumber, pathToPreferenceFile)";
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
      RefundRequest ar = new RefundRequest(aMerchant, aTerminal, bin, order, 
        payinfo, "This is a Credit request");
    
      ResponseTransaction transData = sendRequest(ar.getRequest());
      displayResult(transData, outParameterValues);
    
    } catch (Exception e) {
      e.printStackTrace();
    }

    return outParameterValues;
  }

}
