// Stand-in for the Paymentech SDK, which no registry serves.
// The capture of an earlier authorization, named by its refCode.
package com.paymentech.gw.sdk.wrapper;

import com.paymentech.gw.sdk.request.*;

public class CaptureRequest extends Request
{
  public CaptureRequest(Merchant merchant, Terminal terminal, BIN bin, Order order,
    PaymentInfo paymentInfo, String refCode, String comments) {
    super("CAPTURE", merchant, terminal, bin, order, paymentInfo, null, refCode, comments);
  }
}
