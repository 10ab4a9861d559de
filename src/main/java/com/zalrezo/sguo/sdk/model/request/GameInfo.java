package com.zalrezo.sguo.sdk.model.request;

import java.io.Serializable;

/**
 * Serializable holder for a game id and a game name.
 */
public class GameInfo implements Serializable {
    /**
     * Both fields start as empty strings, so the no-argument constructor yields "" rather than
     * null; the two-argument constructor stores its arguments as given, nulls included.
     */
    private String gameid = "";
    private String gamename = "";

    public GameInfo() {
    }

    public GameInfo(String gameid, String gamename) {
        this.gameid = gameid;
        this.gamename = gamename;
    }

    public String getGameid() {
        return this.gameid;
    }

    public String getGamename() {
        return this.gamename;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }
}
