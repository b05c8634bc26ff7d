/*
 * Part of the stand-in back end (see StubServer): the internet packages an operator offers for a
 * SIM type (prepaid or postpaid), listed for a number of that operator, and buying one, whose
 * transaction (type transfer, the request under detail.transfer) is opened in Payments.
 */
package stubs.server;

import java.util.Map;
import java.util.regex.Matcher;

final class InternetPackages {
    /** Gigabytes and days of each package an operator offers. */
    private static final int[][] SIZES = {{1, 7}, {5, 30}, {20, 90}};
    private final Payments payments;

    InternetPackages(Payments payments) {
        this.payments = payments;
    }

    /** The answer of a served endpoint ("!" before a refusal), or null when this part serves none at that path. */
    String answer(String method, String path, String body) {
        Matcher m;
        if ((m = StubServer.match("services/mobile/internet/([^/]+)/([^/]+)/([^/]+)", path)) != null) {
            String refusal = refusal(m.group(1), m.group(2), m.group(3));
            if (refusal != null) return refusal;
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < SIZES.length; i++) {
                list.append(i > 0 ? "," : "").append("{\"id\":").append(StubServer.quote(m.group(2) + "-" + i)).append(",\"title\":")
                        .append(StubServer.quote(title(i))).append(",\"priceRial\":\"").append(price(m.group(2), i)).append("\"}");
            }
            return "{\"success\":true,\"data\":{\"packages\":[" + list + "]}}";
        }
        if (path.equals("transaction/mobile/internet") && method.equals("POST")) {
            Map<String, String> f = StubServer.form(body);
            String sim = f.getOrDefault("simType", "");
            String phone = f.getOrDefault("phone", "");
            String refusal = refusal(f.getOrDefault("operator", ""), sim, phone);
            if (refusal != null) return refusal;
            int i = -1;
            for (int p = 0; p < SIZES.length; p++) if ((sim + "-" + p).equals(f.get("packageId"))) i = p;
            if (i < 0) return "!{\"success\":false,\"message\":\"بسته پیدا نشد\"}";
            String request = "{\"phoneNumber\":" + StubServer.quote(phone) + ",\"mobile\":{\"phoneNumber\":" + StubServer.quote(f.getOrDefault("mobile", ""))
                    + "},\"priceRial\":\"" + price(sim, i) + "\",\"title\":" + StubServer.quote(title(i)) + ",\"operator\":" + StubServer.quote(f.get("operator"))
                    + ",\"simType\":" + StubServer.quote(sim) + ",\"packageId\":" + StubServer.quote(f.get("packageId")) + "}";
            return payments.open("netPackage", "transfer", price(sim, i), title(i) + " " + phone, "{\"transfer\":{\"request\":" + request + "}}");
        }
        return null;
    }

    /** Why the operator, SIM type and number don't go together; null when they do. */
    private static String refusal(String operator, String sim, String phone) {
        if (!sim.matches("prepaid|postpaid")) return "!{\"success\":false,\"message\":\"نوع سیم‌کارت نادرست است\"}";
        String number = phone.replace(" ", "").replaceFirst("^(\\+98|0098|98)", "0");
        if (!number.matches("09\\d{9}") || !BillsEndpoints.operator(number).equals(operator)) return "!{\"success\":false,\"message\":\"شماره از این اپراتور نیست\"}";
        return null;
    }

    private static String title(int i) {
        return "بسته " + SIZES[i][0] + " گیگ " + SIZES[i][1] + " روزه";
    }

    /** 40,000 Rial a gigabyte and 1,000 a day; postpaid a tenth less. */
    private static long price(String sim, int i) {
        long rial = SIZES[i][0] * 40000L + SIZES[i][1] * 1000L;
        return sim.equals("postpaid") ? rial * 9 / 10 : rial;
    }
}
