/*
 * Turns a product details XML response into a ProductSearchListDataModel and reports it, or any
 * error, to the listener. startParsing walks the pull-parser events once. On chosen start tags it
 * hands the shared parserInstance to a helper, which reads forward to a matching end tag and
 * returns; the outer loop then resumes from where the helper stopped. Ack decides whether pdtModel
 * is created, and MoreResults, TotalProducts and each Product are written into that one object.
 * The listener gets onParseSuccessful when Products closes, and onParseError for each Error or
 * Errors block read.
 */
package com.ebay.half.com.parser.factory;

import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.ProductDataModel;
import com.ebay.half.com.model.ProductSearchListDataModel;
import com.ebay.half.com.parser.observer.XMLParserObserverInterface;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements product details specific logic 
 *
 */
public class ProductDetailsResponseParser extends GenericResponseParser {

    /**
     * Created only when the Ack text is Success or Warning. MoreResults, TotalProducts and
     * Products all write into it, so a successful Ack must appear before them in the response.
     */
    ProductSearchListDataModel pdtModel = null;
    int category = 0;


    public ProductDetailsResponseParser(String response, XMLParserObserverInterface callback, int category) {
        super(response, callback);
        this.category = category;
    }


    /* (non-Javadoc)
     * @see com.ebay.half.com.parser.factory.GenericResponseParser#startParsing()
     */
    @Override
    public void startParsing() throws XmlPullParserException, IOException {
        // Helpers leave the parser on the end tag where they stopped, and the next() at the bottom
        // of the loop moves past it, so this loop and the helpers advance one shared cursor.
        int eventType = parserInstance.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // Element names are matched ignoring case; other start tags and all other
                    // event types are passed over.
                    if (parserInstance.getName().equalsIgnoreCase("Ack")) {
                        if (checkAck()) {
                            pdtModel = new ProductSearchListDataModel();
                        }

                    } else if (parserInstance.getName().equalsIgnoreCase("MoreResults")) {
                        // Steps onto the element's text; for an empty element this lands on the
                        // end tag, where getText gives null and that null is passed on.
                        parserInstance.next();
                        pdtModel.setisMoreItems(parserInstance.getText());

                    } else if (parserInstance.getName().equalsIgnoreCase("Products")) {
                        // getProductList consumes everything up to the closing Products, so the
                        // listener receives pdtModel already holding every Product; a
                        // TotalProducts that follows Products is still written into that same
                        // object afterwards.
                        listener.onParseSuccessful(getProductList());

                    }
                    else if(parserInstance.getName().equalsIgnoreCase("Error")||parserInstance.getName().equalsIgnoreCase("Errors")){

                        // getErrorDataModel stops at the first closing Error or Errors. An Errors
                        // holding two Error children gives two calls: one begun by Errors and
                        // ended at the first closing Error, and one begun by the second Error.
                        listener.onParseError(getErrorDataModel());
                    }

                    else if (parserInstance.getName().equalsIgnoreCase("TotalProducts")) {
                        setTotalProductCount();
                    }

                    break;
            }
            eventType = parserInstance.next();
        }
    }

    /**
     * setTotalProductCount sets the total number of products fetched
     * 
     */
    private void setTotalProductCount() throws XmlPullParserException, IOException{
        // Starts on the TotalProducts start tag and reads to the first end tag; the last text
        // event wins, and an empty element leaves the total unset.
        int eventType = parserInstance.getEventType();
        while(eventType != XmlPullParser.END_TAG){
            if(eventType == XmlPullParser.TEXT){
                pdtModel.setTotalProducts(parserInstance.getText());
            }
            eventType = parserInstance.next();
        }
    }

    /**
     * getProductList reads the whole list of products searched
     * Sets the pdtModel object data fetch by parsing the XML data response
     */
    private ProductSearchListDataModel getProductList() throws XmlPullParserException, IOException{
        // Moves off the Products start tag first, then gathers Product elements in document order
        // until the closing Products.
        int eventType = parserInstance.next();
        while(true){
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (parserInstance.getName().equalsIgnoreCase("Product")) {
                        // getProductDetails begins at the event just after the Product start tag,
                        // which may be whitespace text or its first child.
                        parserInstance.next();
                        pdtModel.addToProductDataList(getProductDetails());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parserInstance.getName().equalsIgnoreCase("Products")) {
                        return pdtModel;
                    }
            }
            eventType = parserInstance.next();
        }
    }

    /**
     * getProductDetails fetch data for the corresponding product
     * Sets the pdtDetailsModel object details correspondingly
     */
    private ProductDataModel getProductDetails() throws XmlPullParserException, IOException{
        ProductDataModel pdtDetailsModel = new ProductDataModel();
        // Reads child elements at any depth until the closing Product, taking each value from the
        // text event right after its start tag.
        int eventType = parserInstance.getEventType();
        // Links a Name whose text is Author to the next Value: for Name Format, Value Paperback,
        // Name Author, Value X, only X becomes the author name, because every Value clears the
        // flag.
        boolean authorFlag = false;

        while(true){
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (parserInstance.getName().equalsIgnoreCase("Title")) {
                        parserInstance.next();
                        pdtDetailsModel.setItemName(parserInstance.getText());
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("StockPhotoURL")){
                        parserInstance.next();
                        pdtDetailsModel.setStockPhotoURL(parserInstance.getText());
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("DetailsURL")){
                        parserInstance.next();
                        pdtDetailsModel.setItemDetailsURL(parserInstance.getText());
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("Name")){
                        parserInstance.next();
                        if(parserInstance.getText().equalsIgnoreCase("Author")){
                            parserInstance.next();
                            authorFlag = true;
                        }
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("Value")){
                        if(authorFlag){
                            parserInstance.next();
                            pdtDetailsModel.setAuthorName(parserInstance.getText());
                        }
                        authorFlag = false;
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("ProductID")&&
                            parserInstance.getAttributeValue(0).equals("Reference")){
                        // The ProductID type is its first attribute, compared exactly; types other
                        // than Reference and ISBN are passed over, and an ISBN goes to ISBN1
                        // whatever its length.
                        parserInstance.next();
                        pdtDetailsModel.setProductID(parserInstance.getText());
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("ProductID")&&
                            parserInstance.getAttributeValue(0).equals("ISBN")){
                        parserInstance.next();
                        pdtDetailsModel.setISBN1(parserInstance.getText());
                    } else if (parserInstance.getName().equalsIgnoreCase("MinPrice")) {
                        // Attributes are readable only while on the start tag, so currencyID is
                        // found before next() moves to the price text: <MinPrice
                        // currencyID="USD">4.99</MinPrice> gives symbol USD and price 4.99.
                        int attrCnt = parserInstance.getAttributeCount();

                        //search the price attributes for the currency symbol
                        for(int i=0; i<attrCnt; i++){
                            if(parserInstance.getAttributeName(i).equalsIgnoreCase("currencyID")){
                                pdtDetailsModel.setCurrencySymbol(parserInstance.getAttributeValue(i));
                                break;
                            }
                        }
                        parserInstance.next();
                        pdtDetailsModel.setItemPrice(parserInstance.getText());
                    }

                    break;
                case XmlPullParser.END_TAG:
                    if(parserInstance.getName().equalsIgnoreCase("Product")){
                        return pdtDetailsModel;
                    }
            }
            eventType = parserInstance.next();
        }
    }



    /**
     * checkAck parses the XML to check the success of the final result of the response
     * Return true if success else returns false
     */
    private boolean checkAck() throws XmlPullParserException, IOException{
        // Begins on the Ack start tag; the first end tag reached is Ack's own while Ack holds only
        // text. A false result leaves pdtModel null.
        int eventType = parserInstance.getEventType();
        boolean state = false;
        // Any text other than Success or Warning (a success with notes), in any case and padding
        // ignored, gives false, and so does an Ack with no text.
        while(eventType != XmlPullParser.END_TAG){
            if(eventType == XmlPullParser.TEXT){
                if(parserInstance.getText().trim().equalsIgnoreCase("Success")
                        || parserInstance.getText().trim().equalsIgnoreCase("Warning")){
                    state = true;
                }else{
                    state = false;
                }
            }
            eventType = parserInstance.next();
        }
        return state;
    }

    /**
     * getErrorDataModel reads the error details of the response
     */
    private ErrorDataModel getErrorDataModel() throws XmlPullParserException, IOException {
        ErrorDataModel model = new ErrorDataModel();
        // Moves past the Error or Errors start tag; ShortMessage, LongMessage and ErrorCode are
        // read at any depth until the first closing Error or Errors.
        int eventType = parserInstance.next();

        while(true){
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if(parserInstance.getName().equalsIgnoreCase("ShortMessage")){

                        parserInstance.next();
                        model.setShortMessage(parserInstance.getText());
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("LongMessage")){
                        parserInstance.next();
                        model.setLongMessage(parserInstance.getText());
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("ErrorCode")){
                        parserInstance.next();
                        model.setErrorCode(parserInstance.getText());
                    }

                    break;
                case XmlPullParser.END_TAG:
                    if(parserInstance.getName().equalsIgnoreCase("Error")||parserInstance.getName().equalsIgnoreCase("Errors")){
                        return model;
                    }

            }
            eventType = parserInstance.next();
        }

    }

}
