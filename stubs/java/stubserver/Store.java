// Replacement server for the app's remote services: its data and in-memory state.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Data and state of the replacement server: the catalogue, offers, sellers, users, incentive
 * codes and past orders read from the tab-separated files in stubs/data, and what is kept in
 * memory while it runs (tokens, carts, orders, wish lists). Prices are kept in cents.
 */
final class Store {

	/** Offer conditions from best to worst, as findHalfItems names them. */
	static final List<String> CONDITIONS = List.of("BrandNew", "LikeNew", "VeryGood", "Good", "Acceptable");

	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

	record Product(String id, String group, String domain, String title, String specName, String specValue,
			String isbn10, String ean13, String upc, long listPrice, int popularity, boolean photo) {
	}

	record Seller(String id, int score, String percent, String location) {
	}

	record User(String id, String password, String name, String street1, String street2, String city,
			String state, String country, String postalCode, String cardType, String maskedCard) {
	}

	record Incentive(String code, String type, long amount) {
	}

	static final class Offer {
		String id, condition, comments;
		Product product;
		Seller seller;
		long price, standard, expedited;
		/** The cart holding the offer, or the order that bought it; null while it is for sale. */
		Cart cart;
		Order order;
	}

	static final class Cart {
		String id, lineId, shipping = "ShippingMethodStandard";
		User user;
		Offer offer;
		Incentive incentive;

		long shippingCost() {
			return shipping.equals("ShippingMethodExpress") ? offer.expedited : offer.standard;
		}

		long redeemed() {
			return incentive == null ? 0 : Math.min(incentive.amount, offer.price + shippingCost());
		}
	}

	static final class Order {
		String transactionId, shipping, tracking;
		User user;
		Offer offer;
		long shippingCost, redeemed;
		LocalDateTime created;
	}

	static final class Wish {
		Product product;
		/** Price limit in cents, or -1 for any price. */
		long maxPrice;
		String minCondition, minFeedback;
		LocalDateTime expiry;
	}

	final Map<String, Product> products = new LinkedHashMap<>();
	final Map<String, Seller> sellers = new HashMap<>();
	final Map<String, Offer> offers = new LinkedHashMap<>();
	final Map<String, User> users = new HashMap<>();
	final Map<String, Incentive> incentives = new HashMap<>();
	final Map<String, User> tokens = new HashMap<>();
	final Map<String, Cart> carts = new HashMap<>();
	final List<Order> orders = new ArrayList<>();
	final Map<User, List<Wish>> wishes = new HashMap<>();
	private int counter = 100;

