/*
 * Persists a verification result through the SPManage store as two entries, a name and a code,
 * behind a lazily created shared instance. setCertificationInfo writes both entries, and
 * getCertificationInfo builds a fresh SYCertificationInfo from them on each call.
 */
package com.pelmetia.sdk.certification.sp;

import com.pelmetia.sdk.certification.model.SYCertificationInfo;
import com.pelmetia.sdk.core.utils.sp.SPManage;

/**
 * title：实名认证结果存储类
 */
public class SYCertificationManager {
    private static SYCertificationManager syCertificationManager;
    // 实名认证信息存储的key
    private final String Certification_Name_Key = "Certification_Name_Key";
    private final String Certification_Code_Key = "Certification_Code_Key";
    
    /**
     * The lock covers both the null check and the creation, so concurrent first calls share one
     * instance.
     */
    public static SYCertificationManager getInstance() {
        synchronized (SYCertificationManager.class) {
            if (syCertificationManager == null) {
                syCertificationManager = new SYCertificationManager();
            }
        }
        return syCertificationManager;
    }

    public void setCertificationInfo(SYCertificationInfo syCertificationInfo) {
        // Only certification_name and certification_code are stored; the other fields of the
        // object are not persisted.
        SPManage.getInstance().getSpUtils().put(Certification_Name_Key, syCertificationInfo.getCertification_name());
        SPManage.getInstance().getSpUtils().put(Certification_Code_Key, syCertificationInfo.getCertification_code());
    }

    public SYCertificationInfo getCertificationInfo() {
        // A new object each call, so changing it does not change the stored values until
        // setCertificationInfo is called.
        SYCertificationInfo syCertificationInfo = new SYCertificationInfo();
        syCertificationInfo.setCertification_name(SPManage.getInstance().getSpUtils().getString(Certification_Name_Key));
        syCertificationInfo.setCertification_code(SPManage.getInstance().getSpUtils().getString(Certification_Code_Key));
        return syCertificationInfo;
    }

}
