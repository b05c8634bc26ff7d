/*
 * The stub back end's flight and insurance endpoints (part of StubServer, the stand-in for the
 * app's server). Answers are computed from the request and the state kept here: the flights each
 * search offered, the airports a name search finds, reservations, booked tickets and their refunds, ordered insurance receipts with
 * their uploaded documents and recipient, Mehr-e Dana requests.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TravelRoutes {
    /** Flight id → {adult, child, infant fare, adults, children, infants}. */
    private final Map<String, long[]> flights = new LinkedHashMap<>();
    /** Request number → total price in toman of the reserved flights for the searched passengers. */
    private final Map<String, Long> reservations = new LinkedHashMap<>();
    /** Ticket identifier → per-passenger fare; a refunded ticket is removed. */
    private final Map<String, List<Long>> tickets = new LinkedHashMap<>();
    /** Receipt id → uploaded document numbers; receipts with a recipient are in recipients. */
    private final Map<Integer, List<Integer>> receipts = new LinkedHashMap<>();
    private final Map<Integer, String> recipients = new LinkedHashMap<>();
    private final Map<Integer, String> receiptCompanies = new LinkedHashMap<>();
    /** Mehr-e Dana request identifier → its form fields. */
    private final Map<String, Map<String, String>> danaRequests = new LinkedHashMap<>();
    /** Price ids the inquiries offered → their final price in toman. */
    private final Map<String, Long> offeredPrices = new LinkedHashMap<>();
    private int next = 1;

    /** The airports the search knows: name, IATA code, city. */
    private static final String[][] AIRPORTS = {{"مهرآباد", "THR", "تهران"}, {"امام خمینی", "IKA", "تهران"},
        {"شهید هاشمی‌نژاد", "MHD", "مشهد"}, {"شهید دستغیب", "SYZ", "شیراز"}, {"شهید بهشتی", "IFN", "اصفهان"},
        {"شهید مدنی", "TBZ", "تبریز"}, {"کیش", "KIH", "کیش"}};
    private static final String[] CAR_TYPES = {"سواری", "وانت"};
    private static final String[] CAR_MODELS = {"سمند", "آریسان"};
    private static final String[] COMPANIES = {"بیمه ایران", "بیمه آسیا", "بیمه دانا"};

    /** The answer to a flight or insurance request, or null when the path is not one of these. */
    String answer(String method, String path, String query, String body, String baseUrl) {
        Matcher m;
        if (path.equals("airline/airport/search/name")) {
            m = match("(?:.*&)?match=([^&]*).*", query == null ? "" : query);
            String match = m == null ? "" : m.group(1).trim().toLowerCase();
            StringBuilder list = new StringBuilder();
            for (String[] airport : AIRPORTS) {
                if (!(airport[0] + " " + airport[1] + " " + airport[2]).toLowerCase().contains(match)) continue;
                if (list.length() > 0) list.append(',');
                list.append("{\"name\":").append(StubServer.quote(airport[0])).append(",\"iataCode\":").append(StubServer.quote(airport[1]))
                        .append(",\"region\":").append(StubServer.quote(airport[2])).append(",\"terminal\":\"\"}");
            }
            return "{\"success\":true,\"data\":{\"airports\":[" + list + "]}}";
        }
        if ((m = match("ticket/flight/search/([^/]+)/(\\d+)/(\\d+)/(\\d+)/([^/]+)/([^/]+)/([^/]+)/([^/]*)", path)) != null) {
            int[] count = {Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))};
            if (count[0] < 1) return error("at least one adult is required");
            String departures = offer(m.group(5), m.group(6), m.group(7), count);
            String returns = m.group(1).equals("roundTrip") ? offer(m.group(6), m.group(5), m.group(8), count) : "";
            return "{\"success\":true,\"data\":{\"departureFlights\":[" + departures + "],\"returnFlights\":[" + returns + "]}}";
        }
        if (path.equals("ticket/flight/reserve") && method.equals("POST")) {
            Map<String, String> form = StubServer.form(body);
            long total = 0;
            for (String key : new String[]{"departureFlightId", "returnFlightId"}) {
                if (!form.containsKey(key)) continue;
                long[] f = flights.get(form.get(key));
                if (f == null) return error("unknown flight " + form.get(key));
                total += f[0] * f[3] + f[1] * f[4] + f[2] * f[5];
            }
            if (total == 0) return error("departureFlightId is required");
            String number = "R" + next++;
            reservations.put(number, total);
            return "{\"success\":true,\"data\":{\"requestNumber\":" + StubServer.quote(number) + "}}";
        }
        if (path.equals("ticket/flight/book") && method.equals("POST")) {
            Long total = reservations.remove(StubServer.jsonFields(body).getOrDefault("departureRequestNumber", ""));
            int passengers = count(body, "\"firstName\"");
            if (total == null) return error("no such reservation");
            if (passengers == 0) return error("passengerData is empty");
            String id = String.valueOf(next++);
            List<Long> fares = new ArrayList<>();
            for (int i = 0; i < passengers; i++) fares.add(total / passengers);
            tickets.put(id, fares);
            return "{\"success\":true,\"message\":\"مبلغ " + total + " تومان\",\"url\":" + StubServer.quote(baseUrl + "pay/" + id) + "}";
        }
        if (path.equals("transaction") && method.equals("GET") && String.valueOf(query).contains("airlineTicket=true")) {
            // The booked flight tickets as the user's transactions (the refund's first step lists them).
            StringBuilder list = new StringBuilder();
            for (String id : tickets.keySet()) {
                if (list.length() > 0) list.append(',');
                list.append("{\"id\":").append(StubServer.quote(id)).append(",\"title\":\"بلیط هواپیما ").append(id)
                        .append("\",\"detail\":{\"flight\":{\"ticket\":{\"departure\":\"").append(id).append("\"}}}}");
            }
            return "{\"success\":true,\"data\":{\"transactions\":[" + list + "],\"totalTransactionsCount\":" + tickets.size() + "}}";
        }
        if (path.equals("ticket/flight/refundPenaltyAmount") && method.equals("POST")) {
            Map<String, String> request = StubServer.jsonFields(body);
            List<Long> fares = tickets.get(request.getOrDefault("identifier", ""));
            if (fares == null) return error("no refundable ticket");
            // The passenger's own reasons cost 30% of the fare; the airline's cost nothing.
            int percent = request.getOrDefault("refundReason", "").equals("personal") ? 30 : 0;
            StringBuilder list = new StringBuilder();
            long penalty = 0, total = 0;
            for (int i = 0; i < fares.size(); i++) {
                long p = fares.get(i) * percent / 100;
                penalty += p;
                total += fares.get(i);
                if (list.length() > 0) list.append(',');
                list.append("{\"travelerRefNumber\":\"P").append(i + 1).append("\",\"penaltyAmount\":").append(p)
                        .append(",\"totalPayAmount\":").append(fares.get(i) - p).append(",\"totalAmount\":").append(fares.get(i)).append('}');
            }
            return "{\"success\":true,\"data\":{\"totalPenaltyAmount\":" + penalty + ",\"totalPayAmount\":" + (total - penalty)
                    + ",\"totalAmount\":" + total + ",\"identifier\":" + StubServer.quote(request.get("identifier"))
                    + ",\"penaltyPassengers\":[" + list + "]}}";
        }
        if (path.equals("ticket/flight/refund") && method.equals("POST")) {
            String id = StubServer.jsonFields(body).getOrDefault("identifier", "");
            Matcher chosen = Pattern.compile("\"refundPassengers\"\\s*:\\s*\\[\\s*\"").matcher(body);
            if (!chosen.find()) return error("no passenger chosen");
            if (tickets.remove(id) == null) return error("no refundable ticket");
            return "{\"success\":true,\"message\":\"استرداد ثبت شد\"}";
        }
        if (path.equals("products/insurance/thirdparty/cars")) {
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < CAR_TYPES.length; i++) {
                if (list.length() > 0) list.append(',');
                list.append("{\"carTypeId\":").append(i + 1).append(",\"carType\":").append(StubServer.quote(CAR_TYPES[i]))
                        .append(",\"brands\":[{\"id\":").append(i + 1).append(",\"name\":\"ایران خودرو\",\"models\":[{\"id\":")
                        .append(i * 10 + 1).append(",\"name\":").append(StubServer.quote(CAR_MODELS[i])).append("}]}]}");
            }
            return "{\"success\":true,\"data\":{\"carTypes\":[" + list + "]}}";
        }
        if (path.equals("products/insurance/thirdparty/companies")) {
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < COMPANIES.length; i++) {
                if (list.length() > 0) list.append(',');
                list.append("{\"id\":").append(i + 1).append(",\"companyName\":").append(StubServer.quote(COMPANIES[i])).append('}');
            }
            return "{\"success\":true,\"data\":{\"companies\":[" + list + "]}}";
        }
        if ((m = match("products/insurance/thirdparty/zones/(\\d+)", path)) != null) {
            int city = Integer.parseInt(m.group(1));
            return "{\"success\":true,\"data\":{\"zones\":[{\"id\":" + (city * 10 + 1) + ",\"name\":\"ناحیه " + city
                    + "\"},{\"id\":" + (city * 10 + 2) + ",\"name\":\"حومه " + city + "\"}]}}";
        }
        if (path.equals("products/insurance/thirdparty/inquiry") && method.equals("POST")) {
            int type = number(body, "typeId");
            int year = number(body, "generatedYear");
            if (type < 1 || type > CAR_TYPES.length) return error("unknown car type");
            if (year < 1300) return error("generatedYear is required");
            // A yearly price from the car type and age; each discount step takes 5% off.
            long price = (3_000_000L + Math.max(0, 1403 - year) * 50_000L) * (type == 2 ? 12 : 10) / 10;
            long finalPrice = price * (100 - 5 * Math.min(number(body, "thirdDiscountId"), 14)) / 100;
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < COMPANIES.length; i++) {
                String priceId = (i + 1) + "-" + type + "-" + year;
                long companyPrice = finalPrice + i * 100_000L;
                offeredPrices.put(priceId, companyPrice);
                if (list.length() > 0) list.append(',');
                list.append("{\"id\":").append(i + 1).append(",\"companyName\":").append(StubServer.quote(COMPANIES[i]))
                        .append(",\"prices\":[{\"id\":").append(StubServer.quote(priceId)).append(",\"priceToman\":").append(price + i * 100_000L)
                        .append(",\"finalPriceToman\":").append(companyPrice).append("}]}");
            }
            return "{\"success\":true,\"data\":{\"invoices\":[" + list + "]}}";
        }
        if (path.equals("products/insurance/thirdparty/order") && method.equals("POST")) {
            int type = number(body, "typeId");
            if (type < 1 || type > CAR_TYPES.length) return error("unknown car type");
            String priceId = StubServer.jsonFields(body).getOrDefault("priceId", "");
            if (!priceId.isEmpty() && !offeredPrices.containsKey(priceId)) return error("unknown price");
            int receipt = next++;
            receipts.put(receipt, new ArrayList<>());
            receiptCompanies.put(receipt, priceId.isEmpty() ? "" : COMPANIES[Integer.parseInt(priceId.split("-")[0]) - 1]);
            return "{\"success\":true,\"data\":{\"receiptId\":" + receipt + "}}";
        }
        if ((m = match("products/insurance/thirdparty/documents/(\\d+)/(\\d+)", path)) != null && method.equals("POST")) {
            List<Integer> documents = receipts.get(Integer.parseInt(m.group(1)));
            if (documents == null) return error("no such receipt");
            if (!documents.contains(Integer.parseInt(m.group(2)))) documents.add(Integer.parseInt(m.group(2)));
            return "{\"success\":true,\"info\":\"مدرک دریافت شد\",\"data\":{\"uploaded\":" + documents.size() + "}}";
        }
        if (path.equals("products/insurance/general/myInsurances")) {
            StringBuilder list = new StringBuilder();
            for (int receipt : receipts.keySet()) {
                if (list.length() > 0) list.append(',');
                list.append("{\"receiptId\":").append(receipt).append(",\"insureType\":\"thirdparty\",\"insureCompanyName\":")
                        .append(StubServer.quote(receiptCompanies.get(receipt))).append(",\"stateTitle\":\"")
                        .append(recipients.containsKey(receipt) ? "در انتظار پرداخت" : "در انتظار مدارک").append("\"}");
            }
            return "{\"success\":true,\"data\":{\"insurances\":[" + list + "]}}";
        }
        if (path.equals("products/insurance/thirdparty/recipient") && method.equals("POST")) {
            int receipt = number(body, "receiptId");
            if (!receipts.containsKey(receipt)) return error("no such receipt");
            String name = StubServer.jsonFields(body).getOrDefault("name", "");
            if (name.isEmpty()) return error("name is required");
            recipients.put(receipt, name);
            return "{\"success\":true,\"info\":" + StubServer.quote("بیمه‌نامه به نام " + name + " ثبت شد") + "}";
        }
        if (path.equals("products/insurance/dana/mehreDana")) {
            if (method.equals("POST")) {
                Map<String, String> fields = StubServer.form(body);
                if (!fields.getOrDefault("nationalId", "").matches("\\d{10}")) return error("nationalId must be 10 digits");
                danaRequests.put("D" + next++, fields);
            }
            return danaList();
        }
        if ((m = match("products/insurance/dana/mehreDana/([^/]+)(/pdf)?", path)) != null) {
            Map<String, String> fields = danaRequests.get(m.group(1));
            if (fields == null) return error("no such request");
            if (m.group(2) != null) return "{\"success\":true,\"data\":{\"url\":" + StubServer.quote(baseUrl + "dana/" + m.group(1) + ".pdf") + "}}";
            if (method.equals("PATCH")) fields.putAll(StubServer.jsonFields(body));
            return danaList();
        }
        return null;
    }

    private String danaList() {
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, Map<String, String>> e : danaRequests.entrySet()) {
            Map<String, String> f = e.getValue();
            if (list.length() > 0) list.append(',');
            list.append("{\"identifier\":").append(StubServer.quote(e.getKey())).append(",\"info\":{");
            field(list, f, "firstName", "lastName", "mobileNumber", "nationalId", "employmentIdNumber");
            list.append("},\"address\":{");
            field(list, f, "province", "city", "addressDetails", "postalCode");
            list.append("},\"insuranceDetails\":{");
            field(list, f, "insuranceType");
            list.append(",\"state\":\"pending\",\"statePersian\":\"در انتظار بررسی\"}}");
        }
        return "{\"success\":true,\"data\":{\"currentRequests\":[" + list + "]}}";
    }

    private static void field(StringBuilder json, Map<String, String> fields, String... keys) {
        for (int i = 0; i < keys.length; i++) {
            if (i > 0) json.append(',');
            json.append(StubServer.quote(keys[i])).append(':').append(StubServer.quote(fields.getOrDefault(keys[i], "")));
        }
    }

    /** Two flights for one leg, each priced from its route and date, remembered for reserve. */
    private String offer(String from, String to, String date, int[] count) {
        StringBuilder list = new StringBuilder();
        for (int n = 1; n <= 2; n++) {
            String id = from + "-" + to + "-" + date + "-" + n;
            long adult = 1_000_000L + Math.floorMod((from + to + date).hashCode(), 10) * 100_000L + n * 250_000L;
            flights.put(id, new long[]{adult, adult * 3 / 4, adult / 10, count[0], count[1], count[2]});
            if (list.length() > 0) list.append(',');
            list.append("{\"id\":").append(StubServer.quote(id)).append(",\"departureTime\":\"").append(6 + n * 4).append(":00\"")
                    .append(",\"fareInfo\":{\"adultFare\":").append(adult).append(",\"childFare\":").append(adult * 3 / 4)
                    .append(",\"infantFare\":").append(adult / 10).append("}}");
        }
        return list.toString();
    }

    private static String error(String message) {
        return "!{\"success\":false,\"message\":" + StubServer.quote(message) + "}";
    }

    private static int number(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(-?\\d+)").matcher(json);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) n++;
        return n;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }
}
