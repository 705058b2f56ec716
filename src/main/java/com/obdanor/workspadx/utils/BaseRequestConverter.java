/*
 * Turns a BaseRequest into XML for the Simple XML framework by adding child elements to the node
 * it is given: the user's credentials, optional extra credentials, the service and action names,
 * and whichever request parameters are set. Every value is written as an attribute; no element
 * gets text content.
 */
package com.obdanor.workspadx.utils;

import com.obdanor.workspadx.data.dto.AdditionalCredentials;
import com.obdanor.workspadx.data.dto.BaseRequest;
import com.obdanor.workspadx.data.dto.Credentials;
import com.obdanor.workspadx.data.dto.ParamsRequest;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public class BaseRequestConverter implements Converter<BaseRequest> {

    @Override
    public void write(OutputNode node, BaseRequest baseRequest) throws Exception {
        // The element name comes from Constants.XML_ATTR_USER. Credentials must be non-null,
        // because getCredentials() is dereferenced at once.
        OutputNode userNode = node.getChild(Constants.XML_ATTR_USER);
        Credentials credentials = baseRequest.getCredentials();
        userNode.setAttribute("name", credentials.getUserName());
        userNode.setAttribute("pwd", credentials.getPassword());
        userNode.setAttribute("domain", "");
        userNode.setAttribute("device", credentials.getDevice());

        AdditionalCredentials ac = baseRequest.getAdditionalCredentials();
        // The credentials element is written only when extra credentials are present and their
        // isEmpty() check is false; otherwise it is left out entirely.
        if (ac != null && !ac.isEmpty()) {
            OutputNode credentialsNode = node.getChild("credentials");
            credentialsNode.setAttribute("id", ac.getId());
            credentialsNode.setAttribute("name", ac.getName());
            credentialsNode.setAttribute("pwd", ac.getPassword());
            credentialsNode.setAttribute("type", ac.getType());
        }

        OutputNode serviceNode = node.getChild("service");
        // Service and action must both be set: getName() is called on each without a null check,
        // so a missing one throws NullPointerException.
        serviceNode.setAttribute("name", baseRequest.getService().getName());

        OutputNode actionNode = node.getChild("action");
        actionNode.setAttribute("name", baseRequest.getAction().getName());

        // The params element is always added, but each paramN attribute is added only when its
        // value is non-null. With only param1 and param3 set, the element gets exactly those two
        // attributes, and with none set it is empty.
        OutputNode paramsNode = node.getChild("params");
        ParamsRequest requestParams = baseRequest.getParams();
        if (requestParams.getParam1() != null)
            paramsNode.setAttribute("param1", requestParams.getParam1());
        if (requestParams.getParam2() != null)
            paramsNode.setAttribute("param2", requestParams.getParam2());
        if (requestParams.getParam3() != null)
            paramsNode.setAttribute("param3", requestParams.getParam3());
        if (requestParams.getParam4() != null)
            paramsNode.setAttribute("param4", requestParams.getParam4());
        if (requestParams.getParam5() != null)
            paramsNode.setAttribute("param5", requestParams.getParam5());
        if (requestParams.getParam6() != null)
            paramsNode.setAttribute("param6", requestParams.getParam6());
    }

    @Override
    public BaseRequest read(InputNode node) throws Exception {
        BaseRequest baseRequest = null;

        return baseRequest;
    }
}
