// Stand-in for the Paymentech SDK, which no registry serves.
// The bank id of the merchant's account.
package com.paymentech.gw.sdk.request;

public class BIN
{
  public final String number;

  private BIN(String number) {
    this.number = number;
  }

  public static BIN getInstance(String number) {
    return new BIN(number);
  }
}
