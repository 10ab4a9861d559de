/*
 * Holds a game role's profile for upload: server, role, guild and balance fields as strings, plus
 * power, level and a free-form map, each reached through a plain getter and setter. The string
 * fields start as "" and power and roleLevel start at 0, so a getter returns those until its
 * setter runs. Only setRoleCTime and setRoleLevelMTime transform their input: text in "yyyy-MM-dd
 * HH:mm:ss" form becomes whole epoch seconds, and anything else is kept as given.
 */
package com.beltato.supersdk.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public class UpLoadData {

	private String serverID = "";

	private String serverName = "";

	private String gameRoleBalance = "";

	private String vipLevel = "";

	private String partyName = "";

	private String roleId = "";

	private String roleName = "";

	private String roleCTime = "";

	private String roleLevelMTime = "";

	private String guildId = "";

	private String guildName = "";

	private String guildLeader = "";

	private String guildLevel = "";

	private long power;
	
	private int roleLevel;
	
	/**
	 * Null until setOthers runs; the setter keeps the caller's map itself rather than a copy, so
	 * later changes to that map are seen through getOthers.
	 */
	private HashMap<String, String> others;


	public String getGameRoleBalance() {
		return gameRoleBalance;
	}

	public String getGuildId() {
		return guildId;
	}

	public String getGuildLeader() {
		return guildLeader;
	}

	public String getGuildLevel() {
		return guildLevel;
	}

	public String getGuildName() {
		return guildName;
	}
	
	public HashMap<String, String> getOthers() {
		return others;
	}

	public String getPartyName() {
		return partyName;
	}

	public long getPower() {
		return power;
	}

	public String getRoleCTime() {
		return roleCTime;
	}

	public String getRoleId() {
		return roleId;
	}
	
	public int getRoleLevel() {
		return roleLevel;
	}

	public String getRoleLevelMTime() {
		return roleLevelMTime;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setGameRoleBalance(String gameRoleBalance) {
		this.gameRoleBalance = gameRoleBalance;
	}

	public void setGuildId(String guildId) {
		this.guildId = guildId;
	}

	public void setGuildLeader(String guildLeader) {
		this.guildLeader = guildLeader;
	}

	public void setGuildLevel(String guildLevel) {
		this.guildLevel = guildLevel;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public void setOthers(HashMap<String, String> others) {
		this.others = others;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setPower(long power) {
		this.power = power;
	}

	/**
	 * A null argument throws NullPointerException at contains. Input that is not a full date and
	 * time, such as "12345" or "2024-01-05", is stored unchanged.
	 */
	public void setRoleCTime(String roleCTime) {
		// Formatted dates are converted to epoch seconds; anything else is stored as given
		if (roleCTime.contains("-") || roleCTime.contains(":") || roleCTime.contains(" ")) {
			// A new formatter on each call keeps this setter independent of other threads, since a
			// SimpleDateFormat holds parse state. The text is read in the device's default time
			// zone, so the same string gives different seconds on devices set to different zones.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// getTime is in milliseconds, so dividing by 1000 gives seconds: 5000 ms becomes
				// "5". Concatenating "" turns the long into its decimal string, and parse reads
				// only a leading match, so text after the seconds is dropped.
				this.roleCTime = sdf.parse(roleCTime).getTime() / 1000 + "";
			} catch (ParseException e) {
				// The exception is swallowed, so a caller can tell stored raw text from converted
				// seconds only by its content.
				this.roleCTime = roleCTime;
			}
		}else{
			this.roleCTime = roleCTime;
		}
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	
	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	/**
	 * Same rules as setRoleCTime: a null argument throws, and other input is stored unchanged.
	 */
	public void setRoleLevelMTime(String roleLevelMTime) {
		// Formatted dates are converted to epoch seconds; anything else is stored as given
		if (roleLevelMTime.contains("-") || roleLevelMTime.contains(":") || roleLevelMTime.contains(" ")) {
			// Follows the same steps as setRoleCTime: a fresh formatter, the default time zone,
			// and milliseconds divided down to seconds.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				this.roleLevelMTime = sdf.parse(roleLevelMTime).getTime() / 1000 + "";
			} catch (ParseException e) {
				this.roleLevelMTime = roleLevelMTime;
			}
		}else{
			this.roleLevelMTime = roleLevelMTime;
		}
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
}
