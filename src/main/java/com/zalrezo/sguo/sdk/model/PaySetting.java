package com.zalrezo.sguo.sdk.model;

import java.io.Serializable;

/**
 * Serializable bean for payment settings: a currency name, custom text, a proportion and a
 * custom-price flag, each with its own getter and setter and no checks.
 */
public class PaySetting implements Serializable {
    private String currencyname;
    private String customText;
    private boolean isCustomPrice;
    private double proportion;

    public PaySetting() {
        // Same as the boolean default; the flag is read through isCustomPrice and written through
        // setCustomPrice, so its bean property name is customPrice.
        this.isCustomPrice = false;
    }

    public String getCurrencyname() {
        return this.currencyname;
    }

    public String getCustomText() {
        return this.customText;
    }

    public double getProportion() {
        return this.proportion;
    }

    public boolean isCustomPrice() {
        return this.isCustomPrice;
    }

    public void setCurrencyname(String currencyname) {
        this.currencyname = currencyname;
    }

    public void setCustomPrice(boolean isCustomPrice) {
        this.isCustomPrice = isCustomPrice;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }
}
