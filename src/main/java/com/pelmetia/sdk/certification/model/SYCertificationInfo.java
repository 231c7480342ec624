/*
 * Mutable holder for one real-name record: the player's uid, name and number, the game id and key,
 * and the certification_name and certification_code pair.
 */
package com.pelmetia.sdk.certification.model;

/**
 * title：实名认证信息
 */
public class SYCertificationInfo {
    private String uid;
    private String name;
    private String number;
    private String game_id;
    private String game_key;
    /**
     * CertificationTest stores certification_name and certification_code through
     * SYCertificationManager and reads both back, so storage must keep these two.
     */
    private String certification_name;
    private String certification_code;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_key() {
        return game_key;
    }

    public void setGame_key(String game_key) {
        this.game_key = game_key;
    }

    public String getCertification_name() {
        return certification_name;
    }

    public void setCertification_name(String certification_name) {
        this.certification_name = certification_name;
    }

    public String getCertification_code() {
        return certification_code;
    }

    public void setCertification_code(String certification_code) {
        this.certification_code = certification_code;
    }
}
