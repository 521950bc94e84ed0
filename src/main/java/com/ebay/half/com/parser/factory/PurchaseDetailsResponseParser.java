package com.ebay.half.com.parser.factory;

import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.PurchaseOrderModel;
import com.ebay.half.com.parser.observer.XMLParserObserverInterface;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * PurchaseDetailsResponseParser parses XML  for the purchased order details
 *
 */
public class PurchaseDetailsResponseParser extends GenericResponseParser {

    /**
     * Created only on a successful Ack (Success or Warning). getOrderDetails fills and returns
     * this same object, so the Ack must come before Item.
     */
    protected PurchaseOrderModel orderDetails=null;


    public PurchaseDetailsResponseParser(String response, XMLParserObserverInterface listener) {
        super(response, listener);
    }

    /*
     * (non-Javadoc)
     * @see com.ebay.half.com.parser.factory.GenericResponseParser#startParsing()
     */
    @Override
    public void startParsing() throws XmlPullParserException, IOException {

        // Every helper returns with the parser on an END_TAG, which the next() at the end of this
        // loop steps past.
        int eventType = parserInstance.getEventType();
        while(eventType != XmlPullParser.END_DOCUMENT){
            switch (eventType) {
                case XmlPullParser.START_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("Ack")){

                        if(checkACK()){
                            orderDetails = new PurchaseOrderModel();
                        }
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("Item")){

                        // getOrderDetails reads up to </Item>. There is one call per Item element,
                        // and each call passes the same orderDetails instance.
                        listener.onParseSuccessful(getOrderDetails());
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("Error")||parserInstance.getName().equalsIgnoreCase("Errors")){

                        // This can fire in the same response as onParseSuccessful. There is one
                        // call per Error element inside an Errors list, since each call stops at
                        // the first closing Error or Errors.
                        listener.onParseError(getErrorDataModel());
                    }

                    break;
            }
            eventType = parserInstance.next();
        }

    }

    /**
     * checkACK checks whether the returning data is acknowledged successfully
     * 
     */
    private boolean checkACK()throws XmlPullParserException, IOException{

        // The caller is on the Ack start tag; this reads to the first END_TAG. Only the text
        // Success or Warning (a success with notes), in any case and padding ignored, yields true.
        int eventType = parserInstance.getEventType();
        boolean state = false;

        //matching the ack message text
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
     * getOrderDetails fetches and sets order details
     *  
     */
    private PurchaseOrderModel getOrderDetails() throws XmlPullParserException, IOException{

        // Steps off the Item start tag.
        int eventType = parserInstance.next();
        while(true){

            switch (eventType) {
                case XmlPullParser.START_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("Seller")){

                        parserInstance.next();
                        // The field is passed explicitly; the same-named parameter in
                        // getSellerDetails refers to this object.
                        getSellerDetails(orderDetails);
                    }
                    else if(parserInstance.getName().equalsIgnoreCase("TrackingNumber")){

                        parserInstance.next();
                        // Returns on the first </TrackingNumber>, which this loop then steps past.
                        getTrackingDetails(orderDetails);
                    }

                    break;
                case XmlPullParser.END_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("Item")){
                        return orderDetails;
                    }
            }
            eventType = parserInstance.next();
        }
    }

    /**
     * getSellerDetails parses the seller details of the item purchased and sets the details 
     *  
     */
    private void getSellerDetails(PurchaseOrderModel orderDetails)throws XmlPullParserException, IOException{

        // Starts just inside Seller. UserID text becomes the seller name, and other Seller
        // children are skipped up to </Seller>.
        int eventType = parserInstance.getEventType();

        while(true){

            switch (eventType) {
                case XmlPullParser.START_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("UserID")){

                        parserInstance.next();
                        orderDetails.setSellerName(parserInstance.getText());
                    }

                    break;
                case XmlPullParser.END_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("Seller")){
                        return;
                    }
            }
            eventType = parserInstance.next();
        }


    }

    /**
     * getTrackingDetails sets the tracking details of the item purchased
     *  
     */
    private void getTrackingDetails(PurchaseOrderModel orderDetails) throws XmlPullParserException, IOException{

        // Starts just past the TrackingNumber start tag already seen by the caller and returns at
        // the first closing TrackingNumber. The last text met before that is the tracking ID,
        // whether it stands directly in TrackingNumber or in a nested one.
        int eventType = parserInstance.getEventType();

        while(true){

            //parsing tracking details

            switch (eventType) {
                case XmlPullParser.START_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("TrackingNumber")){

                        parserInstance.next();
                        orderDetails.setTrackingID(parserInstance.getText());                    }

                    break;
                case XmlPullParser.TEXT:

                    orderDetails.setTrackingID(parserInstance.getText());
                    break;
                case XmlPullParser.END_TAG:

                    if(parserInstance.getName().equalsIgnoreCase("TrackingNumber")){
                        return;
                    }
            }
            eventType = parserInstance.next();
        }


    }

    /**
     * getErrorDataModel reads the error details of the response
     */
    private ErrorDataModel getErrorDataModel() throws XmlPullParserException, IOException {
        ErrorDataModel model = new ErrorDataModel();
        // Steps off the Error/Errors start tag. Fields met before the first closing Error or
        // Errors fill the model.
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
