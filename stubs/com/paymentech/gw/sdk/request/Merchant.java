// Stand-in for the Paymentech SDK, which no registry serves.
// The merchant a request is sent for.
package com.paymentech.gw.sdk.request;

public class Merchant
{
  public final String number;

  private Merchant(String number) {
    this.number = number;
  }

  public static Merchant getInstance(String number) {
    return new Merchant(number);
  }
}
