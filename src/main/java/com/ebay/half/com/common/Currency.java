/*
 * Currency enum whose one constant, USD, prefixes a price string with its symbol, e.g. "9.99"
 * becomes "$9.99".
 */
package com.ebay.half.com.common;

public enum Currency {

	USD {
		@Override
		public String getSymbol() {
			return "$";
		}

		@Override
		public String priceFormatter(String priceVal) {
			return getSymbol() + priceVal;
		}
	};

	public abstract String getSymbol();

	public abstract String priceFormatter(String priceVal);

}
