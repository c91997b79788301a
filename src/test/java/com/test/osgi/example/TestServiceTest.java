/*
 * Publishes the service once for the whole class on a free local port, with the header handler
 * attached. post sends hand-built SOAP envelopes to it and returns the HTTP status and body as one
 * string. The tests cover normal, empty and missing input, and check the handler's log lines,
 * which every test writes into one shared static writer. A last check calls the handler directly
 * with a stub context.
 */
package com.test.osgi.example;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.Endpoint;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Publishes TestServiceImpl with SoapHeaderHandler in its handler chain, as the blueprint descriptor
 * does, and posts SOAP requests to it over HTTP.
 *
 */
public class TestServiceTest {

   /**
    * Namespace declaration the response is expected to carry for its Character elements.
    */
   private static final String CHARACTER = "xmlns:ns3=\"http://example.osgi.test.com/types/character\"";
   private static Endpoint endpoint;
   private static String address;
   private static final StringWriter log = new StringWriter();

   @BeforeClass
   public static void publish() throws Exception {
      // Port 0 lets the system choose a free port; the socket is closed at once so the endpoint
      // can bind that port.
      try (ServerSocket socket = new ServerSocket(0)) {
         address = "http://localhost:" + socket.getLocalPort() + "/TestService";
      }
      endpoint = Endpoint.publish(address, new TestServiceImpl());
      // The chain is set on the binding after publishing, and the handler then runs for each
      // request posted below.
      endpoint.getBinding().setHandlerChain(Collections.<Handler> singletonList(new SoapHeaderHandler()));
      Logger.getLogger(SoapHeaderHandler.class).addAppender(new WriterAppender(new PatternLayout("%m%n"), log));
   }

   @AfterClass
   public static void stop() {
      endpoint.stop();
   }

   private static String post(String input) throws Exception {
      String envelope = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:t=\""
            + TestServiceImpl.NAMESPACE + "\"><s:Header><t:user>ann</t:user><t:trace>42</t:trace></s:Header>"
            + "<s:Body><t:splitString>" + input + "</t:splitString></s:Body></s:Envelope>";
      HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
      try (OutputStream out = c.getOutputStream()) {
         out.write(envelope.getBytes(StandardCharsets.UTF_8));
      }
      // HttpURLConnection throws on getInputStream for an error status, so a 500 fault body must
      // be read from the error stream.
      InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream();
      try (Scanner s = new Scanner(in, "UTF-8")) {
         // The \A delimiter makes next() return the whole body, and the status prefix, as in "500
         // ...", lets tests assert on both.
         return c.getResponseCode() + " " + s.useDelimiter("\\A").next();
      }
   }

   @Test
   public void splitsIntoOneCharacterPerChar() throws Exception {
      String answer = post("<t:inputString>abc</t:inputString>");
      assertTrue(answer, answer.startsWith("200 ") && answer.contains(CHARACTER) && answer.contains(
            "<CharacterList><ns3:Character>a</ns3:Character><ns3:Character>b</ns3:Character><ns3:Character>c</ns3:Character></CharacterList>"));
   }

   @Test
   public void emptyStringGivesEmptyListAndMissingOneAFault() throws Exception {
      String empty = post("<t:inputString></t:inputString>");
      assertTrue(empty, empty.startsWith("200 ") && empty.contains("<CharacterList/>"));
      // An empty string leaves splitString with no inputString child, and the service answers with
      // a fault rather than an empty list.
      String missing = post("");
      assertTrue(missing, missing.startsWith("500 ") && missing.contains("Fault"));
   }

   @Test
   public void logsEachHeaderElementAndNoHeaderOnTheResponse() throws Exception {
      // The writer is static and shared by all tests, so it is emptied first to hold only this
      // request's lines.
      log.getBuffer().setLength(0);
      post("<t:inputString>abc</t:inputString>");
      String xml = "XML: <?xml version=\"1.0\" encoding=\"UTF-8\"?><t:%s xmlns:t=\"" + TestServiceImpl.NAMESPACE + "\">%s</t:%s>";
      String lines = log.toString();
      assertTrue(lines, lines.contains("Node name: t:user\n" + String.format(xml, "user", "ann", "user")));
      assertTrue(lines, lines.contains("Node name: t:trace\n" + String.format(xml, "trace", "42", "trace")));
      // The response pass is logged last, with no header, followed by the handler's close.
      assertTrue(lines, lines.endsWith("SOAP Message did not have headers.\nclose() method was called.\n"));
      // A message without a header element must go on through the chain.
      SOAPMessage headerless = MessageFactory.newInstance().createMessage();
      // A new message comes with an empty header element; detaching it leaves an envelope with no
      // header.
      headerless.getSOAPHeader().detachNode();
      // The proxy answers every method call on the context with the headerless message, so
      // handleMessage receives it and must return true.
      assertTrue(new SoapHeaderHandler().handleMessage((SOAPMessageContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { SOAPMessageContext.class }, (proxy, method, args) -> headerless)));
   }
}
