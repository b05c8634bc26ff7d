/*
 * Part of the stand-in back end (see StubServer): the transactions the user starts and how they
 * are paid, computed from the requests and this in-memory state (each transaction, its state, the
 * shortcuts naming transactions) and the wallet it shares with StubServer. The bank gateway is a
 * payment service that can't be had: its page answers unpaid, and only a test's call of markPaid
 * marks a transaction paid.
 *
 * Served: transaction (the list: page, kind flags, e.g. ?topUp=true&page=1, and the filters bankCard
 * and today), transaction/{id}
 * (GET: one transaction; DELETE: removes it), pay/credit (pays from the wallet when its credit
 * covers the amount, and takes it off), pay/gateway/{token} (the gateway page), mpl/parsian/init
 * and validate (the in-app payment's token, of the payment library's type for the transaction's
 * kind, and its check) and user/shortcuts (add, list, delete; each names its transaction, title
 * included). A transaction is named by its identifier or its payment token. Each transaction
 * carries the text its result shares (title, amount, tracking code, state) and its payer: the
 * caller StubServer names (the profile's name, else the session's phone) and the number charged.
 *
 * For the other endpoint files, whose endpoints open transactions:
 * - open(kind, type, amountRial, title, detail) opens an unpaid transaction and returns the
 *   PaymentResponse JSON to answer with. kind names what is bought (the list's flag, the key of
 *   onPaid); type is the app's Transaction type, which picks the result sheet (topUp, transfer,
 *   bill, info, card, detailed, full, simple, charge, credit); detail is the JSON object the app
 *   reads as the transaction's detail (null for none).
 * - onPaid(kind, hook) calls hook(identifier, detail) when a transaction of that kind is paid, by
 *   wallet credit or by markPaid (e.g. to issue a ticket or count a donation).
 * - detail(identifier, detail) replaces a transaction's detail (e.g. a ticket's code once issued).
 * - markPaid(identifierOrToken) is the bank's confirmation, for tests only.
 */
