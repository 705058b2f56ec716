/*
 * Holds policy settings read from XML. Each field maps one attribute of the root element, and
 * strict = false lets Simple XML skip content that has no field. The plain getters and setters
 * expose the fields as stored. The @Override methods implement Policy and turn fields into
 * answers, such as whether extra credentials, the assistant or a local password apply.
 * Boolean-wrapped fields stay null when their attribute is absent and are unboxed by the
 * is...Enabled methods, while primitive fields fall back to false or 0.
 */
package com.obdanor.workspadx.data.dto;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * There are no element fields, so all settings sit in attributes of one element. Simple XML
 * converts the attribute text into the boolean, int, Boolean and Integer fields.
 */
@Root(name = "policy ", strict = false)
public class PolicyImpl implements Policy {

    @Attribute(name = "server", required = false)
    private String server;

    @Attribute(name = "standalone", required = false)
    private String standalone;

    /**
     * tenant, fullname and serverver have package access, so classes in this package can read them
     * without the getters.
     */
    @Attribute(name = "tenant", required = false)
    String tenant;

    @Attribute(name = "fullname", required = false)
    String fullname;

    @Attribute(name = "serverver", required = false)
    String serverver;

    @Attribute(name = "email", required = false)
    private String email;

    @Attribute(name = "gatewayhost", required = false)
    private String gatewayhost;

    @Attribute(name = "gatewayport", required = false)
    private String gatewayport;

    @Attribute(name = "sharepresentation", required = false)
    private String sharepresentation;

    /**
     * A primitive, so a missing attribute leaves it false; localpassword below uses the wrapper
     * instead and stays null.
     */
    @Attribute(name = "autologin", required = false)
    private boolean autologin;

    /**
     * Stays null when the attribute is absent. isLocalPasswordEnabled unboxes it.
     */
    @Attribute(name = "localpassword", required = false)
    private Boolean localpassword;

    @Attribute(name = "simplelocalpassword", required = false)
    private boolean simpleLocalPassword;

    /**
     * Defaults to 0 when absent, and getLocalPasswordMinLength returns it unchanged.
     */
    @Attribute(name = "localpasswordminlength", required = false)
    private int localPasswordMinLength;

    @Attribute(name = "messaging", required = false)
    private Boolean messaging;

    @Attribute(name = "messagingtype", required = false)
    private String messagingtype;

    @Attribute(name = "networksources", required = false)
    private Boolean networksources;

    @Attribute(name = "sessionkey", required = false)
    private String sessionkey;

    @Attribute(name = "openfrom", required = false)
    private String openfrom;

    @Attribute(name = "openin", required = false)
    private String openin;

    @Attribute(name = "mailsend", required = false)
    private String mailsend;

    @Attribute(name = "linkshare", required = false)
    private String linkshare;

    /**
     * This and the other count, time and size limits are kept as raw attribute text, and nothing
     * in this class parses them.
     */
    @Attribute(name = "linksharemaxcount", required = false)
    private String linksharemaxcount;

    @Attribute(name = "linksharemaxtime", required = false)
    private String linksharemaxtime;

    @Attribute(name = "emailname", required = false)
    private String emailname;

    @Attribute(name = "browserrestrictiontype", required = false)
    private String browserrestrictiontype;

    @Attribute(name = "browserrestrictionurls", required = false)
    private String browserrestrictionurls;

    @Attribute(name = "uploadinternet", required = false)
    private String uploadinternet;

    @Attribute(name = "maxfileboxsize", required = false)
    private String maxfileboxsize;

    @Attribute(name = "maxfilesize", required = false)
    private String maxfilesize;

    @Attribute(name = "browser", required = false)
    private String browser;

    @Attribute(name = "maxattachsize", required = false)
    private String maxattachsize;

    @Attribute(name = "share", required = false)
    private String share;

    @Attribute(name = "push", required = false)
    private String push;

    @Attribute(name = "lic", required = false)
    private String lic;

    @Attribute(name = "print", required = false)
    private String print;

    @Attribute(name = "copy", required = false)
    private Boolean copy;

    @Attribute(name = "newcert", required = false)
    private String newcert;

    @Attribute(name = "hash", required = false)
    private String hash;

