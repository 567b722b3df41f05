// Stand-in for the Paymentech SDK, which no registry serves.
// An authorization and capture request.
package com.paymentech.gw.sdk.wrapper;

import com.paymentech.gw.sdk.request.*;

public class AuthCaptureRequest extends Request
{
  /** The procedures pass null for unused; the stand-in reads nothing from it. */
  public AuthCaptureRequest(Merchant merchant, Terminal terminal, BIN bin, Order order,
    PaymentInfo paymentInfo, AVS avs, Object unused, String comments) {
    super("AUTH_CAPTURE", merchant, terminal, bin, order, paymentInfo, avs, null, comments);
  }
}
