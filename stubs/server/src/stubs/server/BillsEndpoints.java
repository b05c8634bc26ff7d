/*
 * Part of the stand-in back end (see StubServer): the bill endpoints, computed from the request
 * and this in-memory state: each user's saved bills (the user is the access token's session),
 * and the inquiries, which answer the bills an id of the right form stands for (amount, bill and
 * payment ids, period, all worked out from the id) and none for any other id; paying a bill opens
 * its transaction through Payments.
 */
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

final class BillsEndpoints {
    /** user → identifier → the fields the bill was saved with. */
    private final Map<String, Map<String, Map<String, String>>> bills = new LinkedHashMap<>();
    private int nextBill = 1;
    private final Payments payments;

    BillsEndpoints(Payments payments) {
        this.payments = payments;
    }

    /**
     * The answer of a served endpoint, or null when this part serves none at that path; an answer
     * that is no success starts with "!" and its HTTP status. token is the caller's access token ("" for none).
     */
    String answer(String method, String path, String token, Map<String, String> sessions, String body) {
        Matcher m;
        if (path.equals("user/bills") || path.startsWith("user/bills/")) {
            Map<String, Map<String, String>> mine = bills.computeIfAbsent(sessions.getOrDefault(token, token), k -> new LinkedHashMap<>());
            if (token.isEmpty()) return method.equals("GET") ? savedBills(mine) : "!401{\"success\":false,\"message\":\"login first\"}";
            if (method.equals("POST")) {
                Map<String, String> bill = StubServer.jsonFields(body);
                if (billInfo(bill) == null) return "!422{\"success\":false,\"message\":\"the id field of the bill type is required\"}";
                mine.put(String.valueOf(nextBill++), bill);
            } else if (method.equals("DELETE") && mine.remove(path.substring("user/bills/".length())) == null) {
                return "!404{\"success\":false,\"message\":\"no such bill\"}";
            }
            return savedBills(mine);
        }
        if ((m = StubServer.match("services/bill/inquiry/([^/]+)/([^/]+)", path)) != null) {
            // The amount is the payment id's digits before its last five, in thousands of rial.
            String paymentId = m.group(2);
            if (service(m.group(1)) < 0 || !paymentId.matches("[1-9][0-9]{5,}")) return "{\"success\":false,\"message\":\"no such bill\"}";
            long amount = Long.parseLong(paymentId.substring(0, paymentId.length() - 5)) * 1000;
            return "{\"success\":true,\"data\":{\"billId\":" + StubServer.quote(m.group(1)) + ",\"paymentId\":"
                    + StubServer.quote(paymentId) + ",\"amount\":" + amount + "}}";
        }
        if (path.equals("transaction/bill/utility") && method.equals("POST")) {
            // Paying a bill by its id at a positive amount: an unpaid transaction of the bill's type, whose
            // result shows its receipt and repeats its request; a phone bill's names the number billed
            // (its file number after a 0) and a gas bill's its subscription code (its file number),
            // which the result's save takes, as it takes a fine's car card barcode.
            Map<String, String> f = StubServer.form(body);
            String billId = f.getOrDefault("billid", "");
            String barcode = StubServer.quote(f.getOrDefault("carBarcode", ""));
            int service = service(billId);
            String type = service < 0 ? null : new String[]{null, "water", "electricity", "gas", "landline", "mobile", null, null, null, "ticket"}[service];
            if (type == null || !f.getOrDefault("priceRial", "").matches("[1-9][0-9]*")) return "!422{\"success\":false,\"message\":\"قبض نامعتبر است\"}";
            return payments.open("bill", "bill", Long.parseLong(f.get("priceRial")), "قبض " + billId,
                    "{\"receipt\":{\"isTicketAvailable\":true},\"billDetails\":{\"billInfo\":{\"type\":" + StubServer.quote(type)
                    + ",\"billId\":" + StubServer.quote(billId) + ",\"barcode\":" + barcode + (service >= 3 && service <= 5
                    ? ",\"phone\":" + StubServer.quote((service == 3 ? "" : "0") + billId.substring(0, billId.length() - 2)) : "") + "},\"request\":{\"billId\":" + StubServer.quote(billId) + ",\"paymentId\":"
                    + StubServer.quote(f.getOrDefault("paymentid", "")) + ",\"priceRial\":" + StubServer.quote(f.get("priceRial")) + ",\"barcode\":" + barcode + "}}}");
        }
        if ((m = StubServer.match("services/bill/v2/inquiry/gas/([^/]+)/([^/]+)", path)) != null) {
            // By the subscription code, or by the gas bill's id (type bill_id).
            String code = m.group(1);
            if (m.group(2).equals("bill_id")) return list(service(code) == 3 ? bill(code.substring(0, code.length() - 2), 3, 1, "") : "");
            return list(code.matches("[0-9]{6,11}") ? bill(code, 3, 1, "") : "");
        }
        if ((m = StubServer.match("services/bill/v2/inquiry/(water|electricity)/([^/]+)", path)) != null) {
            String id = m.group(2);
            int service = m.group(1).equals("water") ? 1 : 2;
            return list(service(id) == service ? bill(id.substring(0, id.length() - 2), service, 1, "") : "");
        }
        if ((m = StubServer.match("services/bill/v2/inquiry/phone/([^/]+)", path)) != null) {
            // A landline (service 4) or a mobile (service 5): its mid-term and end-of-term bills.
            String phone = m.group(1);
            int service = phone.matches("0[1-8]{2}[0-9]{8}") ? 4 : phone.matches("09[0-9]{9}") ? 5 : 0;
            return list(service == 0 ? "" : termBills(phone, service));
        }
        if ((m = StubServer.match("services/bills/inquiry/phone/([^/]*)/([^/]+)", path)) != null) {
            String phone = m.group(2);
            return list(!m.group(1).isEmpty() && m.group(1).equals(operator(phone)) ? termBills(phone, 5) : "");
        }
        if ((m = StubServer.match("services/bill/v2/inquiry/tickets/([^/]+)", path)) != null) {
            // One to three fines for a barcode of digits, each its own bill (service 9).
            String barcode = m.group(1);
            if (!barcode.matches("[0-9]{8,20}")) return "{\"success\":true,\"data\":{\"info\":{\"tickets\":[]}}}";
            StringBuilder tickets = new StringBuilder();
            long total = 0;
            for (int i = 1; i <= 1 + (barcode.charAt(barcode.length() - 1) - '0') % 3; i++) {
                String file = barcode.substring(barcode.length() - 6) + i;
                total += rial(file, i);
                tickets.append(i > 1 ? "," : "").append(bill(file, 9, i, ",\"city\":\"تهران\",\"description\":"
                        + StubServer.quote("تخلف " + i)));
            }
            return "{\"success\":true,\"data\":{\"info\":{\"totalRial\":" + total + ",\"totalToman\":" + total / 10
                    + ",\"plateNumber\":" + StubServer.quote("ایران " + barcode.substring(barcode.length() - 2))
                    + ",\"tickets\":[" + tickets + "]}}}";
        }
        return null;
    }

