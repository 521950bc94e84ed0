package com.ebay.half.com.accounts;

import com.ebay.half.com.common.BaseActivity;

/** SKELETON: replaced by the purchases issue. */
public class PurchasesDetailsView extends BaseActivity {
}