	Store(Path dir) throws IOException {
		for (String[] r : read(dir, "products.tsv")) {
			products.put(r[0], new Product(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], cents(r[9]),
					Integer.parseInt(r[10]), r[11].equals("yes")));
		}
		for (String[] r : read(dir, "sellers.tsv")) {
			sellers.put(r[0], new Seller(r[0], Integer.parseInt(r[1]), r[2], r[3]));
		}
		for (String[] r : read(dir, "offers.tsv")) {
			Offer o = new Offer();
			o.id = r[0];
			o.product = products.get(r[1]);
			o.condition = r[2];
			o.seller = sellers.get(r[3]);
			o.price = cents(r[4]);
			o.standard = cents(r[5]);
			o.expedited = r[6].equals("-") ? -1 : cents(r[6]);
			o.comments = r[7];
			offers.put(o.id, o);
		}
		for (String[] r : read(dir, "users.tsv")) {
			users.put(r[0], new User(r[0], r[1], r[2], r[3], r[4].equals("-") ? null : r[4], r[5], r[6], r[7], r[8],
					r[9], r[10]));
		}
		for (String[] r : read(dir, "incentives.tsv")) {
			incentives.put(r[0].toUpperCase(), new Incentive(r[0], r[1], cents(r[2])));
		}
		LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
		for (String[] r : read(dir, "orders.tsv")) {
			Order o = newOrder(users.get(r[0]), offers.get(r[1]), r[3], now.minusHours(Long.parseLong(r[2])));
			o.tracking = r[4];
		}
	}

	private static List<String[]> read(Path dir, String name) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				rows.add(line.split("\t", -1));
			}
		}
		return rows;
	}

	static long cents(String price) {
		return Math.round(Double.parseDouble(price.trim()) * 100);
	}

	static String money(long cents) {
		return String.format("%d.%02d", cents / 100, cents % 100);
	}

	String nextId(String prefix) {
		return prefix + (++counter);
	}

	/**
	 * Tokens issued here never expire and are kept only in memory, so restarting the server signs
	 * everyone out, whereas a real auth token carries an expiry.
	 */
	String issueToken(User user) {
		String token = "AgAAAA" + UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user);
		return token;
	}

	User user(String token) {
		return token == null ? null : tokens.get(token.trim());
	}

	/** Products whose title or creator holds every word of the keyword, in the domains given (none = all), most popular first. */
	List<Product> search(String keyword, Set<String> domains) {
		String[] words = keyword.trim().toLowerCase().split("\\s+");
		List<Product> hits = new ArrayList<>();
		for (Product p : products.values()) {
			String text = (p.title + " " + p.specValue).toLowerCase();
			boolean match = domains.isEmpty() || domains.contains(p.domain);
			for (String w : words) {
				match &= text.contains(w);
			}
			if (match) {
				hits.add(p);
			}
		}
		hits.sort(Comparator.comparingInt(Product::popularity).reversed().thenComparing(Product::id));
		return hits;
	}

	/** The product with this ISBN, EAN or UPC; an EAN-13 of a UPC is the UPC with a leading 0. */
	Product byCode(String code) {
		for (Product p : products.values()) {
			if (code.equals(p.isbn10) || code.equals(p.ean13) || code.equals(p.upc) || code.equals("0" + p.upc)) {
				return p;
			}
		}
		return null;
	}

	List<Offer> available(Product p) {
		List<Offer> list = new ArrayList<>();
		for (Offer o : offers.values()) {
			if (o.product == p && o.cart == null && o.order == null) {
				list.add(o);
			}
		}
		list.sort(Comparator.comparingLong((Offer o) -> o.price).thenComparing(o -> o.id));
		return list;
	}

	/** Cheapest available offer price, or -1. */
	long minPrice(Product p) {
		List<Offer> list = available(p);
		return list.isEmpty() ? -1 : list.get(0).price;
	}

	/** Rank of a condition label ("Like New", "LikeNew", "Any"), 0 best; "Any" accepts all. */
	static int rank(String condition) {
		int i = CONDITIONS.indexOf(condition == null ? "" : condition.replace(" ", ""));
		return i < 0 ? CONDITIONS.size() - 1 : i;
	}

	/** Cheapest available offer meeting the wish's condition, feedback and price limits, or -1. */
	long bestPrice(Wish w) {
		int feedback = w.minFeedback.matches("\\d+") ? Integer.parseInt(w.minFeedback) : 0;
		for (Offer o : available(w.product)) {
			if (rank(o.condition) <= rank(w.minCondition) && o.seller.score >= feedback
					&& (w.maxPrice < 0 || o.price <= w.maxPrice)) {
				return o.price;
			}
		}
		return -1;
	}

	Order newOrder(User user, Offer offer, String shipping, LocalDateTime created) {
		Order o = new Order();
		o.transactionId = nextId("T");
		o.user = user;
		o.offer = offer;
		o.shipping = shipping;
		o.shippingCost = shipping.equals("ShippingMethodExpress") ? offer.expedited : offer.standard;
		o.created = created;
		// The tracking number is made from the hash code of the two ids rather than assigned by a
		// carrier.
		o.tracking = "1Z" + String.format("%010d", Math.abs((long) (o.transactionId + offer.id).hashCode()));
		offer.order = o;
		orders.add(o);
		return o;
	}

	List<Wish> wishes(User user) {
		return wishes.computeIfAbsent(user, u -> new ArrayList<>());
	}

	Wish wish(User user, String productId) {
		for (Wish w : wishes(user)) {
			if (w.product.id.equals(productId)) {
				return w;
			}
		}
		return null;
	}
}
