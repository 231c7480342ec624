/*
 * Role data that the game fills in. SYSDK.submitRoleInfo passes it to CheckUtils.checkRoleInfo and
 * hands it to the channel only if the check returns an empty message; otherwise the game gets
 * onSetRoleInfoFailed with that message.
 */
package com.pelmetia.sdk.core.model;

/**
 * title：角色信息，由游戏填写
 */
public class SYRoleInfo {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Level, VIP and fight values are all text; ExampleGame passes "10", "0" and "100".
     */
    private String roleLevel;
    private String vip;
    private String fightValue;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getFightValue() {
        return fightValue;
    }

    public void setFightValue(String fightValue) {
        this.fightValue = fightValue;
    }
}
