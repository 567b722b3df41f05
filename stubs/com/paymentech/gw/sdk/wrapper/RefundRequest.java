// Stand-in for the Paymentech SDK, which no registry serves.
// A refund request.
package com.paymentech.gw.sdk.wrapper;

import com.paymentech.gw.sdk.request.*;

public class RefundRequest extends Request
{
  public RefundRequest(Merchant merchant, Terminal terminal, BIN bin, Order order,
    PaymentInfo paymentInfo, String comments) {
    super("REFUND", merchant, terminal, bin, order, paymentInfo, null, null, comments);
  }
}
