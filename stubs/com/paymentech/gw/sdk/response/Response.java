// Stand-in for the Paymentech SDK, which no registry serves.
// The gateway's raw reply. Code and message are the auth code and text, the decline code and text,
// or the error code and text, as the outcome says.
package com.paymentech.gw.sdk.response;

public class Response
{
  public final String outcome;
  public final String code;
  public final String message;
  public final String avs;
  public final String cvv;
  public final String refCode;

  public Response(String outcome, String code, String message, String avs, String cvv,
    String refCode) {
    this.outcome = outcome;
    this.code = code;
    this.message = message;
    this.avs = avs;
    this.cvv = cvv;
    this.refCode = refCode;
  }
}