    /** The service digit of a bill id (digits, the file number, the service digit, then a right check digit); -1 for any other id. */
    static int service(String billId) {
        if (!billId.matches("[0-9]{6,13}")) return -1;
        String body = billId.substring(0, billId.length() - 1);
        return billId.equals(billId(body.substring(0, body.length() - 1), body.charAt(body.length() - 1) - '0'))
                ? body.charAt(body.length() - 1) - '0' : -1;
    }

    /** The bill id of a file number and service: its check digit is mod 11 of the digits weighted 2 to 7 from the right. */
    static String billId(String file, int service) {
        String digits = file + service;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) sum += (digits.charAt(digits.length() - 1 - i) - '0') * (2 + i % 6);
        return digits + (sum % 11 < 2 ? 0 : 11 - sum % 11);
    }

    /** A bill of a file number in a period: 20 000 to 410 000 rial, worked out from its digits. */
    private static long rial(String file, int period) {
        int sum = period * 7;
        for (char c : file.toCharArray()) sum += c - '0';
        return (sum % 40 + 2) * 10000L;
    }

    /**
     * One bill as the inquiries answer it; its payment id is the amount in thousands of rial,
     * then the period, the year's last digit (4), the service digit and 0.
     */
    private static String bill(String file, int service, int period, String more) {
        long rial = rial(file, period);
        return "{\"billId\":" + StubServer.quote(billId(file, service)) + ",\"paymentId\":"
                + StubServer.quote(rial / 1000 + String.format(Locale.ROOT, "%02d4%d0", period, service)) + ",\"amount\":" + rial
                + ",\"priceRial\":" + rial + ",\"price\":" + rial / 10 + ",\"period\":" + StubServer.quote("دوره " + period)
                + ",\"extraInfo\":[{\"title\":\"دوره\",\"description\":\"" + period + "\"}]" + more + "}";
    }

    private static String termBills(String phone, int service) {
        String file = phone.substring(1);
        return bill(file, service, 1, ",\"title\":\"میان دوره\"") + "," + bill(file, service, 2, ",\"title\":\"پایان دوره\"");
    }

    /** The operator of a mobile number, as the app names it; "" for none. */
    static String operator(String phone) {
        if (!phone.matches("09[0-9]{9}")) return "";
        if (phone.startsWith("091") || phone.startsWith("0990") || phone.startsWith("0991")) return "mci";
        if (phone.startsWith("093") || phone.startsWith("090")) return "irancell";
        if (phone.startsWith("092")) return "rightel";
        return phone.startsWith("0998") ? "shatel" : "";
    }

    private static String list(String bills) {
        return "{\"success\":true,\"data\":{\"bills\":[" + bills + "]}}";
    }

    private static String savedBills(Map<String, Map<String, String>> mine) {
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, Map<String, String>> e : mine.entrySet()) {
            if (list.length() > 0) list.append(',');
            Map<String, String> b = e.getValue();
            list.append("{\"identifier\":").append(StubServer.quote(e.getKey()))
                    .append(",\"billType\":").append(StubServer.quote(b.getOrDefault("billType", "")))
                    .append(",\"billTitle\":").append(StubServer.quote(b.getOrDefault("billTitle", "")))
                    .append(",\"info\":{").append(billInfo(b)).append("}}");
        }
        return list(list.toString());
    }

    /** The bill's info entry, keyed by its type, from the id field that type takes; null when it is empty. */
    private static String billInfo(Map<String, String> bill) {
        String type = bill.getOrDefault("billType", "");
        String[] field;
        switch (type) {
            case "gas": field = new String[]{"gasSubscriptionCode", "subscriptionCode"}; break;
            case "mobile": field = new String[]{"phoneNumber", "phoneNumber"}; break;
            case "landline": field = new String[]{"phoneNumber", "phoneNumber"}; break;
            case "ticket": field = new String[]{"carCardNumber", "carCardNumber"}; break;
            default: field = new String[]{"billId", "billId"};
        }
        String id = bill.getOrDefault(field[0], "");
        if (id.isEmpty()) return null;
        String provider = type.equals("mobile") ? ",\"provider\":" + StubServer.quote(bill.getOrDefault("provider", "")) : "";
        return StubServer.quote(type) + ":{" + StubServer.quote(field[1]) + ":" + StubServer.quote(id) + provider + "}";
    }
}
