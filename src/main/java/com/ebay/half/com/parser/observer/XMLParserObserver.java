/*
 * Turns raw XML response strings into typed model objects and sends the outcome to a caller's
 * listener. Each static method builds one response parser for one kind of response. It hands that
 * parser the response text and an anonymous adapter, then calls startParsing on it straight after
 * construction. The adapter forwards success and error models unchanged to the listener. It
 * converts the two exception callbacks into an ErrorDataModel, so the listener only has to handle
 * two outcomes. No state is kept between calls, since every method builds a fresh parser and
 * adapter.
 */
package com.ebay.half.com.parser.observer;

import com.ebay.half.com.model.AddWishListModel;
import com.ebay.half.com.model.CartModel;
import com.ebay.half.com.model.DeleteWishListModel;
import com.ebay.half.com.model.EditWishListModel;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.ItemListDataModel;
import com.ebay.half.com.model.ProductSearchListDataModel;
import com.ebay.half.com.model.PurchaseOrderListDataModel;
import com.ebay.half.com.model.PurchaseOrderModel;
import com.ebay.half.com.model.SignInDataModel;
import com.ebay.half.com.model.WishListModel;
import com.ebay.half.com.parser.factory.AddWishListResponseParser;
import com.ebay.half.com.parser.factory.DeleteWishListResponseParser;
import com.ebay.half.com.parser.factory.EditWishListResponseParser;
import com.ebay.half.com.parser.factory.ItemListResponseParser;
import com.ebay.half.com.parser.factory.ProductBuyPageResponseParser;
import com.ebay.half.com.parser.factory.ProductDetailsResponseParser;
import com.ebay.half.com.parser.factory.ProductSearchResponseParser;
import com.ebay.half.com.parser.factory.PurchaseDetailsResponseParser;
import com.ebay.half.com.parser.factory.PurchaseListResponseParser;
import com.ebay.half.com.parser.factory.SignInResponseParser;
import com.ebay.half.com.parser.factory.WishListResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * All methods are static and the class has no fields, so no instance is needed and calls do not
 * affect one another.
 */
