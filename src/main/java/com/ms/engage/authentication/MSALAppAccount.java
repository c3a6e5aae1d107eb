package com.ms.engage.authentication;

/**
 * The account signed in through MSAL: its user name (UPN), its directory id, its tenant and the
 * authority that signed it in.
 */
public class MSALAppAccount {

    public final String upn;
    public final String aadid;
    public final String tenantID;
    public final String authority;

    public MSALAppAccount(String upn, String aadid, String tenantID, String authority) {
        this.upn = upn;
        this.aadid = aadid;
        this.tenantID = tenantID;
        this.authority = authority;
    }
}
