/*
 * Turns a product search XML response into a ProductSearchListDataModel holding one
 * ProductDataModel per Product, and reports it or any errors to the listener. startParsing walks
 * the pull-parser events once and hands the shared parserInstance to a helper on chosen start
 * tags. Each helper reads forward to its own closing tag, and the outer loop resumes there.
 * Products descends through getProductList, getProductDetails, getProductMiscDetails and
 * getNameValueAttributes, one nesting level each. The field pdtDetailsModel holds the product
 * being built, so the deepest helpers can write into it without it being passed along.
 */
package com.ebay.half.com.parser.factory;

import com.ebay.half.com.common.XmlModelConstants;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.ProductDataModel;
import com.ebay.half.com.model.ProductSearchListDataModel;
import com.ebay.half.com.parser.observer.XMLParserObserverInterface;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * ProductSearchResponseParser parses XML data of product search
 *
 */
public class ProductSearchResponseParser extends GenericResponseParser {

    /**
     * Created only on a successful Ack (Success or Warning). MoreResults, TotalProducts and
     * Products write into it, so the Ack must come first in the response.
     */
    ProductSearchListDataModel pdtModel = null;
    /**
     * The product currently being read; replaced at each Product start and written by
     * getProductDetails and getNameValueAttributes.
     */
    ProductDataModel pdtDetailsModel;



    public ProductSearchResponseParser(String response, XMLParserObserverInterface listener) {
        super(response,listener);

    }


