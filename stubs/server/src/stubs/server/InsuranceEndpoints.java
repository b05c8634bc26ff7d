/*
 * Part of the stand-in back end (see StubServer): the car insurance endpoints (third-party and body:
 * their lists, inquiries, orders, documents, recipients and the user's policies), the Mehr-e Dana
 * requests and the provinces and cities the recipient forms pick from. Answers are computed from
 * the request and this in-memory state: the prices each inquiry offered, the ordered receipts with
 * their documents, recipient and payment (a receipt's transaction opens through Payments, and the
 * policy is paid when that is), and the Mehr-e Dana requests (a request's PDF link names the form
 * that StubServer writes from danaForm(id): the request's fields).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves third-party and body car insurance, Mehr-e Dana requests and the province and city lists
 * from in-memory state, answering with JSON text, with a refusal that starts with "!", or with
 * null for a path it does not serve. A third-party order must quote a price id of the form
 * company-cover-inquiry, such as 2-3-7, that an earlier inquiry stored in offeredPrices. A body
 * order instead works its price out again from the same request fields the inquiry used. Each
 * order becomes a Receipt numbered from the counter next, which also numbers inquiries and Mehr-e
 * Dana requests. A receipt takes its recipient only once its documents are complete: 1 to 3, plus
 * 4 for body. Its transaction opens only after the recipient is set, and the identifier Payments
 * returns is mapped to the receipt so that the paid callback can set its paid flag. A city code is
 * its province number times 100 plus its place in that province's row, so 102 names
 * PROVINCES[0][2].
 */
final class InsuranceEndpoints {
    /** An ordered policy: its kind, company and price, the documents received and the recipient. */
    private static final class Receipt {
        final String kind;
        final String company;
        final long priceToman;
        final TreeSet<Integer> documents = new TreeSet<>();
        String recipient;
        volatile boolean paid;

        Receipt(String kind, String company, long priceToman) {
            this.kind = kind;
            this.company = company;
            this.priceToman = priceToman;
        }

        /** The policy's kind and company, as its transaction and the user's list name it. */
        String title() {
            return (kind.equals("body") ? "بیمه بدنه - " : "بیمه شخص ثالث - ") + company;
        }

        /** Third-party takes the car card's two sides and the former policy; body also the ownership and third-party policy. */
        boolean documentsComplete() {
            return documents.containsAll(java.util.List.of(1, 2, 3)) && (kind.equals("thirdparty") || documents.contains(4));
        }
    }

    private final Map<Integer, Receipt> receipts = new LinkedHashMap<>();
    /** Price ids the inquiries offered → their final price in toman. */
    private final Map<String, Long> offeredPrices = new LinkedHashMap<>();
    /** Mehr-e Dana request identifier → its form fields. */
    private final Map<String, Map<String, String>> danaRequests = new LinkedHashMap<>();
    /** The opened transactions' identifiers → the receipt each pays. */
    private final Map<String, Receipt> transactions = new java.util.concurrent.ConcurrentHashMap<>();
    private final Payments payments;
    private int next = 1;

    private static final String[] CAR_TYPES = {"سواری", "وانت"};
    private static final String[] CAR_MODELS = {"سمند", "آریسان"};
    private static final String[] COMPANIES = {"بیمه ایران", "بیمه آسیا", "بیمه دانا"};
    /** No-claim steps, a year each: the discount lists of both kinds. */
    private static final String[] YEARS = {"بدون تخفیف", "یک سال", "دو سال", "سه سال", "چهار سال"};
    /** Claims on the former policy: the financial, life and driver's life damage lists. */
    private static final String[] DAMAGES = {"بدون خسارت", "یک بار", "دو بار"};
    private static final long[] COVERS = {180_000_000L, 300_000_000L, 500_000_000L};
    private static final String[] BANKS = {"بانک ملی", "بانک ملت"};
    /** Body covers with their rate in thousandths of the car's value. */
    private static final String[] BODY_COVERS = {"glassBreakCover", "acidicSprayCover", "naturalDisasterCover",
        "accessoryRobberyCover", "marketFluctuateCover", "transportationCover"};
    private static final int[] BODY_COVER_RATES = {2, 1, 3, 2, 3, 1};
    /** Each province and its cities; a city's code is its province's code times 100 plus its place. */
    private static final String[][] PROVINCES = {{"تهران", "تهران", "ری"}, {"اصفهان", "اصفهان", "کاشان"}, {"فارس", "شیراز", "مرودشت"}};

