// Stand-in for the Paymentech SDK, which no registry serves.
// Puts a raw Response under the keys of a ResponseTransaction that its outcome uses.
package com.paymentech.gw.sdk.response;

public class ResponseTranslator
{
  private final Response response;

  public ResponseTranslator(Response response) {
    this.response = response;
  }

  public void populateResponseTransaction(ResponseTransaction transaction) {
    transaction.setValue("auth.outcome", response.outcome);
    if ("APPROVED".equals(response.outcome)) {
      transaction.setValue("auth.authcode", response.code);
      transaction.setValue("auth.misc", response.message);
      transaction.setValue("auth.avs", response.avs);
      transaction.setValue("auth.cvvcode", response.cvv);
      transaction.setValue("auth.refcode", response.refCode);
    } else if ("DECLINED".equals(response.outcome)) {
      transaction.setValue("auth.decline.code", response.code);
      transaction.setValue("auth.decline.text", response.message);
    } else {
      transaction.setValue("auth.errorcode", response.code);
      transaction.setValue("auth.errortext", response.message);
    }
  }
}
