/*
 * Part of the stand-in back end (see StubServer): the endpoints of the IBAN, charity and
 * card-to-card transfer screens, computed from the request and this in-memory state: the
 * user's IBANs, the charities, the user's donations (each opened as a transaction of Payments and
 * counted once it is paid) and recurrent payments, and the transfers opened and confirmed.
 */
package stubs.server;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Serves the IBAN, charity, donation, recurrent-payment and card-to-card transfer paths from
 * in-memory maps and lists, answering with JSON text, or with null for a path it does not serve.
 * An IBAN is accepted only if it is IR plus 24 digits, passes the standard IBAN mod-97 check and
 * is not already stored. A donation opens a transaction through Payments, and the callback
 * registered in the constructor adds it to the donation list only when Payments reports it paid. A
 * transfer is first opened by POST, which gives it an identifier T1, T2 and so on. A later PUT
 * with that identifier, a pin2 of 5 to 12 digits and a cvv2 of 3 or 4 digits confirms it once,
 * storing a six-digit trace number taken from a hash.
 */
final class CardsEndpoints {
    /** iban → first name, last name, bank. */
    private final Map<String, String[]> ibans = new LinkedHashMap<>();
    /** id, name, title, description of each charity. */
    private final List<String[]> charities = new ArrayList<>();
    /** charity id, amount in toman of each paid donation. */
    private final List<String[]> donations = new ArrayList<>();
    /** id → charity id, period, priceRial, notifyOnPayment, notifyOnLowCredit. */
    private final Map<String, String[]> recurrent = new LinkedHashMap<>();
    private int nextRecurrent = 1;
    /** identifier → source, destination, amountRial, done (trace number once confirmed). */
    private final Map<String, String[]> transfers = new LinkedHashMap<>();
    private final Payments payments;

    CardsEndpoints(Payments payments) {
        this.payments = payments;
        charities.add(new String[]{"c1", "محک", "محک", "یاری کودکان مبتلا به سرطان"});
        charities.add(new String[]{"c2", "بهنام دهش پور", "بهنام دهش پور", "یاری بیماران"});
        payments.onPaid("charity", (identifier, detail) -> {
            Map<String, String> request = StubServer.jsonFields(detail);
            donations.add(new String[]{request.get("id"), request.get("amountToman")});
        });
    }

