/*
 * Logs each child element of a SOAP message's header as indented XML, for every message that
 * passes through the handler chain. handleMessage takes the header from the message context,
 * serializes each child element with a fresh Transformer, and writes its node name and XML at
 * debug level. The message goes on whether or not headers are present. close and handleFault only
 * log their call, and errors while reading or serializing are logged and rethrown unchecked.
 */
package com.test.osgi.example;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.apache.log4j.Logger;

/**
 * Soap handler that inspects incoming soap headers & logs them.
 *
 */
public class SoapHeaderHandler implements SOAPHandler<SOAPMessageContext> {

   private static final Logger logger = Logger.getLogger(SoapHeaderHandler.class);

   @Override
   public void close(MessageContext context) {
      logger.debug("close() method was called.");
   }

   @Override
   public boolean handleFault(SOAPMessageContext context) {
      logger.debug("handleFault() was called.");

      // Returning false stops later handlers from processing the fault, and leaves the fault
      // itself untouched.
      return false;
   }

   @Override
   public boolean handleMessage(SOAPMessageContext mc) {
      logger.debug("handleMessage() was called.");
      // Get the message from the context.
      SOAPMessage sm = mc.getMessage();

      try {
         SOAPHeader sh = sm.getSOAPHeader();

         if ( sh != null ) {
            Iterator<SOAPElement> i = sh.getChildElements();
            while (i.hasNext()) {
               SOAPElement e = i.next();
               // A new factory and Transformer are built for each header element, so nothing is
               // shared between iterations or calls.
               Transformer transformer = TransformerFactory.newInstance().newTransformer();
               transformer.setOutputProperty(OutputKeys.INDENT, "yes");
               StreamResult result = new StreamResult(new StringWriter());
               DOMSource source = new DOMSource(e);
               transformer.transform(source, result);
               // The writer is the StringWriter created above, so toString returns the serialized
               // element.
               String xmlString = result.getWriter().toString();
               logger.debug("Node name: " + e.getNodeName() + System.getProperty("line.separator") + "XML: " + xmlString);
            }

            // Returning true lets the message continue along the handler chain.
            return true;
         } else {
            logger.debug("SOAP Message did not have headers.");
            return true;
         }
      } catch (Exception e) {
         logger.error("Encountered error while processing SOAPMessageContext.", e);
         // Wrapping the exception in a RuntimeException lets checked SOAP and transform exceptions
         // leave a method whose signature declares none.
         throw new RuntimeException("Encountered error while processing SOAPMessageContext.", e);
      }
   }

   @Override
   public Set<QName> getHeaders() {
      logger.debug("getHeaders() was called.");
      return null;
   }

}
