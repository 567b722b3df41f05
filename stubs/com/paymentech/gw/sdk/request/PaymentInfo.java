// Stand-in for the Paymentech SDK, which no registry serves.
// The card number and its expiry date (MMYY).
package com.paymentech.gw.sdk.request;

public class PaymentInfo
{
  public final String accountNumber;
  public final String expirationDate;

  private PaymentInfo(String accountNumber, String expirationDate) {
    this.accountNumber = accountNumber;
    this.expirationDate = expirationDate;
  }

  public static PaymentInfo getInstance(String accountNumber, String expirationDate) {
    return new PaymentInfo(accountNumber, expirationDate);
  }
}
