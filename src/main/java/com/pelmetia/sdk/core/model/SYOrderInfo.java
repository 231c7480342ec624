/*
 * Payment order that the game fills in. SYSDK.pay passes it to CheckUtils.checkPay, and then to
 * the channel only if the check returns an empty message. On rejection, only cpOrderId and the
 * check message reach the game, through onPayFailed.
 */
package com.pelmetia.sdk.core.model;

/**
 * title：支付订单，由游戏填写
 */
public class SYOrderInfo {
    /**
     * Both orderId and cpOrderId are set by the game; onPaySuccess reports orderId, cpOrderId and
     * ext separately.
     */
    private String orderId;
    private String cpOrderId;
    /**
     * ExampleGame sets this to "" instead of leaving it null.
     */
    private String extString;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Kept as text, for example "6"; any parsing is left to checkPay and the channel.
     */
    private String money;
    /**
     * These server and role fields repeat those of SYRoleInfo and are filled in separately for
     * each order.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getExtString() {
        return extString;
    }

    public void setExtString(String extString) {
        this.extString = extString;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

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
}
