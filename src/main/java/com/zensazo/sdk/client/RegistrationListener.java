package com.zensazo.sdk.client;

/**
 * RegistrationListener is a class with response callbacks
 * from the server
 */

public abstract class RegistrationListener {

    /********************************************************************************
     **********************************************************************************
     * Registration results
     ********************************************************************************
     **********************************************************************************/


    /**
     * Reports connection error
     */
    public static final int REGISTRATION_FAILED_IOE = -1;

    /**
     * Reports device not supported
     */
    public static final int REGISTRATION_FAILED_DEVICE = -2;

    /**
     * Reports invalid Zensazo API key on registration
     */
    public static final int REGISTRATION_FAILED_TOKEN = -3;

    /**
     * Reports unmet registration requirements
     */
    public static final int REGISTRATION_FAILED_REQS = -4;

    /**
     * Reports the internal package certificate is invalid
     */
    public static final int REGISTRATION_FAILED = -66;

    /**
     * Used to notify registration was successful
     * @param client ZensazoClient instance to manage Zensazo
     * @return void
     */
    public void onRegistrationSuccessful(ZensazoClient client) { }

    /**
     * Used to notify registration failed
     * @param code Code indicating cause of failure, valid values are contained in the RegistrationListener class
     * @param message String containing the failing cause in readable form
     * @return void
     */
    public void onRegistrationFailed(int code, String message) { }
}