    /* (non-Javadoc)
     * @see com.ebay.half.com.parser.factory.GenericResponseParser#startParsing()
     */
    @Override
    public void startParsing() throws XmlPullParserException, IOException {

        // Helpers leave the parser on the end tag where they stopped; the next() at the bottom
        // moves past it, so this loop and the helpers share one cursor.
        int eventType = parserInstance.getEventType();

        while(eventType != XmlPullParser.END_DOCUMENT){

            switch (eventType) {

                case XmlPullParser.START_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("Ack")){
                        if(checkAck()){
                            pdtModel = new ProductSearchListDataModel();
                        }

                    }

                    else if(parserInstance.getName().equalsIgnoreCase("MoreResults")){
                        // For an empty MoreResults this lands on its end tag, and getText gives
                        // null, which is passed on.
                        parserInstance.next();
                        pdtModel.setisMoreItems(parserInstance.getText());

                    }

                    else if(parserInstance.getName().equalsIgnoreCase("Products")){

                        // Returns only at the closing Products, so the listener gets pdtModel with
                        // every Product in document order; TotalProducts or MoreResults read later
                        // still go into that same object.
                        listener.onParseSuccessful(getProductList());

                    }
                    else if(parserInstance.getName().equalsIgnoreCase("Error")||parserInstance.getName().equalsIgnoreCase("Errors")){

                        // Ends at the first closing Error or Errors: an Errors with two Error
                        // children gives two callbacks, one begun by Errors and one by the second
                        // Error.
                        listener.onParseError(getErrorDataModel());
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("TotalProducts")){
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
        // Begins on the TotalProducts start tag and reads to the first end tag; the last text seen
        // is stored, and an empty element sets nothing.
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

        // Steps off the Products start tag, then collects each Product until the closing Products.
        int eventType = parserInstance.next();

        while(true){

            switch (eventType) {
                case XmlPullParser.START_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("Product")){
                        // getProductDetails starts on whatever follows the Product start tag,
                        // whitespace text or a first child.
                        parserInstance.next();
                        pdtModel.addToProductDataList(getProductDetails());
                    }

                    break;
                case XmlPullParser.END_TAG:
                    if(parserInstance.getName().equalsIgnoreCase("Products")){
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

        // A fresh object per Product, kept in the field rather than a local so
        // getNameValueAttributes can fill it; it is returned at the closing Product.
        pdtDetailsModel = new ProductDataModel();
        int eventType = parserInstance.getEventType();

        while(true){


            switch (eventType) {
                case XmlPullParser.START_TAG:

                    // Values come from the text event right after each start tag; other elements
                    // and their text are passed over, and listed ones are found at any depth
                    // inside Product.
                    if(parserInstance.getName().equalsIgnoreCase("Title")){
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
                    else if (parserInstance.getName().equalsIgnoreCase("MinPrice")) {
                        // Attributes can be read only while on the start tag, so currencyID is
                        // looked up before next() moves to the price text: <MinPrice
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
                    else if(parserInstance.getName().equalsIgnoreCase("ProductID")&&
                            parserInstance.getAttributeValue(0).equals("Reference")){
                        // The ProductID type is its first attribute: Reference is compared
                        // exactly, while ISBN and UPC ignore case; any other type is passed over.
                        parserInstance.next();
                        pdtDetailsModel.setProductID(parserInstance.getText());
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("ProductID")&&
                            parserInstance.getAttributeValue(0).equalsIgnoreCase("ISBN")){
                        parserInstance.next();
                        // Only a value of exactly 10 characters goes to ISBN1. Lengths of 13 or 12
                        // go to ISBN2.
                        if(parserInstance.getText() == null){
                            // An empty ProductID: the parser is on its end tag, nothing to set.
                        }else if(parserInstance.getText().length()==10){
                            // Every length other than 10 goes to ISBN2, not only 12 or 13.
                            pdtDetailsModel.setISBN1(parserInstance.getText());
                        }else
                            pdtDetailsModel.setISBN2(parserInstance.getText());
                    }

                    else if(parserInstance.getName().equalsIgnoreCase("ProductID")&&
                            parserInstance.getAttributeValue(0).equalsIgnoreCase("UPC")){

                        parserInstance.next();
                        pdtDetailsModel.setUpc(parserInstance.getText());

                    }

                    else if(parserInstance.getName().equalsIgnoreCase("ItemSpecifics")&&
                            !parserInstance.isEmptyElementTag()){

                        // Steps past the ItemSpecifics start tag; getProductMiscDetails returns on
                        // the closing ItemSpecifics, which the loop below then passes. An empty
                        // <ItemSpecifics/> skips this branch, and its end tag is simply passed
                        // over.
                        parserInstance.next();
                        getProductMiscDetails(); 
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
     * getProductMiscDetails fetch miscellaneous data for the corresponding product
     * Sets the pdtDetailsModel object details correspondingly
     */
    private void getProductMiscDetails() throws XmlPullParserException, IOException{

        // Reads from the event after the ItemSpecifics start tag, handing each nameValueList to
        // getNameValueAttributes, which returns on that list's closing tag.
        int eventType = parserInstance.getEventType();

        while(true){

            switch (eventType) {
                case XmlPullParser.START_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("nameValueList")){
                        parserInstance.next();
                        getNameValueAttributes();
                    }

                    break;

                case XmlPullParser.END_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("ItemSpecifics")){
                        return;
                    }
            }
            eventType = parserInstance.next();
        }
    }


    /**
     * getNameValueAttributes fetch name value attributes for the corresponding product attribute
     * Sets the pdtDetailsModel object details correspondingly
     */
    private void getNameValueAttributes() throws XmlPullParserException, IOException{

        int eventType = parserInstance.getEventType();
        // Local to one nameValueList, so a match never carries into the next list. Within a list,
        // a Name matching Author or one of the five constants sets the type and lets each
        // following Value through; a non-matching Name blocks later Values. For Name Author, Value
        // X, the product gets type Author and value X.
        boolean miscDetailFlag = false;

        while(true){


            switch (eventType) {
                case XmlPullParser.START_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("Name")){
                        parserInstance.next();
                        if((parserInstance.getText().equalsIgnoreCase("Author") ||
                                parserInstance.getText().equalsIgnoreCase(XmlModelConstants.PDT_SEARCH_PRODUCT_FORMAT)||
                                parserInstance.getText().equalsIgnoreCase(XmlModelConstants.PDT_SEARCH_PRODUCT_RATING) ||
                                parserInstance.getText().equalsIgnoreCase(XmlModelConstants.PDT_SEARCH_PRODUCT_PLATFORM) ||
                                parserInstance.getText().equalsIgnoreCase(XmlModelConstants.PDT_SEARCH_PRODUCT_PUBLISHER) ||
                                parserInstance.getText().equalsIgnoreCase(XmlModelConstants.PDT_SEARCH_PRODUCT_RECORD_LABEL)
                        )){
                            miscDetailFlag = true; 
                            // The type stored is the Name text as it appears in the response, in
                            // its own case, not the constant it matched.
                            pdtDetailsModel.setMiscDetailType(parserInstance.getText());

                        }else{
                            miscDetailFlag = false;
                        }
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("Value")){
                        // The parser moves to the text whether or not the name matched; an
                        // unmatched Value's text is then passed over by the loop.
                        parserInstance.next();
                        if(miscDetailFlag){
                            pdtDetailsModel.setMiscDetailValue(parserInstance.getText());

                        }
                    }

                    break;

                case XmlPullParser.END_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("nameValueList")){
                        return;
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
        // Begins on the Ack start tag and stops at the first end tag, which is Ack's own while Ack
        // holds only text. On false, pdtModel stays null.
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
        // picked up at any depth until the first closing Error or Errors.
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
