/*
 * Base for sub-commands, holding a name, an alias and an optional two-step confirmation.
 * Confirmation state is a per-sender map of request times that only addConfirm creates, so
 * requestConfirm and canConfirm need addConfirm called first. needConfirm is a separate flag set
 * through setNeedConfirm, which BCTreeCommand checks before using them.
 */
package eu.fenrefen.BCRanks.bcrcommands;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;

public abstract class PlayerSubCommands {

    /**
     * Both default to "undefined" until setName and setAlias are called; the setters return this
     * so calls can be chained.
     */
    private String commandName = "undefined";
    private String aliasName = "undefined";
    private boolean needConfirm = false;
    private String confirmVariable;
    private Map<CommandSender, Long> confirmRequestedBy;
    /**
     * Milliseconds a confirmation request stays valid; 10000 is ten seconds.
     */
    private long confirmTimeout = 10000;

    public abstract void onCommand(CommandSender sender, String[] args);

    public String getName() {
        return commandName;
    }

    public String getAlias(){ return aliasName; }

    public PlayerSubCommands setAlias(String s){
        aliasName = s;
        return this;
    }

    public PlayerSubCommands setName(String commandName) {
        this.commandName = commandName;
        return this;
    }

    public PlayerSubCommands addConfirm(String confirmVariable) {
        return addConfirm(confirmVariable, 10000);
    }

    public PlayerSubCommands addConfirm(String confirmVariable, long timeout) {
        this.setConfirmVariable(confirmVariable);
        this.confirmRequestedBy = new HashMap<>();
        this.confirmTimeout = timeout;
        return this;
    }

    public void requestConfirm(CommandSender sender) {
        this.confirmRequestedBy.put(sender, System.currentTimeMillis());
    }

    /**
     * Removes the sender's entry whether it is fresh or expired, so each request confirms at most
     * once. With a 10000 ms timeout, a request at t=0 confirms when retried at t=9000 but not at
     * t=12000; in that case BCTreeCommand records the retry as a new request.
     */
    public boolean canConfirm(CommandSender sender) {
        if (this.confirmRequestedBy.containsKey(sender)) {
            if (System.currentTimeMillis() - this.confirmRequestedBy.get(sender) > confirmTimeout) {
                this.confirmRequestedBy.remove(sender);
                return false;
            }
            this.confirmRequestedBy.remove(sender);
            return true;
        }
        return false;
    }

    public abstract String[] aliases();

    public boolean isNeedConfirm() {return needConfirm;}

    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }

    public String getConfirmVariable() {
        return confirmVariable;
    }

    public void setConfirmVariable(String confirmVariable) {
        this.confirmVariable = confirmVariable;
    }
}
