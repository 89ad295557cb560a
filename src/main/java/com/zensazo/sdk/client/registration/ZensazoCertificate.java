/*
 * Base for stored certificates: holds a timestamp and expiration date, leaving validity checks and
 * saving to SharedPreferences to subclasses.
 */
package com.zensazo.sdk.client.registration;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ZensazoCertificate {

    protected static final String TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * The quoted Z is a literal, so times use the default time zone.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat(TIMESTAMP_FORMAT);

    String timestamp;
    Date expirationDate;

    public String getTimestamp() { return timestamp; }

    public Date getExpirationDate() { return expirationDate; }

    abstract public boolean isValid();

    abstract public void save(SharedPreferences sharedPreferences);
}