public class XMLParserObserver {
    /**
     * Delivers a SignInDataModel on success. The listener parameter is a raw
     * XMLParserResultInterface, so its type arguments are not checked at compile time. A caller
     * whose T is not SignInDataModel would get a ClassCastException in its own callback when
     * success is reported.
     */
    public static void startSignInResponseParsing(final String response,
	    final XMLParserResultInterface listener) throws XmlPullParserException, IOException {
	// The adapter is created inline for this call only, so its callbacks always reach this call's
	// listener; this method keeps no reference to the parser after startParsing returns.
	new SignInResponseParser(response,
		new XMLParserObserverInterface<SignInDataModel, ErrorDataModel>() {
		    @Override
		    public void onParseSuccessful(SignInDataModel data) {
			listener.onParseSuccessful(data);
		    }

		    // Error data produced by the parser itself is forwarded as is, keeping its own code
		    // and messages rather than the -1 and -2 codes used for exceptions.
		    @Override
		    public void onParseError(ErrorDataModel data) {
			listener.onParseError(data);
		    }

		    // Any XML parse failure becomes error code -1 with fixed text. The exception object is
		    // dropped, so its message and position never reach the listener.
		    @Override
		    public void onParseException(XmlPullParserException xppe) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-1");
			data.setShortMessage("Exception occurred while parsing response");
			data.setLongMessage("Exception occurred while parsing response");
			listener.onParseError(data);
		    }

		    // I/O failures get code -2, which lets a listener tell them apart from XML failures
		    // (-1) without comparing message text.
		    @Override
		    public void onParseException(IOException e) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-2");
			data.setShortMessage("IO Exception occurred while parsing response");
			data.setLongMessage("IO Exception occurred while parsing response");
			listener.onParseError(data);
		    }
		}).startParsing();
    }

    /**
     * Same flow as the sign-in method, but success delivers a PurchaseOrderListDataModel; codes -1
     * and -2 carry the same meaning here.
     */
    public static void startPurchaseListResponseParsing(final String response,
	    final XMLParserResultInterface listener) throws XmlPullParserException, IOException {
	new PurchaseListResponseParser(response,
		new XMLParserObserverInterface<PurchaseOrderListDataModel, ErrorDataModel>() {
		    @Override
		    public void onParseSuccessful(PurchaseOrderListDataModel data) {
			listener.onParseSuccessful(data);
		    }

		    @Override
		    public void onParseError(ErrorDataModel data) {
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(XmlPullParserException xppe) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-1");
			data.setShortMessage("Exception occurred while parsing response");
			data.setLongMessage("Exception occurred while parsing response");
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(IOException e) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-2");
			data.setShortMessage("IO Exception occurred while parsing response");
			data.setLongMessage("IO Exception occurred while parsing response");
			listener.onParseError(data);
		    }
		}).startParsing();
    }

    /**
     * Uses the product search parser, so success delivers a ProductSearchListDataModel, the same
     * model type that the product details method delivers.
     */
    public static void startProductListByCatResponseParsing(final String response,
	    final XMLParserResultInterface listener) throws XmlPullParserException, IOException {
	new ProductSearchResponseParser(response,
		new XMLParserObserverInterface<ProductSearchListDataModel, ErrorDataModel>() {

		    @Override
		    public void onParseSuccessful(ProductSearchListDataModel data) {
			listener.onParseSuccessful(data);
		    }

		    @Override
		    public void onParseError(ErrorDataModel data) {
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(XmlPullParserException xppe) {
			// The message text in this method differs from most other methods, while the codes -1
			// and -2 stay the same, so callers should branch on the code rather than the text.
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-1");
			data.setShortMessage("XmlException occurred while parsing response");
			data.setLongMessage("XmlException occurred while parsing response");
			listener.onParseError(data);

		    }

		    @Override
		    public void onParseException(IOException e) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-2");
			// Short and long messages differ from each other here, unlike in the other I/O
			// branches, where both carry the same text.
			data.setShortMessage("IOException occured while parsing");
			data.setLongMessage("IOException occurred while parsing response");
			listener.onParseError(data);

		    }
		}).startParsing();

    }

    /**
     * Delivers a single PurchaseOrderModel, whereas the purchase list method delivers a
     * PurchaseOrderListDataModel.
     */
    public static void startOrderDetailsResponseParsing(final String response,
	    final XMLParserResultInterface listener) throws XmlPullParserException, IOException {
	new PurchaseDetailsResponseParser(response,
		new XMLParserObserverInterface<PurchaseOrderModel, ErrorDataModel>() {
		    @Override
		    public void onParseSuccessful(PurchaseOrderModel data) {
			listener.onParseSuccessful(data);
		    }

		    @Override
		    public void onParseError(ErrorDataModel data) {
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(XmlPullParserException xppe) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-1");
			data.setShortMessage("Exception occurred while parsing response");
			data.setLongMessage("Exception occurred while parsing response");
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(IOException e) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-2");
			data.setShortMessage("IO Exception occurred while parsing response");
			data.setLongMessage("IO Exception occurred while parsing response");
			listener.onParseError(data);
		    }
		}).startParsing();
    }

    /**
     * The category argument is not read by this class; it is passed straight through as the
     * parser's third constructor argument, after the adapter.
     */
    public static void startProductDetailsResponseParsing(final String response,
	    final XMLParserResultInterface listener, int category)
	    throws XmlPullParserException, IOException {
	new ProductDetailsResponseParser(response,
		new XMLParserObserverInterface<ProductSearchListDataModel, ErrorDataModel>() {

		    @Override
		    public void onParseSuccessful(ProductSearchListDataModel data) {
			listener.onParseSuccessful(data);
		    }

		    @Override
		    public void onParseError(ErrorDataModel data) {
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(XmlPullParserException xppe) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-1");
			data.setShortMessage("XmlException occurred while parsing response");
			data.setLongMessage("XmlException occurred while parsing response");
			listener.onParseError(data);

		    }

		    @Override
		    public void onParseException(IOException e) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-2");
			data.setShortMessage("IOException occured while parsing");
			data.setLongMessage("IOException occurred while parsing response");
			listener.onParseError(data);

		    }
		}, category).startParsing();

    }

    /**
     * Delivers a WishListModel on success, with the same error mapping as the other methods.
     */
    public static void startWishListResponseParsing(final String response,
	    final XMLParserResultInterface listener) throws XmlPullParserException, IOException {
	new WishListResponseParser(response,
		new XMLParserObserverInterface<WishListModel, ErrorDataModel>() {
		    @Override
		    public void onParseSuccessful(WishListModel data) {
			listener.onParseSuccessful(data);
		    }

		    @Override
		    public void onParseError(ErrorDataModel data) {
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(XmlPullParserException xppe) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-1");
			data.setShortMessage("Exception occurred while parsing response");
			data.setLongMessage("Exception occurred while parsing response");
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(IOException e) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-2");
			data.setShortMessage("IO Exception occurred while parsing response");
			data.setLongMessage("IO Exception occurred while parsing response");
			listener.onParseError(data);
		    }
		}).startParsing();
    }

    /**
     * Delivers an AddWishListModel on success; exceptions map to -1 and -2 as elsewhere.
     */
    public static void startAddWishListResponseParsing(final String response,
	    final XMLParserResultInterface listener) throws XmlPullParserException, IOException {
	new AddWishListResponseParser(response,
		new XMLParserObserverInterface<AddWishListModel, ErrorDataModel>() {
		    @Override
		    public void onParseSuccessful(AddWishListModel data) {
			listener.onParseSuccessful(data);
		    }

		    @Override
		    public void onParseError(ErrorDataModel data) {
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(XmlPullParserException xppe) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-1");
			data.setShortMessage("Exception occurred while parsing response");
			data.setLongMessage("Exception occurred while parsing response");
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(IOException e) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-2");
			data.setShortMessage("IO Exception occurred while parsing response");
			data.setLongMessage("IO Exception occurred while parsing response");
			listener.onParseError(data);
		    }
		}).startParsing();
    }

    /**
     * Delivers an EditWishListModel on success; exceptions map to -1 and -2 as elsewhere.
     */
    public static void startEditWishListResponseParsing(final String response,
	    final XMLParserResultInterface listener) throws XmlPullParserException, IOException {
	new EditWishListResponseParser(response,
		new XMLParserObserverInterface<EditWishListModel, ErrorDataModel>() {
		    @Override
		    public void onParseSuccessful(EditWishListModel data) {
			listener.onParseSuccessful(data);
		    }

		    @Override
		    public void onParseError(ErrorDataModel data) {
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(XmlPullParserException xppe) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-1");
			data.setShortMessage("Exception occurred while parsing response");
			data.setLongMessage("Exception occurred while parsing response");
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(IOException e) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-2");
			data.setShortMessage("IO Exception occurred while parsing response");
			data.setLongMessage("IO Exception occurred while parsing response");
			listener.onParseError(data);
		    }
		}).startParsing();
    }

    /**
     * Delivers a DeleteWishListModel on success; exceptions map to -1 and -2 as elsewhere.
     */
    public static void startDeleteWishListResponseParsing(final String response,
	    final XMLParserResultInterface listener) throws XmlPullParserException, IOException {
	new DeleteWishListResponseParser(response,
		new XMLParserObserverInterface<DeleteWishListModel, ErrorDataModel>() {
		    @Override
		    public void onParseSuccessful(DeleteWishListModel data) {
			listener.onParseSuccessful(data);
		    }

		    @Override
		    public void onParseError(ErrorDataModel data) {
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(XmlPullParserException xppe) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-1");
			data.setShortMessage("Exception occurred while parsing response");
			data.setLongMessage("Exception occurred while parsing response");
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(IOException e) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-2");
			data.setShortMessage("IO Exception occurred while parsing response");
			data.setLongMessage("IO Exception occurred while parsing response");
			listener.onParseError(data);
		    }
		}).startParsing();
    }

    /**
     * Unlike the other methods, the response is the second argument here. parsingType comes first
     * and is forwarded unchanged as ItemListResponseParser's first constructor argument; this
     * class does not check its value.
     */
    public static void startBuyOptionsParsing(int parsingType, final String response,
	    final XMLParserResultInterface listener) throws XmlPullParserException, IOException {
	new ItemListResponseParser(parsingType, response,
		new XMLParserObserverInterface<ItemListDataModel, ErrorDataModel>() {
		    @Override
		    public void onParseSuccessful(ItemListDataModel data) {
			listener.onParseSuccessful(data);
		    }

		    @Override
		    public void onParseError(ErrorDataModel data) {
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(XmlPullParserException xppe) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-1");
			data.setShortMessage("Exception occurred while parsing response");
			data.setLongMessage("Exception occurred while parsing response");
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(IOException e) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-2");
			data.setShortMessage("IO Exception occurred while parsing response");
			data.setLongMessage("IO Exception occurred while parsing response");
			listener.onParseError(data);
		    }
		}).startParsing();
    }

    /**
     * Delivers a CartModel on success; error and exception handling are the same as in the other
     * methods.
     */
    public static void startProductBuyResponseParsing(final String response,
	    final XMLParserResultInterface listener) throws XmlPullParserException, IOException {
	new ProductBuyPageResponseParser(response,
		new XMLParserObserverInterface<CartModel, ErrorDataModel>() {
		    @Override
		    public void onParseSuccessful(CartModel data) {
			listener.onParseSuccessful(data);
		    }

		    @Override
		    public void onParseError(ErrorDataModel data) {
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(XmlPullParserException xppe) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-1");
			data.setShortMessage("Exception occurred while parsing response");
			data.setLongMessage("Exception occurred while parsing response");
			listener.onParseError(data);
		    }

		    @Override
		    public void onParseException(IOException e) {
			ErrorDataModel data = new ErrorDataModel();
			data.setErrorCode("-2");
			data.setShortMessage("IO Exception occurred while parsing response");
			data.setLongMessage("IO Exception occurred while parsing response");
			listener.onParseError(data);
		    }
		}).startParsing();
    }

    /**
     * Callback contract that callers implement, with T as the success model and TT as the error
     * model. Unlike XMLParserObserverInterface it has no exception callbacks, because every method
     * here folds exceptions into onParseError.
     */
    public interface XMLParserResultInterface<T, TT> {
	/**
	 * Receives the parser's success model as the same reference the parser passed, without
	 * copying.
	 */
	public void onParseSuccessful(T data);

	/**
	 * Receives both the parser's own error data and the ErrorDataModel built from a caught
	 * exception; every call from this class passes an ErrorDataModel.
	 */
	public void onParseError(TT data);
    }
}
