/*
 * Serializable holder for one payment order: amount, game name, game server, order id, pay type,
 * role name and user id. Each field is read through a getter and written through a setter, except
 * userid, which only the two-argument setter can write.
 */
package com.zalrezo.sguo.sdk.model;

import java.io.Serializable;

public class PayOrder implements Serializable {
    /**
     * Held as a double, so a value such as 0.1 is stored as the nearest binary fraction; nothing
     * here rounds it.
     */
    private double amount;
    private String gamename;
    private String gameserver;
    private String orderid;
    private String paytype;
    private String rolename;
    private String userid;

    public PayOrder() {
    }

    public double getAmount() {
        return this.amount;
    }

    public String getGamename() {
        return this.gamename;
    }

    public String getGameserver() {
        return this.gameserver;
    }

    public String getOrderid() {
        return this.orderid;
    }

    public String getPaytype() {
        return this.paytype;
    }

    public String getRolename() {
        return this.rolename;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setGameserver(String gameserver) {
        this.gameserver = gameserver;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    // Only sets the user id when given the internal marker literal (compared by reference).
    public void setUserid(String userid, String marker) {
        // A string with equal text that is a different object, for example one built by
        // concatenation or read from input, leaves userid unchanged. With no one-argument
        // setUserid, bean-style tools find no writable userid property.
        if (marker == "acme_dev_made") {
            this.userid = userid;
        }
    }
}
