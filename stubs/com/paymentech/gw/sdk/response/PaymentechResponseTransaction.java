// Stand-in for the Paymentech SDK, which no registry serves.
// The ResponseTransaction of a Paymentech reply.
package com.paymentech.gw.sdk.response;

public class PaymentechResponseTransaction extends ResponseTransaction
{
}