    /** A receipt's transaction opens through Payments; the policy is paid when that is. */
    InsuranceEndpoints(Payments payments) {
        this.payments = payments;
        payments.onPaid("insurance", (identifier, detail) -> {
            Receipt receipt = transactions.get(identifier);
            if (receipt != null) receipt.paid = true;
        });
    }

    /** The answer to an insurance or geo-data request, or null when the path is not one of these; "!" marks a refusal. */
    String answer(String method, String path, String body, String baseUrl) {
        Matcher m;
        if ((m = StubServer.match("transaction/insurance/(thirdparty|body)", path)) != null && method.equals("POST")) {
            String id = StubServer.form(body).getOrDefault("receiptId", "");
            Receipt receipt = id.matches("\\d{1,9}") ? receipts.get(Integer.parseInt(id)) : null;
            if (receipt == null || !receipt.kind.equals(m.group(1))) return error("no such receipt");
            if (receipt.recipient == null) return error("recipient is required");
            if (receipt.paid) return error("already paid");
            String answer = payments.open("insurance", "simple", receipt.priceToman * 10, receipt.title(),
                    "{\"source\":{\"amount\":" + receipt.priceToman * 10 + ",\"count\":1}}");
            transactions.put(StubServer.jsonFields(answer).get("identifier"), receipt);
            return answer;
        }
        if (path.equals("services/geoData/provinces")) {
            StringBuilder list = new StringBuilder();
            for (int p = 0; p < PROVINCES.length; p++) {
                if (list.length() > 0) list.append(',');
                list.append("{\"provinceCode\":").append(p + 1).append(",\"provinceName\":").append(StubServer.quote(PROVINCES[p][0])).append('}');
            }
            return "{\"success\":true,\"data\":{\"provinces\":[" + list + "]}}";
        }
        if ((m = StubServer.match("services/geoData/cities/(\\d+)", path)) != null) {
            int p = Integer.parseInt(m.group(1));
            if (p < 1 || p > PROVINCES.length) return error("no such province");
            StringBuilder list = new StringBuilder();
            for (int c = 1; c < PROVINCES[p - 1].length; c++) {
                if (list.length() > 0) list.append(',');
                list.append("{\"cityCode\":").append(p * 100 + c).append(",\"cityName\":").append(StubServer.quote(PROVINCES[p - 1][c]))
                        .append(",\"provinceCode\":").append(p).append('}');
            }
            return "{\"success\":true,\"data\":{\"cities\":[" + list + "]}}";
        }
        if (path.startsWith("products/insurance/dana/mehreDana")) return dana(method, path, body, baseUrl);
        if ((m = StubServer.match("products/insurance/(thirdparty|body)/(\\w+)(?:/(\\d+))?(?:/(\\d+))?", path)) == null) {
            return path.equals("products/insurance/general/myInsurances") ? myInsurances() : null;
        }
        String kind = m.group(1), name = m.group(2);
        int id = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
        switch (name) {
            case "cars":
                StringBuilder cars = new StringBuilder();
                for (int i = 0; i < CAR_TYPES.length; i++) {
                    if (cars.length() > 0) cars.append(',');
                    cars.append("{\"carTypeId\":").append(i + 1).append(",\"carType\":").append(StubServer.quote(CAR_TYPES[i]))
                            .append(",\"brands\":[{\"id\":").append(i + 1).append(",\"name\":\"ایران خودرو\",\"models\":[{\"id\":")
                            .append(i * 10 + 1).append(",\"name\":").append(StubServer.quote(CAR_MODELS[i])).append("}]}]}");
                }
                return "{\"success\":true,\"data\":{\"carTypes\":[" + cars + "]}}";
            case "companies":
                return list("companies", COMPANIES, "companyName", "");
            case "carDiscounts":
            case "driverDiscounts":
            case "bodyDiscounts":
            case "thirdpartyDiscounts":
                return list("discounts", YEARS, "title", "month");
            case "financialDamages":
            case "lifeDamages":
            case "driverLifeDamages":
                return list("damages", DAMAGES, "title", "");
            case "banks":
                return list("banks", BANKS, "name", "");
            case "covers":
                StringBuilder covers = new StringBuilder();
                for (int i = 0; i < COVERS.length; i++) {
                    if (covers.length() > 0) covers.append(',');
                    covers.append("{\"id\":").append(i + 1).append(",\"coverToman\":").append(COVERS[i]).append(",\"defaultCover\":").append(i == 0).append('}');
                }
                return "{\"success\":true,\"data\":{\"covers\":[" + covers + "]}}";
            case "zones":
                String city = city(id);
                if (city == null) return error("no such city");
                String cities = "[{\"id\":" + id + ",\"name\":" + StubServer.quote(city) + ",\"provinceId\":" + id / 100 + "}]";
                return "{\"success\":true,\"data\":{\"zones\":[{\"id\":" + (id * 10 + 1) + ",\"name\":" + StubServer.quote("مرکز " + city)
                        + ",\"cities\":" + cities + "},{\"id\":" + (id * 10 + 2) + ",\"name\":" + StubServer.quote("حومه " + city)
                        + ",\"cities\":" + cities + "}]}}";
            case "inquiry":
                return kind.equals("thirdparty") ? partyInquiry(body) : bodyInquiry(body);
            case "order":
                return kind.equals("thirdparty") ? partyOrder(body) : bodyOrder(body);
            case "documents":
                Receipt receipt = receipts.get(id);
                int picture = Integer.parseInt(m.group(4) == null ? "0" : m.group(4));
                if (receipt == null || !receipt.kind.equals(kind)) return error("no such receipt");
                if (picture < 1 || picture > (kind.equals("body") ? 5 : 3)) return error("no such document");
                receipt.documents.add(picture);
                return "{\"success\":true,\"info\":\"مدرک دریافت شد\",\"data\":{\"uploaded\":true}}";
            case "recipient":
                return recipient(kind, body);
            case "myInsurances":
                Receipt mine = receipts.get(id);
                if (mine == null || !mine.kind.equals(kind)) return error("no such receipt");
                return "{\"success\":true,\"data\":{\"receiptInfo\":{\"status\":" + StubServer.quote(state(mine))
                        + ",\"insuranceCompanyName\":" + StubServer.quote(mine.company) + ",\"priceToman\":" + mine.priceToman
                        + ",\"finalPriceToman\":" + mine.priceToman + "}}}";
            default:
                return null;
        }
    }

