// Stand-in for the Paymentech SDK, which no registry serves.
// The order number and its amount in cents.
package com.paymentech.gw.sdk.request;

public class Order
{
  public final String number;
  public final String amount;

  private Order(String number, String amount) {
    this.number = number;
    this.amount = amount;
  }

  public static Order getInstance(String number, String amount) {
    return new Order(number, amount);
  }
}
