package com.zalrezo.cjsgsdkencrypt;

/**
 * Stand-in for the native signer's request bean (outside code no registry serves): the text to
 * sign, the kind of sign and the key index.
 */
public class CJEncrypt {

    private String source;

    private int cryptType;

    private int index;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getCryptType() {
        return cryptType;
    }

    public void setCryptType(int cryptType) {
        this.cryptType = cryptType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
