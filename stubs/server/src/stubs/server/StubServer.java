/*
 * Stand-in for the app's back end (the server behind app.api.service.ApiService), which can't be
 * had. One plain JDK HTTP server (com.sun.net.httpserver), no framework. Every answer is computed
 * from the request and this server's in-memory state: messages, wallet entries, showcase
 * elements, login codes and sessions, the identity verification and the last notification id
 * (the bills' endpoints are in BillsEndpoints). It serves only the endpoints that the app's jobs
 * call, and the files they link: the image and voice messages' attachments (a placeholder picture, a
 * short WAV tone; the video's is not served, as the JDK has no video encoder) and the one-page PDFs
 * it writes of an issued flight ticket and of a Mehr-e Dana request. Transactions name their payer
 * from the caller: the profile's name, else the phone of the access token's session.
 *
 * Start: java stubs.server.StubServer [port]   (default 8080; prints the base URL)
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request goes through handle, which is synchronized, so one request at a time reads and
 * changes the shared state. Handlers are tried in a fixed order and the first to answer wins:
 * bills, then this class's own branches, then travel, insurance, the main screen (which sends its
 * own reply), profile, cards, internet and payments, then the PDFs and media files, else a 404. A
 * reply starting with "!" is sent as 422 without the mark, except from bills, where its next three
 * digits give the status. The one Wallet is shared with Payments and ProfileEndpoints, so paid
 * credits and withdrawals show up in user/info and user/roles/my. A phone gets a code from
 * v2/auth/otp and trades it at v2/auth/otp/login for a token kept in sessions, which payer then
 * reads.
 */
