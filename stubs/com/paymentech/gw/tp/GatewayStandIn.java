// Stand-in for the Paymentech gateway server: it answers in process, from the request alone, and
// opens no connection. In this order: ERROR for a missing or malformed field, DECLINED for a card
// that fails the Luhn check, an expired card or a capture whose refCode no approval gave, else
// APPROVED with codes computed from the request.
package com.paymentech.gw.tp;

import com.paymentech.gw.sdk.request.AVS;
import com.paymentech.gw.sdk.request.Request;
import com.paymentech.gw.sdk.response.Response;

import java.time.YearMonth;

public class GatewayStandIn implements ITransactionProcessor
{
  public Response process(Request request) {
    String merchant = request.merchant.number;
    String card = request.paymentInfo.accountNumber;
    String expiry = request.paymentInfo.expirationDate;
    String orderNumber = request.order.number;
    String amount = request.order.amount;

    if (merchant == null || merchant.isEmpty()) {
      return failed("ERROR", "101", "Merchant number is missing");
    }
    if (request.bin.number == null || request.bin.number.isEmpty()) {
      return failed("ERROR", "102", "BIN is missing");
    }
    if (card == null || !card.matches("\\d{12,19}")) {
      return failed("ERROR", "103", "Card number must be 12 to 19 digits");
    }
    if (expiry == null || !expiry.matches("(0[1-9]|1[0-2])\\d\\d")) {
      return failed("ERROR", "104", "Expiration date must be MMYY");
    }
    if (amount == null || !amount.matches("\\d*[1-9]\\d*")) {
      return failed("ERROR", "105", "Amount must be a positive number of cents");
    }

    if (!passesLuhnCheck(card)) {
      return failed("DECLINED", "201", "Invalid card number");
    }
    YearMonth expiryMonth = YearMonth.of(2000 + Integer.parseInt(expiry.substring(2)),
      Integer.parseInt(expiry.substring(0, 2)));
    if (expiryMonth.isBefore(YearMonth.now())) {
      return failed("DECLINED", "202", "Card expired");
    }
    // The reference depends on merchant, order number and amount alone, so a capture finds the
    // approval of the same order across runs.
    String reference =
      String.format("%08X", (merchant + "|" + orderNumber + "|" + amount).hashCode());
    if (request.type.equals("CAPTURE") && !reference.equals(request.refCode)) {
      return failed("DECLINED", "203", "No approved authorization has this refCode");
    }

    String authCode = String.format("%06d", Math.floorMod(
      (request.type + "|" + reference + "|" + card + "|" + expiry).hashCode(), 1000000));
    return new Response("APPROVED", authCode, "Approved", avsCode(request.avs), "", reference);
  }

  /** Tells which of street and zip were given: Y both, A street only, Z zip only, N neither. */
  private static String avsCode(AVS avs) {
    if (avs == null) {
      return "";
    }
    boolean street = avs.street != null && !avs.street.isEmpty();
    boolean zip = avs.zip != null && !avs.zip.isEmpty();
    return street ? (zip ? "Y" : "A") : (zip ? "Z" : "N");
  }

  private static boolean passesLuhnCheck(String card) {
    int sum = 0;
    for (int i = 0; i < card.length(); i++) {
      int digit = card.charAt(card.length() - 1 - i) - '0';
      if (i % 2 == 1) {
        digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
      }
      sum += digit;
    }
    return sum % 10 == 0;
  }

  private static Response failed(String outcome, String code, String message) {
    return new Response(outcome, code, message, null, null, null);
  }
}
