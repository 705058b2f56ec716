/*
 * Builds `BaseRequest` objects for the app's backend calls. Each static method returns a fresh
 * request tagged with a service name such as "user", "messaging", "transfer" or "file". The
 * authenticate request comes fully filled with an action, params and an auth object that carries a
 * key. The contact request takes its credentials and action from the caller. The other methods set
 * only the service and leave the action and the remaining fields to the caller. The methods share
 * no state, so they may be called in any order.
 */
package com.obdanor.workspadx.utils;

import com.obdanor.workspadx.data.dto.ActionRequest;
import com.obdanor.workspadx.data.dto.AdditionalCredentials;
import com.obdanor.workspadx.data.dto.AuthObject;
import com.obdanor.workspadx.data.dto.BaseRequest;
import com.obdanor.workspadx.data.dto.Credentials;
import com.obdanor.workspadx.data.dto.ParamsRequest;
import com.obdanor.workspadx.data.dto.SecuritySettings;
import com.obdanor.workspadx.data.dto.ServiceRequest;
import com.obdanor.workspadx.security.SecureToken;

public class NetworkUtils {

    public static BaseRequest provideAuthRequest() {
        // The security settings pair the literal "1" with the public key of the `SecureToken`
        // singleton, so that key is read at the moment each request is built.
        SecuritySettings securitySettings = new SecuritySettings("1", SecureToken.getInstance().getPublicKey());
        AuthObject authObject = new AuthObject();
        authObject.setSecuritySettings(securitySettings);
        // The params use the fixed strings "Android" and "6.0" rather than values read from the
        // device at runtime.
        ParamsRequest paramsRequest = ParamsRequest.newBuilder()
                .setParam1("Android")
                .setParam2("6.0")
                .build();
        BaseRequest request = new BaseRequest(new ServiceRequest("user"),
                new ActionRequest("authenticate"),paramsRequest);
        // The auth object is attached after construction because the three-argument constructor
        // takes only the service, action and params.
        request.setObjectRequest(authObject);
        return request;
    }

    public static BaseRequest provideUserRequest() {
        BaseRequest request = new BaseRequest();
        ServiceRequest serviceRequest = new ServiceRequest("user");
        request.setService(serviceRequest);
        return request;
    }

    /**
     * Credentials, additional credentials and action are set exactly as given, with no checks
     * here. A null action is passed straight to the `ActionRequest` constructor.
     */
    public static BaseRequest provideContactRequest(Credentials credentials, AdditionalCredentials additionalCredentials, String action) {
        BaseRequest request = new BaseRequest();
        ServiceRequest serviceRequest = new ServiceRequest("messaging");
        request.setService(serviceRequest);
        request.setAdditionalCredentials(additionalCredentials);
        request.setCredentials(credentials);
        ActionRequest actionRequest = new ActionRequest(action);
        request.setAction(actionRequest);
        return request;
    }

    public static BaseRequest provideMessageRequest() {
        BaseRequest request = new BaseRequest();
        ServiceRequest serviceRequest = new ServiceRequest("messaging");
        request.setService(serviceRequest);
        return request;
    }

    public static BaseRequest provideTransferRequest() {
        BaseRequest request = new BaseRequest();
        ServiceRequest serviceRequest = new ServiceRequest("transfer");
        request.setService(serviceRequest);
        return request;
    }

    public static BaseRequest provideFileRequest() {
        BaseRequest request = new BaseRequest();
        ServiceRequest serviceRequest = new ServiceRequest("file");
        request.setService(serviceRequest);
        return request;
    }
}
