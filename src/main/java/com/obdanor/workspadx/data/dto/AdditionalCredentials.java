/*
 * Read-only view of extra credentials: identity, secrets, token, device and emptiness.
 */
package com.obdanor.workspadx.data.dto;

public interface AdditionalCredentials {
    String getName();

    String getPassword();

    String getId();

    String getType();

    String getToken();

    String getDevice();

    boolean isEmpty();
}
