// Stand-in for the Paymentech SDK, which no registry serves.
// One request to the gateway, its transaction type and fields. Each wrapper in gw.sdk.wrapper is
// the Request of its type.
package com.paymentech.gw.sdk.request;

public class Request
{
  public final String type;
  public final Merchant merchant;
  public final Terminal terminal;
  public final BIN bin;
  public final Order order;
  public final PaymentInfo paymentInfo;
  /** Null when the request carries no address data. */
  public final AVS avs;
  /** The reference of the authorization that a capture completes; null for other types. */
  public final String refCode;
  public final String comments;

  public Request(String type, Merchant merchant, Terminal terminal, BIN bin, Order order,
    PaymentInfo paymentInfo, AVS avs, String refCode, String comments) {
    this.type = type;
    this.merchant = merchant;
    this.terminal = terminal;
    this.bin = bin;
    this.order = order;
    this.paymentInfo = paymentInfo;
    this.avs = avs;
    this.refCode = refCode;
    this.comments = comments;
  }

  public Request getRequest() {
    return this;
  }
}