    /**
     * Defaults to 0 when absent. Both getLocalMaxloginfails and getLocalPasswordMaxLoginFails
     * return it.
     */
    @Attribute(name = "localmaxloginfails", required = false)
    private int localmaxloginfails;

    @Attribute(name = "messagingcredentialtype", required = false)
    private String messagingcredentialtype;

    /**
     * A non-empty value here is what hasAdditionalCreds tests for.
     */
    @Attribute(name = "messagingcredentialid", required = false)
    private String messagingcredentialid;

    @Attribute(name = "messagingcredentialdomains", required = false)
    private String messagingcredentialdomains;

    @Attribute(name = "messagingcredentialname", required = false)
    private String messagingcredentialname;

    @Attribute(name = "fingerprint", required = false)
    private Boolean fingerprint;

    /**
     * Returned by getServiceUrl and tested by isAssistantEnabled. It has no setter, so only
     * parsing fills it.
     */
    @Attribute(name = "assistanturl", required = false)
    private String assistanturl;

    @Attribute(name = "securitylevel", required = false)
    private String securitylevel;

    /**
     * An Integer, so an absent attribute reads as null rather than 0.
     */
    @Attribute(name = "compromisedaction", required = false)
    private Integer compromisedaction;

    /**
     * The Policy view of the serverver attribute; setServerver is its setter.
     */
    @Override
    public String getServerVer() {
        return serverver;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public String getOpenfrom() {
        return openfrom;
    }

    public void setOpenfrom(String openfrom) {
        this.openfrom = openfrom;
    }

    public String getMessagingcredentialid() {
        return messagingcredentialid;
    }

    public void setMessagingcredentialid(String messagingcredentialid) {
        this.messagingcredentialid = messagingcredentialid;
    }

    public String getLinksharemaxtime() {
        return linksharemaxtime;
    }

    public void setLinksharemaxtime(String linksharemaxtime) {
        this.linksharemaxtime = linksharemaxtime;
    }

    public String getEmailname() {
        return emailname;
    }

    public void setEmailname(String emailname) {
        this.emailname = emailname;
    }

    public String getBrowserrestrictiontype() {
        return browserrestrictiontype;
    }

    public void setBrowserrestrictiontype(String browserrestrictiontype) {
        this.browserrestrictiontype = browserrestrictiontype;
    }

    public String getStandalone() {
        return standalone;
    }

    public void setStandalone(String standalone) {
        this.standalone = standalone;
    }

    public String getLinksharemaxcount() {
        return linksharemaxcount;
    }

    public void setLinksharemaxcount(String linksharemaxcount) {
        this.linksharemaxcount = linksharemaxcount;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getMessagingtype() {
        return messagingtype;
    }

    public void setMessagingtype(String messagingtype) {
        this.messagingtype = messagingtype;
    }

    public String getOpenin() {
        return openin;
    }

    public void setOpenin(String openin) {
        this.openin = openin;
    }

    public String getBrowserrestrictionurls() {
        return browserrestrictionurls;
    }

    public void setBrowserrestrictionurls(String browserrestrictionurls) {
        this.browserrestrictionurls = browserrestrictionurls;
    }

    public String getMaxfileboxsize() {
        return maxfileboxsize;
    }

    public void setMaxfileboxsize(String maxfileboxsize) {
        this.maxfileboxsize = maxfileboxsize;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getGatewayport() {
        return gatewayport;
    }

    public void setGatewayport(String gatewayport) {
        this.gatewayport = gatewayport;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getNewcert() {
        return newcert;
    }

    public void setNewcert(String newcert) {
        this.newcert = newcert;
    }


    /**
     * Returns the same field as isAutoLoginEnabled, which is false when the attribute is absent.
     */
    public boolean getAutologin() {return autologin;}


    public void setAutologin(boolean autologin) {
        this.autologin = autologin;
    }


    /**
     * Returns the wrapper as is, so callers see null for an absent attribute.
     * isNetworkSourcesEnabled unboxes it instead.
     */
    public Boolean getNetworksources() {
        return networksources;
    }

    public void setNetworksources(Boolean networksources) {
        this.networksources = networksources;
    }

    public String getMaxattachsize() {
        return maxattachsize;
    }

    public void setMaxattachsize(String maxattachsize) {
        this.maxattachsize = maxattachsize;
    }

    public Boolean getMessaging() {
        return messaging;
    }

    public void setMessaging(Boolean messaging) {
        this.messaging = messaging;
    }

    @Override
    public String getFullname() {
        return fullname;
    }

    /**
     * StringUtils.isNotEmpty makes null and "" give false; any other text, even a single space,
     * gives true.
     */
    @Override
    public boolean hasAdditionalCreds() {
        return StringUtils.isNotEmpty(messagingcredentialid);
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public Boolean getLocalpassword() {
        return localpassword;
    }

    public void setLocalpassword(Boolean localpassword) {
        this.localpassword = localpassword;
    }

    public Boolean getCopy() {
        return copy;
    }

    public void setCopy(Boolean copy) {
        this.copy = copy;
    }

    @Override
    public String getMessagingCredentialName() {
        return messagingcredentialname;
    }

    /**
     * The argument, whatever its name, is stored in messagingcredentialname, which
     * getMessagingCredentialName returns.
     */
    public void setMessagingcredentialname(String userid) {
        this.messagingcredentialname = userid;
    }

    public String getSecuritylevel() {
        return securitylevel;
    }

    public void setSecuritylevel(String securitylevel) {
        this.securitylevel = securitylevel;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getGatewayhost() {
        return gatewayhost;
    }

    public void setGatewayhost(String gatewayhost) {
        this.gatewayhost = gatewayhost;
    }

    public String getSharepresentation() {
        return sharepresentation;
    }

    public void setSharepresentation(String sharepresentation) {
        this.sharepresentation = sharepresentation;
    }

    public void setServerver(String serverver) {
        this.serverver = serverver;
    }

    public String getPrint() {
        return print;
    }

    public void setPrint(String print) {
        this.print = print;
    }

    public String getLic() {
        return lic;
    }

    public void setLic(String lic) {
        this.lic = lic;
    }

    public String getMaxfilesize() {
        return maxfilesize;
    }

    public void setMaxfilesize(String maxfilesize) {
        this.maxfilesize = maxfilesize;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Uses the same field as getLocalPasswordMaxLoginFails, so the setter changes what both
     * return.
     */
    public int getLocalMaxloginfails() {return localmaxloginfails;}

    public void setLocalMaxloginfails(int localmaxloginfails) {this.localmaxloginfails = localmaxloginfails;}

    public String getMessagingcredentialtype() {
        return messagingcredentialtype;
    }

    public void setMessagingcredentialtype(String messagingcredentialtype) {
        this.messagingcredentialtype = messagingcredentialtype;
    }

    public String getMessagingcredentialdomains() {
        return messagingcredentialdomains;
    }

    public void setMessagingcredentialdomains(String messagingcredentialdomains) {
        this.messagingcredentialdomains = messagingcredentialdomains;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getLinkshare() {
        return linkshare;
    }

    public void setLinkshare(String linkshare) {
        this.linkshare = linkshare;
    }

    public String getMailsend() {
        return mailsend;
    }

    public void setMailsend(String mailsend) {
        this.mailsend = mailsend;
    }

    public String getUploadinternet() {
        return uploadinternet;
    }

    public void setUploadinternet(String uploadinternet) {
        this.uploadinternet = uploadinternet;
    }

    /**
     * Unboxes fingerprint to a primitive, so it needs a non-null field, just as
     * isFingerprintEnabled does. If the field is null, the call throws NullPointerException.
     */
    public boolean getFingerprint() { return fingerprint; }

    public void setFingerprint(Boolean fingerprint) { this.fingerprint = fingerprint; }

    /**
     * Returns assistanturl unchanged, including null or "". isAssistantEnabled tells those cases
     * apart from a real value.
     */
    @Override
    public String getServiceUrl() {
        return assistanturl;
    }

    public Integer getCompromisedaction() {
        return compromisedaction;
    }

    public void setCompromisedaction(Integer compromisedaction) {
        this.compromisedaction = compromisedaction;
    }

    /**
     * Null and "" both count as disabled. This is the same test that StringUtils.isNotEmpty
     * applies in hasAdditionalCreds.
     */
    @Override
    public boolean isAssistantEnabled() {
        return assistanturl != null && !assistanturl.isEmpty();
    }

    /**
     * Auto-unboxes messaging, so the messaging attribute must have been read, or setMessaging
     * called with a non-null value, before this. A null field throws NullPointerException.
     */
    @Override
    public boolean isMessagingEnabled() {
        return messaging;
    }

    /**
     * Unboxes networksources under the same rule: with the field null this throws rather than
     * returning false.
     */
    @Override
    public boolean isNetworkSourcesEnabled() {
        return networksources;
    }

    /**
     * Unboxes localpassword, so a policy without that attribute needs setLocalpassword with a
     * non-null value before this call.
     */
    @Override
    public boolean isLocalPasswordEnabled() {
        return localpassword;
    }

    /**
     * Reads the localmaxloginfails attribute value, or 0 when absent.
     */
    @Override
    public int getLocalPasswordMaxLoginFails() {
        return localmaxloginfails;
    }

    @Override
    public boolean isAutoLoginEnabled() {
        return autologin;
    }

    /**
     * 0 when the attribute is absent.
     */
    @Override
    public int getLocalPasswordMinLength() {
        return localPasswordMinLength;
    }

    /**
     * Backed by a primitive field, so this is false when the attribute is absent.
     */
    @Override
    public boolean getSimpleLocalPassword() {
        return simpleLocalPassword;
    }

    @Override
    public boolean isFingerprintEnabled() {
        return fingerprint;
    }

    /**
     * Unboxes copy, so like the other wrapped flags it needs a non-null value.
     */
    @Override
    public boolean isCopyEnabled() {
        return copy;
    }

    /**
     * Lists every field by name. Wrapped values print as null when unset, and copy, fingerprint
     * and compromisedaction are printed inside quotes like the string fields.
     */
    @Override
    public String toString() {
        return "PolicyImpl{" +
                "tenant='" + tenant + '\'' +
                ", fullname='" + fullname + '\'' +
                ", serverver='" + serverver + '\'' +
                ", email='" + email + '\'' +
                ", sessionkey='" + sessionkey + '\'' +
                ", openfrom='" + openfrom + '\'' +
                ", messagingcredentialid='" + messagingcredentialid + '\'' +
                ", linksharemaxtime='" + linksharemaxtime + '\'' +
                ", emailname='" + emailname + '\'' +
                ", browserrestrictiontype='" + browserrestrictiontype + '\'' +
                ", standalone='" + standalone + '\'' +
                ", linksharemaxcount='" + linksharemaxcount + '\'' +
                ", push='" + push + '\'' +
                ", messagingtype='" + messagingtype + '\'' +
                ", openin='" + openin + '\'' +
                ", browserrestrictionurls='" + browserrestrictionurls + '\'' +
                ", maxfileboxsize='" + maxfileboxsize + '\'' +
                ", share='" + share + '\'' +
                ", gatewayport='" + gatewayport + '\'' +
                ", browser='" + browser + '\'' +
                ", newcert='" + newcert + '\'' +
                ", autologin=" + autologin +
                ", networksources=" + networksources +
                ", maxattachsize='" + maxattachsize + '\'' +
                ", messaging=" + messaging +
                ", localpassword=" + localpassword +
                ", copy='" + copy + '\'' +
                ", messagingcredentialname='" + messagingcredentialname + '\'' +
                ", securitylevel='" + securitylevel + '\'' +
                ", hash='" + hash + '\'' +
                ", gatewayhost='" + gatewayhost + '\'' +
                ", sharepresentation='" + sharepresentation + '\'' +
                ", print='" + print + '\'' +
                ", lic='" + lic + '\'' +
                ", maxfilesize='" + maxfilesize + '\'' +
                ", localmaxloginfails=" + localmaxloginfails +
                ", messagingcredentialtype='" + messagingcredentialtype + '\'' +
                ", messagingcredentialdomains='" + messagingcredentialdomains + '\'' +
                ", server='" + server + '\'' +
                ", linkshare='" + linkshare + '\'' +
                ", mailsend='" + mailsend + '\'' +
                ", uploadinternet='" + uploadinternet + '\'' +
                ", assistanturl='" + assistanturl + '\'' +
                ", localPasswordMinLength=" + localPasswordMinLength +
                ", simpleLocalPassword=" + simpleLocalPassword +
                ", fingerprint='" + fingerprint + '\'' +
                ", compromisedaction='" + compromisedaction + '\'' +
                '}';
    }
}
