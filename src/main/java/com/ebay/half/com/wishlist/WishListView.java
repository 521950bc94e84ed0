package com.ebay.half.com.wishlist;

import com.ebay.half.com.common.BaseActivity;

/** SKELETON: replaced by the wish-list issue. */
public class WishListView extends BaseActivity {
}
