/*
 * Declares the SOAP contract of TestService as document/literal wrapped. The inputString parameter
 * is read from a SplitStringInput wrapper, and the returned list is placed into a
 * SplitStringOutput wrapper. The namespace literal matches TestServiceImpl.NAMESPACE, which both
 * the implementation and the request wrapper use.
 */
package com.test.osgi.example;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://service.example.osgi.test.com/TestService", name = "TestService")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.WRAPPED, style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL)
public interface TestServicePort {

    @WebMethod
    @RequestWrapper(className = "com.test.osgi.example.SplitStringInput")
    @ResponseWrapper(className = "com.test.osgi.example.SplitStringOutput")
    @WebResult(name = "CharacterList", targetNamespace = "http://service.example.osgi.test.com/TestService")
    public List<java.lang.String> splitString(
        @WebParam(name = "inputString", targetNamespace = "http://service.example.osgi.test.com/TestService")
        java.lang.String inputString
    );
}