    /** Per company and cover: a yearly price from the car's type and age, less the no-claim discounts, plus the former policy's claims. */
    private String partyInquiry(String body) {
        int type = (int) number(body, "typeId");
        int year = (int) number(body, "generatedYear");
        if (type < 1 || type > CAR_TYPES.length) return error("unknown car type");
        if (year < 1300) return error("generatedYear is required");
        int[] steps = {step(body, "thirdDiscountId", YEARS), step(body, "driverDiscountId", YEARS), step(body, "thirdFinancialDamageId", DAMAGES),
            step(body, "thirdLifeDamageId", DAMAGES), step(body, "driverLifeDamageId", DAMAGES)};
        for (int s : steps) if (s < 0) return error("unknown discount or damage");
        String start = StubServer.jsonFields(body).getOrDefault("oldInsureStartDate", "");
        String end = StubServer.jsonFields(body).getOrDefault("oldInsureEndDate", "");
        if (!start.isEmpty() && !end.isEmpty() && end.compareTo(start) <= 0) return error("oldInsureEndDate must follow oldInsureStartDate");
        long price = (3_000_000L + Math.max(0, 1403 - year) * 50_000L) * (type == 2 ? 12 : 10) / 10;
        int percent = 100 - Math.min(70, 5 * steps[0] + 2 * steps[1]);
        if (flag(body, "isOldInsureUsed")) percent += 10 * steps[2] + 20 * steps[3] + 10 * steps[4];
        int inquiry = next++;
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < COMPANIES.length; i++) {
            StringBuilder prices = new StringBuilder();
            for (int c = 0; c < COVERS.length; c++) {
                long full = price + i * 100_000L + c * 400_000L;
                long finalPrice = full * percent / 100;
                String priceId = (i + 1) + "-" + (c + 1) + "-" + inquiry;
                offeredPrices.put(priceId, finalPrice);
                if (prices.length() > 0) prices.append(',');
                prices.append("{\"id\":").append(StubServer.quote(priceId)).append(",\"priceToman\":").append(full)
                        .append(",\"finalPriceToman\":").append(finalPrice).append(",\"coverToman\":").append(COVERS[c]).append('}');
            }
            if (list.length() > 0) list.append(',');
            list.append("{\"id\":").append(i + 1).append(",\"companyName\":").append(StubServer.quote(COMPANIES[i]))
                    .append(",\"prices\":[").append(prices).append("]}");
        }
        return "{\"success\":true,\"data\":{\"invoices\":[" + list + "]}}";
    }

    private String partyOrder(String body) {
        int type = (int) number(body, "typeId");
        if (type < 1 || type > CAR_TYPES.length) return error("unknown car type");
        String priceId = StubServer.jsonFields(body).getOrDefault("priceId", "");
        Long price = offeredPrices.get(priceId);
        if (price == null) return error("unknown price");
        int receipt = next++;
        receipts.put(receipt, new Receipt("thirdparty", COMPANIES[Integer.parseInt(priceId.split("-")[0]) - 1], price));
        return "{\"success\":true,\"data\":{\"receiptId\":" + receipt + "}}";
    }

    /** Per company: a share of the car's and accessories' value by the chosen covers, less (if discounted) the no-claim and bank discounts. */
    private static long bodyPrice(String body, int company, boolean discounted) {
        long value = number(body, "carPriceToman") + Math.max(0, number(body, "accessoryPriceToman"));
        int rate = 15;
        for (int i = 0; i < BODY_COVERS.length; i++) if (flag(body, BODY_COVERS[i])) rate += BODY_COVER_RATES[i];
        long discount = Math.min(70, 10 * Math.max(0, number(body, "bodyDiscountMonths")) / 12
                + 2 * Math.max(0, number(body, "thirdPartyDiscountMonths")) / 12 + (number(body, "bankId") > 0 ? 5 : 0));
        return value * rate / 1000 * (100 - (discounted ? discount : 0)) / 100 + company * 200_000L;
    }

    private static String bodyRefusal(String body) {
        long car = number(body, "carId");
        if (car != 1 && car != 11) return error("unknown car");
        if (number(body, "generatedYear") < 1300) return error("generatedYear is required");
        if (number(body, "carPriceToman") <= 0) return error("carPriceToman is required");
        return null;
    }

    private String bodyInquiry(String body) {
        String refusal = bodyRefusal(body);
        if (refusal != null) return refusal;
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < COMPANIES.length; i++) {
            if (list.length() > 0) list.append(',');
            list.append("{\"id\":").append(i + 1).append(",\"companyName\":").append(StubServer.quote(COMPANIES[i]))
                    .append(",\"priceToman\":").append(bodyPrice(body, i, false))
                    .append(",\"finalPriceToman\":").append(bodyPrice(body, i, true)).append('}');
        }
        return "{\"success\":true,\"data\":{\"result\":[" + list + "]}}";
    }

    private String bodyOrder(String body) {
        String refusal = bodyRefusal(body);
        if (refusal != null) return refusal;
        int company = (int) number(body, "companyId");
        if (company < 1 || company > COMPANIES.length) return error("unknown company");
        int receipt = next++;
        receipts.put(receipt, new Receipt("body", COMPANIES[company - 1], bodyPrice(body, company - 1, true)));
        return "{\"success\":true,\"data\":{\"receiptId\":" + receipt + "}}";
    }

    private String recipient(String kind, String body) {
        Receipt receipt = receipts.get((int) number(body, "receiptId"));
        Map<String, String> fields = StubServer.jsonFields(body);
        if (receipt == null || !receipt.kind.equals(kind)) return error("no such receipt");
        if (fields.getOrDefault("name", "").trim().isEmpty()) return error("name is required");
        if (!fields.getOrDefault("mobilePhone", "").matches("09\\d{9}")) return error("mobilePhone is invalid");
        if (fields.getOrDefault("address", "").trim().isEmpty()) return error("address is required");
        if (city((int) number(body, "cityId")) == null) return error("cityId is required");
        if (!receipt.documentsComplete()) return error("documents are missing");
        receipt.recipient = fields.get("name");
        return "{\"success\":true,\"info\":" + StubServer.quote("بیمه‌نامه به نام " + receipt.recipient + " ثبت شد") + "}";
    }

    private static String state(Receipt receipt) {
        return receipt.recipient == null ? "در انتظار مدارک" : receipt.paid ? "پرداخت شده" : "در انتظار پرداخت";
    }

    private String myInsurances() {
        StringBuilder list = new StringBuilder();
        for (Map.Entry<Integer, Receipt> e : receipts.entrySet()) {
            Receipt r = e.getValue();
            if (list.length() > 0) list.append(',');
            list.append("{\"receiptId\":").append(e.getKey()).append(",\"insureType\":").append(StubServer.quote(r.kind))
                    .append(",\"title\":").append(StubServer.quote(r.title())).append(",\"insureCompanyName\":").append(StubServer.quote(r.company)).append(",\"stateTitle\":")
                    .append(StubServer.quote(state(r))).append(",\"canContinuePayment\":").append(r.recipient != null && !r.paid)
                    .append(",\"waitingTransactionAmountToman\":\"").append(r.priceToman).append("\"}");
        }
        return "{\"success\":true,\"data\":{\"insurances\":[" + list + "]}}";
    }

    private String dana(String method, String path, String body, String baseUrl) {
        if (path.equals("products/insurance/dana/mehreDana")) {
            if (method.equals("POST")) {
                Map<String, String> fields = StubServer.form(body);
                if (!fields.getOrDefault("nationalId", "").matches("\\d{10}")) return error("nationalId must be 10 digits");
                danaRequests.put("D" + next++, fields);
            }
            return danaList();
        }
        Matcher m = StubServer.match("products/insurance/dana/mehreDana/([^/]+)(/pdf)?", path);
        if (m == null) return null;
        Map<String, String> fields = danaRequests.get(m.group(1));
        if (fields == null) return error("no such request");
        if (m.group(2) != null) return "{\"success\":true,\"data\":{\"url\":" + StubServer.quote(baseUrl + "dana/" + m.group(1) + ".pdf") + "}}";
        if (method.equals("PATCH")) fields.putAll(StubServer.jsonFields(body));
        return danaList();
    }

    /** The lines of a Mehr-e Dana request's PDF: its fields and state; null for no such request. */
    List<String> danaForm(String identifier) {
        Map<String, String> fields = danaRequests.get(identifier);
        if (fields == null) return null;
        List<String> lines = new ArrayList<>(List.of("Mehr-e Dana request " + identifier));
        for (Map.Entry<String, String> f : fields.entrySet()) lines.add(f.getKey() + ": " + f.getValue());
        lines.add("state: pending");
        return lines;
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

    /** A list of titled entries with ids from 1; monthKey, if any, gives each a year's months per step. */
    private static String list(String key, String[] titles, String titleKey, String monthKey) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            if (list.length() > 0) list.append(',');
            list.append("{\"id\":").append(i + 1).append(',').append(StubServer.quote(titleKey)).append(':').append(StubServer.quote(titles[i]));
            if (!monthKey.isEmpty()) list.append(",\"").append(monthKey).append("\":").append(i * 12);
            list.append('}');
        }
        return "{\"success\":true,\"data\":{\"" + key + "\":[" + list + "]}}";
    }

    /** The city a code names, or null. */
    private static String city(int code) {
        int p = code / 100, c = code % 100;
        return p >= 1 && p <= PROVINCES.length && c >= 1 && c < PROVINCES[p - 1].length ? PROVINCES[p - 1][c] : null;
    }

    /** The step an id picks from a list (id 0, none picked, is step 0), or -1 for an id the list lacks. */
    private static int step(String body, String key, String[] list) {
        long id = number(body, key);
        return id == 0 ? 0 : id <= list.length && id > 0 ? (int) id - 1 : -1;
    }

    private static String error(String message) {
        return "!{\"success\":false,\"message\":" + StubServer.quote(message) + "}";
    }

    /** A number field, written bare or as a string. */
    private static long number(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(-?\\d+)").matcher(json);
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    private static boolean flag(String json, String key) {
        return Pattern.compile("\"" + key + "\"\\s*:\\s*true").matcher(json).find();
    }
}
