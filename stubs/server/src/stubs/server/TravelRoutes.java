/*
 * The stub back end's flight endpoints (part of StubServer, the stand-in for the app's server).
 * Answers are computed from the request and the state kept here: the flights each search offered,
 * the airports a name search finds, reservations, booked tickets (each leg's flight and passengers with
 * their age group's fare; a booking opens its transaction through Payments, and the ticket is issued, with
 * its code, when that is paid) and their refunds, the passengers booked before. An issued ticket's link
 * (ticket/flight/generateTicketDownloadLink/{id}) names its PDF, which StubServer writes from ticket(id)
 * until all its passengers are refunded.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TravelRoutes {
    /** Flight id → {adult, child, infant fare, adults, children, infants}. */
    private final Map<String, long[]> flights = new LinkedHashMap<>();
    /** Request number → the reserved flights' ids, departure first. */
    private final Map<String, List<String>> reservations = new LinkedHashMap<>();
    /** Ticket identifier (its transaction's) → leg ("departure", "return") → its passengers not refunded; an empty leg is removed. */
    private final Map<String, Map<String, List<Map<String, String>>>> tickets = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The booked tickets whose transaction is not paid yet, by that transaction's identifier. */
    private final Map<String, Map<String, List<Map<String, String>>>> booked = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Payments payments;
    /** The passengers booked before, by national code or passport number, with their age group. */
    private final Map<String, Map<String, String>> previousPassengers = new LinkedHashMap<>();
    private int next = 1;

    /** The airports the search knows: name, IATA code, city. */
    private static final String[][] AIRPORTS = {{"مهرآباد", "THR", "تهران"}, {"امام خمینی", "IKA", "تهران"},
        {"شهید هاشمی‌نژاد", "MHD", "مشهد"}, {"شهید دستغیب", "SYZ", "شیراز"}, {"شهید بهشتی", "IFN", "اصفهان"},
        {"شهید مدنی", "TBZ", "تبریز"}, {"کیش", "KIH", "کیش"}};
    private static final String[][] AIRLINES = {{"ایران ایر", "IR"}, {"ماهان", "W5"}};
    private static final String[] GROUPS = {"adult", "child", "infant"};

    /** A booking opens its transaction; the ticket is issued when that is paid, and its code (the booking's) written then. */
    TravelRoutes(Payments payments) {
        this.payments = payments;
        payments.onPaid("airlineTicket", (identifier, detail) -> {
            Map<String, List<Map<String, String>>> legs = booked.remove(identifier);
            if (legs == null) return;
            tickets.put(identifier, legs);
            payments.detail(identifier, detail.replace("\"meta\":{\"text\":\"\"}",
                    "\"meta\":{\"text\":" + StubServer.quote(StubServer.jsonFields(detail).get("departure")) + "}"));
        });
    }

    /** The lines of an issued ticket's PDF: each leg's flight and the passengers left on it; null when none is issued or all are refunded. */
    List<String> ticket(String identifier) {
        Map<String, List<Map<String, String>>> legs = tickets.get(identifier);
        if (legs == null) return null;
        List<String> lines = new ArrayList<>(List.of("Flight ticket " + identifier));
        for (Map.Entry<String, List<Map<String, String>>> leg : legs.entrySet()) {
            String[] route = leg.getValue().get(0).get("flight").split("-");
            String[] flight = flight(route[0], route[1], Integer.parseInt(route[route.length - 1]));
            lines.add(leg.getKey() + ": " + route[0] + " - " + route[1] + ", " + String.join("-", Arrays.copyOfRange(route, 2, route.length - 1))
                    + " " + flight[2] + ", flight " + flight[1]);
            for (Map<String, String> p : leg.getValue()) {
                lines.add("    " + p.get("firstName") + " " + p.get("lastName") + " (" + p.get("passengerType") + ") "
                        + p.getOrDefault("nationalCode", "") + p.getOrDefault("passportNumber", ""));
            }
        }
        return lines;
    }

    /** The answer to a flight request, or null when the path is not one of these. */
    String answer(String method, String path, String query, String body, String baseUrl) {
        Matcher m;
        if ((m = match("ticket/flight/generateTicketDownloadLink/([^/]+)", path)) != null) {
            if (!tickets.containsKey(m.group(1))) return error("بلیطی برای این تراکنش صادر نشده است");
            return "{\"success\":true,\"data\":{\"url\":" + StubServer.quote(baseUrl + "ticket/" + m.group(1) + ".pdf") + "}}";
        }
        if (path.equals("airline/airport/search/name")) {
            m = match("(?:.*&)?match=([^&]*).*", query == null ? "" : query);
            String match = m == null ? "" : m.group(1).trim().toLowerCase(Locale.ROOT);
            StringBuilder list = new StringBuilder();
            for (String[] airport : AIRPORTS) {
                if (!(airport[0] + " " + airport[1] + " " + airport[2]).toLowerCase(Locale.ROOT).contains(match)) continue;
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
            List<String> reserved = new ArrayList<>();
            for (String key : new String[]{"departureFlightId", "returnFlightId"}) {
                if (!form.containsKey(key)) continue;
                if (!flights.containsKey(form.get(key))) return error("unknown flight " + form.get(key));
                reserved.add(form.get(key));
            }
            if (reserved.isEmpty()) return error("departureFlightId is required");
            String number = "R" + next++;
            reservations.put(number, reserved);
            return "{\"success\":true,\"data\":{\"requestNumber\":" + StubServer.quote(number) + "}}";
        }
        if (path.equals("ticket/flight/book") && method.equals("POST")) {
            String code = StubServer.jsonFields(body).getOrDefault("departureRequestNumber", "");
            List<String> reserved = reservations.get(code);
            if (reserved == null) return error("no such reservation");
            List<Map<String, String>> passengers = new ArrayList<>();
            Matcher data = Pattern.compile("\"passengerData\"\\s*:\\s*\\[([^\\]]*)]").matcher(body);
            Matcher each = Pattern.compile("\\{[^{}]*}").matcher(data.find() ? data.group(1) : "");
            while (each.find()) passengers.add(StubServer.jsonFields(each.group()));
            long[] first = flights.get(reserved.get(0));
            if (passengers.size() != first[3] + first[4] + first[5]) return error("passengerData must name each of the " + (first[3] + first[4] + first[5]) + " passengers");
            reservations.remove(code);
            // Passengers come adults first, then children, then infants, as many of each as the search named. The
            // transaction's detail names the first passenger (the ticket's code left empty until it is issued) and each leg's flight.
            Map<String, List<Map<String, String>>> legs = new LinkedHashMap<>();
            long total = 0;
            StringBuilder items = new StringBuilder();
            for (int leg = 0; leg < reserved.size(); leg++) {
                long[] f = flights.get(reserved.get(leg));
                List<Map<String, String>> onLeg = new ArrayList<>();
                for (int i = 0; i < passengers.size(); i++) {
                    int group = i < f[3] ? 0 : i < f[3] + f[4] ? 1 : 2;
                    Map<String, String> p = new LinkedHashMap<>(passengers.get(i));
                    p.put("ref", "P" + (i + 1));
                    p.put("passengerType", GROUPS[group]);
                    p.put("fare", String.valueOf(f[group]));
                    p.put("flight", reserved.get(leg));
                    total += f[group];
                    onLeg.add(p);
                    String key = p.getOrDefault("nationalCode", "") + p.getOrDefault("passportNumber", "");
                    if (leg == 0) previousPassengers.put(key.isEmpty() ? p.get("firstName") + " " + p.get("lastName") : key, p);
                }
                legs.put(leg == 0 ? "departure" : "return", onLeg);
                String[] route = reserved.get(leg).split("-");
                if (leg == 0) items.append("\"passengerItems\":{\"invoiceItems\":[{\"value\":")
                        .append(StubServer.quote(onLeg.get(0).get("firstName") + " " + onLeg.get(0).get("lastName")))
                        .append(",\"subValue\":").append(StubServer.quote(onLeg.get(0).getOrDefault("nationalCode", "")))
                        .append(airports(route)).append(",\"meta\":{\"text\":\"\"}}]},\"itemList\":{\"invoiceItems\":[");
                else items.append(',');
                String[] flight = flight(route[0], route[1], Integer.parseInt(route[route.length - 1]));
                items.append("{\"value\":").append(StubServer.quote(flight[1])).append(",\"subValue\":").append(StubServer.quote(flight[0]))
                        .append(airports(route)).append(",\"meta\":{\"text\":\"").append(reserved.size() == 1 ? "یک طرفه" : leg == 0 ? "رفت" : "برگشت")
                        .append("\",\"secondaryText\":").append(StubServer.quote(flight[2])).append("}}");
            }
            String[] route = reserved.get(0).split("-");
            String opened = payments.open("airlineTicket", "full", total * 10, "بلیط هواپیما " + route[0] + " به " + route[1],
                    "{\"flight\":{\"ticket\":{\"departure\":" + StubServer.quote(code) + "}},\"journey\":{\"payload\":{" + items + "]}}}}");
            booked.put(StubServer.jsonFields(opened).get("identifier"), legs);
            return opened;
        }
        if (path.equals("airline/previousPassengers")) {
            StringBuilder list = new StringBuilder();
            for (Map<String, String> p : previousPassengers.values()) {
                if (list.length() > 0) list.append(',');
                list.append("{\"firstName\":").append(StubServer.quote(p.getOrDefault("firstName", "")))
                        .append(",\"lastName\":").append(StubServer.quote(p.getOrDefault("lastName", "")))
                        .append(",\"passengerType\":").append(StubServer.quote(p.get("passengerType")))
                        .append(",\"dateOfBirth\":").append(StubServer.quote(p.getOrDefault("birthDate", "")))
                        .append(",\"nationalId\":").append(StubServer.quote(p.getOrDefault("nationalCode", "")))
                        .append(",\"passportNumber\":").append(StubServer.quote(p.getOrDefault("passportNumber", "")))
                        .append(",\"passportExpirationDate\":").append(StubServer.quote(p.getOrDefault("passportExpiry", "")))
                        .append(",\"nationality\":").append(StubServer.quote(p.getOrDefault("nationality", ""))).append('}');
            }
            return "{\"success\":true,\"data\":{\"passengers\":[" + list + "]}}";
        }
        if (path.equals("transaction") && method.equals("GET") && String.valueOf(query).contains("airlineTicket=true")) {
            // Each leg of the booked tickets as the user's transaction (the refund's first step lists them);
            // a return leg's ticket names no departure.
            StringBuilder list = new StringBuilder();
            int count = 0;
            for (Map.Entry<String, Map<String, List<Map<String, String>>>> t : tickets.entrySet()) {
                for (String leg : t.getValue().keySet()) {
                    if (list.length() > 0) list.append(',');
                    count++;
                    list.append("{\"id\":").append(StubServer.quote(t.getKey())).append(",\"title\":\"بلیط هواپیما ").append(t.getKey())
                            .append(leg.equals("departure") ? " رفت" : " برگشت").append("\",\"detail\":{\"flight\":{\"ticket\":{")
                            .append(StubServer.quote(leg)).append(':').append(StubServer.quote(t.getKey())).append("}}}}");
                }
            }
            return "{\"success\":true,\"data\":{\"transactions\":[" + list + "],\"totalTransactionsCount\":" + count + "}}";
        }
        if (path.equals("ticket/flight/refundPenaltyAmount") && method.equals("POST")) {
            Map<String, String> request = StubServer.jsonFields(body);
            List<Map<String, String>> leg = leg(request);
            if (leg == null) return error("no refundable ticket");
            StringBuilder list = new StringBuilder();
            long penalty = 0, total = 0;
            for (Map<String, String> p : leg) {
                long fare = Long.parseLong(p.get("fare")), cost = penalty(request, fare);
                penalty += cost;
                total += fare;
                if (list.length() > 0) list.append(',');
                list.append("{\"travelerRefNumber\":").append(StubServer.quote(p.get("ref"))).append(",\"penaltyAmount\":").append(cost)
                        .append(",\"totalPayAmount\":").append(fare - cost).append(",\"totalAmount\":").append(fare)
                        .append(",\"passengerInfo\":{\"firstName\":").append(StubServer.quote(p.getOrDefault("firstName", "")))
                        .append(",\"lastName\":").append(StubServer.quote(p.getOrDefault("lastName", ""))).append("}}");
            }
            return "{\"success\":true,\"data\":{\"totalPenaltyAmount\":" + penalty + ",\"totalPayAmount\":" + (total - penalty)
                    + ",\"totalAmount\":" + total + ",\"identifier\":" + StubServer.quote(request.get("identifier"))
                    + ",\"penaltyPassengers\":[" + list + "]}}";
        }
        if (path.equals("ticket/flight/refund") && method.equals("POST")) {
            Map<String, String> request = StubServer.jsonFields(body);
            String way = request.getOrDefault("refundPaymentType", "");
            if (!way.equals("wallet") && !way.equals("card")) return error("refundPaymentType must be wallet or card");
            List<Map<String, String>> leg = leg(request);
            if (leg == null) return error("no refundable ticket");
            Matcher chosen = Pattern.compile("\"refundPassengers\"\\s*:\\s*\\[([^\\]]*)]").matcher(body);
            List<String> refs = new ArrayList<>();
            Matcher ref = Pattern.compile("\"([^\"]*)\"").matcher(chosen.find() ? chosen.group(1) : "");
            while (ref.find()) refs.add(ref.group(1));
            if (refs.isEmpty()) return error("no passenger chosen");
            List<Map<String, String>> refunded = new ArrayList<>();
            for (Map<String, String> p : leg) if (refs.contains(p.get("ref"))) refunded.add(p);
            if (refunded.size() != refs.size()) return error("no such passenger on this ticket");
            long paid = 0;
            for (Map<String, String> p : refunded) paid += Long.parseLong(p.get("fare")) - penalty(request, Long.parseLong(p.get("fare")));
            leg.removeAll(refunded);
            Map<String, List<Map<String, String>>> legs = tickets.get(request.get("identifier"));
            if (leg.isEmpty()) legs.remove(request.get("tripType"));
            if (legs.isEmpty()) tickets.remove(request.get("identifier"));
            return "{\"success\":true,\"message\":\"استرداد ثبت شد: " + paid + " تومان " + (way.equals("wallet") ? "به کیف پول" : "به کارت") + "\"}";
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
            String[] flight = flight(from, to, n);
            list.append("{\"id\":").append(StubServer.quote(id)).append(",\"departureTime\":").append(StubServer.quote(flight[2]))
                    .append(",\"airline\":").append(StubServer.quote(flight[0])).append(",\"flightNumber\":").append(StubServer.quote(flight[1]))
                    .append(",\"fareInfo\":{\"adultFare\":").append(adult).append(",\"childFare\":").append(adult * 3 / 4)
                    .append(",\"infantFare\":").append(adult / 10).append("}}");
        }
        return list.toString();
    }

    /** The n-th flight of a route: its airline, flight number and departure time. */
    private static String[] flight(String from, String to, int n) {
        return new String[]{AIRLINES[n - 1][0], AIRLINES[n - 1][1] + (100 + Math.floorMod((from + to).hashCode(), 900)), (6 + n * 4) + ":00"};
    }

    /** A route's airports as a transaction's invoice item names them: city and airport. */
    private static String airports(String[] route) {
        String[] names = new String[2];
        for (String[] airport : AIRPORTS) for (int i = 0; i < 2; i++) if (airport[1].equals(route[i])) names[i] = airport[2] + " - " + airport[0];
        return ",\"airport\":{\"name\":" + StubServer.quote(String.valueOf(names[0])) + "},\"airportInfo\":{\"name\":" + StubServer.quote(String.valueOf(names[1])) + "}";
    }

    /** The leg of a booked ticket a refund request names, or null when nothing of it is left. */
    private List<Map<String, String>> leg(Map<String, String> request) {
        Map<String, List<Map<String, String>>> legs = tickets.get(request.getOrDefault("identifier", ""));
        return legs == null ? null : legs.get(request.getOrDefault("tripType", ""));
    }

    /** The passenger's own reasons cost 30% of the fare; the airline's cost nothing. */
    private static long penalty(Map<String, String> request, long fare) {
        return request.getOrDefault("refundReason", "").equals("personal") ? fare * 30 / 100 : 0;
    }

    private static String error(String message) {
        return "!{\"success\":false,\"message\":" + StubServer.quote(message) + "}";
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }
}
