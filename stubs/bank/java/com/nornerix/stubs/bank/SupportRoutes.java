/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * SupportRoutes: help & support and live-chat routes (registered by BankServer's constructor). Seed section
 * "support": {"supportTypes": [{id, supportTypeName, supportDescription, supportImageURL}], "tickets": [{username,
 * supportTypeId, title, description, status, transactional, created, comments: [{comment, commentBy,
 * commentDate}]}], "chatMenu": {greeting texts, botName, organizationImageUrl, categories: [{isChat, name,
 * iconUrl, sortOrder, topics}]}, "socketPrefix"}. New tickets are validated (title, description, a known support
 * type), start IN_REVIEW, and keep their screenshots as files served at /files/...; a ticket PDF is made on
 * request. Chat messages are the ones the chat stand-in (stubs/chat ChatServer) stores; the history route pages
 * them newest page first, each page oldest message first.
 */
package com.nornerix.stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nornerix.stubs.chat.ChatServer;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SupportRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Most screenshots one ticket may carry. */
    static final int MAX_SCREENSHOTS = 5;

    private SupportRoutes() {}

    static void register(BankServer s) {
        Bank bank = s.bank;
        s.get("api/supportType/getAllSupportType", req -> {
            req.user();
            return ok("supportTypeLists", supportTypes(bank));
        });
        s.post("api/ticket/addTickets", req -> addTicket(bank, req));
        s.get("api/ticket/fetchAllTickets", req -> {
            Customer c = req.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> t : tickets(bank)) if (c.username.equals(t.get("username"))) mine.add(view(bank, t));
            Collections.reverse(mine); // newest first
            return ok("details", mine);
        });
        s.post("api/pdf/generateTicketPDF", req -> ticketPdf(bank, req));
        s.get("api/external-chat", req -> {
            req.user();
            Map<String, Object> r = ok("detail", section(bank).getAsJsonObject("chatMenu"));
            r.put("success", true);
            return r;
        });
        s.get("api/external-chat/messages", req -> chatHistory(bank, req));
    }

    /** The chat id of a customer's live chat (the user details carry it to the app). */
    static String chatId(Customer c) {
        return "chat-" + c.username;
    }

    /** The chat fields of a customer's user details: chatId, socketURl (the running chat stand-in), socketPrefix. */
    static Map<String, Object> chatDetails(Bank bank, Customer c) {
        Map<String, Object> m = new LinkedHashMap<>();
        ChatServer chat = ChatServer.current();
        m.put("chatId", chatId(c));
        m.put("socketURl", chat == null ? "" : chat.url());
        m.put("socketPrefix", section(bank).get("socketPrefix").getAsString());
        return m;
    }

    private static Map<String, Object> addTicket(Bank bank, Req req) {
        Customer c = req.user();
        String title = trim(req.param("title")), description = trim(req.param("description"));
        if (title.isEmpty()) throw ApiError.bad("Please add a title");
        if (description.isEmpty()) throw ApiError.bad("Description is empty");
        JsonObject type = supportType(bank, req.param("supportTypeId"));
        if (type == null) throw ApiError.bad("Please select the nature of your problem");
        if (req.files().size() > MAX_SCREENSHOTS) throw ApiError.bad("At most " + MAX_SCREENSHOTS + " screenshots");
        Map<String, Object> t;
        synchronized (bank) {
            List<Map<String, Object>> all = tickets(bank);
            t = ticket(all.size() + 1, c.username, type, title, description, "IN_REVIEW",
                    Boolean.parseBoolean(req.param("transactional")), LocalDateTime.now().format(TIME));
            t.put("transactionIdentifier", req.param("transactionIdentifier"));
            List<String> shots = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : req.files().entrySet()) {
                if (f.getValue().length == 0) continue;
                String name = "ticket-" + t.get("id") + "-" + shots.size() + ".jpg";
                bank.store("files").put(name, f.getValue());
                shots.add("files/" + name);
            }
            t.put("screenshots", shots);
            all.add(t);
        }
        return ok("details", "Your ticket #" + t.get("id") + " has been submitted. Our team will get back to you soon.");
    }

    private static Map<String, Object> ticketPdf(Bank bank, Req req) {
        Customer c = req.user();
        String id = trim(req.param("transactionIdentifier")), service = trim(req.param("uniqueIdentifier"));
        List<String> lines = new ArrayList<>();
        for (Map<String, Object> t : tickets(bank)) {
            if (c.username.equals(t.get("username")) && id.equals(String.valueOf(t.get("id")))) {
                lines.add("Support ticket #" + id);
                lines.add("Title: " + t.get("title"));
                lines.add("Status: " + t.get("supportStatusType"));
                lines.add("Created: " + t.get("ticketCreation"));
            }
        }
        if (lines.isEmpty()) {
            for (Account a : c.accounts) {
                for (Txn x : bank.transactions(a.number)) {
                    if (!x.id.equals(id)) continue;
                    lines.add("Ticket " + (service.isEmpty() ? "" : service + " ") + "for transaction " + x.id);
                    lines.add("Account: " + x.account + " (" + x.side + ")");
                    lines.add("Amount: NPR " + x.amount.toPlainString());
                    lines.add("Date: " + x.dateTime);
                    lines.add("Remarks: " + (x.remarks == null ? "" : x.remarks));
                }
            }
        }
        if (lines.isEmpty()) throw ApiError.bad("No ticket found for " + id);
        String name = "ticket-" + id.replaceAll("[^A-Za-z0-9_-]", "") + ".pdf";
        bank.store("files").put(name, pdf(lines));
        Map<String, Object> r = ok("detail", Map.of("URL", "files/" + name));
        Map<String, String> details = new LinkedHashMap<>();
        details.put("transactionIdentifier", id);
        details.put("uniqueIdentifier", service);
        r.put("details", details);
        return r;
    }

    private static Map<String, Object> chatHistory(Bank bank, Req req) {
        Customer c = req.user();
        String chatId = trim(req.param("chatId"));
        if (!chatId.equals(chatId(c))) throw new ApiError(403, Map.of("message", "Not your chat"));
        int page = number(req.param("page"), 0), size = number(req.param("size"), 20);
        if (page < 0 || size < 1) throw ApiError.bad("Invalid page");
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Map<String, Object>> all = ChatServer.messages(bank);
        synchronized (all) {
            for (Map<String, Object> m : all) if (chatId.equals(m.get("chatId"))) mine.add(m);
        }
        int total = mine.size(), pages = (total + size - 1) / size;
        int end = Math.max(0, total - page * size), start = Math.max(0, end - size); // page 0 = newest
        Map<String, Object> pageable = new LinkedHashMap<>();
        pageable.put("pageNumber", page);
        pageable.put("pageSize", size);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("content", new ArrayList<>(mine.subList(start, end)));
        detail.put("pageable", pageable);
        detail.put("totalPages", pages);
        detail.put("totalElements", total);
        detail.put("number", page);
        detail.put("size", size);
        detail.put("first", page == 0);
        detail.put("last", page >= pages - 1);
        Map<String, Object> r = ok("detail", detail);
        r.put("success", true);
        return r;
    }

    /** The tickets of all customers, oldest first (seeded ones first; a live list in the bank's state). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tickets(Bank bank) {
        synchronized (bank) {
            Map<String, Object> store = bank.store("support");
            List<Map<String, Object>> all = (List<Map<String, Object>>) store.get("tickets");
            if (all != null) return all;
            all = Collections.synchronizedList(new ArrayList<>());
            for (JsonElement e : section(bank).getAsJsonArray("tickets")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> t = ticket(all.size() + 1, o.get("username").getAsString(),
                        supportType(bank, o.get("supportTypeId").getAsString()), o.get("title").getAsString(),
                        o.get("description").getAsString(), o.get("status").getAsString(),
                        o.get("transactional").getAsBoolean(), o.get("created").getAsString());
                t.put("comments", BankServer.GSON.fromJson(o.getAsJsonArray("comments"), List.class));
                all.add(t);
            }
            store.put("tickets", all);
            return all;
        }
    }

    private static Map<String, Object> ticket(int id, String username, JsonObject type, String title, String description,
                                              String status, boolean transactional, String created) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", String.valueOf(id));
        t.put("username", username);
        t.put("supportType", type);
        t.put("title", title);
        t.put("description", description);
        t.put("supportStatusType", status);
        t.put("assignedAdminId", null);
        t.put("screenshots", new ArrayList<String>());
        t.put("comments", new ArrayList<>());
        t.put("ticketCreation", created);
        t.put("transactional", transactional);
        return t;
    }

    /** A ticket as the app reads it: userId (the customer's number in the bank) instead of the user name. */
    private static Map<String, Object> view(Bank bank, Map<String, Object> t) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        v.remove("username");
        List<Customer> customers = bank.customers();
        for (int i = 0; i < customers.size(); i++) {
            if (customers.get(i).username.equals(t.get("username"))) v.put("userId", i + 1);
        }
        return v;
    }

    private static JsonArray supportTypes(Bank bank) {
        return section(bank).getAsJsonArray("supportTypes");
    }

    private static JsonObject supportType(Bank bank, String id) {
        for (JsonElement e : supportTypes(bank)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(trim(id))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject section(Bank bank) {
        return bank.seed().getAsJsonObject("support");
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", "success");
        r.put("message", "Success");
        r.put(key, value);
        return r;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("Invalid number " + s);
        }
    }

    /** A one-page PDF showing the lines in Helvetica (offsets in the xref table are counted). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String l : lines) {
            text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.writeBytes(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }
}