public final class StubServer {
    private final HttpServer server;
    private final List<String[]> messages = new ArrayList<>();
    private final ProfileEndpoints.Wallet walletRial = new ProfileEndpoints.Wallet();
    private final Map<String, List<String[]>> elements = new LinkedHashMap<>();
    /** The guides the app asks for by key: the heading, then its lines. */
    private final Map<String, String[]> guides = new LinkedHashMap<>();
    private String notificationId = "";
    private final Map<String, String> identity = new LinkedHashMap<>();
    private String identityStatus = "unverified";
    private String identityCode = "";
    private final java.util.Random random = new java.util.Random();
    private final Map<String, String> otpCodes = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final List<String> topUps = new ArrayList<>();
    private final MainEndpoints mainScreen = new MainEndpoints();
    private final Payments payments = new Payments(walletRial, this::baseUrl);
    private final ProfileEndpoints profile = new ProfileEndpoints(walletRial, payments);
    private final TravelRoutes travel = new TravelRoutes(payments);
    private final InternetPackages internet = new InternetPackages(payments);
    private final CardsEndpoints cards = new CardsEndpoints(payments);
    private final BillsEndpoints bills = new BillsEndpoints(payments);
    private final InsuranceEndpoints insurance = new InsuranceEndpoints(payments);

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // One message of each kind the message screen shows: id, title, body, time, then the info's
        // type, value and operator and the attachment's type and path on this server, where given
        // ({base} is this server's address).
        long now = System.currentTimeMillis();
        messages.add(new String[]{"1", "خوش آمدید", "به برنامه خوش آمدید", "" + now});
        messages.add(new String[]{"2", "راهنما", "پاسخ پرسش‌های رایج درباره‌ی پرداخت قبض و خرید شارژ را بخوانید: {base}help"
                + " و درباره‌ی انتقال وجه و بیمه از پشتیبانی بپرسید", "" + (now - 3_600_000), "url", "{base}help", ""});
        messages.add(new String[]{"3", "کد شارژ", "کد شارژ شما", "" + (now - 7_200_000), "pin", "1234567890123456", "mci"});
        messages.add(new String[]{"4", "کد تخفیف", "با این کد تخفیف بگیرید", "" + (now - 10_800_000), "discount", "OFF20", ""});
        messages.add(new String[]{"5", "پشتیبانی", "برای پشتیبانی تماس بگیرید", "" + (now - 14_400_000), "phone", "02112345678", ""});
        messages.add(new String[]{"6", "پیام صوتی", "پیام صوتی", "" + (now - 18_000_000), "", "", "", "audio", "media/voice.wav"});
        messages.add(new String[]{"7", "تصویر", "تصویر", "" + (now - 21_600_000), "", "", "", "image", "media/picture.png"});
        messages.add(new String[]{"8", "ویدیو", "ویدیو", "" + (now - 25_200_000), "", "", "", "video", "media/clip.mp4"});
        walletRial.add(50000L, "profit", "topup", "شارژ", "09120000001");
        walletRial.add(-20000L, "decreaseCreditByAdmin", "", "کسر توسط پشتیبانی", "");
        // One showcase element for each screen in the build: id, title, action uri and, if any, the
        // action's parameter as key=value.
        List<String[]> main = new ArrayList<>();
        main.add(new String[]{"wallet", "کیف پول", "ir.mimelin.android.ui.profile.sections.wallet.self.view.WalletActivity"});
        main.add(new String[]{"identity", "احراز هویت", "ir.mimelin.android.ui.profile.sections.identityVerification.self.view.IdentityVerificationActivity"});
        main.add(new String[]{"income", "درآمد روزانه", "ir.mimelin.android.ui.income.tabs.earn_income.userIncomeInfo.UserIncomeInfoActivity"});
        main.add(new String[]{"cards", "کارت‌های من", "ir.mimelin.android.ui.evrato.cards.CardsListActivity"});
        main.add(new String[]{"moneyTransfer", "انتقال وجه", "ir.mimelin.android.ui.evrato.moneytransfer.view.MoneyTransferActivity"});
        main.add(new String[]{"charities", "نیکوکاری", "ir.mimelin.android.ui.evrato.charities.view.CharitiesActivity"});
        main.add(new String[]{"bills", "قبض‌های من", "ir.mimelin.android.ui.evrato.bill.BillActivity"});
        main.add(new String[]{"topUp", "خرید شارژ", "ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity"});
        main.add(new String[]{"internet", "بسته اینترنت", "ir.mimelin.android.ui.evrato.phone.internet.packages.view.InternetPackageActivity"});
        main.add(new String[]{"gasBill", "استعلام قبض گاز", "ir.mimelin.android.ui.evrato.bill.inquiry.utility.BillUtilityActivity"});
        main.add(new String[]{"insurance", "بیمه", "ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity"});
        main.add(new String[]{"flight", "بلیط هواپیما", "ir.mimelin.android.ui.evrato.flight.FlightActivity", "extra_page_action=2"});
        main.add(new String[]{"flightRefund", "استرداد بلیط", "ir.mimelin.android.ui.evrato.flight.refund.RefundActivity"});
        elements.put("main", main);
        guides.put("billInquiryGasGuide", new String[]{"راهنمای استعلام قبض گاز", "شناسه اشتراک را از روی قبض وارد کنید", "قبض‌های پرداخت نشده نشان داده می‌شوند"});
        guides.put("insurance", new String[]{"بیمه مهر دانا", "نوع بیمه را انتخاب کنید", "فرم درخواست را پر کنید"});
        guides.put("businessGuide", new String[]{"درآمد از کسب و کار", "خدمات را به مشتریان خود بفروشید", "سود هر خرید به کیف پول شما می‌رسد"});
        guides.put("userRoleGuide", new String[]{"نقش کاربری", "با خرید بیشتر نقش شما بالاتر می‌رود", "نقش بالاتر سود بیشتری دارد"});
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's setting api.base.url takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The transactions the user started, and the test's mark-paid call. */
    public Payments payments() {
        return payments;
    }

    /** The top-ups asked for so far: operator, rial and mobile of each. */
    public synchronized List<String> topUps() {
        return new ArrayList<>(topUps);
    }

    public synchronized String notificationId() {
        return notificationId;
    }

    /** The login code this server would have sent by SMS to the phone ("" if none). */
    public synchronized String otpCode(String phone) {
        return otpCodes.getOrDefault(phone, "");
    }

    /** The phone whose session the access token is ("" if none). */
    public synchronized String sessionPhone(String accessToken) {
        return sessions.getOrDefault(accessToken, "");
    }

    /** The code this server would have sent by SMS for identity verification ("" before a form). */
    public synchronized String verificationCode() {
        return identityCode;
    }

    /** The code this server would have sent by SMS for a forgotten password ("" if none). */
    public synchronized String passwordCode(String phone) {
        return profile.passwordCode(phone);
    }