package stubs.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Payments {
    private static final int PAGE = 10;

    /** identifier → {kind, type, amountRial, title, detail, token, date, paidBy ("" while unpaid), tracking code}. */
    private final Map<String, String[]> transactions = new LinkedHashMap<>();
    private final Map<String, BiConsumer<String, String>> hooks = new LinkedHashMap<>();
    private final List<String> shortcuts = new ArrayList<>();
    private final ProfileEndpoints.Wallet walletRial;
    private final Supplier<String> baseUrl;
    private int next = 1;

    Payments(ProfileEndpoints.Wallet walletRial, Supplier<String> baseUrl) {
        this.walletRial = walletRial;
        this.baseUrl = baseUrl;
    }

    /** Opens an unpaid transaction; the PaymentResponse JSON that the opening endpoint answers. */
    public synchronized String open(String kind, String type, long amountRial, String title, String detail) {
        String identifier = "P" + next++;
        String token = Long.toHexString(Math.abs((identifier + amountRial + title).hashCode()) + 0x100000000L);
        transactions.put(identifier, new String[]{kind, type, String.valueOf(amountRial), title,
                detail == null ? "null" : detail, token, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")), "", ""});
        long credit = walletRial.credit();
        // Credit is not bought with credit: adding credit offers the other ways only.
        boolean wallet = credit > 0 && !kind.equals("addCredit");
        boolean covers = wallet && credit >= amountRial;
        String page = baseUrl.get() + "pay/gateway/" + token;
        String balance = "موجودی کیف پول: " + credit + " ریال";
        String shortage = covers || !wallet ? "" : "کسری: " + (amountRial - credit) + " ریال";
        return "{\"success\":true,\"url\":" + StubServer.quote(page) + ",\"paymentInfo\":{\"isPayable\":true,\"isCreditAvailable\":" + covers
                + ",\"isCreditEnabled\":" + wallet + ",\"canPayWithCredit\":" + covers + ",\"isWallet\":" + wallet
                + ",\"isCredit\":" + covers + ",\"isOnline\":true,\"title\":" + StubServer.quote(balance) + ",\"description\":"
                + StubServer.quote(shortage) + ",\"message\":" + StubServer.quote(shortage) + ",\"fallbackUrl\":" + StubServer.quote(page)
                + "},\"data\":{\"identifier\":" + StubServer.quote(identifier) + ",\"token\":" + StubServer.quote(token)
                + ",\"amount\":\"" + amountRial + "\",\"isCreditPaymentAvailable\":" + wallet + ",\"isCreditEnough\":" + covers
                + ",\"creditBalance\":" + StubServer.quote(balance) + ",\"creditShortage\":" + StubServer.quote(shortage) + "}}";
    }

    /** hook(identifier, detail) runs when a transaction of this kind is paid. */
    public synchronized void onPaid(String kind, BiConsumer<String, String> hook) {
        hooks.put(kind, hook);
    }

    /** Replaces the transaction's detail JSON. */
    public synchronized void detail(String identifier, String detail) {
        transactions.get(identifier)[4] = detail;
    }

    /** The bank's confirmation of an online payment: only a test calls this. False when unknown or already paid. */
    public synchronized boolean markPaid(String identifierOrToken) {
        String identifier = find(identifierOrToken);
        return identifier != null && pay(identifier, "gateway");
    }

    private boolean pay(String identifier, String way) {
        String[] t = transactions.get(identifier);
        if (!t[7].isEmpty()) return false;
        t[7] = way;
        t[8] = String.format(Locale.ROOT, "%06d", Math.abs(t[5].hashCode()) % 1000000);
        BiConsumer<String, String> hook = hooks.get(t[0]);
        if (hook != null) hook.accept(identifier, t[4]);
        return true;
    }

    /** The identifier of the transaction with this identifier or token; null for none. */
    private String find(String identifierOrToken) {
        if (transactions.containsKey(identifierOrToken)) return identifierOrToken;
        for (Map.Entry<String, String[]> e : transactions.entrySet()) {
            if (e.getValue()[5].equals(identifierOrToken)) return e.getKey();
        }
        return null;
    }

    /** The answer of a served endpoint ("!" before a refusal), or null when this part serves none at that path; payer names the caller. */
    synchronized String answer(String method, String path, String query, String body, String payer) {
        Map<String, String> q = StubServer.form(query == null ? "" : query);
        Matcher m;
        if (path.equals("transaction") && method.equals("GET")) {
            // Beside the kinds, two filters: bankCard (paid at the bank's gateway) and today (started today).
            boolean bankCard = "true".equals(q.remove("bankCard"));
            String day = "true".equals(q.remove("today")) ? LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) : "";
            List<String> kinds = new ArrayList<>();
            for (Map.Entry<String, String> flag : q.entrySet()) if (flag.getValue().equals("true")) kinds.add(flag.getKey());
            List<String> found = new ArrayList<>();
            for (String id : transactions.keySet()) {
                String[] t = transactions.get(id);
                if ((kinds.isEmpty() || kinds.contains(t[0])) && (!bankCard || t[7].equals("gateway")) && t[6].startsWith(day)) found.add(0, id);
            }
            int page = Math.max(1, (int) StubServer.number(q.getOrDefault("page", "1")));
            return list(found.subList(Math.min(found.size(), (page - 1) * PAGE), Math.min(found.size(), page * PAGE)), found.size(), payer);
        }
        if ((m = StubServer.match("transaction/([^/]+)", path)) != null && (method.equals("GET") || method.equals("DELETE"))) {
            String id = find(m.group(1));
            if (id == null) return "!{\"success\":false,\"message\":\"تراکنش پیدا نشد\"}";
            if (method.equals("GET")) return list(List.of(id), 1, payer);
            transactions.remove(id);
            shortcuts.remove(id);
            return "{\"success\":true,\"message\":\"تراکنش حذف شد\"}";
        }
        if (path.equals("pay/credit") && method.equals("POST")) {
            String id = find(StubServer.form(body).getOrDefault("identifier", ""));
            if (id == null) return "!{\"success\":false,\"message\":\"تراکنش پیدا نشد\"}";
            String[] t = transactions.get(id);
            if (!t[7].isEmpty()) return "!{\"success\":false,\"message\":\"این تراکنش پرداخت شده است\"}";
            long amount = Long.parseLong(t[2]);
            if (walletRial.credit() < amount) return "!{\"success\":false,\"message\":\"موجودی کیف پول کافی نیست\"}";
            walletRial.add(-amount);
            pay(id, "credit");
            return list(List.of(id), 1, payer);
        }
        if ((m = StubServer.match("pay/gateway/([^/]+)", path)) != null) {
            String id = find(m.group(1));
            if (id == null) return "!{\"success\":false,\"message\":\"تراکنش پیدا نشد\"}";
            return "{\"success\":false,\"paid\":" + !transactions.get(id)[7].isEmpty() + ",\"message\":\"درگاه بانک در دسترس نیست؛ پرداخت انجام نشد\"}";
        }
        if ((m = StubServer.match("mpl/parsian/(init|validate)", path)) != null && method.equals("POST")) {
            Map<String, String> f = StubServer.form(body);
            String id = find(f.getOrDefault("identifier", ""));
            if (id == null) return "!{\"success\":false,\"message\":\"تراکنش پیدا نشد\"}";
            String mplToken = "M" + transactions.get(id)[5];
            if (m.group(1).equals("validate")) {
                if (!mplToken.equals(f.get("token"))) return "!{\"success\":false,\"message\":\"توکن نادرست است\"}";
                return list(List.of(id), 1, payer);
            }
            if (!transactions.get(id)[7].isEmpty()) return "!{\"success\":false,\"message\":\"این تراکنش پرداخت شده است\"}";
            // The payment library's own types (PaymentDialog.PaymentMode): 2 top-up, 3 bill, 1 any other purchase.
            String kind = transactions.get(id)[0];
            int type = kind.equals("topUp") ? 2 : kind.equals("bill") ? 3 : 1;
            return "{\"success\":true,\"tokenInfo\":{\"type\":" + type + ",\"token\":" + StubServer.quote(mplToken) + "}}";
        }
        if (path.equals("user/shortcuts") || (m = StubServer.match("user/shortcuts/([^/]+)", path)) != null) {
            if (method.equals("POST")) {
                String id = find(StubServer.form(body).getOrDefault("transactionId", ""));
                if (id == null) return "!{\"success\":false,\"message\":\"تراکنش پیدا نشد\"}";
                if (!shortcuts.contains(id)) shortcuts.add(id);
            } else if (method.equals("DELETE") && m != null) {
                shortcuts.remove(find(m.group(1)));
            }
            StringBuilder items = new StringBuilder();
            for (String id : shortcuts) items.append(items.length() > 0 ? "," : "").append(json(id, payer));
            return "{\"success\":true,\"data\":{\"shortcuts\":[" + items + "]}}";
        }
        return null;
    }

    private String list(List<String> ids, int total, String payer) {
        StringBuilder items = new StringBuilder();
        for (String id : ids) items.append(items.length() > 0 ? "," : "").append(json(id, payer));
        return "{\"success\":true,\"data\":{\"transactions\":[" + items + "],\"totalTransactionsCount\":" + total + "}}";
    }

    /**
     * A transaction as the app reads it; its payer's isSuccessful (and a bill's isPaid, a source's isSuccess) tells whether it is
     * paid, and its phone is the number charged (the detail's first phoneNumber).
     */
    private String json(String id, String payer) {
        String[] t = transactions.get(id);
        boolean paid = !t[7].isEmpty();
        String state = !paid ? "پرداخت نشده" : t[7].equals("credit") ? "پرداخت شده از کیف پول" : "پرداخت شده";
        String text = t[3] + "\nمبلغ: " + t[2] + " ریال" + (t[8].isEmpty() ? "" : "\nکد پیگیری: " + t[8]) + "\n" + state;
        Matcher phone = Pattern.compile("\"phoneNumber\":\"([^\"]+)\"").matcher(t[4]);
        return "{\"id\":" + StubServer.quote(id) + ",\"identifier\":" + StubServer.quote(id) + ",\"type\":" + StubServer.quote(t[1])
                + ",\"title\":" + StubServer.quote(t[3]) + ",\"amount\":" + StubServer.quote(t[2]) + ",\"priceRial\":" + StubServer.quote(t[2])
                + ",\"date\":" + StubServer.quote(t[6]) + ",\"paymentTime\":" + StubServer.quote(paid ? t[6] : "")
                + ",\"trackingCode\":" + StubServer.quote(t[8]) + ",\"trackingNumber\":" + StubServer.quote(t[8])
                + ",\"description\":" + StubServer.quote(t[3] + "، " + state) + ",\"text\":" + StubServer.quote(text).replace("\n", "\\n")
                + ",\"paymentMethod\":{\"title\":" + StubServer.quote(state) + "},\"payer\":{\"fullName\":" + StubServer.quote(payer)
                + ",\"phone\":" + StubServer.quote(phone.find() ? phone.group(1) : "") + ",\"isSuccessful\":" + paid + ",\"isVerified\":true},\"detail\":"
                + t[4].replace("\"billDetails\":{", "\"billDetails\":{\"isPaid\":" + paid + ",").replace("\"source\":{", "\"source\":{\"isSuccess\":" + paid + ",") + "}";
    }
}
