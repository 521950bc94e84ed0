package com.ebay.half.com.factory;

import android.app.Activity;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.common.Category;
import com.ebay.half.com.network.HTTPRequestPackage;
import com.ebay.half.com.network.NetworkServiceResponseInterface;
import com.ebay.half.com.network.NetworkTaskManager;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.PropertiesUtil;
import com.ebay.half.com.utils.helper.XmlHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * This will be the factory class for setting up request parameters and headers for service all over this app
 */
public class RequestFactory {

    /**
     * Request builder for sign in XML request
     * @param context
     * @param responseInterface
     * @param userName
     * @param password
     * @return
     */
    public static NetworkTaskManager processSignInRequest(final Activity context, final NetworkServiceResponseInterface responseInterface, String userName, String password) {
        // The username and password travel only in the XML body. The headers carry the GetToken
        // call name and the developer, app and cert names of the selected environment.
        HTTPRequestPackage httpRequestPackage;
        // END_POINT value 1 selects the production services, anything else QA
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_SIGN_IN_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_SIGN_IN_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.POST_REQUEST);
        httpRequestPackage.setHeaders(getSignInHeaders());
        String xmlBody = XmlHelper.frameGetTokenRequestXML(userName, password);
        httpRequestPackage.setContentBody(xmlBody);
        // Each call creates a new NetworkTaskManager and starts it at once. The returned manager
        // is the running request, and nothing in this class retries or caches it.
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }

    /**
     * Helper method to get headers for sign in request
     *
     * @return HashMap Map of headers
     */
    private static HashMap<String, String> getSignInHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // END_POINT is read again here rather than passed in. The headers match the endpoint
        // chosen by the caller only while the property returns the same value on both reads.
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            headers.put("X-EBAY-API-DEV-NAME", PropertiesUtil.getProperty("PROD_DEV_NAME", ""));
            headers.put("X-EBAY-API-APP-NAME", PropertiesUtil.getProperty("PROD_APP_NAME", ""));
            headers.put("X-EBAY-API-CERT-NAME", PropertiesUtil.getProperty("PROD_CERT_NAME", ""));
        } else {
            headers.put("X-EBAY-API-DEV-NAME", PropertiesUtil.getProperty("QA_DEV_NAME", ""));
            headers.put("X-EBAY-API-APP-NAME", PropertiesUtil.getProperty("QA_APP_NAME", ""));
            headers.put("X-EBAY-API-CERT-NAME", PropertiesUtil.getProperty("QA_CERT_NAME",""));
        }
        headers.put("X-EBAY-API-CALL-NAME", "GetToken");
        headers.put("X-EBAY-API-SITEID", "0");
        // Each header helper pins its own compatibility level: 643 for GetToken here, 675 for
        // GetOrders and GetItemTransactions. Changing one leaves the others untouched.
        headers.put("X-EBAY-API-COMPATIBILITY-LEVEL", "643");
        headers.put("SOAPAction", "");
        return headers;
    }


    /**
     * Builds the purchase list request; the response interface is
     * triggered once the response is fetched from the service
     *
     * @param context               Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param authToken
     * @param pageNumber            Page Number of Next page to be called
     * @param period
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processGetOrdersRequest(final Activity context, final NetworkServiceResponseInterface responseInterface, String authToken, int pageNumber, HashMap<String, String> period) {
        HTTPRequestPackage httpRequestPackage;
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            // Orders go to the same endpoint property as sign-in. The call name in the headers and
            // the XML body are what select the operation.
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_SIGN_IN_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_SIGN_IN_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.POST_REQUEST);
        httpRequestPackage.setHeaders(getPurchasesListHeaders());
        // The 20 is fixed, so callers move through results only by pageNumber. The period map is
        // handed to the XML builder as given.
        String xmlBody = XmlHelper.frameGetOrdersRequestXML(authToken, 20, pageNumber, period);
        httpRequestPackage.setContentBody(xmlBody);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }


    /**
     * Helper method to get headers for Purchase List request
     *
     * @return HashMap Map of Headers
     */
    private static HashMap<String, String> getPurchasesListHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            headers.put("X-EBAY-API-DEV-NAME", PropertiesUtil.getProperty("PROD_DEV_NAME", ""));
            headers.put("X-EBAY-API-APP-NAME", PropertiesUtil.getProperty("PROD_APP_NAME", ""));
            headers.put("X-EBAY-API-CERT-NAME", PropertiesUtil.getProperty("PROD_CERT_NAME", ""));
        } else {
            headers.put("X-EBAY-API-DEV-NAME", PropertiesUtil.getProperty("QA_DEV_NAME", ""));
            headers.put("X-EBAY-API-APP-NAME", PropertiesUtil.getProperty("QA_APP_NAME", ""));
            headers.put("X-EBAY-API-CERT-NAME", PropertiesUtil.getProperty("QA_CERT_NAME", ""));
        }
        headers.put("X-EBAY-API-CALL-NAME", "GetOrders");
        headers.put("X-EBAY-API-SITEID", "0");
        headers.put("X-EBAY-API-COMPATIBILITY-LEVEL", "675");
        headers.put("SOAPAction", "");
        return headers;
    }

    /**
     * Builds the keyword search request; the response interface is
     * triggered once search is completed and results are fetched from the service
     *
     * @param context                 Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param keyword                 Keyword text for search
     * @param searchCategoryIndicator Search category indicator
     * @param sortCategory            Sort category
     * @param currentPageNumber       Page Number of Next page to be called
     * @param noOfItemPerPage         Items per page
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processAllCategorySearch(final Activity context, final NetworkServiceResponseInterface responseInterface, final String keyword, final int searchCategoryIndicator, final String sortCategory, final int currentPageNumber, final int noOfItemPerPage) {
        Tracker tracker = Tracker.getInstance();

        // Searches build the package with HTTP_REQUEST in both environments and use GET_REQUEST as
        // the method name. Everything is carried in the query string, with no headers and no body,
        // unlike the POST_REQUEST calls below.
        HTTPRequestPackage httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
        httpRequestPackage.setMethodName(HTTPRequestPackage.GET_REQUEST);
        HashMap<String, String> query = new HashMap<String, String>();
        query.put("IncludeSelector", "domainhistogram");
        // Page size and page number come straight from the caller with no range check. For
        // example, page 3 at 25 items per page sends MaxEntries=25 and PageNumber=3.
        query.put("MaxEntries", Integer.toString(noOfItemPerPage));
        query.put("version", "717");
        query.put("responseencoding", "XML");
        query.put("ProductSort", sortCategory);
        query.put("PageNumber", Integer.toString(currentPageNumber));
        query.put("QueryKeywords", keyword);
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_SEARCH_PRODUCTS_EP", ""));
            query.put("appid", PropertiesUtil.getProperty("PROD_APP_ID", ""));
        } else {
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_SEARCH_PRODUCTS_EP", ""));
            query.put("appid", PropertiesUtil.getProperty("QA_APP_ID", ""));
        }
        // Category entries are copied into the query after the base parameters, so any key a
        // category map shares with them replaces the value set above. An indicator that matches
        // none of the four cases sends a plain keyword search with no category parameters and no
        // tracking call.
        switch (searchCategoryIndicator) {
            case Category.CATEGORY_BOOKS:
                // Tracking is recorded here, before the request is even started, so it counts the
                // browse whether or not the search later succeeds.
                tracker.callTrackingOperation(TrackingData.EBAYHALF_BROWSE_POPULAR_BOOKS);
                HashMap<String, String> searchBooksCategoryMap = CommonUtils.getBooksCategoryMap();
                // A null map skips only the category filter. The tracking call above has already
                // been made, and the search still goes out with the keyword alone.
                if (searchBooksCategoryMap != null) {
                    for (Map.Entry<String, String> entry : searchBooksCategoryMap.entrySet()) {
                        query.put(entry.getKey(), entry.getValue());
                    }
                }
                break;
            case Category.CATEGORY_MOVIES:
                tracker.callTrackingOperation(TrackingData.EBAYHALF_BROWSE_POPULAR_MOVIES);
                HashMap<String, String> searchMoviesCategoryMap = CommonUtils.getMoviesCategoryMap();
                if (searchMoviesCategoryMap != null) {
                    for (Map.Entry<String, String> entry : searchMoviesCategoryMap.entrySet()) {
                        query.put(entry.getKey(), entry.getValue());
                    }
                }
                break;
            case Category.CATEGORY_MUSIC:
                tracker.callTrackingOperation(TrackingData.EBAYHALF_BROWSE_POPULAR_MUSIC);
                HashMap<String, String> searchMusicCategoryMap = CommonUtils.getMusicCategoryMap();
                if (searchMusicCategoryMap != null) {
                    for (Map.Entry<String, String> entry : searchMusicCategoryMap.entrySet()) {
                        query.put(entry.getKey(), entry.getValue());
                    }
                }
                break;
            case Category.CATEGORY_GAMES:
                tracker.callTrackingOperation(TrackingData.EBAYHALF_BROWSE_POPULAR_VIDEO_GAMES);
                HashMap<String, String> searchGamesCategoryMap = CommonUtils.getGamesCategoryMap();
                if (searchGamesCategoryMap != null) {
                    for (Map.Entry<String, String> entry : searchGamesCategoryMap.entrySet()) {
                        query.put(entry.getKey(), entry.getValue());
                    }
                }
                break;
            default:
                break;
        }

        // The query is attached only after the switch, so the category entries added above are
        // part of what gets sent.
        httpRequestPackage.setQuery(query);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }


    /**
     * Builds the product search request; the response interface is
     * triggered once search is completed and results are fetched from the service
     *
     * @param context           Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param productID         Product ID value to search for
     * @param productIDValue    Type of the product ID
     * @param currentPageNumber Page Number of Next page to be called
     * @param noOfItemPerPage   Items per page
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processAllCategorySearchByProduct(final Activity context, final NetworkServiceResponseInterface responseInterface, String productID, String productIDValue, final int currentPageNumber, final int noOfItemPerPage) {
        HTTPRequestPackage httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
        httpRequestPackage.setMethodName(HTTPRequestPackage.GET_REQUEST);
        HashMap<String, String> query = new HashMap<String, String>();
        query.put("IncludeSelector", "domainhistogram");
        query.put("MaxEntries", Integer.toString(noOfItemPerPage));
        query.put("version", "717");
        query.put("responseencoding", "XML");
        query.put("PageNumber", Integer.toString(currentPageNumber));
        // Product ID and type are sent only as a pair. If either one is null or empty, neither
        // goes out and the search runs with no product filter at all.
        if (null != productID && null != productIDValue && productID.length() > 0 && productIDValue.length() > 0) {
            query.put("ProductID.Value", productID);
            query.put("ProductID.type", productIDValue);
        }
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_SEARCH_PRODUCTS_EP", ""));
            query.put("appid", PropertiesUtil.getProperty("PROD_APP_ID", ""));
        } else {
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_SEARCH_PRODUCTS_EP", ""));
            query.put("appid", PropertiesUtil.getProperty("QA_APP_ID", ""));
        }
        httpRequestPackage.setQuery(query);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }


    /**
     * Builds the purchase details request; the response interface is
     * triggered once the response is fetched from the service
     *
     * @param context        Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param authToken
     * @param itemID         Item ID which is required for service call
     * @param transactionID  Transaction ID which is required for service call
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processGetOrderDetailsRequest(final Activity context, final NetworkServiceResponseInterface responseInterface, String authToken, String itemID, String transactionID) {
        HTTPRequestPackage httpRequestPackage;
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_SIGN_IN_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_SIGN_IN_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.POST_REQUEST);
        httpRequestPackage.setHeaders(getPurchaseDetailsHeaders());
        HashMap<String, String> query = new HashMap<String, String>();
        // The response is parsed as XML.
        query.put("responseencoding", "XML");
        httpRequestPackage.setQuery(query);
        // Item and transaction IDs pass straight to the XML builder, and 20 and 1 are the same on
        // every call.
        String xmlBody = XmlHelper.frameGetOrderDetailsXML(authToken, itemID, transactionID, 20, 1);
        httpRequestPackage.setContentBody(xmlBody);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }

    /**
     * Helper method to get headers for Purchase Details request
     *
     * @return HashMap Map of Headers
     */
    private static HashMap<String, String> getPurchaseDetailsHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            headers.put("X-EBAY-API-DEV-NAME", PropertiesUtil.getProperty("PROD_DEV_NAME", ""));
            headers.put("X-EBAY-API-APP-NAME", PropertiesUtil.getProperty("PROD_APP_NAME", ""));
            headers.put("X-EBAY-API-CERT-NAME", PropertiesUtil.getProperty("PROD_CERT_NAME", ""));
        } else {
            headers.put("X-EBAY-API-DEV-NAME", PropertiesUtil.getProperty("QA_DEV_NAME", ""));
            headers.put("X-EBAY-API-APP-NAME", PropertiesUtil.getProperty("QA_APP_NAME", ""));
            headers.put("X-EBAY-API-CERT-NAME", PropertiesUtil.getProperty("QA_CERT_NAME", ""));
        }
        headers.put("X-EBAY-API-CALL-NAME", "GetItemTransactions");
        headers.put("X-EBAY-API-SITEID", "0");
        headers.put("X-EBAY-API-COMPATIBILITY-LEVEL", "675");
        headers.put("SOAPAction", "");
        return headers;
    }

    /**
     * Builds the product details request; the response interface is
     * triggered once the response is fetched from the service
     *
     * @param context Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param productId ProductID which is required for service call
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processProductDetails(final Activity context, final NetworkServiceResponseInterface responseInterface, String productId) {
        HTTPRequestPackage httpRequestPackage;
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_SEARCH_PRODUCTS_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_SEARCH_PRODUCTS_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.GET_REQUEST);
        // Unlike the keyword and product searches, this query carries no paging fields and always
        // sets ProductID.type to Reference.
        HashMap<String, String> query = new HashMap<String, String>();
        query.put("responseencoding", "XML");
        query.put("version", "717");
        query.put("ProductID.Value", productId);
        query.put("appid", "YOUR_EBAY_APP_ID");
        query.put("ProductID.type", "Reference");

        httpRequestPackage.setQuery(query);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }



    /**
     * Builds the wish list request; the response interface is
     * triggered once the response is fetched from the service
     *
     * @param context Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param pageNumber            Page Number of Next page to be called
     * @param itemFilterCategory
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processGetWishListRequest(final Activity context, final NetworkServiceResponseInterface responseInterface, String itemFilterCategory, int pageNumber) {
        HTTPRequestPackage httpRequestPackage;
        // Wish list calls use their own endpoint property and SOA-style headers instead of the
        // developer, app and cert headers used by the calls above.
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_WISH_LIST_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_WISH_LIST_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.POST_REQUEST);
        httpRequestPackage.setHeaders(getWishListHeaders());
        String xmlBody = XmlHelper.frameWishListRequestXML(pageNumber, itemFilterCategory);
        httpRequestPackage.setContentBody(xmlBody);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }


    /**
     * Builds the edit wish list request; the response interface is
     * triggered once the response is fetched from the service
     *
     * @param context           Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param productId
     * @param minConditionSpinnerValue
     * @param sellerFeedbackSpinnerValue
     * @param maxPrice
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processEditWishListRequest(final Activity context, final NetworkServiceResponseInterface responseInterface, String productId, String minConditionSpinnerValue, String sellerFeedbackSpinnerValue, String maxPrice) {
        HTTPRequestPackage httpRequestPackage;
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_WISH_LIST_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_WISH_LIST_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.POST_REQUEST);
        httpRequestPackage.setHeaders(editWishListHeaders());
        String xmlBody = XmlHelper.frameEditWishListRequestXML(productId, minConditionSpinnerValue, sellerFeedbackSpinnerValue, maxPrice);
        httpRequestPackage.setContentBody(xmlBody);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }


    /**
     * Builds the delete wish list request; the response interface is
     * triggered once the response is fetched from the service
     *
     * @param context           Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param productId
     * @param Price
     * @param itemCondition
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processDeleteWishListRequest(final Activity context, final NetworkServiceResponseInterface responseInterface, String productId, String Price, String itemCondition) {
        HTTPRequestPackage httpRequestPackage;
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_WISH_LIST_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_WISH_LIST_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.POST_REQUEST);
        // These headers are identical to the edit headers, including the updateWishlist operation
        // name, so edit and delete requests differ only in the XML body.
        httpRequestPackage.setHeaders(deleteWishListHeaders());
        String xmlBody = XmlHelper.frameDeleteWishListRequestXML(productId, Price, itemCondition);
        httpRequestPackage.setContentBody(xmlBody);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }

    /**
     * @param context           Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param productId
     * @param Price
     * @param itemCondition
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processExtendExpirationWishListRequest(final Activity context, final NetworkServiceResponseInterface responseInterface, String productId, String Price, String itemCondition) {
        HTTPRequestPackage httpRequestPackage;
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_WISH_LIST_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_WISH_LIST_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.POST_REQUEST);
        // Extending expiration reuses the delete headers, so this request also goes out as
        // updateWishlist. The XML body alone tells it apart from edit and delete.
        httpRequestPackage.setHeaders(deleteWishListHeaders());
        String xmlBody = XmlHelper.frameExtendExpirationWishListRequestXML(productId, Price, itemCondition);
        httpRequestPackage.setContentBody(xmlBody);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }


    /**
     * Helper method to get headers for Edit Wish List request
     *
     * @return HashMap Map of Headers
     */
    private static HashMap<String, String> editWishListHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            headers.put("X-Ebay-Soa-Security-Appname", "YOUR_EBAY_APP_ID");
        } else {
            headers.put("X-Ebay-Soa-Security-Appname", "YOUR_QA_WISHLIST_APP_NAME");
            // Only the QA branch sends a service name header; production requests go out without
            // one.
            headers.put("X-Ebay-Soa-Service-Name", "HalfWishlistServiceV1");
        }
        headers.put("X-Ebay-Soa-Operation-Name", "updateWishlist");
        headers.put("X-Ebay-Soa-Request-Data-Format", "XML");
        // The auth token is read each time these headers are built, so every request carries
        // whatever EbayHalfComApp returns at that moment.
        headers.put("X-Ebay-Soa-Security-Token", EbayHalfComApp.getAuthToken());
        // The same fixed device id value is sent on every wish list call, in both environments.
        headers.put("X-Ebay3pp-Device-Id", "5FF5D78D-E91D-511E-B36A-1827E239009A,1,0");
        headers.put("SOAPAction", "");
        return headers;
    }

    /**
     * Helper method to get headers for Delete Wish List request
     *
     * @return HashMap Map of Headers
     */
    private static HashMap<String, String> deleteWishListHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            headers.put("X-Ebay-Soa-Security-Appname", "YOUR_EBAY_APP_ID");
        } else {
            headers.put("X-Ebay-Soa-Security-Appname", "YOUR_QA_WISHLIST_APP_NAME");
            headers.put("X-Ebay-Soa-Service-Name", "HalfWishlistServiceV1");
        }
        headers.put("X-Ebay-Soa-Operation-Name", "updateWishlist");
        headers.put("X-Ebay-Soa-Request-Data-Format", "XML");
        headers.put("X-Ebay-Soa-Security-Token", EbayHalfComApp.getAuthToken());
        headers.put("X-Ebay3pp-Device-Id", "5FF5D78D-E91D-511E-B36A-1827E239009A,1,0");
        headers.put("SOAPAction", "");
        return headers;
    }

    /**
     * Helper method to get headers for Wish List request
     *
     * @return HashMap Map of Headers
     */
    private static HashMap<String, String> getWishListHeaders() {
        // Reading the list uses getWishlist. Adding uses addToWishlist, while edit, delete and
        // extend all use updateWishlist.
        HashMap<String, String> headers = new HashMap<String, String>();
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            headers.put("X-Ebay-Soa-Security-Appname", "YOUR_EBAY_APP_ID");
        } else {
            headers.put("X-Ebay-Soa-Security-Appname", "YOUR_QA_WISHLIST_APP_NAME");
            headers.put("X-Ebay-Soa-Service-Name", "HalfWishlistServiceV1");
        }
        headers.put("X-Ebay-Soa-Operation-Name", "getWishlist");
        headers.put("X-Ebay-Soa-Request-Data-Format", "XML");
        headers.put("X-Ebay-Soa-Security-Token", EbayHalfComApp.getAuthToken());
        headers.put("X-Ebay3pp-Device-Id", "5FF5D78D-E91D-511E-B36A-1827E239009A,1,0");
        headers.put("SOAPAction", "");
        return headers;
    }

    /**
     * Builds the add to wish list request; the response interface is
     * triggered once the response is fetched from the service
     *
     * @param context           Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param productId
     * @param minConditionSpinnerValue
     * @param sellerFeedbackSpinnerValue
     * @param maxPrice
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processAddWishListRequest(final Activity context, final NetworkServiceResponseInterface responseInterface, String productId, String minConditionSpinnerValue, String sellerFeedbackSpinnerValue, String maxPrice) {
        HTTPRequestPackage httpRequestPackage;
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_WISH_LIST_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_WISH_LIST_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.POST_REQUEST);
        httpRequestPackage.setHeaders(addWishListHeaders());
        String xmlBody = XmlHelper.frameAddWishListRequestXML(productId, minConditionSpinnerValue, sellerFeedbackSpinnerValue, maxPrice);
        httpRequestPackage.setContentBody(xmlBody);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }

    /**
     * Helper method to get headers for Add Wish List request
     *
     * @return HashMap Map of Headers
     */
    private static HashMap<String, String> addWishListHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            headers.put("X-Ebay-Soa-Security-Appname", "YOUR_EBAY_APP_ID");
        } else {
            headers.put("X-Ebay-Soa-Security-Appname", "YOUR_QA_WISHLIST_APP_NAME");
            headers.put("X-Ebay-Soa-Service-Name", "HalfWishlistServiceV1");
        }
        headers.put("X-Ebay-Soa-Operation-Name", "addToWishlist");
        headers.put("X-Ebay-Soa-Request-Data-Format", "XML");
        headers.put("X-Ebay-Soa-Security-Token", EbayHalfComApp.getAuthToken());
        headers.put("X-Ebay3pp-Device-Id", "5FF5D78D-E91D-511E-B36A-1827E239009A,1,0");
        headers.put("SOAPAction", "");
        return headers;
    }


    /**
     * Builds the buying options request; the response interface is
     * triggered once the response is fetched from the service
     *
     * @param context Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param selectedProductID
     * @param selectedProductReference
     * @param PageNumber
     * @param itemFilterCategory
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processBuyOptionsRequest(final Activity context, final NetworkServiceResponseInterface responseInterface, String selectedProductID, String selectedProductReference, int PageNumber, String itemFilterCategory) {
        HTTPRequestPackage httpRequestPackage;
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            // Both environments build this package with HTTPS_REQUEST. Only the endpoint and the app
            // name below depend on END_POINT.
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_BUY_OPTIONS_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_BUY_OPTIONS_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.POST_REQUEST);
        httpRequestPackage.setHeaders(getBuyOptionsHeaders());
        HashMap<String, String> query = new HashMap<String, String>();
        query.put("RESPONSE-DATA-FORMAT", "XML");
        query.put("OPERATION-NAME", "findHalfItems");
        // The app name goes out twice: here in the query, and again as a header from
        // getBuyOptionsHeaders. Both copies come from the same environment's property.
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            query.put("X-EBAY-SOA-SECURITY-APPNAME", PropertiesUtil.getProperty("PROD_APP_NAME", ""));
        } else {
            query.put("X-EBAY-SOA-SECURITY-APPNAME", PropertiesUtil.getProperty("QA_APP_NAME", ""));
        }
        httpRequestPackage.setQuery(query);
        String xmlBody = XmlHelper.frameBuyingOptionsXML(PageNumber, itemFilterCategory, selectedProductID, selectedProductReference);
        httpRequestPackage.setContentBody(xmlBody);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }


    /**
     * Helper method to get headers for Buying options request
     *
     * @return HashMap Map of Headers
     */
    public static HashMap<String, String> getBuyOptionsHeaders() {
        // No call name or compatibility level is set here, because the operation is named in the
        // query instead. This helper is public, unlike the other header helpers.
        HashMap<String, String> headers = new HashMap<String, String>();
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {

            headers.put("X-EBAY-API-DEV-NAME", PropertiesUtil.getProperty("PROD_DEV_NAME", ""));
            headers.put("X-EBAY-API-APP-NAME", PropertiesUtil.getProperty("PROD_APP_NAME", ""));
            headers.put("X-EBAY-API-CERT-NAME", PropertiesUtil.getProperty("PROD_CERT_NAME", ""));
            headers.put("X-EBAY-SOA-SECURITY-APPNAME", PropertiesUtil.getProperty("PROD_APP_NAME", ""));
            headers.put("SOAPAction", "");
        } else {
            headers.put("X-EBAY-API-DEV-NAME", PropertiesUtil.getProperty("QA_DEV_NAME", ""));
            headers.put("X-EBAY-API-APP-NAME", PropertiesUtil.getProperty("QA_APP_NAME", ""));
            headers.put("X-EBAY-API-CERT-NAME", PropertiesUtil.getProperty("QA_CERT_NAME", ""));
            headers.put("X-EBAY-SOA-SECURITY-APPNAME", PropertiesUtil.getProperty("QA_APP_NAME", ""));
            headers.put("SOAPAction", "");
        }
        return headers;
    }


    /**
     * Builds the create cart request; the response interface is
     * triggered once the response is fetched from the service
     *
     * @param context Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param itemId
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processCreateCartRequest(final Activity context, final NetworkServiceResponseInterface responseInterface, String itemId) {
        HTTPRequestPackage httpRequestPackage;
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_BUY_SERVICE_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_BUY_SERVICE_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.POST_REQUEST);
        // Cart calls build their headers inline with a fixed global id. No developer, app or cert
        // names are sent, only the operation name and the auth token.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Ebay-Soa-Global-Id", "EBAY-HALFCOM-US");
        headers.put("X-EBAY-SOA-OPERATION-NAME", "createCart");
        headers.put("X-Ebay-Soa-Security-Token", EbayHalfComApp.getAuthToken());
        httpRequestPackage.setHeaders(headers);
        String xmlBody = XmlHelper.frameCreateCartXML(itemId);
        httpRequestPackage.setContentBody(xmlBody);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }


    /**
     * Builds the update cart request; the response interface is
     * triggered once the response is fetched from the service
     *
     * @param context Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param cartID
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processUpdateCartRequest(final Activity context, final NetworkServiceResponseInterface responseInterface, String cartID, String shippingService, String incentiveCode, String action, String lineItemId) {
        HTTPRequestPackage httpRequestPackage;
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_BUY_SERVICE_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_BUY_SERVICE_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.POST_REQUEST);
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Ebay-Soa-Global-Id", "EBAY-HALFCOM-US");
        headers.put("X-EBAY-SOA-OPERATION-NAME", "updateCart");
        headers.put("X-Ebay-Soa-Security-Token", EbayHalfComApp.getAuthToken());
        httpRequestPackage.setHeaders(headers);
        // XmlHelper takes the incentive code and action before the shipping service, which is not
        // the order of this method's own parameters. Keep the two orders in step when changing
        // either one.
        String xmlBody = XmlHelper.frameAddOrRemoveIncentiveXML(cartID, incentiveCode, action, shippingService, lineItemId);
        httpRequestPackage.setContentBody(xmlBody);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }


    /**
     * Builds the purchase or cancel cart request; the response interface is
     * triggered once the response is fetched from the service
     *
     * @param context Context to which interface implemented activity should be implemented
     * @param responseInterface
     * @param cartId
     * @param purchaseOrCancelFlag
     * @return NetworkTaskManager
     */
    public static NetworkTaskManager processPurchaseOrCancelCartRequest(final Activity context, final NetworkServiceResponseInterface responseInterface, String cartId, String purchaseOrCancelFlag) {
        HTTPRequestPackage httpRequestPackage;
        if (Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")) == 1) {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTPS_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("PROD_BUY_SERVICE_EP", ""));
        } else {
            httpRequestPackage = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
            httpRequestPackage.setEndpoint(PropertiesUtil.getProperty("QA_BUY_SERVICE_EP", ""));
        }
        httpRequestPackage.setMethodName(HTTPRequestPackage.POST_REQUEST);
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Ebay-Soa-Global-Id", "EBAY-HALFCOM-US");
        String xmlBody;
        // The flag must equal "PurchaseCart" exactly, case included. Any other value, null among
        // them, falls through to cancelCart, so a misspelled flag sends a cancel instead of a
        // purchase.
        if ("PurchaseCart".equals(purchaseOrCancelFlag)) {
            headers.put("X-EBAY-SOA-OPERATION-NAME", "purchaseCart");
            xmlBody = XmlHelper.framePurchaseCartXML(cartId);
        } else {
            headers.put("X-EBAY-SOA-OPERATION-NAME", "cancelCart");
            xmlBody = XmlHelper.frameCancelCartXML(cartId);
        }
        // The token header is added after the branch so that purchase and cancel requests both
        // carry it.
        headers.put("X-Ebay-Soa-Security-Token", EbayHalfComApp.getAuthToken());
        httpRequestPackage.setHeaders(headers);
        httpRequestPackage.setContentBody(xmlBody);
        return (NetworkTaskManager) new NetworkTaskManager(context, responseInterface).execute(httpRequestPackage);
    }

}