    /** The handshakes answered so far. */
    public synchronized int handshakes() {
        return mainScreen.handshakes();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m;
        String answer;
        List<String> lines;
        String accessToken = java.util.Objects.toString(exchange.getRequestHeaders().getFirst("Authorization"), "").replaceFirst("^Bearer ", "");
        if ((answer = bills.answer(method, path, accessToken, sessions, body)) != null) {
            if (answer.startsWith("!")) {
                send(exchange, Integer.parseInt(answer.substring(1, 4)), answer.substring(4));
                return;
            }
        } else if (path.equals("transaction/mobile/topup") && method.equals("POST")) {
            // A top-up of a known operator for a positive amount; a direct one names its mobile.
            Map<String, String> f = form(body);
            String mobile = f.getOrDefault("mobile", "");
            if (!f.getOrDefault("operator", "").matches("mci|irancell|rightel|shatel")
                    || !f.getOrDefault("priceRial", "").matches("[1-9][0-9]*")
                    || (Boolean.parseBoolean(f.get("isdirect")) && !mobile.replace(" ", "").matches("(\\+98|0098|98|0)9[0-9]{9}"))) {
                send(exchange, 422, "{\"success\":false,\"message\":\"invalid top-up\"}");
                return;
            }
            topUps.add(f.get("operator") + " " + f.get("priceRial") + " " + mobile);
            answer = payments.open("topUp", "topUp", Long.parseLong(f.get("priceRial")), "شارژ " + f.get("operator") + " " + mobile,
                    "{\"cardInfo\":{\"request\":{\"operator\":" + quote(f.get("operator")) + ",\"mobile\":{\"phoneNumber\":" + quote(mobile)
                    + "},\"priceRial\":" + quote(f.get("priceRial")) + ",\"isDirect\":" + Boolean.parseBoolean(f.get("isdirect"))
                    + ",\"type\":" + quote(f.getOrDefault("type", "")) + "}}}");
        } else if ((m = match("services/markup/([^/]+)", path)) != null) {
            // The guide named by the key: its heading, then its lines (an unknown key: its name alone).
            String key = m.group(1);
            String[] guide = guides.getOrDefault(key, new String[]{key});
            List<String> words = new ArrayList<>();
            for (String word : Arrays.copyOfRange(guide, 1, guide.length)) words.add(quote(word));
            answer = "{\"success\":true,\"data\":[{\"type\":\"heading1\",\"heading1\":{\"text\":" + quote(guide[0])
                    + ",\"color\":\"#212121\"}},{\"type\":\"bullet\",\"bullet\":{\"items\":["
                    + String.join(",", words) + "],\"color\":\"#424242\"}}]}";
        } else if ((m = match("services/elements/([^/]+)", path)) != null) {
            StringBuilder list = new StringBuilder();
            for (String[] e : elements.getOrDefault(m.group(1), new ArrayList<>())) {
                if (list.length() > 0) list.append(',');
                list.append("{\"id\":").append(quote(e[0])).append(",\"title\":").append(quote(e[1]))
                        .append(",\"buttonText\":").append(quote(e[1])).append(",\"action\":{\"uri\":")
                        .append(quote(e[2]));
                if (e.length > 3) {
                    String[] param = e[3].split("=", 2);
                    list.append(",\"params\":[{\"key\":").append(quote(param[0])).append(",\"value\":").append(quote(param[1])).append("}]");
                }
                list.append("}}");
            }
            answer = "{\"success\":true,\"data\":{\"elements\":[" + list + "]}}";
        } else if (path.equals("user/message") && method.equals("DELETE")) {
            String id = jsonFields(body).getOrDefault("identifier", "");
            if (!messages.removeIf(msg -> msg[0].equals(id))) {
                send(exchange, 404, "{\"success\":false,\"message\":\"no such message\"}");
                return;
            }
            answer = "{\"success\":true}";
        } else if (path.equals("user/message") || (m = match("user/message/([^/]+)", path)) != null) {
            String id = path.equals("user/message") ? null : m.group(1);
            StringBuilder list = new StringBuilder();
            for (String[] msg : messages) {
                if (id != null && !id.equals(msg[0])) continue;
                if (list.length() > 0) list.append(',');
                list.append("{\"identifier\":").append(quote(msg[0])).append(",\"title\":").append(quote(msg[1]))
                        .append(",\"body\":").append(quote(msg[2].replace("{base}", baseUrl())))
                        .append(",\"time\":").append(quote(msg[3]));
                if (msg.length > 4 && !msg[4].isEmpty()) {
                    list.append(",\"info\":{\"type\":").append(quote(msg[4])).append(",\"value\":").append(quote(msg[5].replace("{base}", baseUrl())))
                            .append(",\"operator\":").append(quote(msg[6])).append('}');
                }
                if (msg.length > 7) {
                    list.append(",\"attachment\":{\"type\":").append(quote(msg[7])).append(",\"url\":")
                            .append(quote(baseUrl() + msg[8])).append('}');
                }
                list.append('}');
            }
            answer = "{\"success\":true,\"data\":{\"messages\":[" + list + "]}}";
        } else if (path.equals("user/wallet/overalldaily")) {
            answer = walletRial.daily(exchange.getRequestURI().getQuery());
        } else if (path.equals("user/wallet/latest") || path.equals("user/wallet/details")) {
            answer = walletRial.entries();
        } else if (path.equals("user/roles/my")) {
            // The score is the wallet's income in thousands of toman; the role follows from it.
            long income = 0;
            for (long r : walletRial) if (r > 0) income += r;
            long score = income / 10000;
            String role = score >= 100 ? "business" : score >= 50 ? "professional" : score >= 1 ? "active" : "normal";
            answer = "{\"success\":true,\"data\":{\"trial\":false,\"role\":{\"dynamic\":{\"score\":" + score
                    + ",\"userRole\":{\"name\":" + quote(role) + "}}}}}";
        } else if (path.equals("user/info") && method.equals("GET")) {
            long current = 0, allTime = 0;
            for (long r : walletRial) {
                current += r;
                if (r > 0) allTime += r;
            }
            answer = "{\"success\":true,\"data\":{\"credit\":{\"current\":" + current + ",\"allTime\":" + allTime + "},\"ibans\":" + cards.ibans() + profile.userFields() + "}}";
        } else if (path.equals("v2/auth/otp") && method.equals("POST")) {
            String phone = form(body).getOrDefault("phone", "");
            boolean valid = phone.matches("09\\d{9}");
            if (valid) otpCodes.put(phone, String.format(Locale.ROOT, "%05d", random.nextInt(100000)));
            answer = "{\"success\":" + valid + ",\"message\":" + quote(valid ? "code sent" : "invalid phone number") + "}";
        } else if (path.equals("v2/auth/otp/login") && method.equals("POST")) {
            Map<String, String> sent = form(body);
            String phone = sent.getOrDefault("phone", "");
            if (!otpCodes.getOrDefault(phone, "").isEmpty() && otpCodes.get(phone).equals(sent.get("code"))) {
                otpCodes.remove(phone);
                String token = java.util.UUID.randomUUID().toString();
                sessions.put(token, phone);
                answer = "{\"success\":true,\"data\":{\"access_token\":" + quote(token) + ",\"refresh_token\":"
                        + quote(java.util.UUID.randomUUID().toString()) + ",\"token_type\":\"Bearer\"}}";
            } else {
                answer = "{\"success\":false,\"message\":\"wrong code\"}";
            }
        } else if (path.equals("user/verification") && method.equals("GET")) {
            answer = identityJson();
        } else if (path.equals("user/verification") && method.equals("PUT")) {
            Map<String, String> sent = ProfileEndpoints.multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            if (!sent.getOrDefault("nationalId", "").matches("\\d{10}")) {
                answer = "{\"success\":false,\"info\":\"national id must be 10 digits\"}";
            } else if (!sent.getOrDefault("phone", "").matches("09\\d{9}") || !sent.containsKey("file")) {
                answer = "{\"success\":false,\"info\":\"a mobile number and a picture are required\"}";
            } else {
                identity.putAll(sent);
                identityStatus = "verifying";
                identityCode = String.format(Locale.ROOT, "%05d", random.nextInt(100000));
                answer = identityJson();
            }
        } else if (path.equals("user/verification") && method.equals("PATCH")) {
            String code = form(String.valueOf(exchange.getRequestURI().getRawQuery())).getOrDefault("code", "");
            boolean right = !identityCode.isEmpty() && identityCode.equals(code);
            if (right) {
                identityStatus = "verified";
                identityCode = "";
            }
            answer = right ? "{\"success\":true}" : "{\"success\":false,\"message\":\"wrong code\"}";
        } else if (path.equals("user/verification/resendSms")) {
            if (!identityCode.isEmpty()) identityCode = String.format(Locale.ROOT, "%05d", random.nextInt(100000));
            answer = "{\"success\":" + !identityCode.isEmpty() + ",\"message\":" + quote(identityCode.isEmpty() ? "no code to send" : "code sent again") + "}";
        } else if (path.equals("notification/id") && method.equals("POST")) {
            notificationId = form(body).getOrDefault("notificationId", "");
            answer = "{\"success\":true}";
        } else if ((answer = travel.answer(method, path, exchange.getRequestURI().getQuery(), body, baseUrl())) != null) {
            // the flight endpoints
        } else if ((answer = insurance.answer(method, path, body, baseUrl())) != null) {
            // the insurance and geo-data endpoints
        } else if (mainScreen.answered(exchange, method, path, body)) {
            return;
        } else if ((answer = profile.answer(method, path, exchange.getRequestURI().getQuery(), body, baseUrl())) != null) {
            // the profile's account and referral endpoints
        } else if ((answer = cards.answer(method, path, exchange.getRequestURI().getQuery(), body)) != null) {
            // the IBAN, charity and money transfer endpoints
        } else if ((answer = internet.answer(method, path, body)) != null) {
            // the internet packages and buying one
        } else if ((answer = payments.answer(method, path, exchange.getRequestURI().getQuery(), body, payer(accessToken))) != null) {
            // the transactions, their payment and the shortcuts naming them
        } else if ((m = match("(ticket|dana)/([^/]+)\\.pdf", path)) != null
                && (lines = m.group(1).equals("ticket") ? travel.ticket(m.group(2)) : insurance.danaForm(m.group(2))) != null) {
            send(exchange, 200, "application/pdf", pdf(lines));
            return;
        } else if (path.equals("media/voice.wav")) {
            send(exchange, 200, "audio/wav", tone());
            return;
        } else if (path.equals("media/picture.png")) {
            // The image message's attachment: a plain placeholder picture, one solid colour.
            java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 160; x++) for (int y = 0; y < 90; y++) picture.setRGB(x, y, 0x3F51B5);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(picture, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
            return;
        } else {
            send(exchange, 404, "{\"success\":false,\"message\":\"not served: " + method + " " + path + "\"}");
            return;
        }
        send(exchange, answer.startsWith("!") ? 422 : 200, answer.startsWith("!") ? answer.substring(1) : answer);
    }

