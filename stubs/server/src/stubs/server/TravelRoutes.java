/*
 * The stub back end's flight endpoints (part of StubServer, the stand-in for the app's server).
 * Answers are computed from the request and the state kept here: the flights each search offered,
 * the airports a name search finds, reservations, booked tickets and their refunds.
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
    private int next = 1;

    /** The airports the search knows: name, IATA code, city. */
    private static final String[][] AIRPORTS = {{"مهرآباد", "THR", "تهران"}, {"امام خمینی", "IKA", "تهران"},
        {"شهید هاشمی‌نژاد", "MHD", "مشهد"}, {"شهید دستغیب", "SYZ", "شیراز"}, {"شهید بهشتی", "IFN", "اصفهان"},
        {"شهید مدنی", "TBZ", "تبریز"}, {"کیش", "KIH", "کیش"}};

    /** The answer to a flight request, or null when the path is not one of these. */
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
        if (path.equals("transaction") && method.equals("GET")) {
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
        return null;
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
