// Stand-in for the SOAP stock server the app talks to, which can't be had here. It answers each
// request by the element inside soap:Body, computing every reply from the request and from the
// plain data files in stubs/server/data (users, texts, designs, tables, debtors, images). Stock and
// bookings live in memory for its run. Built with the tests, not into the app:
//   java -cp target/test-classes com.ixmelia.stockserver.StockServer PORT [DATA_DIR]
package com.ixmelia.stockserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

public class StockServer {

    private static final int PAGE = 20;

    private final Path data;
    private final HttpServer http;
    private final Map<String, String[]> users = new HashMap<>();
    private final Map<String, Map<String, String>> texts = new HashMap<>();
    private final Map<String, List<String[]>> tables = new HashMap<>();
    private final List<String> debtors = new ArrayList<>();
    private final List<Element> designs = new ArrayList<>();

    public StockServer(int port, Path data) throws Exception {
        this.data = data;
        for (String[] user : read("users.txt")) {
            users.put(user[0], user);
        }
        List<String[]> textRows = read("texts.txt");
        for (int lng = 1; lng < textRows.get(0).length; lng++) {
            Map<String, String> language = new LinkedHashMap<>();
            for (String[] row : textRows.subList(1, textRows.size())) {
                language.put(row[0], row[lng]);
            }
            texts.put(textRows.get(0)[lng], language);
        }
        for (String[] debtor : read("debtors.txt")) {
            debtors.add(debtor[0]);
        }
        for (String table : new String[]{"Stock_control", "Work_order", "Maintenance_object", "Account"}) {
            tables.put(table, read(table + ".txt"));
        }
        NodeList list = parse(Files.newInputStream(data.resolve("designs.xml"))).getElementsByTagName("design");
        for (int i = 0; i < list.getLength(); i++) {
            designs.add((Element) list.item(i));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        StockServer server = new StockServer(Integer.parseInt(args[0]),
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        server.start();
        System.out.println("Stock server on 127.0.0.1:" + server.port());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private List<String[]> read(String name) throws IOException {
        try (Stream<String> lines = Files.lines(data.resolve(name), StandardCharsets.UTF_8)) {
            return lines.filter(l -> !l.isEmpty() && !l.startsWith("#"))
                    .map(l -> l.split("\\|", -1)).collect(Collectors.toList());
        }
    }

    private static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        try (InputStream stream = in) {
            return factory.newDocumentBuilder().parse(stream);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try {
            Element body = (Element) parse(exchange.getRequestBody())
                    .getElementsByTagNameNS("*", "Body").item(0);
            Element request = firstChild(body);
            String name = request.getLocalName();
            reply = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<" + name + "Response>" + answer(name, request) + "</" + name + "Response>"
                    + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            reply = ("Bad request: " + e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private String answer(String name, Element request) throws IOException {
        if (name.equals("testService")) {
            return msg("Success");
        }
        if (name.equals("getTranslation")) {
            return translation(value(request, "lng"));
        }
        if (name.equals("getFileList")) {
            return fileList();
        }
        if (name.equals("getFile")) {
            return file(value(request, "cRowid"));
        }
        String refusal = checkUser(request);
        if (refusal != null) {
            return msg(refusal);
        }
        String cTable = value(request, "cTable");
        String cType = value(request, "cType");
        String cSubType = value(request, "cSubType");
        switch (name) {
            case "apilogin":
                return msg("Success");
            case "getUserSettings":
                return "<APIUserSettings><APIUserSettingsRow><expirationTime>"
                        + users.get(value(request, "userlogin"))[2]
                        + "</expirationTime></APIUserSettingsRow></APIUserSettings>" + msg("Success");
            case "getDesignList":
                return designList();
            case "getDesign":
            case "getBrowseDesign":
                return design(cTable, cType, cSubType);
            case "getBrowseData":
                return browseData(cTable, value(request, "cRowid"), value(request, "searchString"),
                        Integer.parseInt(value(request, "skipRecs")));
            case "getData":
                return data(cTable, value(request, "cRowid"));
            case "addData":
                return addData(cSubType, request.getElementsByTagNameNS("*", "APIdataRow"));
            default:
                return msg("Unknown request " + name);
        }
    }

    /** Null for a known user with the right password; else the refusal. */
    private String checkUser(Element request) {
        String login = value(request, "userlogin");
        String[] user = users.get(login);
        if (user == null) {
            return "Unknown user " + login;
        }
        if (!md5Base64(user[1]).equals(value(request, "passwdmd5"))) {
            return "Wrong password";
        }
        return null;
    }

    static String md5Base64(String password) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return Base64.getEncoder().encodeToString(md5.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String translation(String lng) {
        Map<String, String> language = texts.getOrDefault(lng, texts.get("GBP"));
        StringBuilder out = new StringBuilder("<APILanguage>");
        for (Map.Entry<String, String> text : language.entrySet()) {
            out.append("<APILanguageRow>").append(element("ref", text.getKey()))
                    .append(element("txt", text.getValue())).append("</APILanguageRow>");
        }
        return out.append("</APILanguage>").append(msg("Success")).toString();
    }

    private String designList() {
        StringBuilder out = new StringBuilder("<APIProgram>");
        for (Element design : designs) {
            out.append("<APIProgramRow>").append(element("cTable", design.getAttribute("cTable")))
                    .append(element("cType", design.getAttribute("cType")))
                    .append(element("cSubType", design.getAttribute("cSubType"))).append("</APIProgramRow>");
        }
        return out.append("</APIProgram>").append(msg("Success")).toString();
    }

    private String design(String cTable, String cType, String cSubType) {
        for (Element design : designs) {
            if (design.getAttribute("cTable").equals(cTable) && design.getAttribute("cType").equals(cType)
                    && design.getAttribute("cSubType").equals(cSubType)) {
                StringBuilder out = new StringBuilder();
                write(design, out);
                return out + msg("Success");
            }
        }
        return msg("Unknown design " + cTable + "/" + cType + "/" + cSubType);
    }

    /** The children of node, compact; a Debtor field offers the server's debtors. */
    private void write(Node node, StringBuilder out) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.TEXT_NODE && !child.getNodeValue().trim().isEmpty()) {
                out.append(escape(child.getNodeValue().trim()));
            } else if (child.getNodeType() == Node.ELEMENT_NODE) {
                out.append("<").append(child.getNodeName()).append(">");
                write(child, out);
                if (child.getNodeName().equals("APIDesignRow") && value((Element) child, "fieldID").equals("Debtor")) {
                    out.append(element("possibleValues", String.join(",", debtors)));
                }
                out.append("</").append(child.getNodeName()).append(">");
            }
        }
    }

    private String fileList() throws IOException {
        StringBuilder out = new StringBuilder("<APIFile>");
        try (Stream<Path> files = Files.list(data.resolve("images"))) {
            for (Path file : files.sorted().collect(Collectors.toList())) {
                out.append("<APIFileRow>").append(element("fileID", file.getFileName().toString()))
                        .append(element("fileName", file.getFileName().toString()))
                        .append(element("fileSize", String.valueOf(Files.size(file))))
                        .append(element("modifyTime", Files.getLastModifiedTime(file).toString()))
                        .append("</APIFileRow>");
            }
        }
        return out.append("</APIFile>").append(msg("Success")).toString();
    }

    private String file(String name) throws IOException {
        Path file = data.resolve("images").resolve(Paths.get(name).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            return msg("Unknown file " + name);
        }
        return element("Data_Body", Base64.getEncoder().encodeToString(Files.readAllBytes(file))) + msg("Success");
    }

    /** A row's list text: its key, then its first field. */
    private static String text(String[] row) {
        return row[0] + "\n" + row[3];
    }

    private String browseData(String cTable, String parent, String search, int skip) {
        List<String[]> table = tables.get(cTable);
        if (table == null) {
            return msg("Unknown table " + cTable);
        }
        // the app doubles quotes for an SQL literal
        String needle = search.replace("''", "'").toLowerCase(Locale.ROOT);
        List<String[]> rows = new ArrayList<>();
        for (String[] row : table.subList(1, table.size())) {
            if ((parent.isEmpty() || parent.equals(row[1]))
                    && (row[0].toLowerCase(Locale.ROOT).contains(needle) || text(row).toLowerCase(Locale.ROOT).contains(needle))) {
                rows.add(row);
            }
        }
        StringBuilder out = new StringBuilder("<APIBrowseData>");
        for (String[] row : rows.subList(Math.min(skip, rows.size()), Math.min(skip + PAGE, rows.size()))) {
            out.append("<APIBrowseDataRow>").append(element("cRowid", row[0])).append(element("cKey", row[0]))
                    .append(element("cText", text(row))).append(element("cImageID", row[2]))
                    .append("</APIBrowseDataRow>");
        }
        return out.append("</APIBrowseData>").append(msg("Success")).toString();
    }

    private String data(String cTable, String cRowid) {
        List<String[]> table = tables.get(cTable);
        String[] row = table == null ? null : find(table, 0, cRowid);
        if (row == null) {
            return msg("Unknown row " + cTable + "/" + cRowid);
        }
        StringBuilder out = new StringBuilder("<APIdata>");
        String[] header = table.get(0);
        for (int column = 0; column < header.length; column++) {
            if (column != 1 && column != 2) {
                out.append("<APIdataRow>").append(element("cTable", cTable)).append(element("cField", header[column]))
                        .append(element("cValue", row[column])).append("</APIdataRow>");
            }
        }
        return out.append("</APIdata>").append(msg("Success")).toString();
    }

    private static String[] find(List<String[]> table, int column, String value) {
        for (String[] row : table.subList(1, table.size())) {
            if (row[column].equals(value)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Checks a transaction against the stock. One sent with lVerified "false" (Commit) is booked
     * when valid, and answered with lVerified TRUE; one sent for Verify is only checked.
     */
    private String addData(String kind, NodeList rows) {
        Map<String, String> in = new HashMap<>();
        for (int i = 0; i < rows.getLength(); i++) {
            in.put(value((Element) rows.item(i), "cField"), value((Element) rows.item(i), "cValue"));
        }
        List<String[]> stock = tables.get("Stock_control");
        String[] item = in.getOrDefault("SP_key", "").isEmpty()
                ? find(stock, 4, in.getOrDefault("Barcode", "")) : find(stock, 0, in.get("SP_key"));
        Map<String, String> out = new LinkedHashMap<>();
        String error = null;
        String message = "";
        boolean mismatch = false;
        int quantity = 0;
        int onHand = item == null ? 0 : Integer.parseInt(item[5]);
        if (item == null) {
            error = "Unknown stock item";
        } else {
            out.put("SP_key", item[0]);
            out.put("SP_name", item[3]);
            String field = kind.equals("Inventory") ? "Quantity_physical" : "Quantity";
            try {
                quantity = Integer.parseInt(in.getOrDefault(field, "").trim());
            } catch (NumberFormatException e) {
                quantity = -1;
            }
            if (kind.equals("Information")) {
                out.put("Quantity_at_disp", String.valueOf(onHand));
                message = item[3] + ": " + onHand + " on hand";
            } else if (kind.equals("Inventory") ? quantity < 0 : quantity <= 0) {
                error = field.replace('_', ' ') + " must be above 0";
            } else if ((kind.equals("Removal") || kind.equals("Scrapping")) && quantity > onHand) {
                error = "Only " + onHand + " of " + item[0] + " on hand";
            } else if (kind.equals("Inventory")) {
                mismatch = quantity != onHand;
                if (mismatch) {
                    message = "Stock holds " + onHand;
                }
            }
        }
        boolean book = error == null && "false".equals(in.get("lVerified"));
        if (book) {
            switch (kind) {
                case "Removal":
                case "Scrapping":
                    item[5] = String.valueOf(onHand - quantity);
                    break;
                case "Return":
                    item[5] = String.valueOf(onHand + quantity);
                    break;
                case "Inventory":
                    item[5] = String.valueOf(quantity);
                    break;
                default:
                    break;
            }
        }
        out.put("lCorrect", error == null ? "TRUE" : "FALSE");
        out.put("lMismatch", mismatch ? "TRUE" : "FALSE");
        out.put("lVerified", error == null ? "TRUE" : "FALSE");
        out.put("messageText", error != null ? error : message);
        StringBuilder reply = new StringBuilder("<APIDataOut>");
        for (Map.Entry<String, String> field : out.entrySet()) {
            reply.append("<APIDataOutRow>").append(element("cField", field.getKey()))
                    .append(element("cValue", field.getValue())).append("</APIDataOutRow>");
        }
        return reply.append("</APIDataOut>").append(msg("Success")).toString();
    }

    /** Stock on hand of an item, as the server holds it now. */
    public String stock(String spKey) {
        return find(tables.get("Stock_control"), 0, spKey)[5];
    }

    private static Element firstChild(Node node) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) child;
            }
        }
        throw new IllegalArgumentException("empty " + node.getNodeName());
    }

    /** The text of the first element of that local name below root, or "". */
    private static String value(Element root, String name) {
        NodeList found = root.getElementsByTagNameNS("*", name);
        return found.getLength() == 0 ? "" : found.item(0).getTextContent();
    }

    private static String msg(String text) {
        return element("msgtext", text);
    }

    private static String element(String name, String text) {
        return "<" + name + ">" + escape(text) + "</" + name + ">";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
