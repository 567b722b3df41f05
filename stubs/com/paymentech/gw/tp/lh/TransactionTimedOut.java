// Stand-in for the Paymentech SDK, which no registry serves.
// Thrown when the gateway does not answer in time.
package com.paymentech.gw.tp.lh;

public class TransactionTimedOut extends Exception
{
  public TransactionTimedOut(String message) {
    super(message);
  }
}