    /** The caller as a transaction's payer: the profile's name, else the phone of the access token's session. */
    private String payer(String accessToken) {
        return profile.name().isEmpty() ? sessions.getOrDefault(accessToken, "") : profile.name();
    }

    /** The voice message's attachment: one second of a 440 Hz tone, as 8 kHz 16-bit mono WAV. */
    private static byte[] tone() throws IOException {
        byte[] pcm = new byte[16000];
        for (int i = 0; i < 8000; i++) {
            short sample = (short) (Math.sin(2 * Math.PI * 440 * i / 8000) * 8000);
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(8000, 16, 1, true, false);
        java.io.ByteArrayOutputStream wav = new java.io.ByteArrayOutputStream();
        javax.sound.sampled.AudioSystem.write(new javax.sound.sampled.AudioInputStream(new java.io.ByteArrayInputStream(pcm), format, 8000),
                javax.sound.sampled.AudioFileFormat.Type.WAVE, wav);
        return wav.toByteArray();
    }

    /** A one-page A4 PDF of these text lines in Helvetica (a character beyond Latin-1 shows as '?'). */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^\\x00-\\xFF]", "?").replaceAll("([\\\\()])", "\\\\$1")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private String identityJson() {
        return "{\"success\":true,\"data\":{\"identityVerification\":{\"status\":" + quote(identityStatus)
                + ",\"firstName\":" + quote(identity.getOrDefault("firstName", ""))
                + ",\"lastName\":" + quote(identity.getOrDefault("lastName", ""))
                + ",\"nationalId\":" + quote(identity.getOrDefault("nationalId", ""))
                + ",\"phone\":" + quote(identity.getOrDefault("phone", "")) + ",\"file\":" + quote(identity.getOrDefault("file", ""))
                + ",\"bank\":{\"iban\":" + quote(identity.getOrDefault("iban", "")) + "}}"
                + ",\"helper\":{\"canBeEdited\":" + !identityStatus.equals("verified") + "}}}";
    }

    static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    /** The string fields of a flat JSON object. */
    static Map<String, String> jsonFields(String json) {
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        while (m.find()) fields.put(m.group(1), m.group(2).replace("\\\"", "\"").replace("\\\\", "\\"));
        return fields;
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The whole number a field gives; 0 for none or anything else. */
    static long number(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Stub server at " + stub.baseUrl());
    }
}
