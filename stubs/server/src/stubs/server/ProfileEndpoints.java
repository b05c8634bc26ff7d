/*
 * Part of the stand-in back end (see StubServer): the endpoints of the profile's account and
 * referral screens, computed from the request and this in-memory state: the user's name,
 * password, referrer, refer ids, favorite numbers and invitees, and the password codes sent by SMS;
 * and the wallet's (Wallet: each entry's type, transaction type, time and who earned it), which
 * adding credit (a transaction of Payments, added once paid) and withdrawing change. The user's
 * name is also the payer StubServer names in the transactions.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class ProfileEndpoints {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private String name = "";
    private String password = "";
    private String referrer = "";
    private final List<String> referIds = new ArrayList<>();
    /** phoneNumber → class, provider, nickname of each favorite number. */
    private final Map<String, String[]> favorites = new LinkedHashMap<>();
    /** phone, joinedAt (ms), referrerId, inviteesCount of each invitee. */
    private final List<String[]> invitees = new ArrayList<>();
    private final Map<String, String> passwordCodes = new LinkedHashMap<>();
    private final Random random = new Random();
    private final Wallet wallet;
    private final Payments payments;
    /** identifier → Rial of each add-credit transaction opened. */
    private final Map<String, Long> credits = new LinkedHashMap<>();

    /** An add-credit transaction adds its Rial to the wallet once it is paid. */
    ProfileEndpoints(Wallet wallet, Payments payments) {
        this.wallet = wallet;
        this.payments = payments;
        payments.onPaid("addCredit", (id, detail) -> wallet.add(credits.remove(id), "profit", "addCredit", "افزایش اعتبار", ""));
        long now = System.currentTimeMillis();
        invitees.add(new String[]{"09120000001", String.valueOf(now - 2 * DAY), "", "2"});
        invitees.add(new String[]{"09120000002", String.valueOf(now - 5 * DAY), "", "0"});
        invitees.add(new String[]{"09120000003", String.valueOf(now - 20 * DAY), "", "1"});
    }

    /** The code this server would have sent by SMS to the phone for a forgotten password ("" if none). */
    String passwordCode(String phone) {
        return passwordCodes.getOrDefault(phone, "");
    }

    /** The user's name ("" until it is set). */
    String name() {
        return name;
    }

    /** The user's fields of user/info this part keeps, each after a comma. */
    String userFields() {
        return ",\"name\":" + StubServer.quote(name) + ",\"passwordIsSet\":" + !password.isEmpty()
                + ",\"referrer\":" + StubServer.quote(referrer) + ",\"favoriteNumbers\":" + favoriteNumbers()
                + ",\"invitees\":{\"direct\":" + invitees.size() + ",\"all\":" + invitees.size() + "}";
    }

    /** The answer of a served endpoint, or null when this part serves none at that path. */
    String answer(String method, String path, String query, String body, String baseUrl) {
        Map<String, String> f = StubServer.form(body);
        if (path.equals("transaction/credit/add") && method.equals("POST")) {
            long toman = StubServer.number(f.get("amountToman"));
            if (toman < 1000) return "!{\"success\":false,\"message\":\"the least is 1000 toman\"}";
            String opened = payments.open("addCredit", "detailed", toman * 10, "افزایش اعتبار " + toman + " تومان", null);
            credits.put(StubServer.jsonFields(opened).get("identifier"), toman * 10);
            return opened;
        }
        if (path.equals("transaction/credit/withdrawal") && method.equals("POST")) {
            long rial = StubServer.number(f.get("amountRial"));
            if (!f.getOrDefault("iban", "").matches("IR\\d{24}")) return "!{\"success\":false,\"message\":\"invalid iban\"}";
            if (rial <= 0 || rial > wallet.credit()) return "!{\"success\":false,\"message\":\"more than the wallet's credit\"}";
            wallet.add(-rial, "profit", "withdrawal", "برداشت", "");
            return "{\"success\":true,\"data\":{\"withdrawalAmountRial\":" + rial + ",\"info\":" + StubServer.quote(f.get("iban")) + "}}";
        }
        if (path.equals("user/info") && method.equals("PUT")) {
            if (f.getOrDefault("name", "").isBlank()) return failure("name is required");
            name = f.get("name").trim();
            return success("saved");
        }
        if (path.equals("v2/auth/otp/setPassword") && method.equals("POST")) {
            String sent = StubServer.jsonFields(body).getOrDefault("password", "");
            if (sent.length() < 6) return failure("password must be at least 6 characters");
            password = sent;
            return success("password set");
        }
        if (path.equals("auth/password/change") && method.equals("PUT")) {
            if (password.isEmpty()) return failure("no password is set");
            if (!password.equals(f.get("oldpass"))) return failure("wrong password");
            return newPassword(f.getOrDefault("password", ""));
        }
        if (path.equals("auth/password/forgot") && method.equals("POST")) {
            String phone = f.getOrDefault("phone", "");
            if (!phone.matches("09\\d{9}")) return failure("invalid phone number");
            passwordCodes.put(phone, String.format(Locale.ROOT, "%05d", random.nextInt(100000)));
            return success("code sent");
        }
        if (path.equals("auth/password/change/token") && method.equals("PUT")) {
            String code = passwordCodes.getOrDefault(f.getOrDefault("phone", ""), "");
            if (code.isEmpty() || !code.equals(f.get("token"))) return failure("wrong code");
            String answer = newPassword(f.getOrDefault("password", ""));
            if (answer.contains("true")) passwordCodes.remove(f.get("phone"));
            return answer;
        }
        if (path.equals("user/referer") && method.equals("PUT")) {
            String code = StubServer.jsonFields(body).getOrDefault("referer", "");
            if (!referrer.isEmpty()) return failure("referrer already set");
            if (!code.matches("[A-Za-z0-9]{4,20}") || referIds.contains(code)) return failure("invalid referrer code");
            referrer = code;
            return success("referrer saved");
        }
        if (path.equals("user/myReferIds")) {
            StringBuilder list = new StringBuilder();
            for (String id : referIds) {
                if (list.length() > 0) list.append(',');
                list.append("{\"id\":").append(StubServer.quote(id)).append(",\"referralLink\":")
                        .append(StubServer.quote(baseUrl + "r/" + id)).append('}');
            }
            return "{\"success\":true,\"data\":[" + list + "]}";
        }
        if (path.equals("user/referid") && method.equals("PUT")) {
            String id = f.getOrDefault("referid", "");
            if (!id.matches("[A-Za-z0-9]{4,20}")) return failure("invalid id");
            if (referIds.contains(id) || id.equals(referrer)) return failure("id is taken");
            if (referIds.size() >= 3) return failure("at most 3 ids");
            referIds.add(id);
            return success("id added");
        }
        if (path.equals("user/referid") && method.equals("DELETE")) {
            return referIds.remove(f.getOrDefault("referid", "")) ? success("id removed") : failure("no such id");
        }
        if (path.equals("user/latestInvitees")) {
            Map<String, String> q = StubServer.form(String.valueOf(query));
            boolean byId = "referId".equals(q.get("type"));
            int number = Integer.parseInt(q.getOrDefault("number", "3"));
            int page = Integer.parseInt(q.getOrDefault("page", "1"));
            StringBuilder list = new StringBuilder();
            int index = 0;
            for (String[] i : invitees) {
                if (byId && !i[2].equals(q.get("referId"))) continue;
                if (index++ / number != page - 1) continue;
                if (list.length() > 0) list.append(',');
                list.append("{\"phone\":").append(StubServer.quote(i[0])).append(",\"joinedAt\":").append(StubServer.quote(i[1]))
                        .append(",\"referrerId\":").append(StubServer.quote(i[2])).append(",\"inviteesCount\":").append(i[3]).append('}');
            }
            return "{\"success\":true,\"data\":[" + list + "]}";
        }
        if (path.equals("user/latestInviteesCount")) {
            // Those who joined in the period-th week back from now (0: the last seven days).
            Map<String, String> q = StubServer.form(String.valueOf(query));
            long to = System.currentTimeMillis() - Long.parseLong(q.getOrDefault("period", "0")) * 7 * DAY;
            int count = 0;
            for (String[] i : invitees) {
                long joined = Long.parseLong(i[1]);
                if ("referId".equals(q.get("idType")) && !i[2].equals(q.get("referId"))) continue;
                if (joined <= to && joined > to - 7 * DAY) count++;
            }
            return "{\"success\":true,\"data\":{\"number\":" + count + "}}";
        }
        if (path.equals("user/favoriteNumbers")) {
            Map<String, String> number = method.equals("DELETE") ? f : StubServer.jsonFields(body);
            String phone = number.getOrDefault("phoneNumber", "");
            boolean known = favorites.containsKey(phone);
            if (method.equals("PATCH")) {
                if (!phone.matches("09\\d{9}")) return failure("invalid phone number");
                if (known) return failure("already a favorite");
            } else if (!known) {
                return failure("not a favorite");
            }
            if (method.equals("DELETE")) {
                favorites.remove(phone);
            } else {
                favorites.put(phone, new String[]{number.getOrDefault("class", "mobile"),
                        number.getOrDefault("provider", ""), number.getOrDefault("nickname", "")});
            }
            return "{\"success\":true,\"data\":{\"favoriteNumbers\":" + favoriteNumbers() + "}}";
        }
        return null;
    }

    /** The fields of a multipart/form-data body by part name; a file part gives its file name. */
    static Map<String, String> multipart(String contentType, String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) return fields;
        for (String part : body.split("--" + contentType.substring(at + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (end < 0 || !m.find()) continue;
            fields.put(m.group(1), m.group(3) != null ? m.group(3) : part.substring(end + 4).replaceAll("\r\n$", ""));
        }
        return fields;
    }

    /**
     * The wallet: each entry's amount (Rial) in the list, and beside it its type, the type of its
     * transaction (English, Persian), when it was issued and the invitee who earned it ("" for the
     * user). An amount added alone (a payment from the wallet) is a purchase.
     */
    static final class Wallet extends ArrayList<Long> {
        private final List<String[]> info = new ArrayList<>();

        @Override
        public boolean add(Long rial) {
            return add(rial, "purchase", "", "", "");
        }

        boolean add(long rial, String type, String english, String persian, String phone) {
            info.add(new String[]{type, english, persian, String.valueOf(System.currentTimeMillis()), phone});
            return super.add(rial);
        }

        long credit() {
            long sum = 0;
            for (long r : this) sum += r;
            return sum;
        }

        /** The entries as WalletItems, the newest first. */
        String entries() {
            StringBuilder list = new StringBuilder();
            for (int i = size() - 1; i >= 0; i--) {
                String[] e = info.get(i);
                if (list.length() > 0) list.append(',');
                list.append("{\"info\":{\"amountRial\":").append(get(i)).append(",\"type\":").append(StubServer.quote(e[0]))
                        .append(",\"persianDescription\":").append(StubServer.quote(e[0].equals("purchase") ? "پرداخت از کیف پول" : e[2]))
                        .append(",\"issuedAt\":").append(StubServer.quote(e[3])).append("},\"transaction\":{\"typeName\":{\"english\":")
                        .append(StubServer.quote(e[1])).append(",\"persian\":").append(StubServer.quote(e[2])).append("}},\"user\":{\"phone\":")
                        .append(StubServer.quote(e[4])).append(",\"self\":").append(e[4].isEmpty()).append("}}");
            }
            return "{\"success\":true,\"data\":{\"walletDetails\":[" + list + "]}}";
        }

        /**
         * The sum and count of the entries of each of the days asked (DailyProfitRequest: "number" days, 7 if not
         * given, from "day" days back, today (day 0) if not given), the latest first.
         */
        String daily(String query) {
            Map<String, String> q = StubServer.form(String.valueOf(query));
            int first = (int) StubServer.number(q.getOrDefault("day", "0"));
            int days = (int) StubServer.number(q.getOrDefault("number", "7"));
            long today = java.time.LocalDate.now().toEpochDay();
            StringBuilder list = new StringBuilder();
            for (int day = first; day < first + days; day++) {
                long sum = 0;
                int count = 0;
                for (int i = 0; i < size(); i++) {
                    long at = Long.parseLong(info.get(i)[3]);
                    if (java.time.Instant.ofEpochMilli(at).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toEpochDay() != today - day) continue;
                    sum += get(i);
                    count++;
                }
                if (list.length() > 0) list.append(',');
                list.append("{\"day\":").append(day).append(",\"overallRial\":").append(sum).append(",\"count\":").append(count)
                        .append(",\"time\":").append(StubServer.quote(java.time.LocalDate.ofEpochDay(today - day).toString())).append('}');
            }
            return "{\"success\":true,\"data\":[" + list + "]}";
        }
    }

    private String newPassword(String sent) {
        if (sent.length() < 6) return failure("password must be at least 6 characters");
        password = sent;
        return success("password changed");
    }

    /** The favorite numbers as a JSON list. */
    private String favoriteNumbers() {
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, String[]> e : favorites.entrySet()) {
            String[] f = e.getValue();
            if (list.length() > 0) list.append(',');
            list.append("{\"phoneNumber\":").append(StubServer.quote(e.getKey())).append(",\"class\":").append(StubServer.quote(f[0]))
                    .append(",\"provider\":").append(StubServer.quote(f[1])).append(",\"nickname\":").append(StubServer.quote(f[2])).append('}');
        }
        return "[" + list + "]";
    }

    private static String success(String message) {
        return "{\"success\":true,\"message\":" + StubServer.quote(message) + "}";
    }

    private static String failure(String message) {
        return "{\"success\":false,\"message\":" + StubServer.quote(message) + "}";
    }
}
