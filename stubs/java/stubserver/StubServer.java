// Replacement server for the app's remote services: the HTTP side (see the class comment).
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Replacement for the app's remote services, which no longer exist: sign-in, purchase list and
 * purchase details (/trading), product search (/shopping), buying options (/finding), cart and
 * checkout (/buy), wish list (/wishlist), search suggestions (/autocomplete), tracking beacons
 * (/tracking) and product photos (/images). It listens on 127.0.0.1:18080, the address that
 * src/main/assets/configuration.properties names, reads its data from stubs/data (or the
 * directory in the system property stubserver.data) and keeps tokens, carts, orders and wish
 * lists in memory. Every answer is computed from that data, in the shape the app's parsers read.
 * <p>
 * Start: from the repository root, {@code java -cp target/classes stubserver.StubServer} after a
 * build, or {@link #start()} from a test.
 * <p>
 * Test users (user / password): buyer1 / secret1 (24 past orders), buyer2 / secret2 (2 past
 * orders), buyer3 / secret3 (none; the checkout tests buy with it). Incentive codes: SAVE5
 * (5.00), TAKE10 (10.00), BIG50 (50.00, capped at the cart total).
 */
public final class StubServer {

	public static final int PORT = 18080;

	private static Store store;
	private static byte[] image;
	private static HttpServer server;

	private StubServer() {
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Stub server listening on http://127.0.0.1:" + PORT);
	}

	/** Starts the server once per JVM; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (store != null) {
			return;
		}
		Path dir = Path.of(System.getProperty("stubserver.data", "stubs/data"));
		store = new Store(dir);
		image = Files.readAllBytes(dir.resolve("image.png"));
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (BindException e) {
			// Another instance (started alone, through main) already answers on the port.
			System.out.println("Stub server: port " + PORT + " is in use, using the running instance");
			return;
		}
		server.createContext("/", StubServer::handle);
		server.start();
	}

	private static void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "text/xml; charset=UTF-8";
		byte[] out;
		try {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (body.startsWith("<?xml")) {
				// The services read XML requests with a strict parser, which refuses an unknown encoding.
				try {
					DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
				} catch (Exception e) {
					throw new IllegalArgumentException(e);
				}
			}
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			Headers h = ex.getRequestHeaders();
			String host = h.getFirst("Host");
			String base = "http://" + (host == null ? "127.0.0.1:" + PORT : host);
			String service = ex.getRequestURI().getPath().replaceAll("^/+([^/]*).*", "$1");
			String text;
			synchronized (store) {
				switch (service) {
				case "trading" -> text = trading(String.valueOf(h.getFirst("X-EBAY-API-CALL-NAME")), body);
				case "shopping" -> text = search(q, base);
				case "finding" -> text = findHalfItems(body, base);
				case "buy" -> text = cart(String.valueOf(h.getFirst("X-EBAY-SOA-OPERATION-NAME")), body,
						store.user(h.getFirst("X-Ebay-Soa-Security-Token")));
				case "wishlist" -> text = wishlist(String.valueOf(h.getFirst("X-EBAY-SOA-OPERATION-NAME")), body,
						store.user(h.getFirst("X-Ebay-Soa-Security-Token")), base);
				case "autocomplete" -> {
					text = autocomplete(q);
					type = "application/json; charset=UTF-8";
				}
				// Beacons are answered OK and nothing is recorded, where a tracking service would
				// log each hit.
				case "tracking" -> {
					text = "OK";
					type = "text/plain; charset=UTF-8";
				}
				// Every /images path gets the same image.png bytes, whatever product the URL
				// names, where a real photo host sends that product's own photo.
				case "images" -> {
					text = null;
					type = "image/png";
				}
				default -> {
					text = "Not found";
					status = 404;
					type = "text/plain; charset=UTF-8";
				}
				}
			}
			out = text == null ? image : text.getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			status = 500;
			type = "text/plain; charset=UTF-8";
			out = ("Server error: " + e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	// ---- /trading: GetToken, GetOrders, GetItemTransactions

	private static String trading(String call, String body) {
		Xml x = new Xml(call + "Response");
		if (call.equals("GetToken")) {
			Store.User u = store.users.get(tag(body, "Username"));
			if (u == null || !u.password().equals(tag(body, "Password"))) {
				return tradingError(x, "931", "Invalid user name or password.");
			}
			return x.leaf("Ack", "Success").leaf("eBayAuthToken", store.issueToken(u)).end();
		}
		Store.User u = store.user(tag(body, "eBayAuthToken"));
		if (u == null) {
			return tradingError(x, "932", "Your session has expired. Please sign in again.");
		}
		if (call.equals("GetOrders")) {
			LocalDateTime from = time(tag(body, "CreateTimeFrom")), to = time(tag(body, "CreateTimeTo"));
			List<Store.Order> all = new ArrayList<>();
			for (Store.Order o : store.orders) {
				if (o.user == u && (from == null || !o.created.isBefore(from)) && (to == null || !o.created.isAfter(to))) {
					all.add(o);
				}
			}
			all.sort((a, b) -> b.created.compareTo(a.created));
			int size = num(tag(body, "EntriesPerPage"), 20), page = num(tag(body, "PageNumber"), 1);
			List<Store.Order> part = page(all, page, size);
			x.leaf("Ack", "Success").leaf("HasMoreOrders", page * size < all.size()).leaf("TotalNumberOfEntries", all.size());
			if (part.isEmpty()) {
				return x.empty("OrderArray").end();
			}
			x.open("OrderArray");
			for (Store.Order o : part) {
				Store.Product p = o.offer.product;
				// Every order is reported Completed, whatever has happened to it; the Trading
				// API's OrderStatus can also be Active or Cancelled.
				x.open("Order").leaf("OrderStatus", "Completed");
				x.leaf("Subtotal", Store.money(o.offer.price), "currencyID", "USD");
				x.leaf("Total", Store.money(o.offer.price + o.shippingCost - o.redeemed), "currencyID", "USD");
				x.open("ShippingAddress").leaf("CityName", u.city()).leaf("StateOrProvince", u.state()).close();
				x.leaf("ShippingService", o.shipping).leaf("ShippingServiceCost", Store.money(o.shippingCost), "currencyID", "USD");
				x.open("TransactionArray").open("Transaction");
				x.leaf("CreatedDate", o.created.format(Store.DATE)).leaf("TransactionID", o.transactionId);
				x.open("Item").leaf("ItemID", o.offer.id).open("AttributeArray");
				attribute(x, "ProductIDType", p.isbn10().isEmpty() ? "UPC" : "ISBN");
				attribute(x, "ProductIDValue", p.isbn10().isEmpty() ? p.upc() : p.isbn10());
				if (!p.ean13().isEmpty()) {
					attribute(x, "ProductIDValue2", p.ean13());
				}
				attribute(x, p.specName(), p.specValue());
				attribute(x, "Condition", o.offer.condition);
				x.close().leaf("Title", p.title()).close();
				x.close().close().close();
			}
			return x.end();
		}
		if (call.equals("GetItemTransactions")) {
			for (Store.Order o : store.orders) {
				if (o.user == u && o.offer.id.equals(tag(body, "ItemID")) && o.transactionId.equals(tag(body, "TransactionID"))) {
					// The Platform filter is not supported: it is ignored, noted by a Warning ack.
					x.leaf("Ack", tag(body, "Platform") != null ? "Warning" : "Success").open("Item");
					x.open("Seller").leaf("UserID", o.offer.seller.id()).close();
					return x.leaf("TrackingNumber", o.tracking).end();
				}
			}
			return tradingError(x, "10", "No such purchase.");
		}
		return tradingError(x, "2", "Unsupported call " + call + ".");
	}

	private static void attribute(Xml x, String label, String value) {
		x.open("Attribute", "attributeLabel", label).leaf("ValueLiteral", value).close();
	}

	private static String tradingError(Xml x, String code, String message) {
		x.leaf("Ack", "Failure").open("Errors").leaf("ShortMessage", message).leaf("LongMessage", message);
		return x.leaf("ErrorCode", code).end();
	}

	// ---- /shopping: keyword and category search, search by product id, product details

	private static String search(Map<String, String> q, String base) {
		Xml x = new Xml("FindHalfProductsResponse");
		List<Store.Product> hits;
		String ack = "Success";
		if (q.containsKey("QueryKeywords")) {
			hits = store.search(q.get("QueryKeywords"), domains(q));
		} else {
			String id = q.get("ProductID.Value");
			Store.Product p = id == null ? null
					: "Reference".equals(q.get("ProductID.type")) ? store.products.get(id) : store.byCode(id);
			if (p == null) {
				return tradingError(x, "10", "No product matches " + (id == null ? "this code" : id) + ".");
			}
			hits = List.of(p);
			if (id.equals("0" + p.upc())) {
				// The EAN-13 form of a UPC is looked up as that UPC, noted by a Warning ack.
				ack = "Warning";
			}
		}
		int size = num(q.get("MaxEntries"), 20), page = num(q.get("PageNumber"), 1);
		List<Store.Product> part = page(hits, page, size);
		x.leaf("Ack", ack).leaf("MoreResults", page * size < hits.size()).leaf("TotalProducts", hits.size());
		if (part.isEmpty()) {
			return x.empty("Products").end();
		}
		x.open("Products");
		for (Store.Product p : part) {
			x.open("Product").leaf("ProductID", p.id(), "type", "Reference");
			if (!p.isbn10().isEmpty()) {
				x.leaf("ProductID", p.isbn10(), "type", "ISBN");
				// A book whose ISBN-13 is not known gets that ProductID empty.
				if (p.ean13().isEmpty()) {
					x.empty("ProductID", "type", "ISBN");
				} else {
					x.leaf("ProductID", p.ean13(), "type", "ISBN");
				}
			} else {
				x.leaf("ProductID", p.upc(), "type", "UPC");
			}
			x.leaf("Title", p.title()).leaf("DetailsURL", base + "/product/" + p.id()).leaf("StockPhotoURL", photo(base, p));
			long min = store.minPrice(p);
			if (min >= 0) {
				x.leaf("MinPrice", Store.money(min), "currencyID", "USD");
			}
			x.open("ItemSpecifics").open("NameValueList").leaf("Name", p.specName()).leaf("Value", p.specValue());
			x.close().close().close();
		}
		return x.end();
	}

	/** The product's stock photo, or null (left out of the answer) when it has none. */
	private static String photo(String base, Store.Product p) {
		return p.photo() ? base + "/images/" + p.id() + "_7.JPG" : null;
	}

	private static Set<String> domains(Map<String, String> q) {
		Set<String> set = new HashSet<>();
		q.forEach((k, v) -> {
			if (k.startsWith("DomainName(")) {
				set.add(v);
			}
		});
		return set;
	}

	// ---- /finding: buying options of a product in one condition

	private static String findHalfItems(String body, String base) {
		Xml x = new Xml("findHalfItemsResponse");
		Store.Product p = store.products.get(tag(body, "productID"));
		String condition = tag(body, "value");
		List<Store.Offer> all = new ArrayList<>();
		if (p != null) {
			for (Store.Offer o : store.available(p)) {
				if (o.condition.equalsIgnoreCase(condition)) {
					all.add(o);
				}
			}
		}
		int size = num(tag(body, "entriesPerPage"), 20), page = num(tag(body, "pageNumber"), 1);
		List<Store.Offer> part = page(all, page, size);
		if (part.isEmpty()) {
			return soaError(x, "1", p == null ? "No such product." : "No items available in this condition.");
		}
		x.leaf("ack", "Success").open("paginationOutput").leaf("pageNumber", page).leaf("entriesPerPage", size);
		x.leaf("totalPages", (all.size() + size - 1) / size).leaf("totalEntries", all.size()).close();
		x.open("product").leaf("title", p.title());
		if (!p.isbn10().isEmpty()) {
			x.leaf("productId", p.isbn10(), "type", "ISBN");
			// As in the search: an ISBN-13 that is not known is sent empty.
			if (p.ean13().isEmpty()) {
				x.empty("productId", "type", "ISBN");
			} else {
				x.leaf("productId", p.ean13(), "type", "ISBN");
			}
		} else {
			x.leaf("productId", p.upc(), "type", "UPC");
		}
		x.leaf("detailsURL", base + "/product/" + p.id()).leaf("stockPhotoURL", photo(base, p));
		x.open("itemSpecifics").open("nameValueList").leaf("Name", p.specName()).leaf("Value", p.specValue()).close().close();
		for (Store.Offer o : part) {
			x.open("item").leaf("itemID", o.id).leaf("itemURL", base + "/item/" + o.id);
			x.open("seller").leaf("userID", o.seller.id()).leaf("feedbackScore", o.seller.score());
			x.leaf("positiveFeedbackPercent", o.seller.percent()).close();
			x.leaf("price", Store.money(o.price), "currencyId", "$");
			// Expedited first: the checkout screens read it from the first entry.
			if (o.expedited >= 0) {
				x.open("shippingService").leaf("type", "ShippingMethodExpress").leaf("cost", Store.money(o.expedited));
				x.leaf("expeditedService", true).close();
			}
			x.open("shippingService").leaf("type", "ShippingMethodStandard").leaf("cost", Store.money(o.standard));
			x.leaf("expeditedService", false).close();
			x.leaf("itemLocation", o.seller.location()).leaf("condition", o.condition).leaf("comments", o.comments).close();
		}
		x.leaf("listPrice", Store.money(p.listPrice())).leaf("BestFixedPrice", Store.money(store.minPrice(p)));
		return x.end();
	}

	// ---- /buy: createCart, updateCart, purchaseCart, cancelCart

	private static String cart(String op, String body, Store.User u) {
		Xml x = new Xml(op + "Response");
		if (u == null) {
			return soaError(x, "11", "Your session has expired. Please sign in again.");
		}
		Store.Cart c;
		if (op.equals("createCart")) {
			Store.Offer o = store.offers.get(tag(body, "itemId"));
			if (o != null && o.cart != null && o.cart.user == u) {
				// The buyer's earlier cart for this item is replaced.
				store.carts.remove(o.cart.id);
				o.cart = null;
			}
			if (o == null || o.cart != null || o.order != null) {
				return soaError(x, "7", "This item is no longer available.");
			}
			c = new Store.Cart();
			c.id = store.nextId("C");
			c.lineId = store.nextId("L");
			c.user = u;
			c.offer = o;
			o.cart = c;
			store.carts.put(c.id, c);
		} else {
			c = store.carts.get(tag(body, "cartId"));
			if (c == null || c.user != u) {
				return soaError(x, "8", "Your cart was not found.");
			}
			if (op.equals("updateCart")) {
				String ship = tag(body, "shippingService"), add = tag(body, "incentive");
				if (ship != null) {
					if (!ship.equals("ShippingMethodStandard") && !(ship.equals("ShippingMethodExpress") && c.offer.expedited >= 0)) {
						return soaError(x, "12", "This shipping service is not offered for the item.");
					}
					c.shipping = ship;
				}
				if (add != null) {
					Store.Incentive i = store.incentives.get(add.trim().toUpperCase());
					if (i == null) {
						return soaError(x, "6", "The code " + add + " is not valid.");
					}
					c.incentive = i;
				} else if (tag(body, "removedIncentive") != null) {
					c.incentive = null;
				}
			} else if (op.equals("purchaseCart")) {
				// Purchasing charges nothing: the card shown in the cart is only text read from
				// users.tsv, where a real checkout charges it.
				Store.Order o = store.newOrder(u, c.offer, c.shipping, LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS));
				o.redeemed = c.redeemed();
				c.offer.cart = null;
				store.carts.remove(c.id);
			} else if (op.equals("cancelCart")) {
				c.offer.cart = null;
				store.carts.remove(c.id);
				return x.leaf("ack", "Success").end();
			} else {
				return soaError(x, "13", "Unsupported operation " + op + ".");
			}
		}
		// A code worth more than the cart redeems only the cart's total, noted by a Warning ack.
		x.leaf("ack", c.incentive != null && c.incentive.amount() > c.redeemed() ? "Warning" : "Success");
		x.open("cart").leaf("cartId", c.id);
		x.open("lineItem").leaf("cartLineItemIdentifier", c.lineId).leaf("itemId", c.offer.id);
		x.leaf("itemTitle", c.offer.product.title()).open("seller").leaf("userId", c.offer.seller.id()).close();
		x.leaf("shippingService", c.shipping).close();
		x.leaf("itemSubtotal", Store.money(c.offer.price)).leaf("shippingAndHandlingSubtotal", Store.money(c.shippingCost()));
		if (c.incentive != null) {
			x.open("incentive").leaf("incentiveType", c.incentive.type()).leaf("incentiveCode", c.incentive.code());
			x.leaf("redeemedAmount", Store.money(c.redeemed())).close();
		}
		x.open("paymentMethod").leaf("creditCardType", u.cardType()).leaf("maskedCreditCardNumber", u.maskedCard()).close();
		x.open("shippingAddress").leaf("name", u.name()).leaf("street1", u.street1()).leaf("street2", u.street2());
		x.leaf("city", u.city()).leaf("stateOrProvince", u.state()).leaf("country", u.country());
		return x.leaf("postalCode", u.postalCode()).end();
	}

	private static String soaError(Xml x, String id, String message) {
		x.leaf("ack", "Failure").open("errorMessage").open("error").leaf("errorId", id);
		return x.leaf("message", message).end();
	}

	// ---- /wishlist: getWishlist, addToWishlist, updateWishlist (edit, delete, extend)

	private static String wishlist(String op, String body, Store.User u, String base) {
		Xml x = new Xml(op + "Response");
		if (u == null) {
			return soaError(x, "11", "Your session has expired. Please sign in again.");
		}
		if (op.equals("getWishlist")) {
			String category = String.valueOf(tag(body, "ItemFilterCategory")).toLowerCase();
			List<Store.Wish> all = new ArrayList<>();
			for (Store.Wish w : store.wishes(u)) {
				if (category.startsWith("all") || category.contains(w.product.group().toLowerCase())) {
					all.add(w);
				}
			}
			int page = num(tag(body, "pageNumber"), 1);
			List<Store.Wish> part = page(all, page, 20);
			x.leaf("ack", "Success").open("paginationOutput").leaf("pageNumber", page);
			x.leaf("totalPages", Math.max(1, (all.size() + 19) / 20)).close();
			if (part.isEmpty()) {
				return x.empty("wishlistArrayProduct").end();
			}
			x.open("wishlistArrayProduct");
			for (Store.Wish w : part) {
				long best = store.bestPrice(w);
				x.open("wishlistProduct").leaf("productID", w.product.id(), "type", "Reference");
				x.leaf("title", w.product.title());
				// A product without a stock photo gets the element empty.
				if (photo(base, w.product) == null) {
					x.empty("stockPhotoURL");
				} else {
					x.leaf("stockPhotoURL", photo(base, w.product));
				}
				x.leaf("expiryDate", w.expiry.format(Store.DATE));
				x.leaf("bestPrice", best < 0 ? "0.0" : Store.money(best), "currencyId", "USD").open("maxPriceType");
				if (w.maxPrice < 0) {
					x.leaf("maxPriceCodeType", "Any");
				} else {
					x.leaf("wishlistPrice", Store.money(w.maxPrice), "currencyId", "US");
				}
				x.close().leaf("minItemCondition", w.minCondition).leaf("minFeedbackScore", w.minFeedback).close();
			}
			return x.end();
		}
		if (body.contains("<wishlistPrice") && !body.contains("<wishlistPrice currencyId=\"USD\"")) {
			return soaError(x, "15", "A wish list price needs the currency code USD.");
		}
		String productId = tag(body, "productID");
		Store.Wish w = store.wish(u, productId);
		LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
		if (op.equals("addToWishlist")) {
			Store.Product p = store.products.get(productId);
			if (p == null) {
				return soaError(x, "13", "No such product.");
			}
			if (w != null) {
				return soaError(x, "2", "This product is already in your wish list.");
			}
			w = new Store.Wish();
			w.product = p;
			w.minFeedback = "0";
			w.expiry = now.plusDays(90);
			store.wishes(u).add(w);
		} else if (!op.equals("updateWishlist")) {
			return soaError(x, "13", "Unsupported operation " + op + ".");
		} else if (w == null) {
			return soaError(x, "14", "This product is not in your wish list.");
		} else if ("true".equals(tag(body, "deleteItem"))) {
			store.wishes(u).remove(w);
			return x.leaf("ack", "Success").end();
		} else if ("true".equals(tag(body, "extendExpiration"))) {
			w.expiry = (w.expiry.isAfter(now) ? w.expiry : now).plusDays(90);
		}
		String price = tag(body, "wishlistPrice"), condition = tag(body, "minItemCondition"), feedback = tag(body, "minFeedbackScore");
		w.maxPrice = price != null && price.trim().matches("\\d+(\\.\\d*)?") ? Store.cents(price) : -1;
		w.minCondition = condition == null ? "Any" : condition;
		if (feedback != null) {
			w.minFeedback = feedback;
		}
		return x.leaf("ack", "Success").end();
	}

	// ---- /autocomplete: titles that start with, then contain, the typed text (JSON)

	private static String autocomplete(Map<String, String> q) {
		String term = q.getOrDefault("queryTerm", "").trim().toLowerCase();
		int max = num(q.get("fetchSize"), 5);
		List<Store.Product> hits = term.isEmpty() ? List.of() : store.search("", domains(q));
		List<String> starts = new ArrayList<>(), contains = new ArrayList<>();
		Set<String> seen = new HashSet<>();
		for (Store.Product p : hits) {
			String title = p.title().toLowerCase();
			if (title.contains(term) && seen.add(title)) {
				(title.startsWith(term) ? starts : contains).add("{\"value\":[" + json(term) + "," + json(p.title()) + ",\"\",\"\",\"\","
						+ json(p.id()) + ",\"\"," + json(p.group()) + "]}");
			}
		}
		starts.addAll(contains);
		return "{\"queryDictionaryResponse\":{\"ack\":\"Success\",\"result\":["
				+ String.join(",", starts.subList(0, Math.min(max, starts.size()))) + "]}}";
	}

	private static String json(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\') {
				sb.append('\\').append(ch);
			} else if (ch < 0x20) {
				sb.append(String.format("\\u%04x", (int) ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.append('"').toString();
	}

	// ---- helpers

	/** Text of the first element with this local name in a request body, or null. */
	static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<(?:[\\w.-]+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</").matcher(xml);
		if (!m.find()) {
			return null;
		}
		String s = m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'");
		Matcher e = Pattern.compile("&#(\\d+);").matcher(s);
		StringBuilder sb = new StringBuilder();
		while (e.find()) {
			e.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(e.group(1)))));
		}
		return e.appendTail(sb).toString().replace("&amp;", "&");
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	private static int num(String s, int fallback) {
		return s != null && s.trim().matches("\\d{1,6}") && Integer.parseInt(s.trim()) > 0 ? Integer.parseInt(s.trim()) : fallback;
	}

	private static LocalDateTime time(String s) {
		return s != null && s.length() >= 19 ? LocalDateTime.parse(s.substring(0, 19)) : null;
	}

	private static <T> List<T> page(List<T> all, int page, int size) {
		int from = Math.min(all.size(), (page - 1) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	/**
	 * Builds a pretty-printed response: the parsers step over whitespace between tags, and a leaf
	 * without text is left out rather than sent empty; empty() sends an element empty on purpose.
	 */
	static final class Xml {
		private final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		private final Deque<String> open = new ArrayDeque<>();

		Xml(String root) {
			open(root);
		}

		private void start(String name, String[] attrs) {
			sb.append('\n').append("  ".repeat(open.size())).append('<').append(name);
			for (int i = 0; i + 1 < attrs.length; i += 2) {
				sb.append(' ').append(attrs[i]).append("=\"").append(esc(attrs[i + 1]).replace("\"", "&quot;")).append('"');
			}
		}

		Xml open(String name, String... attrs) {
			start(name, attrs);
			sb.append('>');
			open.push(name);
			return this;
		}

		Xml leaf(String name, Object text, String... attrs) {
			if (text != null && !text.toString().isEmpty()) {
				start(name, attrs);
				sb.append('>').append(esc(text.toString())).append("</").append(name).append('>');
			}
			return this;
		}

		Xml empty(String name, String... attrs) {
			start(name, attrs);
			sb.append("/>");
			return this;
		}

		Xml close() {
			String name = open.pop();
			sb.append('\n').append("  ".repeat(open.size())).append("</").append(name).append('>');
			return this;
		}

		String end() {
			while (!open.isEmpty()) {
				close();
			}
			return sb.append('\n').toString();
		}

		private static String esc(String s) {
			return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		}
	}
}