    /** The answer of a served endpoint, or null when this part serves none at that path. */
    String answer(String method, String path, String query, String body) {
        Matcher m;
        if (path.equals("user/bank/iban") && method.equals("POST")) {
            Map<String, String> f = StubServer.form(body);
            String iban = f.getOrDefault("iban", "");
            if (!iban.matches("IR\\d{24}") || !new BigInteger(iban.substring(4) + "1827" + iban.substring(2, 4))
                    .mod(BigInteger.valueOf(97)).equals(BigInteger.ONE)) return failure("invalid iban");
            if (ibans.containsKey(iban)) return failure("iban already added");
            ibans.put(iban, new String[]{f.getOrDefault("fname", ""), f.getOrDefault("lname", ""), f.getOrDefault("bank", "")});
            return "{\"success\":true,\"message\":" + StubServer.quote("iban " + ibans.size() + " added") + "}";
        }
        if (path.equals("user/bank/iban") && method.equals("DELETE")) {
            if (ibans.remove(StubServer.form(body).getOrDefault("iban", "")) == null) return failure("no such iban");
            return "{\"success\":true,\"message\":\"iban removed\"}";
        }
        if (path.equals("products/charity/showcase/all")) {
            StringBuilder list = new StringBuilder();
            for (String[] c : charities) {
                if (list.length() > 0) list.append(',');
                list.append("{\"id\":").append(StubServer.quote(c[0])).append(",\"name\":").append(StubServer.quote(c[1]))
                        .append(",\"title\":").append(StubServer.quote(c[2])).append(",\"description\":")
                        .append(StubServer.quote(c[3])).append('}');
            }
            return "{\"success\":true,\"data\":[{\"type\":\"charity\",\"title\":\"خیریه‌ها\",\"charities\":[" + list + "]}]}";
        }
        if (path.equals("transaction/goodwill/charity") && method.equals("POST")) {
            Map<String, String> f = StubServer.form(body);
            String id = f.getOrDefault("charityId", "");
            if (charity(id) == null) return failure("no such charity");
            long amount = StubServer.number(f.get("amountToman"));
            if (amount <= 0) return failure("invalid amount");
            String title = charity(id)[2];
            return payments.open("charity", "simple", amount * 10, title, "{\"source\":{\"name\":" + StubServer.quote(title)
                    + ",\"amount\":" + amount * 10 + ",\"count\":1},\"charge\":{\"request\":{\"charity\":{\"id\":" + StubServer.quote(id) + "},\"amountToman\":\"" + amount + "\"}}}");
        }
        if (path.equals("transaction") && method.equals("GET") && "true".equals(StubServer.form(query == null ? "" : query).get("charity"))) {
            // The user's donations as charity transactions.
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < donations.size(); i++) {
                String[] d = donations.get(i);
                if (i > 0) list.append(',');
                list.append("{\"id\":\"D").append(i + 1).append("\",\"title\":").append(StubServer.quote(charity(d[0])[1]))
                        .append(",\"priceRial\":\"").append(Long.parseLong(d[1]) * 10).append("\"}");
            }
            return "{\"success\":true,\"data\":{\"transactions\":[" + list + "],\"totalTransactionsCount\":" + donations.size() + "}}";
        }
        if (path.equals("schedule/payment/recurrent") && method.equals("GET")) {
            return "{\"success\":true,\"data\":" + recurrentPayments() + "}";
        }
        if (path.equals("schedule/payment/recurrent/charity") && (method.equals("POST") || method.equals("PUT"))) {
            String id = method.equals("POST") ? String.valueOf(nextRecurrent) : StubServer.jsonFields(body).getOrDefault("id", "");
            String charityId = StubServer.jsonFields(body).getOrDefault("charityId", "");
            long period = jsonNumber(body, "period"), price = jsonNumber(body, "priceRial");
            if (method.equals("PUT") && !recurrent.containsKey(id)) return recurrentFailure("no such recurrent payment");
            if (charity(charityId) == null) return recurrentFailure("no such charity");
            if (period <= 0 || price <= 0) return recurrentFailure("invalid period or amount");
            if (method.equals("POST")) nextRecurrent++;
            recurrent.put(id, new String[]{charityId, String.valueOf(period), String.valueOf(price),
                    String.valueOf(body.contains("\"notifyOnPayment\":true")), String.valueOf(body.contains("\"notifyOnLowCredit\":true"))});
            return "{\"success\":true,\"data\":" + recurrentPayments() + ",\"info\":\"\"}";
        }
        if ((m = StubServer.match("schedule/payment/recurrent/all/([^/]+)", path)) != null && method.equals("DELETE")) {
            if (recurrent.remove(m.group(1)) == null) return recurrentFailure("no such recurrent payment");
            return "{\"success\":true,\"data\":" + recurrentPayments() + ",\"info\":\"\"}";
        }
        if ((m = StubServer.match("transaction/([^/]+)", path)) != null && method.equals("POST")) {
            Map<String, String> f = StubServer.jsonFields(body);
            String source = f.getOrDefault("sourceCard", "");
            String destination = f.getOrDefault("destinationCard", "");
            long amount = StubServer.number(f.get("amountRial"));
            if (!source.matches("\\d{16}") || !destination.matches("\\d{16}")) return failure("invalid card number");
            if (source.equals(destination)) return failure("same card");
            if (amount <= 0) return failure("invalid amount");
            String identifier = "T" + (transfers.size() + 1);
            transfers.put(identifier, new String[]{source, destination, String.valueOf(amount), null});
            return "{\"success\":true,\"data\":{\"identifier\":" + StubServer.quote(identifier)
                    + ",\"destinationOwnerName\":" + StubServer.quote("دارنده " + destination.substring(12)) + "}}";
        }
        if ((m = StubServer.match("transaction/([^/]+)", path)) != null && method.equals("PUT")) {
            String identifier = StubServer.form(query == null ? "" : query).getOrDefault("identifier", "");
            String[] transfer = transfers.get(identifier);
            if (transfer == null) return failure("no such transfer");
            if (transfer[3] != null) return failure("transfer already done");
            Map<String, String> f = StubServer.jsonFields(body);
            if (!f.getOrDefault("pin2", "").matches("\\d{5,12}") || !f.getOrDefault("cvv2", "").matches("\\d{3,4}")) {
                return failure("invalid pin2 or cvv2");
            }
            transfer[3] = String.format(Locale.ROOT, "%06d", Math.abs((m.group(1) + identifier).hashCode()) % 1000000);
            return "{\"success\":true,\"data\":{\"traceNumber\":" + StubServer.quote(transfer[3])
                    + ",\"amountRial\":" + transfer[2] + "}}";
        }
        return null;
    }

    /** The user's IBANs as user/info lists them. */
    String ibans() {
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, String[]> e : ibans.entrySet()) {
            if (list.length() > 0) list.append(',');
            list.append("{\"iban\":").append(StubServer.quote(e.getKey())).append(",\"fname\":").append(StubServer.quote(e.getValue()[0]))
                    .append(",\"lname\":").append(StubServer.quote(e.getValue()[1])).append(",\"bank\":").append(StubServer.quote(e.getValue()[2])).append('}');
        }
        return "[" + list + "]";
    }

    private String[] charity(String id) {
        return charities.stream().filter(c -> c[0].equals(id)).findFirst().orElse(null);
    }

    private String recurrentPayments() {
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, String[]> e : recurrent.entrySet()) {
            String[] r = e.getValue(), c = charity(r[0]);
            if (list.length() > 0) list.append(',');
            list.append("{\"id\":").append(StubServer.quote(e.getKey())).append(",\"period\":").append(r[1])
                    .append(",\"priceRial\":").append(r[2]).append(",\"notifyOnPayment\":").append(r[3])
                    .append(",\"notifyOnLowCredit\":").append(r[4]).append(",\"transaction\":{\"charity\":{\"id\":")
                    .append(StubServer.quote(c[0])).append(",\"name\":").append(StubServer.quote(c[1])).append("}}}");
        }
        return "{\"recurrentPayments\":[" + list + "]}";
    }

    private static long jsonNumber(String json, String key) {
        Matcher m = java.util.regex.Pattern.compile("\"" + key + "\"\\s*:\\s*(-?\\d+)").matcher(json);
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    private static String recurrentFailure(String info) {
        return "{\"success\":false,\"info\":" + StubServer.quote(info) + "}";
    }

    private static String failure(String message) {
        return "{\"success\":false,\"message\":" + StubServer.quote(message) + "}";
    }
}
