/*
 * Carries one rank's configuration between loading and use. TierSetup creates a new instance for
 * each rank key, fills it through the setters and hands it to TierKeeper.addRank. Other code then
 * reads it back through the getters, and CreateLore parses the requirement string and dependency
 * list.
 */
package eu.fenrefen.BCRanks.ranks.Keeper;

import java.util.List;

/**
 * Mutable holder for one rank's settings. There is no validation, and each field keeps its Java
 * default until its setter runs.
 */
public class RankKeeper {

    private String name;
    private String display;
    private boolean lastRank;
    /**
     * A single ';'-separated string. CreateLore splits it without a null check, so it must be set
     * before the lore is built.
     */
    private String rankRequirement;
    /**
     * Each entry starts with a type such as "permission", "rank" or "player". CreateLore
     * dispatches on that type.
     */
    private List<String> rankDependencies;
    private List<String> commands;
    /**
     * ecoType is written through setEconomy, not a setter named after the field.
     */
    private String icon, ecoType;
    private int price;
    /**
     * Set from Hide-No-Rank-Requirement. It pairs with noIcon and noMessage, which hold the icon
     * and text for that case.
     */
    private boolean noReq;
    private String noIcon, noMessage;
    private String prefix;
    private boolean usePrefix;
    /**
     * Starts at 0, a usable slot number, until setSlot runs. Only TierSetup's -1 marks a missing
     * slot.
     */
    private int slot;

    public void setName(final String name) {
        this.name = name;
    }

    public void setDisplay(final String display) {
        this.display = display;
    }

    public void setLastRank(final boolean lastRank) {
        this.lastRank = lastRank;
    }

    public void setRankRequirement(final String rankRequirement) {
        this.rankRequirement = rankRequirement;
    }

    public void setCommands(final List<String> commands) {
        // The caller's list itself is kept, so later changes to it show through getCommands.
        this.commands = commands;
    }

    public void setEconomy(final String type) {
        this.ecoType = type;
    }

    public void setPrice(final int price) {
        this.price = price;
    }

    public void setRankDependencies(final List<String> rankDependencies) {
        // Stored by reference like commands. CreateLore iterates this list, so null would fail
        // there.
        this.rankDependencies = rankDependencies;
    }

    public String getName() {
        return this.name;
    }

    public String getDisplay() {
        return this.display;
    }

    public String getRankRequirement() {
        return this.rankRequirement;
    }

    public List<String> getCommands() {
        return this.commands;
    }

    public boolean getLastRank() {
        return this.lastRank;
    }

    public String getEcoType() {
        return this.ecoType;
    }

    public int getPrice() {
        return this.price;
    }

    public List<String> getRankDependencies() {
        return this.rankDependencies;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    /**
     * Falls back to the material name "FEATHER" when no icon was set. Other string getters return
     * null as stored.
     */
    public String getIcon() {
        return (this.icon == null) ? "FEATHER" : this.icon;
    }

    public void setNoReq(final boolean b) {
        this.noReq = b;
    }

    public void setNoReqIcon(final String icon) {
        this.noIcon = icon;
    }

    public void setNoReqMessage(final String message) {
        this.noMessage = message;
    }

    public boolean getNoReq() {
        return this.noReq;
    }

    /**
     * Falls back to "BARRIER" when no hide icon was configured.
     */
    public String getNoReqIcon() {
        return (this.noIcon == null) ? "BARRIER" : this.noIcon;
    }

    public String noReqMessage() {
        return this.noMessage;
    }

    public void setRankPrefix(final String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public boolean getUsePrefix() {
        return this.usePrefix;
    }

    public void setUsePrefix(final boolean prefix) {
        this.usePrefix = prefix;
    }

    /**
     * TierSetup passes -1 when the rank has no Slot key.
     */
    public void setSlot(final int slot) {
        this.slot = slot;
    }

    public int getSlot() {
        return this.slot;
    }
}
